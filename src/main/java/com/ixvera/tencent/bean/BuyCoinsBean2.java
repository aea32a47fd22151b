// Reply data of buying a coin package (pay/module/payGold): the Alipay order string.
package com.ixvera.tencent.bean;

public class BuyCoinsBean2 {
    public String aliMsg, payMoney;
}
