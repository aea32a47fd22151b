// One day of the seven-day sign-in list: its reward and whether it is signed; selector marks today.
package com.ixvera.shengyan.widget.sign;

public class SignBean {
    private int day;
    private String reward;
    private boolean sign;
    private transient boolean selector;

    public int getDay() {
        return day;
    }

    public String getReward() {
        return reward;
    }

    public boolean isSign() {
        return sign;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
