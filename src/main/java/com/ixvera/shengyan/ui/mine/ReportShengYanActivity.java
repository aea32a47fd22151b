/*
 * Lets the user file a report. ReportPresenter loads the report types into a single-choice list,
 * and up to six picked images are uploaded again whenever the selection changes. The submit button
 * sends the chosen description and type id, the latest upload result, and the userId, type and
 * dataId intent extras. Upload results arrive asynchronously through handleImageSuccess, and each
 * one replaces the previous value.
 */
package com.ixvera.shengyan.ui.mine;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.BaseShengYanActivity;
import com.ixvera.shengyan.ui.mine.adapter.FeedbackAdapter;
import com.ixvera.shengyan.ui.mine.adapter.GridImageAdapter;
import com.ixvera.shengyan.ui.mine.bean.FeedBackTypeBean;
import com.ixvera.shengyan.ui.mine.presenter.ReportPresenter;
import com.ixvera.shengyan.ui.mine.presenter.UploadImagPresenter;
import com.ixvera.shengyan.utils.PhotoSelectUtils;
import com.ixvera.shengyan.utils.Utils;
import com.example.framwork.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报房间页面
 */
public class ReportShengYanActivity extends BaseShengYanActivity implements ReportPresenter.ReportView, UploadImagPresenter.UploadImagView {

    @BindView(R.id.rv_feedback)
    RecyclerView rvFeedback;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    private FeedbackAdapter adapter;
    private GridImageAdapter imageAdapter;
    /**
     * Current picked images; the picker result replaces this list entirely and the delete button
     * shrinks it.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Holds the report types in the order the list shows them, so a click position indexes this
     * list directly.
     */
    List<FeedBackTypeBean> datas = new ArrayList<>();
    private String mType;
    private String mDataId;

    UploadImagPresenter uploadImagPresenter;
    ReportPresenter reportPresenter;
    /**
     * Description of the chosen type; while it is empty, submitting only shows a toast.
     */
    private String value = "";
    /**
     * Latest upload result; null until an upload succeeds, and set to empty when every image is
     * deleted.
     */
    private String imageUrls;
    private String reportType = "";
    private String userId = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_report;
    }

    @Override
    protected void getIntentData(Intent data) {
    }

    @Override
    protected void initViewsAndEvents() {
        userId = getIntent().getStringExtra("userId");
        mType = getIntent().getStringExtra("type");
        mDataId = getIntent().getStringExtra("dataId");
        centerTitle.setText("举报");
        uploadImagPresenter = new UploadImagPresenter(this, this);
        reportPresenter = new ReportPresenter(this, this);
        reportPresenter.getType();
        initAdapter();
        tv_submit.setOnClickListener(v -> {
            // Only a chosen type is required; images are optional.
            if (Utils.isEmpty("" + value)) {
                ToastUtil.show(ReportShengYanActivity.this, "请选择举报内容");
                return;
            }
            reportPresenter.reportRoom(mType, value, imageUrls, reportType, userId, mDataId);
        });
        rl_back.setOnClickListener(v -> {
            finish();
        });
    }

    private void initAdapter() {
        adapter = new FeedbackAdapter();
        rvFeedback.setAdapter(adapter);
        // Single choice: every checked flag is cleared, the clicked item is checked, the list
        // redraws, and that item's description and id are copied.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (datas.isEmpty()) {
                return;
            }
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setChecked(false);
            }
            datas.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
            value = datas.get(position).getDescription();
            reportType = datas.get(position).getId();
        });

        imageAdapter = new GridImageAdapter(mActivity, 2, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Opens the picker with the current selection and a limit of 6.
                PhotoSelectUtils.selectPhoto(ReportShengYanActivity.this, mSelectList, 6);
            }

            @Override
            public void onPicClick(List<LocalMedia> data, int position) {

            }
        });
        // Positions of -1 or past the end are ignored. After a removal, the remaining images are
        // uploaded again as a whole, so imageUrls is rebuilt rather than edited. For example,
        // deleting the second of three images uploads the other two; deleting the last one empties
        // imageUrls.
        imageAdapter.setOnIvDelClick((view, position) -> {
            if (position == -1) {
                return;
            }
            if (mSelectList.size() <= position) {
                return;
            }
            mSelectList.remove(position);
            imageAdapter.notifyItemRemoved(position);
            imageAdapter.notifyItemRangeChanged(position, mSelectList.size());
            if (mSelectList.size() > 0) {
                uploadImage(mSelectList);
            } else {
                imageUrls = "";
            }
        });
        imageAdapter.setSelectMax(6);
        rvImages.setAdapter(imageAdapter);
    }

    @Override
    public void getTypeSuccess(List<FeedBackTypeBean> bean) {
        // datas is refilled with the same list the adapter receives, which keeps click positions
        // aligned with the shown items.
        datas.clear();
        datas.addAll(bean);
        adapter.notifyDataSetChanged();
        adapter.addNewData(bean);
    }

    private void uploadImage(List<LocalMedia> data) {
        uploadImagPresenter.uploadMultipleImages(mActivity, data);
    }

    @Override
    public void handleImageSuccess(String data) {
        // Called after each multi-image upload; submit sends whatever value arrived last.
        imageUrls = data;
    }

    @Override
    public void reportSuccess() {
        ToastUtil.show(this, "举报成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code PictureConfig.CHOOSE_REQUEST is handled as the picker's result: the selection
        // is replaced, shown and uploaded whole.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setList(mSelectList);
                    imageAdapter.notifyDataSetChanged();
                    uploadImage(mSelectList);
                    break;
            }
        }
    }

}
