/*
 * Binds the activity_sever layout to SeverPresenter and ISeverView but adds no view setup, click
 * handling or data loading. Everything visible comes from that layout and the base activity, so
 * behaviour has to be added in onInitView or onEvent.
 */
package com.ixvera.shengyan.ui.message.ativity;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.databinding.ActivitySeverBinding;
import com.ixvera.shengyan.ui.message.interfaceview.ISeverView;
import com.ixvera.shengyan.ui.message.presenter.SeverPresenter;
import com.example.framwork.mybase.BaseShengYanActivity;

public class SeverShengYanActivity extends BaseShengYanActivity<SeverPresenter, ActivitySeverBinding> implements ISeverView {
    @Override
    public SeverPresenter setPresenter() {
        return new SeverPresenter();
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected int onLayoutId() {
        return R.layout.activity_sever;
    }
}
