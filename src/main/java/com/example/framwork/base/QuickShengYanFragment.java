// Fragment base: layout + ButterKnife, optional event bus, lazy hook on first resume, dialogs.
package com.example.framwork.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The view is built in onViewCreated, and lazyInit runs once per view on the first onResume after
 * it, so work placed there waits until the fragment is actually resumed.
 */
public abstract class QuickShengYanFragment extends Fragment {
    protected AppCompatActivity mActivity;
    private Unbinder unbinder;
    private boolean lazyDone;
    private Bundle savedState;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View view, Bundle savedInstanceState);

    public abstract void lazyInit(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other host makes this cast throw.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with the view and unregistered in onDestroyView, so events stop when the view
        // is gone even if the fragment lives on.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Kept because lazyInit runs later, in onResume, where the saved state is no longer passed
        // in.
        savedState = savedInstanceState;
        // Cleared for each new view, so a fragment whose view is recreated, such as one coming
        // back from the back stack, runs lazyInit again.
        lazyDone = false;
        initPUserInfo();
        initViewsAndEvents(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView() is null before the view exists or after it is destroyed, and the flag is set
        // before the call so later resumes skip it.
        if (!lazyDone && getView() != null) {
            lazyDone = true;
            lazyInit(getView(), savedState);
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    protected boolean isUseEventBus() {
        return false;
    }

    protected void initPUserInfo() {
    }

    public void loginRefreshView() {
    }

    public void logoutRefreshView() {
    }

    public void showTwoBtnDialog(String title, String content, String left, String right,
                                 int leftColor, int rightColor, int leftBg, int rightBg, int titleColor, int contentColor,
                                 boolean showTitle, QuickShengYanActivity.IDialogListener listener, Object extra) {
        // Uses the attached activity as the dialog's context, so onAttach must have run; the title
        // is dropped when showTitle is false.
        QuickShengYanActivity.twoBtnDialog(mActivity, showTitle ? title : null, content, left, right, leftColor,
                rightColor, leftBg, rightBg, titleColor, contentColor, listener);
    }

    public void showOneBtnDialog(String title, String content, String btn, int titleColor, int contentColor,
                                 int btnColor, int btnBg, boolean showTitle, boolean cancelable,
                                 QuickShengYanActivity.IOneDialogListener listener) {
        QuickShengYanActivity.oneBtnDialog(mActivity, title, content, btn, titleColor, contentColor, btnColor, btnBg,
                showTitle, cancelable, listener);
    }
}
