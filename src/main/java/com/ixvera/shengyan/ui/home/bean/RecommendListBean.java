// A user recommended in the daily "heart value" dialog.
package com.ixvera.shengyan.ui.home.bean;

/**
 * Getters only, holding the id, nickname, avatar, age and city of one recommended user.
 */
public class RecommendListBean {
    private String id;
    private String nickname;
    private String avatar;
    private int age;
    private String city;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }
}
