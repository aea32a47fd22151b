// Per-user visibility switches from the server (0 shows the entry, 1 hides it).
package com.ixvera.shengyan.ui.mine.bean;

public class UserSettingsBean {
    /**
     * Left unset, each int stays 0, which under the rule above shows the entry.
     */
    public int hideRecharge;
    public int hideIntimate;
    public int hideGift;
    public int hideAngel;
    public int hideFollow;
    public int hideLevel;

    public int getHideRecharge() { return hideRecharge; }
    public int getHideIntimate() { return hideIntimate; }
    public int getHideGift() { return hideGift; }
    public int getHideAngel() { return hideAngel; }
    public int getHideFollow() { return hideFollow; }
    public int getHideLevel() { return hideLevel; }
}
