package com.ixvera.shengyan.model;

// A local first-recharge reward: its name and a drawable resource id.
public class FirstRewardBeans {
    private final String rewardName;
    private final int rewardID;

    public FirstRewardBeans(String rewardName, int rewardID) {
        this.rewardName = rewardName;
        this.rewardID = rewardID;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardID() {
        return rewardID;
    }
}
