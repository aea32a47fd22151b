// EventBus signal for family screens; type 0 asks them to reload.
package com.ixvera.shengyan.ui.family.bean;

public class FamilyEventBus {
    private final int type;

    public FamilyEventBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
