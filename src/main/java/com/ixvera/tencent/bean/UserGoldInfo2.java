// The user's gold account in chat (gift panel, recharge screen).
package com.ixvera.tencent.bean;

public class UserGoldInfo2 {
    public String gold;
}
