// Payload of a gift-received tip: outer {content: inner JSON}, inner {recieverid, giftName, giftImg}.
package com.ixvera.tencent.bean;

public class SymbolReplyGetGiftBean {
    private String content, recieverid, giftName, giftImg;

    public String getContent() {
        return content;
    }

    public String getRecieverid() {
        return recieverid;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }
}
