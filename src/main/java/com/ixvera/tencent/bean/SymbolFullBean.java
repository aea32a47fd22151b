// The cloud custom data of a chat message (JSON): the sender's profile, the chat business and send
// fields, and msgType, the app's message type; content holds a custom tip's inner JSON.
package com.ixvera.tencent.bean;

/**
 * Only msgType and content have getters; every other field has only a setter, so this code fills
 * those fields for sending and reads back just the type and inner content.
 */
public class SymbolFullBean {
    /**
     * The only int field, and it has no setter, so it gets a value only through parsing; a bean
     * built here keeps 0.
     */
    private int msgType;
    /**
     * Every profile and business field is a string, even numeric ones such as age, gold and the
     * flags, so callers pass text such as "1".
     */
    private String sex, age, lev, xingZuo, familyId, familyName, familyJob, imGroupId, gold_count, bussId, goldBean, gold, type, followEachOther, value, greetFlag, isSetToTop, speedGoldFlag, chatType, isVIP, receiveUserId, matchType, callingType, callType, topFlag, content, bubbleTextColor, bubbleNamePrefix;

    public int getMsgType() {
        return msgType;
    }

    /**
     * Holds a second JSON document as text for custom tips, so readers must parse it again into
     * the matching payload bean.
     */
    public String getContent() {
        return content;
    }

    /**
     * Setters store the value as given with no checks; passing null leaves the field null.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setLev(String lev) {
        this.lev = lev;
    }

    public void setXingZuo(String xingZuo) {
        this.xingZuo = xingZuo;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFamilyJob(String familyJob) {
        this.familyJob = familyJob;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setGold_count(String gold_count) {
        this.gold_count = gold_count;
    }

    public void setBussId(String bussId) {
        this.bussId = bussId;
    }

    public void setGoldBean(String goldBean) {
        this.goldBean = goldBean;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFollowEachOther(String followEachOther) {
        this.followEachOther = followEachOther;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setGreetFlag(String greetFlag) {
        this.greetFlag = greetFlag;
    }

    public void setIsSetToTop(String isSetToTop) {
        this.isSetToTop = isSetToTop;
    }

    public void setSpeedGoldFlag(String speedGoldFlag) {
        this.speedGoldFlag = speedGoldFlag;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setIsVIP(String isVIP) {
        this.isVIP = isVIP;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setCallingType(String callingType) {
        this.callingType = callingType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    /**
     * Stores the inner JSON text as is; it is not checked or parsed here.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setBubbleTextColor(String bubbleTextColor) {
        this.bubbleTextColor = bubbleTextColor;
    }

    public void setBubbleNamePrefix(String bubbleNamePrefix) {
        this.bubbleNamePrefix = bubbleNamePrefix;
    }
}
