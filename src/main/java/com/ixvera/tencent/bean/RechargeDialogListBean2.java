// One recharge package of the chat recharge dialog; no field is read.
package com.ixvera.tencent.bean;

public class RechargeDialogListBean2 {
}
