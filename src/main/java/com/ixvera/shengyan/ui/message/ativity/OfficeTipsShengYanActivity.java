/*
 * Shows a pull-to-refresh, pageable list of OfficeTipBean notices fetched through
 * OfficeTipPresenter, and opens a screen chosen by each notice's type when it is tapped. The
 * activity and the adapter share one backing list, `datas`: refreshSuccess replaces its contents
 * and loadMoreSuccess appends to it. Pull down and pull up map to the presenter's refresh and
 * loadMore. A long press deletes one notice and the title button deletes all, each after a
 * two-button confirmation. A single delete reloads the list, while deleting all closes the screen.
 */
package com.ixvera.shengyan.ui.message.ativity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.databinding.ActivityOfficeTipsBinding;
import com.ixvera.shengyan.ui.family.bean.UserFamilyInfoBean;
import com.ixvera.shengyan.ui.message.bean.OfficeTipBean;
import com.ixvera.shengyan.ui.message.presenter.OfficeTipContract;
import com.ixvera.shengyan.ui.mine.adapter.OfficeTipsAdapter;
import com.ixvera.shengyan.utils.Utils;
import com.example.framwork.base.QuickShengYanActivity;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.utils.LoadDataLayoutUtils;
import com.example.framwork.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OfficeTipsShengYanActivity extends BaseShengYanActivity<OfficeTipContract.OfficeTipPresenter, ActivityOfficeTipsBinding> implements OfficeTipContract.IOfficeTipView, OnRefreshLoadMoreListener {
    /**
     * Backing list handed to the adapter by setNewInstance, so direct changes here are what the
     * adapter shows once notified; click handlers index into it by adapter position.
     */
    List<OfficeTipBean> datas = new ArrayList<>();
    OfficeTipsAdapter adapter;
    /**
     * Holds the item last tapped or long-pressed; each new click overwrites it.
     */
    OfficeTipBean officeTipBean;
    /**
     * Switches the loaddata layout between the empty state and the list, and its retry callback
     * reloads the first page.
     */
    private LoadDataLayoutUtils loadDataLayoutUtils;

    @Override
    public OfficeTipContract.OfficeTipPresenter setPresenter() {
        return new OfficeTipContract.OfficeTipPresenter();
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void onInitView() {
        mTvRightSubTitle.setVisibility(View.INVISIBLE);
        mBinding.includeRv.rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OfficeTipsAdapter();
        // Passing `datas` itself makes it the adapter's data, so refreshSuccess can refill it
        // without handing over a new list.
        adapter.setNewInstance(datas);
        mBinding.includeRv.rvContent.setAdapter(adapter);
        // Any retry from the empty or error view re-requests the first page through the presenter.
        loadDataLayoutUtils = new LoadDataLayoutUtils(mBinding.includeRv.loaddataLayout, (v, status) -> mPresenter.refresh());
        adapter.setOnItemClickListener((adapter, view, i) -> {
                    officeTipBean = datas.get(i);
                    if (officeTipBean == null) {
                        return;
                    }
                    // Type codes route as follows: 1 opens the dynamic detail for getLinkId, 2 and
                    // 3 open the level page, 4 the task centre, 5 the VIP centre, and 6 and 23 ask
                    // for family info. Any other type does nothing.
                    switch (officeTipBean.getType()) {
                        case 1://动态点赞
                            Goto.goDynamicDetail(this, officeTipBean.getLinkId());
                            break;
                        case 2://升级
                        case 3:
                            Goto.goDatingLevel(this);
                            break;
                        case 4://每日任务中心
                            Goto.goTaskCenter(this);//更多任务
                            break;
                        case 5://VIP
                            Goto.goVIPCenter(this);
                            break;
                        case 6:
                        case 23://家族
                            // Asynchronous: navigation to the family chat happens later in
                            // getUserFamilyInfo, using the logged-in user's id.
                            mPresenter.getFamliyInfo(AccountManger.getInstance(this).getUserId());
                            break;
                    }
                }
        );
        // The activity itself receives both pull-down and pull-up events, handled by onRefresh and
        // onLoadMore below.
        mBinding.includeRv.refreshLayout.setOnRefreshLoadMoreListener(this);
        mTvRightSubTitle.setOnClickListener(view -> {
            showDeleteAllDialog();
        });
        // Initial first-page load, done after the adapter and the empty-state helper exist so the
        // callbacks can use them.
        mPresenter.refresh();
        adapter.setOnItemLongClickListener((adapter, view, i) -> {
            officeTipBean = datas.get(i);
            if (officeTipBean == null) {
                return false;
            }
            showDeleteDialog(i);
            // Returning true marks the long press as handled once the dialog is shown.
            return true;
        });
    }

    /**
     * Only the right button acts; deleteAllMessage's success arrives in deleteAllSuccess, which
     * closes the screen.
     */
    private void showDeleteAllDialog() {
        showTwoBtnDialog("确定删除所有消息？", "取消", "确定", new QuickShengYanActivity.IDialogListener() {
            @Override
            public void rightClick() {
                mPresenter.deleteAllMessage();
            }

            @Override
            public void leftClick() {

            }
        });
    }

    private void showDeleteDialog(int position) {
        showTwoBtnDialog("删除此消息", "取消", "确定", new QuickShengYanActivity.IDialogListener() {
            @Override
            public void rightClick() {
                // Both the item id and its position go to the presenter; the position comes back
                // in deleteSuccess, which reloads instead of removing that row.
                mPresenter.deleteMessage(datas.get(position).getId(), position);
            }

            @Override
            public void leftClick() {

            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    @Override
    protected int onLayoutId() {
        return R.layout.activity_office_tips;
    }

    @Override
    protected int getCenterTitleText() {
        return R.string.str_office_tips;
    }

    @Override
    protected int getRightSubtitleVisible() {
        return View.VISIBLE;
    }

    @Override
    protected int getRightSubtitleText() {
        return R.string.str_clear_all;
    }

    @Override
    public void refreshSuccess(List<OfficeTipBean> data) {
        // Stops both the refresh and load-more animations first, so the spinner ends on every path
        // below.
        finishRefreshAndLoadMore(mBinding.includeRv.refreshLayout);
        if (data == null || data.isEmpty()) {
            // A null or empty first page empties the shared list and shows the empty view in place
            // of the list.
            datas.clear();
            loadDataLayoutUtils.showEmpty("暂无数据");
            return;
        }
        loadDataLayoutUtils.showContent();
        datas.clear();
        datas.addAll(data);
        // The list was changed directly, so the adapter must be told to redraw everything.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreSuccess(List<OfficeTipBean> data) {
        finishRefreshAndLoadMore(mBinding.includeRv.refreshLayout);
        if (data == null) {
            mBinding.includeRv.refreshLayout.setEnableLoadMore(false);
            return;
        }
        // addData appends the page to the same shared list and updates the adapter.
        adapter.addData(data);
        // Load more stays on only for a full page: 15 or more items keeps it enabled, while 14 or
        // fewer is treated as the last page and disables it.
        mBinding.includeRv.refreshLayout.setEnableLoadMore(data.size() >= 15);
    }

    @Override
    public void deleteSuccess(int position) {
        // Reloads the whole first page, so positions and paging restart from the server's state.
        mPresenter.refresh();
    }

    @Override
    public void refreshError(int code, String msg) {
        super.refreshError(code, msg);
        finishRefreshAndLoadMore(mBinding.includeRv.refreshLayout);
        // A failed refresh shows the same empty view as a page with no data.
        loadDataLayoutUtils.showEmpty("暂无数据");
    }

    @Override
    public void loadMoreError(int code, String msg) {
        super.loadMoreError(code, msg);
        finishRefreshAndLoadMore(mBinding.includeRv.refreshLayout);
    }

    @Override
    public void deleteAllSuccess() {
        finish();
    }

    @Override
    public void getUserFamilyInfo(UserFamilyInfoBean userFamilyInfoBean) {
        // When info is present, it opens the family group chat using its IM group id and family
        // name; otherwise a toast says the user has not joined a family.
        if (!Utils.isEmpty("" + userFamilyInfoBean)) {
            Goto.goFamilyChatActivity(this, userFamilyInfoBean.getImGroupId(), userFamilyInfoBean.getFamilyName());
        } else {
            ToastUtil.show(this, "你暂时还没有加入的家族哦~");
        }
    }
}
