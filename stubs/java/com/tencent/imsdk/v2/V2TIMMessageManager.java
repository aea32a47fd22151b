// Stand-in for the Tencent IM SDK: messages of the logged-in user (see V2TIMManager).
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    private static V2TIMManager m() {
        return V2TIMManager.getInstance();
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        m().msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        m().msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(text == null ? "" : text, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(null, data);
    }

    /** Sends to user receiver, or into group groupID when that is not empty. */
    public void sendMessage(V2TIMMessage msg, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (m().offline(callback)) {
            return;
        }
        if (TextUtils.isEmpty(receiver) && TextUtils.isEmpty(groupID)) {
            m().fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no receiver");
            return;
        }
        msg.sender = m().getLoginUser();
        // The message only joins the sender's own conversation and succeeds at once; the SDK sends
        // it through the server, where sending can fail.
        m().changed(m().add(msg, receiver, groupID, true));
        m().ok(callback, msg);
    }

    /** The conversation's messages, oldest first. */
    public void getHistoryMessageList(String conversationID, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (!m().offline(callback)) {
            V2TIMConversation c = m().conv(conversationID, false);
            // All stored messages come back in one list, with none of the count-based paging the
            // SDK's history calls take.
            m().ok(callback, c == null ? new ArrayList<>() : new ArrayList<>(c.messages));
        }
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        clear("c2c_" + userID, callback);
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        clear("group_" + groupID, callback);
    }

    private void clear(String conversationID, V2TIMCallback callback) {
        if (m().offline(callback)) {
            return;
        }
        V2TIMConversation c = m().conv(conversationID, false);
        if (c != null) {
            c.messages.clear();
            c.unreadCount = 0;
            m().changed(c);
        }
        m().ok(callback);
    }

    /** opt: V2TIMMessage.V2TIM_RECEIVE_MESSAGE, _NOT_RECEIVE_MESSAGE or _RECEIVE_NOT_NOTIFY_MESSAGE. */
    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        if (m().offline(callback)) {
            return;
        }
        if (TextUtils.isEmpty(groupID)) {
            m().fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        m().store().recvOpts.put(groupID, opt);
        m().changed(m().conv("group_" + groupID, false));
        m().ok(callback);
    }
}
