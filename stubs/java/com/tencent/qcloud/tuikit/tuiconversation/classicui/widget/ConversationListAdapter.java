// Stand-in for TUIConversation (as customised): rows with title, last message, time, unread
// badge, and the tv_top (pin) and tv_delete buttons, whose taps reach the listener with the button.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces.OnConversationAdapterListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ConversationListLayout layout;
    private List<ConversationInfo> data = new ArrayList<>();

    ConversationListAdapter(ConversationListLayout layout) {
        this.layout = layout;
    }

    public List<ConversationInfo> getDataSource() {
        return data;
    }

    public void setDataSource(List<ConversationInfo> list) {
        data = list;
        notifyDataSetChanged();
        if (layout.listener != null) {
            layout.listener.onConversationChanged(list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tim_conversation_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationInfo info = data.get(position);
        View v = holder.itemView;
        v.setBackgroundColor(info.isTop() ? 0xFFF0F0F0 : 0xFFFFFFFF);
        ((TextView) v.findViewById(R.id.tim_conv_title)).setText(info.getTitle());
        ((TextView) v.findViewById(R.id.tim_conv_message)).setText(info.getLastMessageText());
        ((TextView) v.findViewById(R.id.tim_conv_time)).setText(info.getLastMessageTime() == 0 ? ""
                : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(info.getLastMessageTime() * 1000)));
        TextView unread = v.findViewById(R.id.tim_conv_unread);
        unread.setVisibility(info.getUnRead() > 0 ? View.VISIBLE : View.GONE);
        unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        ((TextView) v.findViewById(R.id.tv_top)).setText(info.isTop() ? "取消置顶" : "置顶");
        View.OnClickListener click = view -> {
            OnConversationAdapterListener l = layout.listener;
            if (l != null) {
                l.onItemClick(view, holder.getAdapterPosition(), info);
            }
        };
        v.setOnClickListener(click);
        v.findViewById(R.id.tv_top).setOnClickListener(click);
        v.findViewById(R.id.tv_delete).setOnClickListener(click);
        v.setOnLongClickListener(view -> {
            if (layout.listener != null) {
                layout.listener.onItemLongClick(view, info);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
