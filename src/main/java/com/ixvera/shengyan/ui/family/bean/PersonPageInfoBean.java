// A user's profile page as the viewer sees it (follow/block state is the viewer's).
package com.ixvera.shengyan.ui.family.bean;

import java.util.List;

/**
 * Public fields and getters expose the same values with no conversion; an int left unset reads 0
 * and a String or list left unset reads null.
 */
public class PersonPageInfoBean {
    /**
     * isFollow and followEachOther are strings while the other flags below are ints, so test them
     * as text; signature and idealLover have no getters and are read directly, as
     * PersonDataFragment does.
     */
    public String id, avatar, nickname, lastLoginCity, distance, voice, isFollow, followEachOther, starSign, signature, idealLover;
    /**
     * May be null; getBannerList hands back the same reference without copying or defaulting.
     */
    public List<String> bannerList;
    /**
     * vipFlag, onlineFlag, isBlack, isAngel and isClick are ints, so an absent flag reads 0.
     */
    public int sex, age, followNum, conceFollowNum, wealthCurrentLevel, charmCurrentLevel, voiceDuration, voiceNum, isClick,
            vipFlag, onlineFlag, isBlack, isAngel;
    /** The user's current guardian angel, null when none. */
    public Angel angel;

    public String getId() { return id; }
    public List<String> getBannerList() { return bannerList; }
    public String getAvatar() { return avatar; }
    public int getSex() { return sex; }
    public String getNickname() { return nickname; }
    public int getAge() { return age; }
    public String getLastLoginCity() { return lastLoginCity; }
    public String getDistance() { return distance; }
    public int getFollowNum() { return followNum; }
    public int getConceFollowNum() { return conceFollowNum; }
    public int getWealthCurrentLevel() { return wealthCurrentLevel; }
    public int getCharmCurrentLevel() { return charmCurrentLevel; }
    public String getVoice() { return voice; }
    public int getVoiceDuration() { return voiceDuration; }
    public int getVoiceNum() { return voiceNum; }
    public int getIsClick() { return isClick; }
    public int getVipFlag() { return vipFlag; }
    public int getOnlineFlag() { return onlineFlag; }
    public String getIsFollow() { return isFollow; }
    public String getFollowEachOther() { return followEachOther; }
    public int getIsBlack() { return isBlack; }
    public int getIsAngel() { return isAngel; }
    public Angel getAngel() { return angel; }
    public String getStarSign() { return starSign; }

    /**
     * Carries userId and avatar, but only avatar has a getter; userId is reached through the
     * field.
     */
    public static class Angel {
        public String userId, avatar;

        public String getAvatar() { return avatar; }
    }
}
