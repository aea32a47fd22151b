/*
 * Turns a custom chat message into display text. onProcessMessage decodes the custom element's
 * bytes as JSON into customSymbolBean and stores the chosen text with setExtra. onGetDisplayString
 * then returns that stored extra, so it only has content after processing has run.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.ixvera.tencent.bean.SymbolCommentTextBean;
import com.example.framwork.BaseShengYanApplication;
import com.example.framwork.utils.StringUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class CustomSymbolCommentTextBean extends TUIMessageBean {
    private String content;  // 内容
    private String targetUserId;

    private SymbolCommentTextBean customSymbolBean;
    /**
     * businessID is built from msgType when the object is created; changing msgType afterwards
     * does not update businessID.
     */
    int msgType = 30;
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
        // Empty data skips parsing and leaves customSymbolBean as it was (null on a fresh object),
        // which leads to the unsupported-message text below; Gson failures are logged and end the
        // same way.
        if (!TextUtils.isEmpty(strCustomContent)) {
            try {
                customSymbolBean = new Gson().fromJson(strCustomContent, SymbolCommentTextBean.class);
            } catch (Exception e) {
                TUIChatLog.e("CustomLinkMessageBean", "exception e = " + e);
            }
        }

        if (null != customSymbolBean) {
            // When the current user's sex is 0 and the message has no group ID, a fixed label
            // replaces the real content; every other case shows the parsed content.
            if (BaseShengYanApplication.get().getUserInfo().getUserVo().getSex()==0 && StringUtils.isEmpty(v2TIMMessage.getGroupID())){
                setExtra("[回消息得积分]");

            }else {
                setExtra(customSymbolBean.getContent());
            }

        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }

    }
}
