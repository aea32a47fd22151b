// A user who liked the current user.
package com.ixvera.shengyan.ui.mine.bean;

public class WhoLikesBean {
    public String userId;
    public String nickname;
    public String avatar;
    public String createTime;
}
