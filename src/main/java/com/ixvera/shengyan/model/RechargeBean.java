package com.ixvera.shengyan.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

// A recharge offer row (item type 0): the old price shown struck through and its reward text.
public class RechargeBean implements MultiItemEntity {
    public String oldMoney;
    public String reward;

    public CharSequence rechargeOldMoney() {
        return oldMoney == null ? "" : oldMoney;
    }

    public CharSequence rechargeReward() {
        return reward == null ? "" : reward;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
