/*
 * Renders a balance-shortage tip from the message's cloud custom data. layoutViews parses that
 * JSON into SymbolCustomNoMoneyBean and picks one of two texts, depending on whether the bean's
 * userId is the logged-in user's ID. This matches the text chosen in
 * CustomSymbolCustomNoMoneyBean.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixvera.tencent.bean.SymbolCustomNoMoneyBean;
import com.blankj.utilcode.util.LogUtils;
import com.example.framwork.BaseShengYanApplication;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;

public class MessageSymbolNoMoneyHolder extends MessageBaseHolder {
    private TextView mTv;
    public MessageSymbolNoMoneyHolder(View itemView) {
        super(itemView);
        mTv = itemView.findViewById(R.id.tv_tip);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_tips_bg;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        V2TIMMessage v2TIMMessage = msg.getV2TIMMessage();
        Log.e("devuser收到的自定义消息", "layoutViews: "+v2TIMMessage.getCloudCustomData() );
        SymbolCustomNoMoneyBean noMoneyBean=null;

        try {
            noMoneyBean = new GsonBuilder().create().fromJson(v2TIMMessage.getCloudCustomData(), SymbolCustomNoMoneyBean.class);
        }catch (Exception e){
            e.printStackTrace();

        }
        // A parse failure or empty data returns without touching the text view.
        if (noMoneyBean == null) {
            LogUtils.i("SymbolTipsBackNormalBean"," SymbolTipsBackNormalBean 解析为空");
            return;
        }

        String content = "";
        // A match with the logged-in user's ID selects the self text; otherwise the other-party
        // text is shown. Without a loaded user (before login completes, after logout) the generic
        // text is shown, as in the conversation list.
        String myId = BaseShengYanApplication.get().getLoginUserId();
        if (myId == null) {
            content = "余额不足";
        } else if (myId.equals(noMoneyBean.getUserId())){
            content ="您的余额不足";
        }else {
            content ="对方余额不足";
        }
        mTv.setText(content);
    }
}
