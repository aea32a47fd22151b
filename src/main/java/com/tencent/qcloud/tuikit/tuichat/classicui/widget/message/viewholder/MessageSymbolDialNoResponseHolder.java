/*
 * Renders a tip row for a dial-without-response message and shows it only to the user it targets.
 * layoutViews parses the message's cloud custom data into a bean and puts its content in the tip
 * text. It then calls setVisibility, which either restores a full-width, wrap-content row or
 * collapses the row to zero size.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.tencent.bean.SymbolCustomDialNoResponseBean;
import com.blankj.utilcode.util.LogUtils;
import com.example.framwork.BaseShengYanApplication;
import com.google.gson.GsonBuilder;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.timcommon.component.UnreadCountTextView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSymbolCustomDialNoResponseBean;

public class MessageSymbolDialNoResponseHolder extends MessageBaseHolder {
    private UnreadCountTextView audioUnRead;
    private TextView tvContent;

    public MessageSymbolDialNoResponseHolder(View itemView) {
        super(itemView);
        tvContent = itemView.findViewById(R.id.tv_tip);
        audioUnRead = itemView.findViewById(R.id.audio_unread);
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_tips_bg;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        // The base layout runs first, then the unread badge is hidden because this tip never shows
        // one.
        super.layoutViews(msg, position);
        if (audioUnRead != null) {
            audioUnRead.setVisibility(View.GONE);
        }
        SymbolCustomDialNoResponseBean dialNoResponseBean = null;
        try {

            dialNoResponseBean =
                    new GsonBuilder().create().fromJson(msg.getV2TIMMessage().getCloudCustomData(), SymbolCustomDialNoResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a parse failure or absent data the method returns early, leaving the text and
        // visibility as they were before this call.
        if (dialNoResponseBean == null) {
            LogUtils.e(" SymbolCustomDialNoResponseBean 解析为空");
            return;
        }
        // Text and visibility are set only for CustomSymbolCustomDialNoResponseBean messages;
        // other message types keep the row's previous state.
        if (msg instanceof CustomSymbolCustomDialNoResponseBean) {
            tvContent.setText(dialNoResponseBean.getContent());
            // getTargetUserId() must be non-null here or equals throws; the row is shown only when
            // it matches the logged-in user's ID (hidden while no user is loaded).
            if (dialNoResponseBean.getTargetUserId().equals(BaseShengYanApplication.get().getLoginUserId())) {
                setVisibility(true);
            } else {
                setVisibility(false);
            }

        }
    }


    /**
     * Changes both the visibility and the layout params, so a hidden row takes no space. The cast
     * assumes the item's params are RecyclerView.LayoutParams.
     */
    public void setVisibility(boolean show) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (show) {
            param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            param.width = LinearLayout.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);

        } else {
            itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }

        itemView.setLayoutParams(param);
    }


}
