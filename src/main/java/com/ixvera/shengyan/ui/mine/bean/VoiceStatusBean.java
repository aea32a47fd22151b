// Audit state of the stored voice intro: 1 reviewing, 2 passed, 3 rejected; auditContent is its URL.
package com.ixvera.shengyan.ui.mine.bean;

public class VoiceStatusBean {
    public int auditStatus;
    public String auditContent;

    public int getAuditStatus() { return auditStatus; }
    public String getAuditContent() { return auditContent; }
}
