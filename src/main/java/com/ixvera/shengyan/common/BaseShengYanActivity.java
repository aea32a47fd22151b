/*
 * Base for the app's activities. It caches the signed-in user and common info from the application
 * object and keeps them current through string events on the event bus. Login and refresh events
 * re-read the user and call loginRefreshView; a logout event clears the user and calls
 * logoutRefreshView. The helper object always receives the same user as the activity. Activity
 * launches are skipped once the activity is finishing, and there are shortcuts for a two-button
 * dialog and for stopping a refresh layout.
 */
package com.ixvera.shengyan.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.model.CommonInfo;
import com.example.framwork.base.QuickShengYanActivity;
import com.example.framwork.bean.UserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseShengYanActivity extends QuickShengYanActivity {
    protected BaseHelperClass baseHelperClass;
    protected AppShengYanApplication mApplication;
    protected UserInfo userInfo;
    protected CommonInfo commonInfo;

    @Override
    protected void initPUserInfo() {
        mApplication = (AppShengYanApplication) getApplication();
        userInfo = mApplication.getUserInfo();
        commonInfo = mApplication.getCommonInfo();
        baseHelperClass = new BaseHelperClass(this);
        baseHelperClass.setUserInfo(userInfo);
    }

    /**
     * Requires both a cached user and a non-empty id from the application. With goLogin true, a
     * failed check also opens the login screen, but the result is still false.
     */
    public boolean isLogin(boolean goLogin) {
        if (userInfo != null && !TextUtils.isEmpty(getLoginUserId())) {
            return true;
        } else if (goLogin) {
            Goto.goLogin(mActivity);
        }
        return false;
    }

    public String getLoginUserId() {
        return AppShengYanApplication.getInstance().getUserID();
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // endsWith matches any event string ending in EB_REFRESH_USER, while the other two names
        // must match exactly; any other string is ignored.
        if (event.equals("EB_LOGIN_SUCCESS") || event.endsWith("EB_REFRESH_USER")) {
            if (mApplication == null) {
                mApplication = (AppShengYanApplication) mActivity.getApplication();
            }
            userInfo = mApplication.getUserInfo();
            baseHelperClass.setUserInfo(userInfo);
            loginRefreshView();
        } else if (event.equals("LOGOUT_SUCCESS")) {
            userInfo = null;
            baseHelperClass.setUserInfo(null);
            logoutRefreshView();
        }
    }


    @Override
    protected boolean isUseEventBus() {
        return true;
    }
    @Override
    protected void onDestroy() {
        if (baseHelperClass != null) {
            baseHelperClass.dismissDialog();
        }
        super.onDestroy();
    }

    /**
     * Applies a fixed colour scheme to both buttons; the flag passed is true only when the title
     * is non-empty.
     */
    protected void showTwoDialog(String title, String content, String text1, String text2, IDialogListener listener) {
        showTwoBtnDialog(title, content, text1, text2,
                R.color.black, R.color.colorTheme, 0, 0, R.color.black, R.color.gray_98,
                !TextUtils.isEmpty(title), listener, null);
    }

    protected void openActivity(Class<?> cls) {
        if (!isFinishing())
            openActivity(cls, null);

    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        if (!isFinishing()) {
            {
                Intent intent = new Intent(this, cls);
                // setFlags replaces any flags already on the intent. SINGLE_TOP reuses the target
                // if it is already on top of the task, delivering the intent to onNewIntent
                // instead of stacking a copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
        }

    }

    protected void openActivityForResult(Class<?> cls, int requestCode) {
        if (!isFinishing())
            openActivityForResult(cls, null, requestCode);
    }

    protected void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        if (!isFinishing()) {
            {
                Intent intent = new Intent(this, cls);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivityForResult(intent, requestCode);
            }
        }

    }

    protected void openActivity(String action) {
        if (!isFinishing())
            openActivity(action, null);

    }

    protected void openActivity(String action, Bundle bundle) {
        if (!isFinishing()) {
            Intent intent = new Intent(action);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }
    /**
     * Both calls are made so that whichever of refresh or load-more is running stops; a null
     * layout is ignored.
     */
    public void finishRefreshAndLoad(SmartRefreshLayout refreshLayout) {
        if (refreshLayout == null) return;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

}
