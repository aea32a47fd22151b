// Global request settings: the headers sent with every request and the server address.
package com.example.framwork.noHttp.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class NetSetting {
    /** The online server; the system property "shengyan.server" (e.g. http://127.0.0.1:8080/app) replaces it. */
    public static final String ONLINE_SERVER = "https://api.example/app";
    private static final NetSetting INSTANCE = new NetSetting();
    Context context;
    private volatile Map<String, String> headers = new HashMap<>();

    public static NetSetting getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setHeaders(HashMap<?, ?> headers) {
        Map<String, String> copy = new HashMap<>();
        for (Map.Entry<?, ?> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) copy.put(e.getKey().toString(), e.getValue().toString());
        }
        this.headers = copy;
    }

    Map<String, String> getHeaders() {
        return headers;
    }

    /** The server address in use, read on every call so a test may set the property at any time. */
    public static String getServer() {
        String s = System.getProperty("shengyan.server");
        if (TextUtils.isEmpty(s)) return ONLINE_SERVER;
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    /** Points a literal online address at the configured server. */
    static String resolve(String url) {
        return url.startsWith(ONLINE_SERVER) ? getServer() + url.substring(ONLINE_SERVER.length()) : url;
    }
}
