/*
 * Lets the user write a post of at least 5 characters, attach up to 9 photos or videos and publish
 * it. A publish tap uploads the picked media through UploadImagPresenter, then handleImageSuccess
 * puts the returned URL string and the text into UpDynamicBean and passes it to
 * DynamicCreatePresenter. On upSuccess a GeneralEventMessage with code 336 is posted and, when a
 * taskId came in, a score request runs whose rewardTask callback closes the screen. The publish
 * button's colours are recomputed after text edits and after picker results by one rule: at least
 * 5 characters and a non-empty media list.
 */
package com.ixvera.shengyan.ui.family.dynamic;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.databinding.ActivityDynamicCreateBinding;
import com.ixvera.shengyan.model.SuccessTaskBean;
import com.ixvera.shengyan.ui.family.bean.UpDynamicBean;
import com.ixvera.shengyan.ui.family.interfaceView.IDynamicCreateView;
import com.ixvera.shengyan.ui.family.persenter.DynamicCreatePresenter;
import com.ixvera.shengyan.ui.mine.presenter.UploadImagPresenter;
import com.ixvera.shengyan.utils.DialogUtils;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.dialog.OperatingHintsDialog;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建动态
 */
public class DynamicCreateShengYanActivity extends BaseShengYanActivity<DynamicCreatePresenter, ActivityDynamicCreateBinding> implements IDynamicCreateView, UploadImagPresenter.UploadImagView {

    private final String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Replaced in onInitView by getStringExtra, which gives null when the intent has no "taskId";
     * upSuccess uses that null to skip the score request.
     */
    private String taskId = "";
    /**
     * One instance reused across attempts: the click handler sets its type, and handleImageSuccess
     * reads that type back to decide where the uploaded URL goes.
     */
    private UpDynamicBean upDynamicBean;
    private UploadImagPresenter uploadImagPresenter;

    @Override
    public DynamicCreatePresenter setPresenter() {
        return new DynamicCreatePresenter();
    }

    @Override
    protected int onLayoutId() {
        return R.layout.activity_dynamic_create;
    }

