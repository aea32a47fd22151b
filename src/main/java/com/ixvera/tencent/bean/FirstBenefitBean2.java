// The first-recharge gold benefit in chat; no field is read.
package com.ixvera.tencent.bean;

public class FirstBenefitBean2 {
}
