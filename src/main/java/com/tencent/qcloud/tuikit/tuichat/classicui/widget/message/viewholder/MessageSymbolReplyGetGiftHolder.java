/*
 * Shows a gift-received tip with the gift's image. layoutViews parses cloud custom data into
 * SymbolReplyGetGiftBean, then parses that bean's content string again as a second
 * SymbolReplyGetGiftBean holding the gift details. The text is worded for the receiver when the
 * receiver ID matches the logged-in user, and for the other party otherwise, with the gift name
 * highlighted. Glide then loads the gift image into mIvInnerGift.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.tencent.bean.SymbolReplyGetGiftBean;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.framwork.BaseShengYanApplication;
import com.example.framwork.bean.UserInfo;
import com.example.framwork.bean.UserVoDTO;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.timcommon.component.UnreadCountTextView;
import com.tencent.qcloud.tuikit.tuichat.R;

public class MessageSymbolReplyGetGiftHolder extends MessageBaseHolder {
    private UnreadCountTextView audioUnRead;
    private TextView  mTv;
    private ImageView mIvInnerGift;

    public MessageSymbolReplyGetGiftHolder(View itemView) {
        super(itemView);
        mTv = itemView.findViewById(R.id.tv_tip);
        audioUnRead = itemView.findViewById(R.id.audio_unread);
        mIvInnerGift = itemView.findViewById(R.id.iv_inner_gift);

    }


    @Override
    public int getVariableLayout() {
        // Uses a dedicated gift layout rather than the shared tips layout; that layout provides
        // iv_inner_gift.
        return R.layout.message_adapter_content_repy_get_gift;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        if (audioUnRead != null) {
            audioUnRead.setVisibility(View.GONE);
        }

        mTv.setGravity(Gravity.CENTER_HORIZONTAL);
        // A recycled row drops the earlier message's text and gift before any early return below.
        mTv.setText("");
        Glide.with(mIvInnerGift.getContext()).clear(mIvInnerGift);
        V2TIMMessage v2TIMMessage = msg.getV2TIMMessage();

       // gift holds the inner payload; wrapper is only the outer bean whose
       // content carries it.
       SymbolReplyGetGiftBean gift=null;
       SymbolReplyGetGiftBean wrapper=null;

        try {
            // A null outer result makes getContent throw inside the try, leaving gift null. A
            // failed inner parse leaves only the outer bean set. Both cases return below.
            wrapper = new GsonBuilder().create().fromJson(v2TIMMessage.getCloudCustomData(), SymbolReplyGetGiftBean.class);
            String content = wrapper.getContent();
             gift = new GsonBuilder().create().fromJson(content, SymbolReplyGetGiftBean.class);

        }catch (Exception e){
            e.printStackTrace();

        }
        if (wrapper == null) {
            LogUtils.i("SymbolReplyGetGiftBean"," SymbolReplyGetGiftBean 解析为空");
            return;
        }
        if (gift == null) {
            LogUtils.i("SymbolReplyGetGiftBean"," SymbolReplyGetGiftBean 解析为空");
            return;
        }

        // Missing user info or a missing user object ends rendering without setting the text or
        // the image.
        UserInfo userInfo = BaseShengYanApplication.get().getUserInfo();
        if (userInfo == null){
            return;
        }
        UserVoDTO userVo = userInfo.getUserVo();
        if (userVo == null){
            return;
        }


        // TextUtils.equals handles a null receiver ID, which then selects the other-party text.
        if (TextUtils.equals(gift.getRecieverid(),userVo.getId())){
            SpannableStringBuilder style = new SpannableStringBuilder();

            String s = "你收到" + gift.getGiftName();

            style.append(s);
            // The receiver prefix is 3 characters, so a 2-character gift name is highlighted from
            // 3 to 5. getGiftName must be non-null here, since its length is taken.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FB3F7C")), 3, gift.getGiftName().length()+3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTv.setText(style);

        }else {
            SpannableStringBuilder style = new SpannableStringBuilder();

            String s = "对方收到" + gift.getGiftName();

            style.append(s);
            // The other-party prefix is 4 characters, so the name span starts at 4.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FB3F7C")), 4, gift.getGiftName().length()+4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTv.setText(style);
        }

        // Loads with center crop and automatic disk caching; the image is set whichever text
        // branch ran.
        Glide.with(mIvInnerGift.getContext()).load(gift.getGiftImg())
                .apply(new RequestOptions().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(mIvInnerGift);
    }
}
