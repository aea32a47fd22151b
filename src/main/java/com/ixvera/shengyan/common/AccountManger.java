/*
 * Keeps the signed-in account in local preferences. The user info is stored as an object under
 * "user_info", and the login token is kept under "User_token" in a second preference store. A
 * remind flag is stored alongside them. The getters read the stored UserInfo on every call and
 * fall back to an empty string or 0 when it or its user record is missing. setUserInfo also passes
 * the id, signature, name, avatar and sex to ProfileManager so the chat kit sees the same account,
 * while updateUserInfo only persists. CommonInfo is not stored in preferences; it is handed to the
 * application object.
 */
package com.ixvera.shengyan.common;

import android.content.Context;
import android.text.TextUtils;

import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.model.CommonInfo;
import com.ixvera.tencent.base.UserModel;
import com.example.framwork.bean.UserInfo;
import com.example.framwork.utils.SPUtils;
import com.tencent.qcloud.tuikit.timcommon.bean.ProfileManager;

public class AccountManger {
    private final Context context;
    /**
     * Created on the first getInstance call. The context passed then is used for every later
     * preference read, and contexts given to later calls are ignored.
     */
    private static AccountManger instance = null;
    private AppShengYanApplication application;

    public AccountManger(Context context) {
        this.context = context;
        this.application = (AppShengYanApplication) context.getApplicationContext();
    }


    public static AccountManger getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountManger.class) {
                if (instance == null) {
                    instance = new AccountManger(context);
                }
            }
        }
        return instance;
    }

    public String getUserId() {
        UserInfo mUserInfo = getUserInfo();
        if (mUserInfo == null) {
            return "";
        }
        if (mUserInfo.getUserVo() == null) {
            return "";
        }
        return mUserInfo.getUserVo().getId() + "";
    }

    public String getUserName() {
        UserInfo mUserInfo = getUserInfo();
        if (mUserInfo == null) {
            return "";
        }
        if (mUserInfo.getUserVo() == null) {
            return "";
        }
        return mUserInfo.getUserVo().getNickname() + "";
    }

    public String getUserAvatar() {
        UserInfo mUserInfo = getUserInfo();
        if (mUserInfo == null) {
            return "";
        }
        if (mUserInfo.getUserVo() == null) {
            return "";
        }
        return mUserInfo.getUserVo().getAvatar() + "";
    }

    public int getSex() {
        UserInfo mUserInfo = getUserInfo();
        if (mUserInfo == null) {
            return 0;
        }
        if (mUserInfo.getUserVo() == null) {
            return 0;
        }
        return mUserInfo.getUserVo().getSex();
    }

    /**
     * Never returns null. If nothing is stored, or the read yields null, a fresh empty UserInfo is
     * returned, so callers must check getUserVo() to tell whether anyone is signed in.
     */
    public UserInfo getUserInfo() {
        UserInfo info = null;
        if (SPUtils.getInstance().contains(context, "user_info")) {
            info = (UserInfo) SPUtils.getInstance().readObject(context, "user_info");
        }
        if (info == null) {
            return new UserInfo();
        } else {
            return info;
        }
    }

    /**
     * Saving happens even when info or its user record is null; in that case only the
     * ProfileManager hand-off is skipped.
     */
    public void setUserInfo(UserInfo info) {
        if (info != null && info.getUserVo() != null) {
            UserModel userModel = new UserModel();
            userModel.userId = info.getUserVo().getId();
            userModel.userSig = info.getUserVo().getUsersig();
            userModel.userName = info.getUserVo().getNickname();
            userModel.userAvatar = info.getUserVo().getAvatar();
            userModel.sex = info.getUserVo().getSex();
            ProfileManager.getInstance().setUserModel(userModel);
        }
        SPUtils.getInstance().saveObject(context, "user_info", info);
    }

    public void setCommonInfo(CommonInfo commonInfo) {
        if (application == null) {
            this.application = (AppShengYanApplication) context.getApplicationContext();
        }
        application.setCommonInfo(commonInfo);
    }

    /**
     * Removes both keys and empties the token, then writes null under "user_info" again through
     * setUserInfo, which skips the profile hand-off because info is null.
     */
    public void clearUserInfo() {
        SPUtils.getInstance().remove(context, "user_info");
        SPUtils.getInstance().remove(context, "user_account");
        setToken("");
        setUserInfo(null);
    }

    public void updateUserInfo(UserInfo userInfo) {
        SPUtils.getInstance().saveObject(context, "user_info", userInfo);
    }

    public String getToken() {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString("User_token", "");
    }

    public void setToken(String token) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("User_token", token);
    }

    /**
     * Signed in means a non-empty token and a stored user record. With an empty token the stored
     * info is never read.
     */
    public boolean hasLogin() {
        if (TextUtils.isEmpty(getToken())) {
            return false;
        } else if (getUserInfo() == null) {
            return false;
        } else {
            return getUserInfo().getUserVo() != null;
        }
    }

    public String getIsRemind() {
        return SPUtils.getInstance().get(context, "IsRemind", "").toString();
    }

    public void setIsRemind(String isRemind) {
        SPUtils.getInstance().put(context, "IsRemind", isRemind);
    }
}
