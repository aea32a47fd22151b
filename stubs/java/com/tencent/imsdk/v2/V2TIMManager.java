// Stand-in for the Tencent IM SDK, in process: the login state and, per logged-in user, the
// conversations with their messages and unread counts and the groups' receive options. Callbacks
// and listeners run later on the main thread, as the SDK's do. The other party's messages enter
// only through simulateIncoming (used by the start and the tests in the IM server's place).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    static final int ERR_NOT_LOGGED_IN = 6014, ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUPS = new V2TIMGroupManager();

    static final class Store {
        final Map<String, V2TIMConversation> convs = new LinkedHashMap<>();
        final Map<String, Integer> recvOpts = new HashMap<>();
    }

    private final Map<String, Store> stores = new HashMap<>();
    final Map<String, String> names = new HashMap<>();
    final List<V2TIMConversationListener> convListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String loginUser;
    private long lastTotal;
    private int seq;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUPS;
    }

    public int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.add(listener);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        loginUser = userID;
        changed(null);
        ok(callback);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        changed(null);
        ok(callback);
    }

    /**
     * A message from another user arrives: senderId sent it, one-to-one when groupId is empty,
     * else in that group. Build msg with getMessageManager().createTextMessage/createCustomMessage
     * (and setCloudCustomData). Call it on the main thread. Returns false when no one is logged in
     * or the group is set not to receive.
     */
    public boolean simulateIncoming(String senderId, String senderName, String groupId, V2TIMMessage msg) {
        boolean group = !TextUtils.isEmpty(groupId);
        if (loginUser == null || TextUtils.isEmpty(senderId)
                || group && Integer.valueOf(V2TIMMessage.V2TIM_NOT_RECEIVE_MESSAGE).equals(store().recvOpts.get(groupId))) {
            return false;
        }
        if (!TextUtils.isEmpty(senderName)) {
            names.put(senderId, senderName);
        }
        msg.sender = senderId;
        msg.nickName = senderName;
        V2TIMConversation c = add(msg, group ? null : senderId, groupId, false);
        c.unreadCount++;
        post(() -> {
            for (V2TIMAdvancedMsgListener l : msgListeners) {
                l.onRecvNewMessage(msg);
            }
        });
        changed(c);
        return true;
    }

    /** The account was logged in elsewhere: this login ends and the SDK listeners hear of it. */
    public void simulateKickedOffline() {
        if (loginUser == null) {
            return;
        }
        logout(null);
        post(() -> {
            for (V2TIMSDKListener l : sdkListeners) {
                l.onKickedOffline();
            }
        });
    }

    V2TIMConversation add(V2TIMMessage msg, String userID, String groupID, boolean self) {
        boolean group = !TextUtils.isEmpty(groupID);
        msg.seq = ++seq;
        msg.msgID = loginUser + "-" + seq;
        msg.self = self;
        msg.userID = group ? null : userID;
        msg.groupID = group ? groupID : null;
        msg.timestamp = System.currentTimeMillis() / 1000;
        V2TIMConversation c = conv(group ? "group_" + groupID : "c2c_" + userID, true);
        c.messages.add(msg);
        return c;
    }

    Store store() {
        if (loginUser == null) {
            return new Store();
        }
        Store s = stores.get(loginUser);
        if (s == null) {
            stores.put(loginUser, s = new Store());
        }
        return s;
    }

    V2TIMConversation conv(String id, boolean create) {
        V2TIMConversation c = store().convs.get(id);
        if (c == null && create) {
            store().convs.put(id, c = new V2TIMConversation(id));
        }
        return c;
    }

    long total() {
        long n = 0;
        for (V2TIMConversation c : store().convs.values()) {
            if (c.getRecvOpt() == V2TIMMessage.V2TIM_RECEIVE_MESSAGE) {
                n += c.unreadCount;
            }
        }
        return n;
    }

    /** Tells the conversation listeners of c's change (all conversations when null), and of a new total. */
    void changed(V2TIMConversation c) {
        List<V2TIMConversation> list = c != null ? Collections.singletonList(c) : new ArrayList<>(store().convs.values());
        long total = total();
        boolean totalChanged = total != lastTotal;
        lastTotal = total;
        post(() -> {
            for (V2TIMConversationListener l : convListeners) {
                l.onConversationChanged(list);
                if (totalChanged) {
                    l.onTotalUnreadMessageCountChanged(total);
                }
            }
        });
    }

    boolean offline(V2TIMCallback cb) {
        if (loginUser == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
        }
        return loginUser == null;
    }

    boolean offline(V2TIMValueCallback<?> cb) {
        if (loginUser == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
        }
        return loginUser == null;
    }

    void fail(V2TIMValueCallback<?> cb, int code, String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    void post(Runnable r) {
        main.post(r);
    }

    void ok(V2TIMCallback cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    <T> void ok(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }
}
