// Activity base: layout + ButterKnife, optional default title bar and event bus, toasts, dialogs and loading.
package com.example.framwork.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.framwork.dialog.CommonDialog;
import com.example.framwork.dialog.LoadingDialog;
import com.example.framwork.utils.ScreenUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.widget.ActionBarView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Subclasses supply the layout, the intent reading and the view setup, and switch features on
 * through the boolean hooks; onCreate runs them in a fixed order, and the static dialog builders
 * below are shared with QuickShengYanFragment.
 */
public abstract class QuickShengYanActivity extends AppCompatActivity {
    public interface IDialogListener {
        void rightClick();

        void leftClick();
    }

    public interface IOneDialogListener {
        void clickLisenter();
    }

    protected AppCompatActivity mActivity;
    /**
     * Built only inside setContentView(View) when the title bar is wanted, so it stays null
     * otherwise, which setActionBarTitle checks.
     */
    protected ActionBarView actionBar;
    private Unbinder unbinder;
    /**
     * Made on the first showProgress and reused by every later call; onDestroy dismisses it.
     */
    private LoadingDialog loadingDialog;

    protected abstract int getContentViewLayoutID();

    protected abstract void getIntentData(Intent intent);

    protected abstract void initViewsAndEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        if (setStatusBarTrans()) StatusBarUtil.setTitleBarTrans(this);
        // The layout must be set before ButterKnife binds, since binding looks the annotated views
        // up in the content.
        setContentView(getContentViewLayoutID());
        unbinder = ButterKnife.bind(this);
        // The isRegistered check keeps a second register of the same subscriber from making
        // EventBus throw.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Runs before getIntentData and initViewsAndEvents, so a subclass can load the user here
        // and have it ready when building views.
        initPUserInfo();
        getIntentData(getIntent());
        initViewsAndEvents();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against a throwaway FrameLayout with attachToRoot false keeps the root's
        // layout attributes, and handing the View on lets the overload below add the title bar.
        setContentView(getLayoutInflater().inflate(layoutResID, new FrameLayout(this), false));
    }

    /** Puts the default title bar above the content when isLoadDefaultTitleBar() is true. */
    @Override
    public void setContentView(View view) {
        if (isLoadDefaultTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            actionBar = new ActionBarView(this);
            int bg = setActionBarBackground();
            if (bg != 0) actionBar.setBackgroundResource(bg);
            // The bar has a fixed 48dp height; the content gets height 0 with weight 1, so it
            // fills the rest of the column.
            root.addView(actionBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 48)));
            root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            view = root;
        }
        super.setContentView(view);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing loading dialog here avoids leaking its window when the activity
        // goes.
        hideProgress();
        // Unregisters whenever registered, whatever isUseEventBus says, so a subscriber registered
        // by the subclass itself is cleared too.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    protected void initPUserInfo() {
    }

    protected boolean setStatusBarTrans() {
        return false;
    }

    protected boolean isUseEventBus() {
        return false;
    }

    protected boolean isLoadDefaultTitleBar() {
        return false;
    }

    protected int setActionBarBackground() {
        return android.R.color.white;
    }

    protected void setActionBarTitle(String title) {
        if (actionBar != null) actionBar.setTitle(title);
    }

    public void loginRefreshView() {
    }

    public void logoutRefreshView() {
    }

    public void toast(String msg) {
        ToastUtil.show(this, msg);
    }

    public void showProgress(boolean cancelable, String msg) {
        // A finishing activity can no longer show a window, so the request is dropped.
        if (isFinishing()) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        // A call while already showing only changes the message and cancelability of the same
        // dialog.
        loadingDialog.show(cancelable, msg);
    }

    public void hideProgress() {
        // Does nothing when no dialog was made or it is already hidden, so it can be called at any
        // time.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /**
     * Two-button dialog. Colours are resources (0 = default): left text, right text, left
     * background, right background, title, content; extra is unused.
     */
    public void showTwoBtnDialog(String title, String content, String left, String right,
                                 int leftColor, int rightColor, int leftBg, int rightBg, int titleColor, int contentColor,
                                 boolean showTitle, IDialogListener listener, Object extra) {
        // A false showTitle passes a null title, which CommonDialog hides.
        twoBtnDialog(this, showTitle ? title : null, content, left, right, leftColor, rightColor, leftBg, rightBg,
                titleColor, contentColor, listener);
    }

    public void showTwoBtnDialog(String content, String left, String right, IDialogListener listener) {
        // All six colour and background arguments are 0, so the dialog keeps its default look and
        // shows no title.
        twoBtnDialog(this, null, content, left, right, 0, 0, 0, 0, 0, 0, listener);
    }

    /** One-button dialog. Colours: title, content, button text, button background (0 = default). */
    public void showOneBtnDialog(String title, String content, String btn, int titleColor, int contentColor,
                                 int btnColor, int btnBg, boolean showTitle, boolean cancelable, IOneDialogListener listener) {
        oneBtnDialog(this, title, content, btn, titleColor, contentColor, btnColor, btnBg, showTitle, cancelable, listener);
    }

    static void twoBtnDialog(Context c, String title, String content, String left, String right, int leftColor,
                             int rightColor, int leftBg, int rightBg, int titleColor, int contentColor, IDialogListener l) {
        // Left and right clicks go to the matching listener methods; with a null listener the
        // buttons still close the dialog, since CommonDialog dismisses before calling back.
        new CommonDialog(c, title, content, left, right, new CommonDialog.OnClickListener() {
            public void leftOnClick() {
                if (l != null) l.leftClick();
            }

            public void rightOnClick() {
                if (l != null) l.rightClick();
            }
        }).setColors(titleColor, contentColor, leftColor, rightColor).setButtonBackgrounds(leftBg, rightBg).show();
    }

    static void oneBtnDialog(Context c, String title, String content, String btn, int titleColor, int contentColor,
                             int btnColor, int btnBg, boolean showTitle, boolean cancelable, IOneDialogListener l) {
        // A null left text makes CommonDialog show only the right button, so btn takes the right
        // slot and its colour and background go in the right-hand arguments.
        CommonDialog d = new CommonDialog(c, showTitle ? title : null, content, null, btn, new CommonDialog.OnClickListener() {
            public void leftOnClick() {
            }

            public void rightOnClick() {
                if (l != null) l.clickLisenter();
            }
        }).setColors(titleColor, contentColor, 0, btnColor).setButtonBackgrounds(0, btnBg);
        // With cancelable false the back key and outside taps no longer close it, so the button is
        // how the user leaves.
        d.setCancelable(cancelable);
        d.show();
    }
}
