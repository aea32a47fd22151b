// A family member row (member list answer).
package com.ixvera.shengyan.ui.family.bean;

public class MemberBean {
    public String userId, nickname, avatar;
    public int familyJob;
}
