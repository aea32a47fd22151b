// Screen size in pixels and px/dp conversion.
package com.example.framwork.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context c) {
        return c.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dip(Context c, float px) {
        // Adds 0.5 before truncating, to round: 100 px at density 3.0 gives 33.33 + 0.5, which
        // becomes 33.
        return (int) (px / c.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same rounding: 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
     */
    public static int dip2px(Context c, float dp) {
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }
}
