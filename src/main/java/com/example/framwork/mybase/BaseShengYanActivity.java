// Screen base with a view binding B, presenter P and a configurable title bar (hooks below).
package com.example.framwork.mybase;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.example.framwork.base.QuickShengYanActivity;
import com.example.framwork.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * QuickShengYanActivity's hooks are answered from this class's own: onLayoutId gives the layout,
 * isShowActionBar the title bar and isEventBUsOpen the event bus; setContentView binds and styles
 * the bar, and initViewsAndEvents sets the status bar and presenter before onInitView and onEvent.
 */
public abstract class BaseShengYanActivity<P, B extends ViewBinding> extends QuickShengYanActivity {
    protected P mPresenter;
    protected B mBinding;
    protected TextView mTvCenterTitle;
    protected TextView mTvRightSubTitle;
    protected ImageView mIvFamilyMore;
    protected LinearLayout mLLFamilySqure;

    protected abstract P setPresenter();

    protected abstract int onLayoutId();

    protected abstract void onInitView();

    protected abstract void onEvent();

    @Override
    protected int getContentViewLayoutID() {
        return onLayoutId();
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return isShowActionBar();
    }

    @Override
    protected boolean isUseEventBus() {
        return isEventBUsOpen();
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    /** Binds B to the inflated layout, then lets the base wrap it under the title bar. */
    @Override
    public void setContentView(int layoutResID) {
        View content = getLayoutInflater().inflate(layoutResID, new FrameLayout(this), false);
        // Bound on the bare content before the base wraps it, so B covers the screen's own layout
        // and not the title bar.
        mBinding = bindOf(this, BaseShengYanActivity.class, content);
        super.setContentView(content);
        // Without the default title bar the title fields stay null and none of the styling hooks
        // are read.
        if (actionBar == null) return;
        mTvCenterTitle = actionBar.tvTitle;
        mTvRightSubTitle = actionBar.tvRight;
        mIvFamilyMore = actionBar.ivMore;
        mLLFamilySqure = actionBar.llSquare;
        // Each hook returns a resource id, with 0 meaning keep the bar's default.
        if (getCenterTitleText() != 0) mTvCenterTitle.setText(getCenterTitleText());
        if (setCenterTitleColor() != 0) mTvCenterTitle.setTextColor(ContextCompat.getColor(this, setCenterTitleColor()));
        if (getLeftIconSrc() != 0) actionBar.setLeftRes(getLeftIconSrc());
        if (getRightSubtitleText() != 0) mTvRightSubTitle.setText(getRightSubtitleText());
        if (getRightSubtitleTextColor() != 0)
            mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, getRightSubtitleTextColor()));
        // Hidden by default, so a screen must override getRightSubtitleVisible for the subtitle to
        // show.
        mTvRightSubTitle.setVisibility(getRightSubtitleVisible());
        // One hook drives both the more icon's frame and the square, so they show or hide
        // together.
        actionBar.flMore.setVisibility(showFamilyRight());
        mLLFamilySqure.setVisibility(showFamilyRight());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void initViewsAndEvents() {
        changeBaseStatusBar();
        mPresenter = setPresenter();
        // The activity serves as both the view and the context.
        if (mPresenter instanceof MvpPresenter) ((MvpPresenter) mPresenter).attachView(this, this);
        onInitView();
        onEvent();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, which then hides progress, unregisters events and
        // unbinds.
        if (mPresenter instanceof MvpPresenter) ((MvpPresenter<?>) mPresenter).detachView();
        super.onDestroy();
    }

    /** Creates the binding through the static bind(View) of the class given as B. */
    @SuppressWarnings("unchecked")
    static <T> T bindOf(Object owner, Class<?> base, View root) {
        // Walks up from the runtime class until it finds the class that extends base with type
        // arguments; e.g. for Foo extends BaseShengYanActivity<FooPresenter, FooBinding>, b is
        // FooBinding.
        for (Class<?> c = owner.getClass(); c != null && c != base; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base) {
                Type b = ((ParameterizedType) t).getActualTypeArguments()[1];
                // A type variable, as when an intermediate class stays generic in B, is not a
                // Class, so no binding is made.
                if (!(b instanceof Class)) return null;
                try {
                    // View binding classes have a static bind(View), so the receiver passed to
                    // invoke is null.
                    return (T) ((Class<?>) b).getMethod("bind", View.class).invoke(null, root);
                } catch (Exception e) {
                    // Reflection failures, such as a layout missing a view the binding needs,
                    // surface as a RuntimeException that stops setContentView.
                    throw new RuntimeException("Cannot bind " + b, e);
                }
            }
        }
        // No matching superclass was found, so the binding stays null.
        return null;
    }

    public View getRight() {
        return mTvRightSubTitle;
    }

    /** The red dot on the family "more" icon, or null without a title bar. */
    public View getmIvRightRedDot() {
        return actionBar == null ? null : actionBar.redDot;
    }

    protected boolean isShowActionBar() {
        return true;
    }

    protected boolean isEventBUsOpen() {
        return false;
    }

    protected int getCenterTitleText() {
        return 0;
    }

    protected int setCenterTitleColor() {
        return 0;
    }

    protected int getLeftIconSrc() {
        return 0;
    }

    /** The subtitle's text; a screen that only makes the subtitle visible gets "保存". */
    protected int getRightSubtitleText() {
        return com.example.framwork.R.string.save;
    }

    protected int getRightSubtitleVisible() {
        return View.GONE;
    }

    protected int getRightSubtitleTextColor() {
        return 0;
    }

    /** Visibility of the family title icons (more, square). */
    protected int showFamilyRight() {
        return View.GONE;
    }

    /** Whether the base paints a white status bar. */
    protected boolean setStatusBarColor() {
        return true;
    }

    protected void changeBaseStatusBar() {
        // A screen that asked for a transparent status bar keeps it; otherwise the bar is painted
        // white unless setStatusBarColor returns false.
        if (setStatusBarColor() && !setStatusBarTrans()) StatusBarUtil.setStatusBarColor(this, android.R.color.white);
    }

    /** Makes room for the status bar above a top view drawn beneath it. */
    public void setViewHeight(View view) {
        int h = StatusBarUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height grows, e.g. 56px with a 24px bar becomes 80px; MATCH_PARENT
        // and WRAP_CONTENT are negative and stay as they are, while top padding grows by the bar
        // height in every case.
        if (lp != null && lp.height > 0) {
            lp.height += h;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + h, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Default list-error handling for list screens: tell the user why. */
    public void refreshError(int code, String msg) {
        // code is ignored, and a null or empty message shows nothing.
        if (msg != null && !msg.isEmpty()) toast(msg);
    }

    public void loadMoreError(int code, String msg) {
        if (msg != null && !msg.isEmpty()) toast(msg);
    }

    public void finishRefreshAndLoadMore(SmartRefreshLayout refreshLayout) {
        if (refreshLayout == null) return;
        // Both are stopped, so the caller need not know whether a refresh or a load-more started
        // the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
