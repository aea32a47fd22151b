// A family member with his contribution (top-contributor strip and ranking lists).
package com.ixvera.shengyan.ui.family.bean;

public class FamilyMemberBean {
    public String userId, nickname, avatar;
    public long contribution;
}
