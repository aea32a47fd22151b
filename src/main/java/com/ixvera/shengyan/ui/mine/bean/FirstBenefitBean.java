// First-recharge benefit offer.
package com.ixvera.shengyan.ui.mine.bean;

public class FirstBenefitBean {
    public long gold;
}
