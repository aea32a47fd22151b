/*
 * Sets up a signature-editing screen with its layout, title, presenter and a visible "save"
 * subtitle in color_8f6bff. onEvent hands the typed text to the presenter when save is tapped.
 */
package com.ixvera.shengyan.ui.family.activiy;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.databinding.ActivityEditSignBinding;
import com.ixvera.shengyan.ui.family.interfaceView.IEditSignView;
import com.ixvera.shengyan.ui.family.persenter.EditSignPresenter;
import com.example.framwork.mybase.BaseShengYanActivity;

/**
 * @Description: 编辑个性签名
 */
public class EditSignShengYanActivity extends BaseShengYanActivity<EditSignPresenter, ActivityEditSignBinding> implements IEditSignView {

    @Override
    protected int onLayoutId() {
        return R.layout.activity_edit_sign;
    }

    @Override
    protected int getCenterTitleText() {
        return R.string.edit_sign;
    }

    @Override
    protected int getRightSubtitleVisible() {
        return View.VISIBLE;
    }

    @Override
    protected void onInitView() {
        // Only the subtitle's color is set here; its visibility and text come from the overridden
        // getters.
        mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.color_8f6bff));
    }

    @Override
    public EditSignPresenter setPresenter() {
        return new EditSignPresenter();
    }

    @Override
    protected void onEvent() {
        mTvRightSubTitle.setOnClickListener(v -> mPresenter.save(mBinding.etContent.getText().toString()));
    }

    @Override
    protected int getRightSubtitleText() {
        return R.string.save;
    }
}
