/*
 * A plain holder for the body of a third-party login: source, nickname, avatar, openId and
 * openType. The fields are public and are filled through setters; only openId has a getter.
 */
package com.ixvera.shengyan.ui.login.bean;

// Request body of a third-party (WeChat) login.
public class ThirdRegisterBean {
    public String registerSource;
    public String nickname;
    public String avatar;
    public String openId;
    public String openType;

    public void setRegisterSource(String registerSource) {
        this.registerSource = registerSource;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getOpenId() {
        return openId;
    }
}
