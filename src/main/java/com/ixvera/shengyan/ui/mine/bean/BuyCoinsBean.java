// Payment SDK parameters for one order: Alipay order string or WeChat request, and the amount.
package com.ixvera.shengyan.ui.mine.bean;

public class BuyCoinsBean {
    public String aliMsg;
    public WechatMsgBean wechatMsg;
    public String payMoney;

    public String getAliMsg() { return aliMsg; }
    public WechatMsgBean getWechatMsg() { return wechatMsg; }
    public String getPayMoney() { return payMoney; }
}
