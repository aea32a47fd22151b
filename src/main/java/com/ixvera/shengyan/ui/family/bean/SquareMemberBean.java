package com.ixvera.shengyan.ui.family.bean;

import java.io.Serializable;

// A member of the family square chat.
public class SquareMemberBean implements Serializable {
    public String id;
    public String avatar;
    public String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
