package com.ixvera.shengyan.ui.mine.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

// One coin package (item type 1): gold, price, bonus gold; selector marks the chosen one.
public class RechargeDialogListBean implements MultiItemEntity {
    public String id;
    public double gold;
    public double price;
    public double sendGold;
    public boolean selector;

    public double getGold() {
        return gold;
    }

    public double getPrice() {
        return price;
    }

    public double getSendGold() {
        return sendGold;
    }

    public boolean isSelector() {
        return selector;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
