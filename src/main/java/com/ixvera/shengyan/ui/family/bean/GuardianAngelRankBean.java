// A row of a user's guardian ranking.
package com.ixvera.shengyan.ui.family.bean;

public class GuardianAngelRankBean {
    public String userId, nickname, avatar;
    public long gold;
}
