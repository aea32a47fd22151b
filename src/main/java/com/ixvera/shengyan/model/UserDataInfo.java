/*
 * Serializable pair of a token string and a UserInfo object; the token getter and setter turn null
 * into an empty string, so getToken never returns null.
 */
package com.ixvera.shengyan.model;

import com.example.framwork.bean.UserInfo;

import java.io.Serializable;

public class UserDataInfo implements Serializable {
    private String token;
    private UserInfo userVo;

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public UserInfo getUserVo() {
        return userVo;
    }

    public void setUserVo(UserInfo userVo) {
        this.userVo = userVo;
    }
}
