/*
 * Shows a result screen from the activity_result layout titled "支付成功", with its presenter supplied
 * by setPresenter.
 */
package com.ixvera.shengyan.ui.mine;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.databinding.ActivityResultBinding;
import com.ixvera.shengyan.ui.mine.interfaceview.IResultView;
import com.ixvera.shengyan.ui.mine.presenter.ResultPresenter;
import com.example.framwork.mybase.BaseShengYanActivity;

public class ResultShengYanActivity extends BaseShengYanActivity<ResultPresenter, ActivityResultBinding> implements IResultView {
    @Override
    public ResultPresenter setPresenter() {
        return new ResultPresenter();
    }

    @Override
    protected void onInitView() {
        mTvCenterTitle.setText("支付成功");
    }

    @Override
    protected void onEvent() {
        // The back view comes from the included title bar's binding, and tapping it only finishes
        // the activity.
        mBinding.includeTitleBar.llBack.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected int onLayoutId() {
        return R.layout.activity_result;
    }
}
