/*
 * Shows a family welcome tip for a new member. layoutViews reads the message's cloud custom data
 * as a wrapper bean, parses its content string again as SymbolGroupWelcomeIdBean, and compares the
 * welcome ID with the logged-in user. The newcomer sees a plain greeting with their name
 * highlighted. Everyone else sees a longer line whose trailing part is highlighted, underlined and
 * clickable through onItemClickListener.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.ixvera.tencent.bean.SymbolFullBean;
import com.ixvera.tencent.bean.SymbolGroupWelcomeIdBean;
import com.blankj.utilcode.util.LogUtils;
import com.example.framwork.BaseShengYanApplication;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;

public class MessageSymbolGroupWelcomeIdHolder extends MessageBaseHolder {

    private TextView mTvTips;
    public MessageSymbolGroupWelcomeIdHolder(View itemView) {
        super(itemView);
        mTvTips = itemView.findViewById(R.id.tv_tip);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_tips_bg;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        V2TIMMessage v2TIMMessage = msg.getV2TIMMessage();

        SymbolGroupWelcomeIdBean welcomeBean=null;

        try {
            // Two-stage parse: the outer JSON carries the inner payload as a string in its content
            // field. Any failure, including a null wrapper, is caught and leaves the bean null.
            SymbolFullBean symbolFullBean = new GsonBuilder().create().fromJson(v2TIMMessage.getCloudCustomData(), SymbolFullBean.class);
            String content = symbolFullBean.getContent();
            LogUtils.i("Symbol","--123-->",content);
            welcomeBean = new GsonBuilder().create().fromJson(content, SymbolGroupWelcomeIdBean.class);

        }catch (Exception e){
            e.printStackTrace();
            LogUtils.i("Symbol","---->",v2TIMMessage.getCloudCustomData());
        }
        if (welcomeBean == null) {
            LogUtils.i("SymbolGroupWelcomeIdBean"," SymbolGroupWelcomeIdBean 解析为空");
            return;
        }
        String name = welcomeBean.getWelcomeName();
        
        // TextUtils.equals accepts nulls, so a null welcome ID (or no loaded user) does not throw and
        // normally falls into the else branch.
        if (TextUtils.equals(welcomeBean.getWelcomeId(), BaseShengYanApplication.get().getLoginUserId())){
            // A recycled row may still carry the "click to welcome" listener of another member's tip.
            mTvTips.setOnClickListener(null);
            String s = "欢迎家族新成员" + name + "的加入!";
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(s);
            // With an empty name there is nothing to colour, so the plain sentence is shown.
            if (TextUtils.isEmpty(name)) {
                mTvTips.setText(style);
                return;
            }
            // The greeting prefix is 7 characters, so the name occupies indices 7 to 7 +
            // name.length(); a 3-character name spans 7 to 10.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FB3F7C")), 7, 7 + name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvTips.setText(style);
        }else {
            // The click listener is attached only in this branch, for users other than the
            // welcomed member (the other branch clears it).
            mTvTips.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(position,msg);
                }
            });
            String s = "欢迎家族新成员" + name +  "的加入,点击欢迎!";
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(s);
            if (TextUtils.isEmpty(name)) {
                mTvTips.setText(style);
                return;
            }
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FB3F7C")), 7, 7 + name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Skips the name and the 4 characters after it, then colors and underlines the closing
            // action text; with a 3-character name this span runs from 14 to the end of the
            // string.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FB3F7C")), 7+name.length()+4, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            style.setSpan(new UnderlineSpan(), 7+name.length()+4, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvTips.setText(style);
        }


    }
}
