package com.ixvera.shengyan.common;

import android.app.Activity;

import com.example.framwork.base.QuickShengYanActivity;
import com.example.framwork.bean.UserInfo;

// Per-screen helper: holds the screen's user and closes the screen's loading dialog when it goes away.
public class BaseHelperClass {
    private final Activity activity;
    private UserInfo userInfo;

    public BaseHelperClass(Activity activity) {
        this.activity = activity;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void dismissDialog() {
        if (activity instanceof QuickShengYanActivity) {
            ((QuickShengYanActivity) activity).hideProgress();
        }
    }
}
