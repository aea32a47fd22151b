/*
 * Carries an int type code; DYNAMIC_HOME_REFRESH is 0.
 */
package com.ixvera.shengyan.ui.family.dynamic;

public class DynamicEvent {

    public static final int DYNAMIC_HOME_REFRESH = 0;

    public int getType() {
        return type;
    }

    int type;

    public DynamicEvent(int type) {
        this.type = type;
    }
}
