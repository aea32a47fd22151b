// Inner payload of a family welcome tip: the newcomer's id and name.
package com.ixvera.tencent.bean;

public class SymbolGroupWelcomeIdBean {
    private String welcomeId, welcomeName;

    public String getWelcomeId() {
        return welcomeId;
    }

    public String getWelcomeName() {
        return welcomeName;
    }
}
