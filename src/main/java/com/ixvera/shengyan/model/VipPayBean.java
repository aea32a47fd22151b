/*
 * Plain bean for one payment option with a selection flag and four text fields; every string
 * setter stores null as an empty string and every string getter returns empty for null, so callers
 * never see a null string.
 */
package com.ixvera.shengyan.model;

public class VipPayBean {
    /**
     * Defaults to false; read through isSelector and written through setSelector.
     */
    private boolean isSelector;
    private String coupon;
    private String time;
    private String money;
    private String alarm;

    public String getCoupon() {
        return coupon == null ? "" : coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon == null ? "" : coupon;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time == null ? "" : time;
    }

    public String getMoney() {
        return money == null ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money == null ? "" : money;
    }

    public String getAlarm() {
        return alarm == null ? "" : alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm == null ? "" : alarm;
    }
}
