// The tip custom messages whose rows read the payload from the cloud custom data: gift received
// (business id 27, MessageSymbolReplyGetGiftHolder), paid-message notice (28,
// MessageSymbolReplyHelloHolder) and family welcome (29, MessageSymbolGroupWelcomeIdHolder). The
// custom element's JSON ({businessID, content: inner JSON}) is copied into the cloud custom data
// when that is empty; the preview names the kind.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class CustomSymbolTipBean extends TUIMessageBean {
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (TextUtils.isEmpty(v2TIMMessage.getCloudCustomData())) {
            v2TIMMessage.setCloudCustomData(new String(v2TIMMessage.getCustomElem().getData()));
        }
        String id = TUIChatService.getBusinessId(v2TIMMessage);
        setExtra("27".equals(id) ? "[礼物]" : "28".equals(id) ? "[付费消息]" : "[新成员加入]");
    }
}
