// Stand-in for the Tencent IM SDK: the logged-in user's conversations (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    private static V2TIMManager m() {
        return V2TIMManager.getInstance();
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        m().convListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        m().convListeners.remove(listener);
    }

    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        if (!m().offline(callback)) {
            m().ok(callback, new ArrayList<>(m().store().convs.values()));
        }
    }

    /** An id nothing was said in yet gives an empty conversation. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        if (!m().offline(callback)) {
            V2TIMConversation c = m().conv(conversationID, false);
            m().ok(callback, c != null ? c : new V2TIMConversation(conversationID));
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        if (!m().offline(callback)) {
            m().ok(callback, m().total());
        }
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        if (m().offline(callback)) {
            return;
        }
        V2TIMConversation c = m().conv(conversationID, false);
        if (c == null) {
            m().fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no such conversation");
            return;
        }
        c.pinned = isPinned;
        m().changed(c);
        m().ok(callback);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        if (!m().offline(callback)) {
            m().store().convs.remove(conversationID);
            m().changed(null);
            m().ok(callback);
        }
    }

    /** Removes the conversations with their messages. */
    public void deleteConversationList(List<String> conversationIDList, boolean clearMessage,
                                       V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        if (m().offline(callback)) {
            return;
        }
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        for (String id : conversationIDList) {
            boolean had = m().store().convs.remove(id) != null;
            results.add(new V2TIMConversationOperationResult(id, had ? 0 : V2TIMManager.ERR_INVALID_PARAMETERS));
        }
        m().changed(null);
        m().ok(callback, results);
    }

    /** An empty id marks every conversation read. */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        if (m().offline(callback)) {
            return;
        }
        for (V2TIMConversation c : m().store().convs.values()) {
            if (conversationID.isEmpty() || c.getConversationID().equals(conversationID)) {
                c.unreadCount = 0;
            }
        }
        m().changed(conversationID.isEmpty() ? null : m().conv(conversationID, false));
        m().ok(callback);
    }
}
