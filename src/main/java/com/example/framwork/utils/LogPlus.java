// Error log with a global switch.
package com.example.framwork.utils;

import android.util.Log;

public class LogPlus {
    private static final String TAG = "LogPlus";
    private static boolean show = true;

    /**
     * setIfShow(false) silences every later e call, app-wide.
     */
    public static void setIfShow(boolean ifShow) {
        show = ifShow;
    }

    public static void e(Object msg) {
        if (!show) return;
        // A Throwable is logged with its stack trace; anything else goes through String.valueOf,
        // so null logs as "null".
        if (msg instanceof Throwable) Log.e(TAG, "", (Throwable) msg);
        else Log.e(TAG, String.valueOf(msg));
    }
}
