// Stand-in for Aliyun number auth (one-key sign-in): the carrier's answer is the phone number set in the
// system property shengyan.authPhone (token "phone:<number>", code 600000); with none set it reports 600011.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_GET_TOKEN_FAIL = "600011";
    private static PhoneNumberAuthHelper instance;
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private boolean privacyChecked;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread, like the real SDK after its auth page; whichever listener is set then gets it. */
    public void getLoginToken(Context context, int timeout) {
        final String p = System.getProperty("shengyan.authPhone", "").trim();
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            if (p.isEmpty()) l.onTokenFailed(TokenRet.toJson(CODE_GET_TOKEN_FAIL, "获取token失败", null));
            else l.onTokenSuccess(TokenRet.toJson(CODE_SUCCESS, "获取token成功", "phone:" + p));
        });
    }

    /** No auth page is shown here (the number is answered directly), so custom areas are never built. */
    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        privacyChecked = config.privacyState;
    }

    public boolean queryCheckBoxIsChecked() {
        return privacyChecked;
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public void clearPreInfo() {
    }
}
