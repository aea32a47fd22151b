// A user as the chat kit knows it: id, IM signature, nickname, avatar and sex (0 = female).
package com.ixvera.tencent.base;

public class UserModel {
    public String userId;
    public String userSig;
    public String userName;
    public String userAvatar;
    public int sex;
}
