/*
 * Receives the intent WeChat starts this screen with and passes it to the app-wide WeChat API,
 * which calls back onReq or onResp on this activity. Each path ends in finish(), so the screen
 * closes right after handling. Only a successful authorisation reply is forwarded, as a broadcast
 * limited to this package; errors and cancels close silently.
 */
package com.ixvera.shengyan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvera.shengyan.AppShengYanApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

// WeChat's reply screen: hands an authorised login code to the login screen ("third_broadcast_info", "wx_code").
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an API object, or with an intent it cannot handle, no callback will come, so the
        // screen closes at once.
        if (AppShengYanApplication.mWxApi == null || !AppShengYanApplication.mWxApi.handleIntent(getIntent(), this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendBroadcast(new Intent("third_broadcast_info").setPackage(getPackageName()).putExtra("wx_code", ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
