// A user's verification state: realPersonStatus 3 = real person passed, realNameStatus 2 = real name passed.
package com.ixvera.shengyan.ui.message.bean;

public class BasePersonInfoBean {
    public int realPersonStatus, realNameStatus;

    public int getRealPersonStatus() { return realPersonStatus; }
    public int getRealNameStatus() { return realNameStatus; }
}
