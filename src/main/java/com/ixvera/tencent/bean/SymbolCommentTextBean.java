// Payload of a comment/text custom message.
package com.ixvera.tencent.bean;

public class SymbolCommentTextBean {
    private String content;

    public String getContent() {
        return content;
    }
}
