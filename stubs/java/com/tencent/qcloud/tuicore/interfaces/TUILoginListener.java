// Stand-in for TUICore: login state listener.
package com.tencent.qcloud.tuicore.interfaces;

public class TUILoginListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onConnectFailed(int code, String error) {
    }
}
