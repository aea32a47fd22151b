// Payload of a balance-shortage message: the user whose balance is too low.
package com.ixvera.tencent.bean;

public class SymbolCustomNoMoneyBean {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
