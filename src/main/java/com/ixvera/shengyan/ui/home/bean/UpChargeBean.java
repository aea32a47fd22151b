// A user's per-minute call prices in gold.
package com.ixvera.shengyan.ui.home.bean;

public class UpChargeBean {
    public int voicePrice, videoPrice;

    public int getVoicePrice() { return voicePrice; }
    public int getVideoPrice() { return videoPrice; }
}
