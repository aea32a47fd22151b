// One line of the gift broadcast ticker: who sent which gift to whom.
package com.ixvera.shengyan.model;

public class GiftBroadCastBean {
    private String nickname;
    private String toNickname;
    private String giftName;
    private int giftNum;

    @Override
    public String toString() {
        return nickname + " 送给 " + toNickname + " " + giftName + "×" + giftNum;
    }
}
