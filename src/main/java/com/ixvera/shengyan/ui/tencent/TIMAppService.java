package com.ixvera.shengyan.ui.tencent;

import com.ixvera.shengyan.AppShengYanApplication;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

// After IM login, hands the device's push registration id to the chat kit's offline-push service.
public class TIMAppService {
    private static final TIMAppService INSTANCE = new TIMAppService();

    public static TIMAppService getInstance() {
        return INSTANCE;
    }

    public void registerPushManually() {
        Map<String, Object> param = new HashMap<>();
        param.put("registrationId", JPushInterface.getRegistrationID(AppShengYanApplication.getContext()));
        TUICore.notifyEvent("TUIOfflinePush", "registerPush", param);
    }
}
