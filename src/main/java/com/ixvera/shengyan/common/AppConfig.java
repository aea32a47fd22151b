// App-wide server settings: every request path is put under the configured server address.
package com.ixvera.shengyan.common;

import android.content.Context;
import android.util.Log;

import com.example.framwork.noHttp.core.NetSetting;

public class AppConfig {
    private static String packageName;

    public static void init(Context context, String packageName) {
        AppConfig.packageName = packageName;
    }

    /** Reports which server this run talks to: the online one, or the one the "shengyan.server" property names. */
    public static void initServerSpServices() {
        Log.i("AppConfig", packageName + " server: " + NetSetting.getServer());
    }

    public static String getUrl(String path) {
        return NetSetting.getServer() + path;
    }
}
