// One user in the home lists and search results.
package com.ixvera.shengyan.ui.home.bean;

/**
 * Getters only. HomeUserAdapter reads all ten fields, using id only when a row is tapped.
 */
public class HomeUserBean {
    private String id, nickname, avatar, city, distance, signature;
    /**
     * The adapter treats online 1 as online, vipFlag 1 as VIP and realPersonStatus 3 as verified;
     * any other value shows no mark.
     */
    private int age, online, vipFlag, realPersonStatus;

    public String getId() { return id; }
    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
    public String getCity() { return city; }
    public String getDistance() { return distance; }
    public String getSignature() { return signature; }
    public int getAge() { return age; }
    public int getOnline() { return online; }
    public int getVipFlag() { return vipFlag; }
    public int getRealPersonStatus() { return realPersonStatus; }
}
