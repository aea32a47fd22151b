/*
 * Lets the user set a remark for the user id passed in the "userId" extra. The "complete" title
 * button sends the text through HomePagePresenter.changeRemark. Success shows a toast and closes
 * the screen, and other IHomePageView callbacks are left to the interface.
 */
package com.ixvera.shengyan.ui.message.ativity;

import android.view.View;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.databinding.ActivityRemarkBinding;
import com.ixvera.shengyan.ui.family.interfaceView.IHomePageView;
import com.ixvera.shengyan.ui.family.persenter.HomePagePresenter;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.gyf.immersionbar.ImmersionBar;

public class RemarkShengYanActivity extends BaseShengYanActivity<HomePagePresenter, ActivityRemarkBinding> implements IHomePageView {

    @Override
    public HomePagePresenter setPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected int onLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    protected int getCenterTitleText() {
        return R.string.set_remark;
    }

    @Override
    protected void changeBaseStatusBar() {
        // Makes the status and navigation bars transparent through ImmersionBar instead of using
        // the base status-bar styling.
        ImmersionBar.with(this).transparentBar().init();
    }

    @Override
    protected int getRightSubtitleVisible() {
        return View.VISIBLE;
    }

    @Override
    protected int getRightSubtitleText() {
        return R.string.complete;
    }

    @Override
    protected int getRightSubtitleTextColor() {
        return R.color.colorPrimary;
    }

    @Override
    protected void onInitView() {
        // Read once and captured by the click listener below, so every tap targets the same user.
        final String userId = getIntent().getStringExtra("userId");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever the field holds at tap time, including empty text; nothing is
                // checked here before the request.
                mPresenter.changeRemark(userId, mBinding.edRemark.getText().toString());
            }
        });
    }

    @Override
    public void remarkSuccess() {
        // The screen closes only on success, so after a failure the user stays here with the text
        // intact.
        toast("设置成功");
        finish();
    }
}
