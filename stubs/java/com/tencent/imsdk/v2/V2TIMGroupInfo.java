// Stand-in for the Tencent IM SDK: a group's profile as this user sees it.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    private String groupID;
    private String groupName;
    private int recvOpt;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    void setRecvOpt(int recvOpt) {
        this.recvOpt = recvOpt;
    }
}
