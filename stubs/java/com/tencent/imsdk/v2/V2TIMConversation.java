// Stand-in for the Tencent IM SDK: one conversation of the logged-in user, holding its messages.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    int unreadCount;
    boolean pinned;

    V2TIMConversation(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return conversationID.startsWith("group_") ? V2TIM_GROUP : V2TIM_C2C;
    }

    public String getUserID() {
        return getType() == V2TIM_C2C ? conversationID.substring(4) : null;
    }

    public String getGroupID() {
        return getType() == V2TIM_GROUP ? conversationID.substring(6) : null;
    }

    /** The group's name or the other user's nickname, else the id. */
    public String getShowName() {
        String id = getType() == V2TIM_GROUP ? getGroupID() : getUserID();
        String name = V2TIMManager.getInstance().names.get(id);
        return TextUtils.isEmpty(name) ? id : name;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Grows with each new message: the latest conversation has the largest. */
    public long getOrderKey() {
        V2TIMMessage last = getLastMessage();
        return last == null ? 0 : last.seq;
    }

    public boolean isPinned() {
        return pinned;
    }

    public int getRecvOpt() {
        Integer opt = getType() == V2TIM_GROUP ? V2TIMManager.getInstance().store().recvOpts.get(getGroupID()) : null;
        return opt == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : opt;
    }
}
