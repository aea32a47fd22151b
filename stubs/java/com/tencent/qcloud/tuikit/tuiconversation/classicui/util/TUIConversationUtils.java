// Stand-in for TUIConversation's helper: opens a conversation's chat screen.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.util;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public class TUIConversationUtils {
    public static void startChatActivity(ConversationInfo info) {
        TUIChatService.startChat(TUILogin.getAppContext(), info.getId(), info.getTitle(), info.isGroup());
    }
}
