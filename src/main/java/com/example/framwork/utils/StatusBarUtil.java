// Status bar height, colour and transparency.
package com.example.framwork.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public class StatusBarUtil {
    public static int getStatusBarHeight(Context c) {
        // Looks the height up among the platform's own dimension resources and returns 0 when it
        // isn't found.
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Status bar of the given colour resource (dark icons on light ones); a transparent one lets content under it. */
    public static void setStatusBarColor(Activity a, int colorRes) {
        int color = ContextCompat.getColor(a, colorRes);
        // A colour with zero alpha goes to the transparent mode instead of being set as a colour.
        if (Color.alpha(color) == 0) {
            setTitleBarTrans(a);
            return;
        }
        Window w = a.getWindow();
        // The translucent flag is cleared and bar-background drawing is enabled, since the window
        // draws setStatusBarColor's colour only with those set.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= 23) {
            // The light-bar flag is masked out first, so a dark colour after a light one brings
            // back light icons; luminance above 0.5, e.g. white, sets it for dark icons.
            int f = w.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (ColorUtils.calculateLuminance(color) > 0.5) f |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            w.getDecorView().setSystemUiVisibility(f);
        }
    }

    /** Transparent status bar with the content drawn beneath it. */
    public static void setTitleBarTrans(Activity a) {
        Window w = a.getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces the whole visibility value, so any light-status-bar flag set earlier is dropped
        // and the icons go back to light.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        w.setStatusBarColor(Color.TRANSPARENT);
    }
}
