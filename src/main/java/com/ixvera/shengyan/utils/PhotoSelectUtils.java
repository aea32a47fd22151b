// Starts the PictureSelector gallery; results come back to the activity's onActivityResult.
package com.ixvera.shengyan.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

public class PhotoSelectUtils {
    /** Glide-backed image loading for the picker's lists and previews. */
    public static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    };

    /** Multi-image pick of up to max images, starting from selected; answers request code 188. */
    public static void selectPhoto(Activity activity, List<LocalMedia> selected, int max) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(GLIDE_ENGINE)
                .maxSelectNum(max).selectionData(selected).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** Single photo from the camera (request 909). */
    public static void cameraPhoto(Activity activity) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).imageEngine(GLIDE_ENGINE).forResult(PictureConfig.REQUEST_CAMERA);
    }

    /** Head image from the camera (PictureConfig.REQUEST_CAMERA, which is 909). */
    public static void cameraHeadPhoto(Activity activity) {
        cameraPhoto(activity);
    }

    /** Single image from the gallery (request 188). */
    public static void selectHeadPhoto(Activity activity) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(GLIDE_ENGINE)
                .selectionMode(PictureConfig.SINGLE).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
