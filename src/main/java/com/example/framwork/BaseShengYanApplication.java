// Framework application base: the running instance, the current user and the user's family info.
package com.example.framwork;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.example.framwork.baseapp.AppManager;
import com.example.framwork.bean.UserFamilyInfoBean2;
import com.example.framwork.bean.UserInfo;

public class BaseShengYanApplication extends Application {
    /** Event code posted as GeneralEventMessage when the server rejects the token. */
    public static int TOKEN_ERROR = 4097;
    private static BaseShengYanApplication instance;
    protected UserInfo userInfo;
    protected UserFamilyInfoBean2 familyBean;

    public BaseShengYanApplication() {
        instance = this;
    }

    public static BaseShengYanApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Tracks every activity for AppManager and keeps the cached user in step with
        // getUserInfo(), which subclasses may override to read their own store.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                AppManager.getAppManager().addActivity(a);
                userInfo = getUserInfo();
            }

            public void onActivityResumed(Activity a) {
                userInfo = getUserInfo();
            }

            public void onActivityDestroyed(Activity a) {
                AppManager.getAppManager().removeActivity(a);
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        });
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public String getToken() {
        return userInfo == null ? null : userInfo.getToken();
    }

    /** The signed-in user's id, or null while no user (or user object) is loaded. */
    public String getLoginUserId() {
        UserInfo info = getUserInfo();
        return info == null || info.getUserVo() == null ? null : info.getUserVo().getId();
    }

    public void setFamilyBean(UserFamilyInfoBean2 bean) {
        familyBean = bean;
    }
}
