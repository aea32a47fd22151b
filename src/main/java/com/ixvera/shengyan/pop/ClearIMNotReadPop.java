// Conversation list menu: clear every chat's messages, or mark all read.
package com.ixvera.shengyan.pop;

import android.app.Activity;

public class ClearIMNotReadPop extends BottomChoicePop {
    public interface ClearListener {
        void onClearMessages();

        void onMarkAllRead();
    }

    public ClearIMNotReadPop(Activity activity) {
        super(activity, "清空所有聊天记录", "全部标记已读");
    }

    public void setClearListener(ClearListener l) {
        setActions(l::onClearMessages, l::onMarkAllRead);
    }
}
