// View of the messages tab.
package com.ixvera.shengyan.ui.message.interfaceview;

import com.ixvera.shengyan.ui.message.bean.OfficeAndSystemBean;
import com.ixvera.tencent.bean.MessageConversationInfo;

import java.util.List;

/**
 * Callbacks through which the messages-tab logic delivers unread counts, extra conversations,
 * notice summaries and chat-square details to the tab.
 */
public interface IAllMessageView {
    void systemUnRead(int number);

    void extraConversation(List<MessageConversationInfo> list);

    void joinChatSqureSuccess(String chatId);

    void officeAndSystems(List<OfficeAndSystemBean> data);

    void querySquareId(String id);

    void squareOnlineMember(String count);
}
