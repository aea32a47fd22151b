// The family a user belongs to (for opening its group chat).
package com.ixvera.shengyan.ui.family.bean;

public class UserFamilyInfoBean {
    public String id, imGroupId, familyName;

    public String getImGroupId() { return imGroupId; }
    public String getFamilyName() { return familyName; }
}
