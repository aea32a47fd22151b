// Image loading through Glide.
package com.example.framwork.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderUtils {
    public static void display(Context context, ImageView imageView, String url) {
        // A null context or view makes the call a no-op, since Glide.with cannot take a null
        // context and into needs a target.
        if (context == null || imageView == null) return;
        Glide.with(context).load(url).into(imageView);
    }
}
