// WeChat pay request parameters, serialised with Gson for RxPay.requestWXpay.
package com.ixvera.shengyan.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

public class WechatMsgBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
