// Gates that depend on the signed-in user: login, sex, real-person verification.
package com.ixvera.shengyan.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.Utils;
import com.example.framwork.bean.UserVoDTO;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.Goto;

public class BusinessUtils {
    private static UserVoDTO user() {
        return AccountManger.getInstance(Utils.getApp()).getUserInfo().getUserVo();
    }

    public static boolean isLogin() {
        return AccountManger.getInstance(Utils.getApp()).hasLogin();
    }

    public static boolean loginUserIsFemale() {
        return user() != null && user().getSex() == 0;
    }

    /** A signed-in woman who has not passed real-person verification (status 3) is reminded to. */
    public static boolean isShowRealPersonAuth() {
        return isLogin() && user() != null && user().getRealPersonStatus() != 3;
    }

    /** True when verified; otherwise offers to go to verification and returns false. */
    public static boolean ifRealName(Activity activity, String realPersonStatus) {
        if ("3".equals(realPersonStatus)) return true;
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("完成真人认证后才能使用该功能")
                .setNegativeButton("取消", null)
                .setPositiveButton("去认证", (d, w) -> Goto.goRealPersonAuthenticationActivity(activity))
                .show();
        return false;
    }

    public static void showTopSnackBar(Activity activity, String msg) {
        SnackbarUtils.with(activity.getWindow().getDecorView()).setMessage(msg).show(true);
    }
}
