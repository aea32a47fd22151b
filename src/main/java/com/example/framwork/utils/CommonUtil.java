// Version info, click debounce and null-safe text.
package com.example.framwork.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class CommonUtil {
    private static long lastClick;

    /**
     * Null when the package lookup fails, which the getters turn into "" and 0.
     */
    private static PackageInfo info(Context c) {
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersion(Context c) {
        PackageInfo p = info(c);
        return p == null ? "" : p.versionName;
    }

    public static int getVersionCode(Context c) {
        PackageInfo p = info(c);
        return p == null ? 0 : p.versionCode;
    }

    /** True when the previous click was less than 800 ms ago. */
    public static boolean isFastClick() {
        // Only an accepted click moves lastClick, which all callers share: clicks at 0, 500 and
        // 900 ms give false, true, false, since 900 is measured from 0.
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < 800;
        if (!fast) lastClick = now;
        return fast;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
