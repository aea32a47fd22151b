// A live room of the room list.
package com.ixvera.shengyan.ui.live.bean;

public class LiveRoomBean {
    public String id, title, cover, nickname;
    public int watchNum;
}
