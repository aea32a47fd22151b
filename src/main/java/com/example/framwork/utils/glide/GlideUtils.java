// Glide helpers for particular image shapes.
package com.example.framwork.utils.glide;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {
    /** A wide (landscape) picture cropped to fill its view. */
    public static void loadTransverseImage(Activity activity, ImageView imageView, String url) {
        if (activity == null || activity.isDestroyed()) return;
        Glide.with(activity).load(url).centerCrop().into(imageView);
    }
}
