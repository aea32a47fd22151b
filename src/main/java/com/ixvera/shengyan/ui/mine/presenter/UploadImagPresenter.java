// Uploads local files through ImageUploadUtils (OSS) and hands the URL, or the comma-joined URLs, to the view.
package com.ixvera.shengyan.ui.mine.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.framwork.base.QuickShengYanActivity;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.oss.CommonBack;
import com.ixvera.shengyan.oss.ImageUploadUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Hands upload results to the UploadImagView given at construction.
 */
public class UploadImagPresenter extends BasePresenter {
    private final UploadImagView view;

    public UploadImagPresenter(Context context, UploadImagView view) {
        super(context);
        this.view = view;
    }

    public interface UploadImagView {
        void handleImageSuccess(String urls);
    }

    /** OSS answers on its own thread; the view is called on the main thread. */
    private final CommonBack<String> back = new CommonBack<String>() {
        @Override
        public void getSucc(String data) {
            // A new main-looper Handler is made for each result, and the string goes to the view
            // unchanged.
            new Handler(Looper.getMainLooper()).post(() -> view.handleImageSuccess(data));
        }

        @Override
        public void getError(int code, String msg) {
            // On error the view gets no callback: only the toast and, for a QuickShengYanActivity
            // context, hiding its progress.
            new Handler(Looper.getMainLooper()).post(() -> {
                ToastUtil.toastShortMessage("上传失败");
                if (context instanceof QuickShengYanActivity) ((QuickShengYanActivity) context).hideProgress();
            });
        }
    };

    public void uploadSingleImage(Activity activity, String path) {
        // Both upload methods share the one back field, so results of uploads running at the same
        // time arrive through the same callbacks and cannot be told apart.
        ImageUploadUtils.getInstance().imageUpload(activity, path, back);
    }

    public void uploadMultipleImages(Activity activity, List<LocalMedia> list) {
        // The whole list is handed to ImageUploadUtils in one call; a single success callback then
        // carries its result.
        ImageUploadUtils.getInstance().imageUploadImage(activity, list, back);
    }
}
