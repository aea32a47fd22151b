/*
 * Shows the paged list of join requests for the family whose id arrives in the "key_family_id"
 * extra. The user can accept requests one at a time or use the subtitle for all. getApplies feeds
 * dataSuccess, which hands each page to the custom recycler view; refresh and load-more both
 * request the page index that the view supplies. Row and subtitle clicks call replayApply with the
 * tapped view after making it unclickable. replySuccess reloads page 1 and posts a
 * GeneralEventMessage, and applyNum only records whether the count is positive.
 */
package com.ixvera.shengyan.ui.family.activiy;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.databinding.ActivityFamilyApplyBinding;
import com.ixvera.shengyan.ui.family.adapter.ApplyAdapter;
import com.ixvera.shengyan.ui.family.adapter.ApplyBeanImp;
import com.ixvera.shengyan.ui.family.interfaceView.IFamilyApplyView;
import com.ixvera.shengyan.ui.family.persenter.FamilyApplyPresenter;
import com.ixvera.shengyan.utils.IMainButtonListener;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.bean.UserInfo;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.widget.customrecyclerview.BaseCustomRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 家族申请
 */
public class FamilyApplyShengYanActivity extends BaseShengYanActivity<FamilyApplyPresenter, ActivityFamilyApplyBinding> implements IFamilyApplyView {

    /**
     * Holds the current rows; the button listener looks up rows by position in its data.
     */
    ApplyAdapter adapter;
    private String familyId;
    /**
     * Becomes true when applyNum reports a positive count and is never reset here.
     */
    private boolean showRed = false;
    /**
     * Signed-in user from the application; its UserVo id is sent with the subtitle request.
     */
    private UserInfo userInfo;

    @Override
    protected int onLayoutId() {
        return R.layout.activity_family_apply;
    }

    @Override
    protected int getCenterTitleText() {
        return R.string.family_member;
    }

    @Override
    protected int getRightSubtitleText() {
        return R.string.all_refuse;
    }

    @Override
    protected int getRightSubtitleVisible() {
        return View.VISIBLE;
    }

    @Override
    protected void onInitView() {
        userInfo = AppShengYanApplication.getInstance().getUserInfo();
        // With no user or no UserVo, the login screen is started instead of this one.
        if (userInfo == null || userInfo.getUserVo() == null) {
            Goto.goLogin(this);
            finish();
            return;
        }
        familyId = getIntent().getStringExtra("key_family_id");
        mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.color_8f6bff));
        // The first page is requested here, and dataSuccess later fills the list through the
        // recycler view.
        mPresenter.getApplies(familyId, 1);
        adapter = new ApplyAdapter();
        mBinding.crv.setAdapter(adapter);
        mBinding.crv.setRefreshListener(new BaseCustomRecyclerView.RefreshListener() {
            @Override
            public void refresh(int pageIndex) {
                mPresenter.getApplies(familyId, pageIndex);
            }

            @Override
            public void load(int pageIndex) {
                mPresenter.getApplies(familyId, pageIndex);
            }
        });
        adapter.setMainButtonListener(new IMainButtonListener() {
            @Override
            public void onMainButtonClicked(int position) {

                // Ignores clicks that arrive while the list is empty.
                if (adapter.getData() == null || adapter.getData().isEmpty()) {
                    return;
                }
                ApplyBeanImp applyBeanImp = adapter.getData().get(position);
                if (applyBeanImp == null) {
                    return;
                }
                // Only rows with audit status 0 react; other statuses ignore the click.
                if (applyBeanImp.getAuditStatus() == 0) {
                    TextView textView = (TextView) adapter.getViewByPosition(position, R.id.tv_sure);
                    // The button is made unclickable before the request is sent, so repeated taps
                    // don't send it again; the view is passed on to the presenter.
                    textView.setClickable(false);
                    // Sends code 1 with this row's id.
                    mPresenter.replayApply(familyId, applyBeanImp.getId(), 1, textView);
                }
            }
        });
    }

    @Override
    public FamilyApplyPresenter setPresenter() {
        return new FamilyApplyPresenter();
    }

    @Override
    protected void onEvent() {
        mTvRightSubTitle.setOnClickListener(v->{
            // The same double-tap guard as for a row, applied to the subtitle.
            mTvRightSubTitle.setClickable(false);
            // Sends code 3 with the signed-in user's id instead of a row id.
            mPresenter.replayApply(familyId, userInfo.getUserVo().getId(), 3, mTvRightSubTitle);
            // This event is posted as soon as the request is sent, and replySuccess posts another
            // one when it completes.
            EventBus.getDefault().post(new GeneralEventMessage(0));
        });

    }

    @Override
    public void dataSuccess(List<ApplyBeanImp> list) {
        // Each page goes to the recycler view, which decides whether to replace or append based on
        // its own paging state.
        mBinding.crv.finishRefresh(list);
    }

    @Override
    public void replySuccess() {
        // Reloads from page 1 to show the updated statuses.
        mPresenter.getApplies(familyId, 1);
        EventBus.getDefault().post(new GeneralEventMessage(0));
    }

    @Override
    public void applyNum(Integer num) {
        if (num == null) {
            return;
        }
        // A null or zero count leaves showRed unchanged.
        if (num > 0) showRed = true;
    }


}
