// An official notice; type picks its target (1 post, 2/3 level, 4 tasks, 5 VIP, 6/23 family).
package com.ixvera.shengyan.ui.message.bean;

public class OfficeTipBean {
    public String id, linkId, title, content, createTime;
    public int type;

    public String getId() { return id; }
    public int getType() { return type; }
    public String getLinkId() { return linkId; }
}
