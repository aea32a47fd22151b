/*
 * Fragment version of the activity base. It caches the user and common info from the host
 * activity's application, builds the helper with the host activity, and updates both on login,
 * refresh and logout string events.
 */
package com.ixvera.shengyan.common;

import android.text.TextUtils;

import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.model.CommonInfo;
import com.example.framwork.base.QuickShengYanActivity;
import com.example.framwork.base.QuickShengYanFragment;
import com.example.framwork.bean.UserInfo;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseShengYanFragment extends QuickShengYanFragment {
    protected BaseHelperClass baseHelperClass;
    protected AppShengYanApplication mApplication;
    protected UserInfo userInfo;
    protected CommonInfo commonInfo;

    @Override
    protected void initPUserInfo() {
        mApplication = (AppShengYanApplication) mActivity.getApplication();
        userInfo = mApplication.getUserInfo();
        commonInfo = mApplication.getCommonInfo();
        baseHelperClass = new BaseHelperClass(mActivity);
        baseHelperClass.setUserInfo(userInfo);
    }

    /**
     * Same rule as the activity version: a cached user plus a non-empty id from the application,
     * with an optional jump to login on failure.
     */
    public boolean isLogin(boolean goLogin) {
        if (userInfo != null && !TextUtils.isEmpty(getUserId())) {
            return true;
        } else if (goLogin) {
            Goto.goLogin(mActivity);
        }
        return false;
    }

    public String getUserId() {
        return AppShengYanApplication.getInstance().getUserID();
    }

    @Subscribe
    public void onEventMainThread(String event) {
        if (event.equals("EB_LOGIN_SUCCESS") || event.endsWith("EB_REFRESH_USER")) {
            // Unlike the activity, this re-reads the application reference from the host on every
            // login or refresh event.
            mApplication = (AppShengYanApplication) mActivity.getApplication();
            userInfo = mApplication.getUserInfo();
            baseHelperClass.setUserInfo(userInfo);
            loginRefreshView();
        } else if (event.equals("LOGOUT_SUCCESS")) {
            userInfo = null;
            baseHelperClass.setUserInfo(null);
            logoutRefreshView();
        }
    }

    protected void showTwoDialog(String title, String content, String text1, String text2, QuickShengYanActivity.IDialogListener listener) {
        showTwoBtnDialog(title, content, text1, text2,
                R.color.black, R.color.colorTheme, 0, 0, R.color.black, R.color.gray_98,
                !TextUtils.isEmpty(title), listener, null);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Any open helper dialog is closed before the superclass teardown runs.
        if (baseHelperClass != null) {
            baseHelperClass.dismissDialog();
        }
        super.onDestroy();
    }

}
