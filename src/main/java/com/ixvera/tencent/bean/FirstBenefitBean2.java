// The first-recharge gold benefit; firstFlag 1 while the user has not recharged yet.
package com.ixvera.tencent.bean;

public class FirstBenefitBean2 {
    public String title, description;
    public long sendGold;
    public int firstFlag;
}
