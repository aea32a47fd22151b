// The server's answer to a chat business check (charging, greeting state); bussId names the business.
package com.example.framwork.noHttp.Bean;

/**
 * Read-only holder filled by Gson from JSON keys of the same names; with no setters, values come
 * only from parsing a reply.
 */
public class ChatBusBean {
    private String bussId;
    private String goldBean;
    private String gold;
    private String type;
    private String followEachOther;
    private String value;
    /**
     * The only int field: a reply without this key leaves it 0, while missing string fields stay
     * null, and numeric-looking values in those arrive as text.
     */
    private int greetFlag;
    private String isTop;
    private String speedGoldFlag;

    public String getBussId() {
        return bussId;
    }

    public String getGoldBean() {
        return goldBean;
    }

    public String getGold() {
        return gold;
    }

    public String getType() {
        return type;
    }

    public String getFollowEachOther() {
        return followEachOther;
    }

    public String getValue() {
        return value;
    }

    public int getGreetFlag() {
        return greetFlag;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getSpeedGoldFlag() {
        return speedGoldFlag;
    }
}
