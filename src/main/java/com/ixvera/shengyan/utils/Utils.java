package com.ixvera.shengyan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Small shared helpers: empty-text checks and today's date.
public class Utils {

    // Blank text, or the "null" that ""+null gives, counts as empty.
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static String getCurrentTime_YMD() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    // Opens the dialer with the number filled in.
    public static void toCall(android.app.Activity activity, String phone) {
        activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + phone)));
    }
}
