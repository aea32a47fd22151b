// Inner payload of a paid-message notice: the price in gold per message.
package com.ixvera.tencent.bean;

public class SymbolReplyHelloBean {
    private String price;

    public String getPrice() {
        return price;
    }
}
