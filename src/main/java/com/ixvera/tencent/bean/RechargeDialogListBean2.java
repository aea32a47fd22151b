// One recharge package: its id, gold, price and bonus gold.
package com.ixvera.tencent.bean;

public class RechargeDialogListBean2 {
    public String id;
    public double gold, price, sendGold;
}
