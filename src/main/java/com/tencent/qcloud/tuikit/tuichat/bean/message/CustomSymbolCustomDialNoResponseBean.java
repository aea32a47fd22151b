// A call-not-answered custom message (business id 26), payload {content, targetUserId}: the payload
// is copied into the cloud custom data that MessageSymbolDialNoResponseHolder reads; the preview
// is its content.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.ixvera.tencent.bean.SymbolCustomDialNoResponseBean;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class CustomSymbolCustomDialNoResponseBean extends TUIMessageBean {
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String data = new String(v2TIMMessage.getCustomElem().getData());
        SymbolCustomDialNoResponseBean bean = null;
        try {
            bean = new Gson().fromJson(data, SymbolCustomDialNoResponseBean.class);
        } catch (Exception e) {
            TUIChatLog.e("CustomSymbolCustomDialNoResponseBean", "exception e = " + e);
        }
        if (bean == null) {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
            return;
        }
        v2TIMMessage.setCloudCustomData(data);
        setExtra(bean.getContent());
    }
}
