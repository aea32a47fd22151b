// The family the signed-in user has joined, kept app-wide by BaseShengYanApplication.setFamilyBean.
package com.example.framwork.bean;

import java.io.Serializable;

public class UserFamilyInfoBean2 implements Serializable {
    private String id;
    private String familyName;
    private String imGroupId;

    public String getId() {
        return id;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getImGroupId() {
        return imGroupId;
    }
}
