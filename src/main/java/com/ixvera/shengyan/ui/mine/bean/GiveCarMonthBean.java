package com.ixvera.shengyan.ui.mine.bean;

// A month option of a car/dress gift; click marks the chosen one.
public class GiveCarMonthBean {
    public int month;
    public boolean click;

    public GiveCarMonthBean(int month, boolean click) {
        this.month = month;
        this.click = click;
    }

    public boolean isClick() {
        return click;
    }

    public int getMonth() {
        return month;
    }
}
