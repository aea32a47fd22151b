// Stand-in for the Tencent IM SDK: listener for the login state.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onKickedOffline() {
    }
}
