// Uploads local files through ImageUploadUtils (OSS) and hands the URL, or the comma-joined URLs, to the view.
package com.ixvera.shengyan.ui.mine.presenter;

import android.app.Activity;
import android.content.Context;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.oss.CommonBack;
import com.ixvera.shengyan.oss.ImageUploadUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class UploadImagPresenter extends BasePresenter {
    private final UploadImagView view;

    public UploadImagPresenter(Context context, UploadImagView view) {
        super(context);
        this.view = view;
    }

    public interface UploadImagView {
        void handleImageSuccess(String urls);
    }

    private final CommonBack<String> back = new CommonBack<String>() {
        @Override
        public void getSucc(String data) {
            if (context instanceof Activity) ((Activity) context).runOnUiThread(() -> view.handleImageSuccess(data));
            else view.handleImageSuccess(data);
        }

        @Override
        public void getError(int code, String msg) {
            ToastUtil.toastShortMessage("上传失败");
        }
    };

    public void uploadSingleImage(Activity activity, String path) {
        ImageUploadUtils.getInstance().imageUpload(activity, path, back);
    }

    public void uploadMultipleImages(Activity activity, List<LocalMedia> list) {
        ImageUploadUtils.getInstance().imageUploadImage(activity, list, back);
    }
}
