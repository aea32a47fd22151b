/*
 * Edits the name of the family whose id is passed in "key_family_id". Saving rejects an empty
 * field, then sends the id and the untrimmed text to the presenter's editName. modifySuccess shows
 * a toast, posts a FamilyEventBus(0) event and closes. A text watcher shows the current length
 * against 10.
 */
package com.ixvera.shengyan.ui.family.activiy;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.databinding.ActivityFamilyEditNameBinding;
import com.ixvera.shengyan.ui.family.bean.FamilyEventBus;
import com.ixvera.shengyan.ui.family.interfaceView.IFamilyEditNameView;
import com.ixvera.shengyan.ui.family.persenter.FamilyEditNamePresenter;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 修改家族名字
 */
public class FamilyEditNameShengYanActivity extends BaseShengYanActivity<FamilyEditNamePresenter, ActivityFamilyEditNameBinding> implements IFamilyEditNameView {

    /**
     * Set in onInitView and read by the save listener.
     */
    private String familyId;

    @Override
    protected int onLayoutId() {
        return R.layout.activity_family_edit_name;
    }

    @Override
    protected int getCenterTitleText() {
        return R.string.family_name;
    }

    @Override
    protected int getRightSubtitleText() {
        return R.string.save;
    }

    @Override
    protected int getRightSubtitleVisible() {
        return View.VISIBLE;
    }

    @Override
    protected void onInitView() {
        familyId = getIntent().getStringExtra("key_family_id");
        mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.color_8f6bff));
    }

    @Override
    public FamilyEditNamePresenter setPresenter() {
        return new FamilyEditNamePresenter();
    }

    @Override
    protected void onEvent() {
        mTvRightSubTitle.setOnClickListener(v->{

            String content = mBinding.etContent.getText().toString();
            // There is no trimming, so "  " passes this check and is sent as is.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.toastShortMessage("请输入名字");
                return;
            }
            // The request goes out only after the check passes; the screen closes only once
            // modifySuccess is called.
            mPresenter.editName(familyId, content);

        });
        mBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field text is used without trimming, so spaces count: " ab" shows "3/10".
                String text = mBinding.etContent.getText().toString();
                if (text == null) return;
                int length = text.length();
                // Only the display is updated; this watcher does not limit the length.
                mBinding.tvNumber.setText(length + "/10");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void modifySuccess() {
        ToastUtil.toastShortMessage("修改成功");
        // Subscribers get FamilyEventBus(0) before this screen finishes.
        EventBus.getDefault().post(new FamilyEventBus(0));
        finish();
    }
}
