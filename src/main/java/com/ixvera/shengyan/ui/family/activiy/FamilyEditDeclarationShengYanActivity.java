/*
 * Edits the declaration of the family whose id comes in the "key_family_id" extra. The save
 * subtitle checks that the text is non-empty, then passes the id and text to the presenter's
 * editIntroduction. editSuccess shows a toast, posts FamilyEventBus(0) and closes. A text watcher keeps the "n/200" counter
 * in step with the field.
 */
package com.ixvera.shengyan.ui.family.activiy;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.databinding.ActivityFamilyEditDeclarationBinding;
import com.ixvera.shengyan.ui.family.bean.FamilyEventBus;
import com.ixvera.shengyan.ui.family.interfaceView.IFamilyEditDeclarationView;
import com.ixvera.shengyan.ui.family.persenter.FamilyEditDeclarationPresenter;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 修改家族宣言
 */
public class FamilyEditDeclarationShengYanActivity extends BaseShengYanActivity<FamilyEditDeclarationPresenter, ActivityFamilyEditDeclarationBinding> implements IFamilyEditDeclarationView {

    String id;

    @Override
    protected int onLayoutId() {
        return R.layout.activity_family_edit_declaration;
    }

    @Override
    protected int getCenterTitleText() {
        return R.string.edit_declaration;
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
        mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.color_8f6bff));
        // Set once here and then read by the save listener.
        id = getIntent().getStringExtra("key_family_id");
    }

    @Override
    public FamilyEditDeclarationPresenter setPresenter() {
        return new FamilyEditDeclarationPresenter();
    }

    @Override
    protected void onEvent() {
        mTvRightSubTitle.setOnClickListener(v -> {

            String content = mBinding.etContent.getText().toString();
            // Only a truly empty field is rejected; text made only of spaces is sent as typed.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.toastShortMessage("请输入宣言");
                return;
            }
            mPresenter.editIntroduction(id, content);
        });
        mBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The null check returns before the counter is touched.
                if (s == null) return;
                // Length is read from the field itself, which holds the same text as s, so 25
                // characters shows "25/200". The watcher does not limit input.
                int length = mBinding.etContent.length();
                mBinding.tvNumber.setText(length + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void editSuccess() {
        ToastUtil.toastShortMessage("修改成功");
        // Like the name editor, FamilyEventBus(0) makes the family page reload before this closes.
        EventBus.getDefault().post(new FamilyEventBus(0));
        finish();
    }

}
