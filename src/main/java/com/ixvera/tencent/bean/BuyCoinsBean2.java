// Reply data of buying a coin package (pay/module/payGold); no field is read.
package com.ixvera.tencent.bean;

public class BuyCoinsBean2 {
}
