// The user record the server sends (login, user info); sex 0 = female, vipFlag 1 = VIP.
package com.example.framwork.bean;

import java.io.Serializable;

/**
 * The int fields read 0 and the String fields null until filled in, so a status of 0 cannot be
 * told apart from one never sent. Counts and levels such as followNum, gold and wealthLevel are
 * held as Strings, so callers parse them before any arithmetic.
 */
public class UserVoDTO implements Serializable {
    /**
     * A fixed serialVersionUID lets copies written with Java serialization, as inside a stored
     * UserInfo, load again after compatible field changes; changing it makes those stored copies
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String usersig;
    private String nickname;
    private String avatar;
    private String avatarAudit;
    private int sex;
    private int vipFlag;
    /**
     * Kept as the server's text; nothing here parses it into a date.
     */
    private String vipEndTime;
    private String vipMothNum;
    private int infoStep;
    /**
     * Status codes are kept as raw ints; their meanings are not defined in this class.
     */
    private int avatarStatus;
    private int realPersonStatus;
    private int realNameStatus;
    private int videoStatus;
    private String baseInfo;
    private String fastPairTip;
    private int teenager;
    private int newFlag;
    private int recommendFlag;
    private String idNum;
    private String followNum;
    private String conceFollowNum;
    private String charmLevel;
    private String angelNum;
    private String wealthLevel;
    private String gold;
    private String exchangeMoney;
    private String allInivitePoints;
    private String allInvitNum;

    public String getId() {
        return id;
    }

    public String getUsersig() {
        return usersig;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarAudit() {
        return avatarAudit;
    }

    public int getSex() {
        return sex;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public String getVipMothNum() {
        return vipMothNum;
    }

    public int getInfoStep() {
        return infoStep;
    }

    public int getAvatarStatus() {
        return avatarStatus;
    }

    public int getRealPersonStatus() {
        return realPersonStatus;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public String getBaseInfo() {
        return baseInfo;
    }

    public String getFastPairTip() {
        return fastPairTip;
    }

    /**
     * Together with setTeenager these are the only setters, letting the app change these two
     * fields on a record it already holds without a fresh server reply.
     */
    public void setFastPairTip(String fastPairTip) {
        this.fastPairTip = fastPairTip;
    }

    public int getTeenager() {
        return teenager;
    }

    public void setTeenager(int teenager) {
        this.teenager = teenager;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getConceFollowNum() {
        return conceFollowNum;
    }

    public String getCharmLevel() {
        return charmLevel;
    }

    public String getAngelNum() {
        return angelNum;
    }

    public String getWealthLevel() {
        return wealthLevel;
    }

    public String getGold() {
        return gold;
    }

    public String getExchangeMoney() {
        return exchangeMoney;
    }

    public String getAllInivitePoints() {
        return allInivitePoints;
    }

    public String getAllInvitNum() {
        return allInvitNum;
    }
}
