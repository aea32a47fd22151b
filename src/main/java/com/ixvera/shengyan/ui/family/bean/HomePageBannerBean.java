// One profile banner page: a photo or video URL plus the owner's avatar.
package com.ixvera.shengyan.ui.family.bean;

public class HomePageBannerBean {
    private String url, avatar;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
}
