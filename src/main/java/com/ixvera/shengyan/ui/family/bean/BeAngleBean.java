// Offer to become someone's guardian angel: least gold to spend and the gold given back.
package com.ixvera.shengyan.ui.family.bean;

public class BeAngleBean {
    public long minGold, giveGold;

    public long getMinGold() { return minGold; }
    public long getGiveGold() { return giveGold; }
}
