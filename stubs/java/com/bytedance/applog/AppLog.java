// Stand-in for the AppLog analytics SDK: records nothing and sends nothing.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static void setEncryptAndCompress(boolean b) {
    }

    public static void setUserUniqueID(String id) {
    }

    public static void init(Context context, InitConfig config) {
    }
}
