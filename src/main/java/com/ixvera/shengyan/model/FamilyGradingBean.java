package com.ixvera.shengyan.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

// One family level row (item type 0) of the level table; type 1 is the table's title row.
public class FamilyGradingBean implements MultiItemEntity {
    public int itemType;
    public int levelNum;
    public int maxMember;
    public int upgradeExperience;

    public int getLevelNum() {
        return levelNum;
    }

    public int getMaxMember() {
        return maxMember;
    }

    public int getUpgradeExperience() {
        return upgradeExperience;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
