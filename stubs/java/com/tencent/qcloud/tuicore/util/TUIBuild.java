// Stand-in for TUICore's device-brand checks, read from android.os.Build.
package com.tencent.qcloud.tuicore.util;

import android.os.Build;

public class TUIBuild {
    public static boolean isBrandHuawei() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBrandOppo() {
        return "oppo".equalsIgnoreCase(Build.BRAND) || "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** HarmonyOS devices carry Huawei's BuildEx class. */
    public static boolean isHarmonyOS() {
        try {
            Class.forName("com.huawei.system.BuildEx");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
