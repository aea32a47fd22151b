// The signed-in account as the login reply gives it and SPUtils stores it: the user record and the token.
package com.example.framwork.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private UserVoDTO userVo;
    private String token;

    public UserVoDTO getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVoDTO userVo) {
        this.userVo = userVo;
    }

    public String getToken() {
        return token;
    }
}
