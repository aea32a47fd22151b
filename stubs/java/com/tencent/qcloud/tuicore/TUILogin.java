// Stand-in for TUICore's login: logs into the in-process IM stand-in (V2TIMManager) and tells
// login listeners when the account is kicked offline. Each login starts the kit, which announces
// its language ("TUIThemeManager"/"onInitLanguage").
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginConfig;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUILogin {
    private static final List<TUILoginListener> LISTENERS = new CopyOnWriteArrayList<>();

    static {
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                for (TUILoginListener l : LISTENERS) {
                    l.onKickedOffline();
                }
            }
        });
    }

    /**
     * context, sdkAppId and config are ignored here, while the kit uses sdkAppId to set up the IM
     * SDK.
     */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUILoginConfig config, TUICallback callback) {
        TUICore.notifyEvent("TUIThemeManager", "onInitLanguage", null);
        V2TIMManager.getInstance().login(userId, userSig, wrap(callback));
    }

    public static void logout(V2TIMCallback callback) {
        V2TIMManager.getInstance().logout(callback);
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(wrap(callback));
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginUser() != null;
    }

    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static void addLoginListener(TUILoginListener listener) {
        LISTENERS.add(listener);
    }

    /** The running application. */
    public static Context getAppContext() {
        try {
            // The kit returns the context it keeps from login or setup; here the application is
            // read by reflection from ActivityThread instead.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static V2TIMCallback wrap(TUICallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
    }
}
