// Picture source chooser: camera or album.
package com.ixvera.shengyan.pop;

import android.app.Activity;

/**
 * Camera is the first row and album the second. Tapping either one runs the listener but leaves
 * the sheet open unless the listener dismisses it.
 */
public class SelectHeaderPop extends BottomChoicePop {
    public interface SelectHeaderListener {
        void onSelectPhoto();

        void onSelectAlbum();
    }

    public SelectHeaderPop(Activity activity) {
        super(activity, "拍照", "从相册选择");
    }

    public void setSelectHeaderListener(SelectHeaderListener l) {
        setActions(l::onSelectPhoto, l::onSelectAlbum);
    }
}
