// The user's own chat prices (gold per message / minute / album) and whether voice and video calls are open (1).
package com.ixvera.shengyan.ui.home.bean;

public class ChargeSettingBean {
    private String privatePrice, voicePrice, videoPrice, albumPrice;
    private int voiceSwitch, videoSwitch;

    public String getPrivatePrice() { return privatePrice; }
    public String getVoicePrice() { return voicePrice; }
    public String getVideoPrice() { return videoPrice; }
    public String getAlbumPrice() { return albumPrice; }
    public int getVoiceSwitch() { return voiceSwitch; }
    public int getVideoSwitch() { return videoSwitch; }
}
