/*
 * Lets the user pick a family avatar from the camera or album, enter a family name, and then asks
 * the presenter to create the family. Tapping the avatar hides the keyboard and opens a chooser
 * dialog, whose index goes to selectorPhoto to start the picker. The picked image comes back
 * through onActivityResult, which keeps the selection and its local path and passes that path to
 * UploadImagPresenter. handleImageSuccess stores the returned URL in upPath and shows the avatar.
 * The create button sends upPath and the trimmed name, and createSuccess posts an event and
 * closes.
 */
package com.ixvera.shengyan.ui.family.activiy;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.databinding.ActivityCreateFamilyBinding;
import com.ixvera.shengyan.ui.family.bean.FamilyEventBus;
import com.ixvera.shengyan.ui.family.interfaceView.ICreateFamilyView;
import com.ixvera.shengyan.ui.family.persenter.CreateFamilyPresenter;
import com.ixvera.shengyan.ui.mine.presenter.UploadImagPresenter;
import com.ixvera.shengyan.utils.DialogUtils;
import com.ixvera.shengyan.utils.PhotoSelectUtils;
import com.ixvera.shengyan.widget.PhotoUtils;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.utils.glide.GlideUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tuikit.timcommon.util.SoftKeyBoardUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 创建家族
 */
public class CreateFamilyShengYanActivity extends BaseShengYanActivity<CreateFamilyPresenter, ActivityCreateFamilyBinding> implements ICreateFamilyView, UploadImagPresenter.UploadImagView {

    /**
     * Remote URL from the upload, sent as the avatar when creating; it is null from each pick until
     * handleImageSuccess runs.
     */
    private String upPath;
    /**
     * Local path of the picked image, used as the upload source and later to show the avatar.
     */
    private String upPathLocal;
    private UploadImagPresenter uploadImagPresenter;
    /**
     * Picker result; only its first item is uploaded.
     */
    private List<LocalMedia> mSelectList;

    @Override
    protected int onLayoutId() {
        return R.layout.activity_create_family;
    }

    @Override
    protected int getCenterTitleText() {
        return R.string.str_create_family;
    }

    @Override
    protected void onInitView() {
        uploadImagPresenter = new UploadImagPresenter(this, this);
        mBinding.riv.setOnClickListener(v -> {
            //请选择图片，相机或相册
            SoftKeyBoardUtil.hideKeyBoard(mBinding.familyName);
            DialogUtils.photoDialog(this::selectorPhoto);
        });
        mBinding.tvCreate.setClickListener(v->{
            // Checks run in order, avatar first and then name, so with neither set only the avatar
            // prompt appears.
            if (TextUtils.isEmpty(upPath)) {
                ToastUtil.toastShortMessage("请选择家族头像");
                return;
            }
            if (TextUtils.isEmpty(mBinding.familyName.getText().toString().trim())) {
                ToastUtil.toastShortMessage("请输入家族名称");
                return;
            }
           // The name is trimmed again here, so "  abc " is sent as "abc".
           mPresenter.onCreateFamily(upPath, mBinding.familyName.getText().toString().trim());
        });

    }

    /**
     * Maps the dialog choice: 0 opens the camera, 1 opens the album, and any other value does
     * nothing.
     */
    private void selectorPhoto(int type) {
        switch (type) {
            case 0:
                PhotoSelectUtils.cameraPhoto(mActivity);
                break;

            case 1:
                PhotoSelectUtils.selectHeadPhoto(mActivity);
                break;

            default:
                break;
        }


    }


    @Override
    public CreateFamilyPresenter setPresenter() {
        return new CreateFamilyPresenter();
    }

    @Override
    protected void onEvent() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the earlier selection and upload untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 188: album selection, 909: camera capture
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            if (data == null) {
                return;
            }
            mSelectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item becomes the avatar.
            LocalMedia localMedia = mSelectList.get(0);
            upPathLocal = PhotoUtils.getSinglePhotoUri(this, localMedia);
            // The earlier avatar's address no longer stands for the pick; create waits for this upload.
            upPath = null;
            uploadImagPresenter.uploadSingleImage(mActivity, upPathLocal);
        }
    }

    @Override
    public void createSuccess() {
        ToastUtil.show(this,"创建成功");
        // Notifies EventBus subscribers with a FamilyEventBus(0) event before the screen closes.
        EventBus.getDefault().post(new FamilyEventBus(0));
        finish();
    }

    @Override
    public void handleImageSuccess(String url) {
        upPath = url;
        // The preview loads from the local file rather than the returned URL, and only after the
        // upload has succeeded.
        GlideUtils.loadTransverseImage(this, mBinding.riv, upPathLocal);
    }
}
