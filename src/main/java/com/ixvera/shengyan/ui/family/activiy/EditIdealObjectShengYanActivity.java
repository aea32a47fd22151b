/*
 * One screen edits either the user's signature or the ideal-object text, chosen by the "type"
 * extra. onEvent reads the "content" and "type" extras, sets the title and hint, fills in the text
 * and its counter, and wires the save subtitle and a live length counter. Saving sends the text to
 * the presenter under the field name "signature" or "idealLover". onUpdateUserSuccess then posts a
 * GeneralEventMessage and closes.
 */
package com.ixvera.shengyan.ui.family.activiy;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.databinding.ActivityEditObjectBinding;
import com.ixvera.shengyan.ui.family.interfaceView.IEditIdealObjectView;
import com.ixvera.shengyan.ui.family.persenter.EditIdealObjectPresenter;
import com.ixvera.shengyan.utils.Utils;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 理想对象-个性签名
 */
public class EditIdealObjectShengYanActivity extends BaseShengYanActivity<EditIdealObjectPresenter, ActivityEditObjectBinding> implements IEditIdealObjectView {
    /**
     * Only the value "1" selects signature mode; null, empty or any other value selects
     * ideal-object mode.
     */
    private String type = "";
    private String content;

    @Override
    protected int onLayoutId() {
        return R.layout.activity_edit_object;
    }

    @Override
    protected int getCenterTitleText() {
        return R.string.edit_object;
    }

    @Override
    protected int getRightSubtitleVisible() {
        return View.VISIBLE;
    }

    @Override
    protected void onInitView() {
        mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.color_8f6bff));
    }

    @Override
    public EditIdealObjectPresenter setPresenter() {
        return new EditIdealObjectPresenter();
    }

    @Override
    protected void onEvent() {
        content = getIntent().getStringExtra("content");
        type = getIntent().getStringExtra("type");
        // Putting the literal first avoids a NullPointerException when the extra is missing.
        if ("1".equals(type)) {
            mTvCenterTitle.setText("个性签名");
            mBinding.etContent.setHint("请输入您的签名...");
        } else {
            mTvCenterTitle.setText("理想对象");
            mBinding.etContent.setHint("请描述理想对象...");
        }
        // The field and counter are filled in only for non-empty content, so "hello" shows "5/30".
        if (!Utils.isEmpty(content)) {
            mBinding.etContent.setText(content);
            mBinding.tvNumber.setText(content.length() + "/30");
        }
        mTvRightSubTitle.setOnClickListener(v -> {
            // The text is sent exactly as typed, with no trimming.
            if (!Utils.isEmpty(mBinding.etContent.getText().toString())) {

                // The same type check as above picks which user field the presenter updates.
                if (("1").equals(type)) {
                    mPresenter.update("signature", mBinding.etContent.getText().toString());
                } else {
                    mPresenter.update("idealLover", mBinding.etContent.getText().toString());
                }
            } else {
                ToastUtil.show(this, "请输入内容");
            }

        });
        mBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After each change the counter shows the current length against 30, so 12
                // characters gives "12/30". This watcher only updates the display and does not
                // limit input.
                mBinding.tvNumber.setText(s.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onUpdateUserSuccess() {
        ToastUtil.show(this, "修改成功");
        EventBus.getDefault().post(new GeneralEventMessage(Constant.REFRSH_USERINFO));
        finish();
    }
}
