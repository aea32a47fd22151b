// The sender's profile put into a chat message's cloud custom data.
package com.ixvera.tencent.bean;

public class WithCloudCustomData {
    /**
     * The constructor fills sex, age, xingZuo and goldBean. lev, familyId, familyName, familyJob
     * and imGroupId have no setter in this class, so an instance built here leaves them null.
     */
    private String sex, age, lev, xingZuo, familyId, familyName, familyJob, imGroupId, goldBean;

    /**
     * Parameters come in a different order from the field list: xingZuo is third and goldBean
     * fourth, so callers must follow this order and not the declaration order.
     */
    public WithCloudCustomData(String sex, String age, String xingZuo, String goldBean) {
        this.sex = sex;
        this.age = age;
        this.xingZuo = xingZuo;
        this.goldBean = goldBean;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getLev() {
        return lev;
    }

    public String getXingZuo() {
        return xingZuo;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyJob() {
        return familyJob;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public String getGoldBean() {
        return goldBean;
    }
}
