// A call room to be moderated: room, user, IM signature, call type.
package com.ixvera.tencent.bean;

public class UpRoomInfoBean {
    private String roomId, userId, userSig;
    private int type;

    public UpRoomInfoBean(String roomId, String userId, String userSig, int type) {
        this.roomId = roomId;
        this.userId = userId;
        this.userSig = userSig;
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public int getType() {
        return type;
    }
}
