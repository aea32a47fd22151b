// A live room found by the share code pasted from the clipboard.
package com.ixvera.shengyan.bean;

public class LiveShareLink {
    private String id;
    private String avatar;
    private String nickname;
    private String showId;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getShowId() {
        return showId;
    }
}
