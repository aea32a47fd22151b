// Summary row of the messages tab: type "1" system, "2" official notice, "3" official dynamic.
package com.ixvera.shengyan.ui.message.bean;

public class OfficeAndSystemBean {
    public String type, msg;
    public int noReadNum;

    public String getType() { return type; }
    public String getMsg() { return msg; }
    public int getNoReadNum() { return noReadNum; }
}
