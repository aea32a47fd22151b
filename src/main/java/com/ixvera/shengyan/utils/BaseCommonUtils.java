package com.ixvera.shengyan.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.example.framwork.bean.UserInfo;
import com.example.framwork.dialog.CommonDialog;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.ui.login.CompleteInfoShengYanActivity;

import cn.jpush.android.api.JPushInterface;

// Shared steps around login: where to go after it, the push alias, and the ban notice.
public class BaseCommonUtils {

    // A finished profile (infoStep 3) opens the main screen, otherwise the profile-completion step.
    public static void loginSuccess(UserInfo userInfo, Activity activity) {
        if (userInfo.getUserVo() != null && userInfo.getUserVo().getInfoStep() == 3) {
            Goto.goMain(activity);
        } else {
            activity.startActivity(new Intent(activity, CompleteInfoShengYanActivity.class));
        }
    }

    public static void setJpushAlias(String userId) {
        JPushInterface.setAlias(AppShengYanApplication.getContext(), 1, userId);
    }

    // Code 99 (banned): the reply's data is the service phone number the right button dials.
    public static void showBan(Activity activity, BaseResponseBean bean) {
        DialogUtils.loginBanDialog(new CommonDialog.OnClickListener() {
            @Override
            public void leftOnClick() {
            }

            @Override
            public void rightOnClick() {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getData())));
            }
        }, bean.getMessage());
    }
}
