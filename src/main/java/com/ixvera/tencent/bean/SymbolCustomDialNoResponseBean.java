// Payload of a call-not-answered tip: its text and the user it is shown to.
package com.ixvera.tencent.bean;

public class SymbolCustomDialNoResponseBean {
    private String content, targetUserId;

    public String getContent() {
        return content;
    }

    public String getTargetUserId() {
        return targetUserId;
    }
}
