/*
 * Shows a paid-message price notice. layoutViews reads cloud custom data as a wrapper, parses its
 * content as SymbolReplyHelloBean, and builds one of two notices depending on the logged-in user's
 * sex. In both notices the price is highlighted together with the unit that follows it.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixvera.tencent.bean.SymbolFullBean;
import com.ixvera.tencent.bean.SymbolReplyHelloBean;
import com.blankj.utilcode.util.LogUtils;
import com.example.framwork.BaseShengYanApplication;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.timcommon.component.UnreadCountTextView;
import com.tencent.qcloud.tuikit.tuichat.R;

public class MessageSymbolReplyHelloHolder extends MessageBaseHolder {
    private UnreadCountTextView audioUnRead;
    private TextView isReadText;
    private TextView  mTv;

    public MessageSymbolReplyHelloHolder(View itemView) {
        super(itemView);
        mTv = itemView.findViewById(R.id.tv_tip);
        audioUnRead = itemView.findViewById(R.id.audio_unread);
        isReadText = itemView.findViewById(R.id.is_read_tv);


    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_tips_bg;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        // Both the read-status text and the unread badge are hidden, since this tip uses neither.
        if (isReadText != null) {
            isReadText.setVisibility(View.GONE);
        }
        if (audioUnRead != null) {
            audioUnRead.setVisibility(View.GONE);
        }

        SymbolReplyHelloBean symbolReplyHelloBean=null;

        V2TIMMessage v2TIMMessage = msg.getV2TIMMessage();

        try {
            SymbolFullBean symbolFullBean = new GsonBuilder().create().fromJson(v2TIMMessage.getCloudCustomData(), SymbolFullBean.class);
            symbolReplyHelloBean = new GsonBuilder().create().fromJson(symbolFullBean.getContent(), SymbolReplyHelloBean.class);
        }catch (Exception e){
            e.printStackTrace();

        }
        if (symbolReplyHelloBean == null) {
            LogUtils.i("SymbolReplyHelloBean"," SymbolReplyHelloBean 解析为空");
            return;
        }
        String price = symbolReplyHelloBean.getPrice();
        SpannableStringBuilder style = new SpannableStringBuilder();


        // sex stays 0 when the user lookup throws, which selects the second notice.
        int sex=0;
        try {
            BaseShengYanApplication.get().getUserInfo().getUserVo().getId();
            sex = BaseShengYanApplication.get().getUserInfo().getUserVo().getSex();
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Only sex 1 selects the first notice; any other value, including the default 0, takes the
        // else branch.
        if (sex==1){
            //我是男人
            String s = "对方设置了消息价格为" + price +"金币/条，24个小时内不回复会退还对应金额，互相关注后可免费发消息";
            style.append(s);
            // A null price has already been joined into s as text; resetting it to an empty string
            // only affects the index search below.
            if (TextUtils.isEmpty(price)) {
                price = "";
            }
            // The price is found together with its unit, so an empty price colours just the unit.
            // For price "10" the span covers "10" plus the four unit characters after it.
            int indexOf = s.indexOf(price + "金币/条");
            if (indexOf==-1)return;

            // If the computed span end falls outside the text, setSpan throws and the plain string
            // is shown instead.
            try {
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FB3F7C")), indexOf, indexOf +price.length()+4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                mTv.setText(style);
            } catch (Exception e) {
                e.printStackTrace();
                mTv.setText(s);
            }
        }else {
            //我是女人
            String s = "对方发来付费消息，我方消息价格为" + price +"金币/条，24个小时内回复可获得收益。互相关注后可免费发消息";
            style.append(s);
            if (TextUtils.isEmpty(price)) {
                price = "";
            }
            // Uses the same index search as the first notice.
            int indexOf = s.indexOf(price + "金币/条");

            if (indexOf==-1)return;
            try {
                // The span covers the price plus the four unit characters; if setting it fails,
                // the plain text is shown.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FB3F7C")), indexOf, indexOf +price.length()+4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                mTv.setText(style);
            } catch (Exception e) {
                e.printStackTrace();
                mTv.setText(s);
            }
        }

    }
}
