// Stand-in for NoHttp's Logger (debug-log switch).
package com.yanzhenjie.nohttp;

public class Logger {
    private static boolean debug;

    public static void setDebug(boolean enable) {
        debug = enable;
    }
}
