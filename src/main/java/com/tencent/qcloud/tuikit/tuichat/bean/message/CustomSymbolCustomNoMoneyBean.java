/*
 * Builds the display text for a balance-shortage message. onProcessMessage parses the custom
 * element's JSON, copies that same JSON into the message's cloud custom data, then reads it back
 * to decide whether the shortage belongs to the current user or the other party. The result is
 * kept through setExtra and returned by onGetDisplayString. MessageSymbolNoMoneyHolder makes the
 * same user ID comparison on cloud custom data.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.ixvera.tencent.bean.SymbolCustomNoMoneyBean;
import com.example.framwork.BaseShengYanApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class CustomSymbolCustomNoMoneyBean extends TUIMessageBean {

    private String content;  // 内容
    private SymbolCustomNoMoneyBean customSymbolBean;
    private String targetUserId;
    int msgType = 25;
    public String businessID = String.valueOf(msgType);


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }




    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String strCustomContent = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(strCustomContent)) {
            try {
                customSymbolBean = new Gson().fromJson(strCustomContent, SymbolCustomNoMoneyBean.class);
            } catch (Exception e) {
                TUIChatLog.e("CustomLinkMessageBean", "exception e = " + e);
            }
        }

        if (null != customSymbolBean) {
            // Overwrites any cloud custom data the message carried with the raw custom payload, so
            // later readers of getCloudCustomData see this JSON.
            v2TIMMessage.setCloudCustomData(strCustomContent);

            // Generic fallback text that stays if the re-parse or the user lookup throws, for
            // example when no user info is loaded.
            String content = "余额不足";
            try {
                SymbolCustomNoMoneyBean bean= new GsonBuilder().create().fromJson(v2TIMMessage.getCloudCustomData(), SymbolCustomNoMoneyBean.class);
                // A match between the logged-in user's ID and the bean's userId means the current
                // user lacks balance; otherwise the other side does.
                if (BaseShengYanApplication.get().getUserInfo().getUserVo().getId().equals(bean.getUserId())){
                    content ="您的余额不足";
                }else {
                    content ="对方余额不足";
                }
            } catch (Exception e) {

            }
            setExtra(content);

        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }

    }
}
