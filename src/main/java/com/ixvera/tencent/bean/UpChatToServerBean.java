// What a sent chat message reports to the server (billing and intimacy), and its cloud custom data.
package com.ixvera.tencent.bean;

/**
 * Only chatType, recieverId, type and content are set, all through the constructor. The other
 * seven fields have no setter in this class, so an instance built here leaves them null.
 */
public class UpChatToServerBean {
    private String chatType, recieverId, type, callingType, topFlag, matchType, content, familyId, callType, bubbleTextColor, bubbleNamePrefix;

    /**
     * Takes the four values every instance carries and stores each argument as given, null
     * included.
     */
    public UpChatToServerBean(String chatType, String recieverId, String type, String content) {
        this.chatType = chatType;
        this.recieverId = recieverId;
        this.type = type;
        this.content = content;
    }

    public String getChatType() {
        return chatType;
    }

    public String getRecieverId() {
        return recieverId;
    }

    public String getType() {
        return type;
    }

    public String getCallingType() {
        return callingType;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getContent() {
        return content;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getCallType() {
        return callType;
    }

    public String getBubbleTextColor() {
        return bubbleTextColor;
    }

    public String getBubbleNamePrefix() {
        return bubbleNamePrefix;
    }
}