    @Override
    protected void onInitView() {
        taskId = getIntent().getStringExtra("taskId");
        upDynamicBean = new UpDynamicBean();
        uploadImagPresenter = new UploadImagPresenter(this, this);
        // Caps the media grid at 9 items; the listener below opens the picker for the tapped slot.
        mBinding.rcv.setMaxSelector(9);
        mBinding.rcv.setOnSelectorListener(position -> mBinding.rcv.selectorPhoto(position, DynamicCreateShengYanActivity.this));

        //正文文字监听
        mBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Counter text, e.g. 12 typed characters shows "12/200".
                mBinding.tvCounts.setText(s.length() + "/" + 200);
                List<LocalMedia> data = mBinding.rcv.getData();

                // Visual cue only: the click handler checks the same conditions again. The media
                // list is read here because the button needs both text and media to light up.
                if (s.length() >= 5 && data != null && !data.isEmpty()) {
                    mBinding.tvPublish.setTextColor(Color.WHITE);
                    mBinding.tvPublish.setBackgroundResource(R.drawable.gradient_8f6bff_c69bff);
                } else {
                    mBinding.tvPublish.setTextColor(0xff333333);
                    mBinding.tvPublish.setBackgroundResource(R.drawable.shape_grey_22radius);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void rewardTask(SuccessTaskBean data) {
        finish();
    }

    @Override
    protected void onEvent() {
        //取消发布
        mBinding.tvCancel.setOnClickListener(v -> {
            DialogUtils.showSendDynamicCancelDialog(new OperatingHintsDialog.OnClickListener() {
                @Override
                public void leftOnClick() {
                    finish();
                }

                @Override
                public void rightOnClick() {
                }
            });
        });
        //发布
        mBinding.tvPublish.setOnClickListener(v -> {
            // Checks run in order (empty text, fewer than 5 characters, no media), and the first
            // failure shows its toast and stops.
            String content = mBinding.etContent.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.toastShortMessage("请输入内容");
                return;
            }
            int l = content.length();
            if (l < 5) {
                // Worked case: 3 characters gives 5 - 3 = 2, so the toast asks for 2 more
                // characters.
                ToastUtil.toastShortMessage("加油还差" + (5 - l) + "个字，就可以发布了");
                return;
            }
            List<LocalMedia> data = mBinding.rcv.getData();
            if (data == null || data.isEmpty()) {
                ToastUtil.toastShortMessage("请选择图片或视频");
                return;
            }
            //判断是图片或者视频
            if (hasVideo(data)) {
                //视频
                upDynamicBean.setType(2);
            } else {
                //图片
                upDynamicBean.setType(1);
            }
            //开始上传
            uploadImagPresenter.uploadMultipleImages(mActivity, data);
            // Disabling the button stops a second tap from starting another upload; upSuccess and
            // dismissDialog turn it back on.
            showProgress(true, "上传中");
            mBinding.tvPublish.setEnabled(false);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker result changes nothing.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            //选择结果
            case PictureConfig.CHOOSE_REQUEST://包括照片和视频
                if (data == null)
                    return;
                //多选返回结果并显示到适配器中
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.isEmpty())
                    return;
                //返回的数据 添加到适配器中
                mBinding.rcv.addData(selectList);
                // Recomputed here because the TextWatcher only fires on text edits, not when media
                // are added.
                List<LocalMedia> selectList2 = mBinding.rcv.getData();
                if (mBinding.etContent.length() >= 5 && selectList2 != null && !selectList2.isEmpty()) {
                    mBinding.tvPublish.setTextColor(Color.WHITE);
                    mBinding.tvPublish.setBackgroundResource(R.drawable.gradient_8f6bff_c69bff);
                } else {
                    mBinding.tvPublish.setTextColor(0xff333333);
                    mBinding.tvPublish.setBackgroundResource(R.drawable.shape_grey_22radius);
                }
                break;
            case PictureConfig.REQUEST_CAMERA://添加图片视频
                if (data == null)
                    return;
                List<LocalMedia> list = mBinding.rcv.getData();
                List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                if (selectList1 == null || selectList1.isEmpty())
                    return;
                list.addAll(selectList1);
                mBinding.rcv.addData(list);
                // Same colour rule as in the TextWatcher, applied to the list as it stands after
                // the addition.
                List<LocalMedia> selectList3 = mBinding.rcv.getData();
                if (mBinding.etContent.length() >= 5 && selectList3 != null && !selectList3.isEmpty()) {
                    mBinding.tvPublish.setTextColor(Color.WHITE);
                    mBinding.tvPublish.setBackgroundResource(R.drawable.gradient_8f6bff_c69bff);
                } else {
                    mBinding.tvPublish.setTextColor(0xff333333);
                    mBinding.tvPublish.setBackgroundResource(R.drawable.shape_grey_22radius);
                }
                break;
        }
    }

    @Override
    public void upSuccess() {
        // Publish succeeded: the button is re-enabled, the progress dialog is hidden, and code 336
        // is broadcast before leaving.
        mBinding.tvPublish.setEnabled(true);
        hideProgress();
        ToastUtil.toastShortMessage("发布成功");
        EventBus.getDefault().post(new GeneralEventMessage(Constant.REFESH_DYNAMIC));
        // With a taskId the screen stays open until rewardTask answers; without one it closes at
        // once.
        if (taskId != null) {
            mPresenter.addScor("1", taskId);
        } else {
            finish();
        }
    }

    /**
     * Publish failure path: re-enabling the button lets the user tap publish again and restart
     * from the upload.
     */
    @Override
    public void dismissDialog() {
        mBinding.tvPublish.setEnabled(true);
        hideProgress();
        ToastUtil.toastShortMessage("发布失败，请重试！");
    }

    /**
     * s is the upload result. Type 1 stores it as image data, any other type as the video URL, and
     * the text is read again at this point, so edits made during the upload are included.
     */
    @Override
    public void handleImageSuccess(String s) {
        //上传成功，去发布动态
        //获取上传图片视频所有url地址
        if (upDynamicBean.getType() == 1) {
            upDynamicBean.setImgs(s);
        } else {
            upDynamicBean.setVideoUrl(s);
        }
        upDynamicBean.setContent(mBinding.etContent.getText().toString());
        mPresenter.upDynamic(upDynamicBean);
    }

    /**
     * 是否有视频
     *
     * @return 有：true 没有：false
     */
    private boolean hasVideo(List<LocalMedia> list) {
        // Compares each item's MIME type with the picker's MP4, AVI, 3GP and MPEG types and
        // returns true at the first match. A null or empty list gives false.
        if (list != null && !list.isEmpty()) {
            for (LocalMedia media : list) {
                if (TextUtils.equals(media.getMimeType(), PictureMimeType.ofMP4())
                        || TextUtils.equals(media.getMimeType(), PictureMimeType.ofAVI())
                        || TextUtils.equals(media.getMimeType(), PictureMimeType.of3GP())
                        || TextUtils.equals(media.getMimeType(), PictureMimeType.ofMPEG()))
                    return true;
            }
        }
        return false;
    }
}
