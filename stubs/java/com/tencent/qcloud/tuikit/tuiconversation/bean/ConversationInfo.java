// Stand-in for TUIConversation: one row of the conversation list, read from an IM conversation.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class ConversationInfo {
    private final String conversationId, id, title, lastMessageText;
    private final boolean group, top;
    private final int unRead;
    private final long lastMessageTime, orderKey;

    /**
     * Every field is read once from the conversation and never changes afterwards; the library's
     * ConversationInfo is a mutable bean filled through setters.
     */
    public ConversationInfo(V2TIMConversation c) {
        V2TIMMessage last = c.getLastMessage();
        conversationId = c.getConversationID();
        group = c.getType() == V2TIMConversation.V2TIM_GROUP;
        id = group ? c.getGroupID() : c.getUserID();
        title = c.getShowName();
        top = c.isPinned();
        unRead = c.getUnreadCount();
        lastMessageText = last == null ? "" : TUIChatService.parseMessage(last).onGetDisplayString();
        lastMessageTime = last == null ? 0 : last.getTimestamp();
        orderKey = c.getOrderKey();
    }

    public String getConversationId() {
        return conversationId;
    }

    /** The other user's id, or the group's. */
    public String getId() {
        return id;
    }

    public boolean isGroup() {
        return group;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTop() {
        return top;
    }

    public int getUnRead() {
        return unRead;
    }

    public String getLastMessageText() {
        return lastMessageText;
    }

    public long getOrderKey() {
        return orderKey;
    }

    /** Seconds since the epoch; 0 without messages. */
    public long getLastMessageTime() {
        return lastMessageTime;
    }
}
