/*
 * Builds per-request parameter and header maps, adding the token from the application object only
 * when a token is asked for and a user with a non-empty id is stored. getRequestInfo always
 * includes the method name. When a token is needed, it also adds a TOKEN entry, which is empty for
 * signed-out users; getHeaders leaves TOKEN out entirely in that case. getToken returns null
 * rather than an empty string when nothing usable is stored.
 */
package com.ixvera.shengyan.common;

import android.content.Context;
import android.text.TextUtils;

import com.ixvera.shengyan.AppShengYanApplication;

import java.util.HashMap;

public class BaseRequestInfo {
    /**
     * The single shared instance keeps only the application context, so this class does not retain
     * the caller's activity.
     */
    private static BaseRequestInfo instance = null;

    private final Context context;
    private AppShengYanApplication application;

    public BaseRequestInfo(Context context) {
        this.context = context.getApplicationContext();
        this.application = (AppShengYanApplication) context.getApplicationContext();
    }


    public static BaseRequestInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (BaseRequestInfo.class) {
                if (instance == null) {
                    instance = new BaseRequestInfo(context);
                }
            }
        }
        return instance;
    }

    public HashMap getRequestInfo(String methodName, boolean isNeedToken) {
        HashMap map = new HashMap();
        map.clear();

        map.put("methodName", methodName);
        if (isNeedToken) {
            if (application == null) {
                this.application = (AppShengYanApplication) context.getApplicationContext();
            }
            // Example: a stored user whose id is empty still gets TOKEN="", so the key is present
            // whenever isNeedToken is true.
            if (application.getUserInfo() == null
            || application.getUserInfo().getUserVo() == null
                    || TextUtils.isEmpty(application.getUserInfo().getUserVo().getId())) {
                map.put("TOKEN", "");
            } else {
                map.put("TOKEN", application.getToken());
            }
        }
        return map;
    }

    public HashMap getHeaders(boolean isNeedToken) {
        HashMap map = new HashMap();
        map.clear();
        if (isNeedToken) {
            if (application == null) {
                this.application = (AppShengYanApplication) context.getApplicationContext();
            }
            if ( application.getUserInfo() == null || application.getUserInfo().getUserVo() == null) {
                return map;
            } else if (TextUtils.isEmpty(application.getUserInfo().getUserVo().getId())) {
                return map;
            } else {
                map.put("TOKEN", application.getToken());
            }
        }
        return map;
    }

    public String getToken() {
        if (application == null) {
            this.application = (AppShengYanApplication) context.getApplicationContext();
        }
        if (application.getUserInfo() == null || TextUtils.isEmpty(application.getToken())) {
            return null;
        }

        return application.getToken();
    }
}
