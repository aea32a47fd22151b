// One application to join a family; auditStatus 0 pending, 1 agreed, 2 refused.
package com.ixvera.shengyan.ui.family.adapter;

public class ApplyBeanImp {
    public String id, userId, nickname, avatar, reason;
    public int auditStatus;

    public String getId() { return id; }
    public int getAuditStatus() { return auditStatus; }
}
