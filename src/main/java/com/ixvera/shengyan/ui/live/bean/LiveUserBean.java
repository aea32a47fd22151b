// A viewer of a live room.
package com.ixvera.shengyan.ui.live.bean;

public class LiveUserBean {
    public String userId, nickname, avatar;

    public String getUserId() { return userId; }
}
