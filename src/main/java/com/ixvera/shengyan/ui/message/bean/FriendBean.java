package com.ixvera.shengyan.ui.message.bean;

public abstract class FriendBean {

    public abstract int getRoleSex();

    public abstract String getRoleAge();

    public abstract String getRoleConstellation();

    public abstract String getRoleSign();

    public abstract String getRoleHeaderImage();

    public abstract String getRoleNickName();
}
