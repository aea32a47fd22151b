/*
 * Shows a paged list of users who watched a live room, whose id comes from the "id" intent extra.
 * onInitView sets up the list and pull-to-refresh, then loads page 1. Refresh resets page to 1 and
 * load-more increments it. Each load calls LivePresenter.getLiveViewsList, whose reply arrives in
 * getViewList. Page 1 replaces the adapter data and later pages append to it. Tapping an item
 * child opens that user's home page.
 */
package com.ixvera.shengyan.ui.live.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.databinding.ActivityWatchNumberBinding;
import com.ixvera.shengyan.ui.live.adapter.LiveUserAdapter;
import com.ixvera.shengyan.ui.live.bean.LiveUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.noHttp.Bean.BaseListRecordBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 看过用户列表
 */
public class WatchNumberShengYanActivity extends BaseShengYanActivity<LivePresenter, ActivityWatchNumberBinding> implements ILiveView {

    public LiveUserAdapter liveAdapter;
    /**
     * One-based page number shared by the listeners, getList and getViewList. getViewList uses it
     * to tell a first page from one that is appended.
     */
    private int page = 1;
    /**
     * Room id taken from the intent. It is null if the extra is missing, and it is passed on
     * unchanged.
     */
    public String id;

    @Override
    public LivePresenter setPresenter() {
        return new LivePresenter();
    }

    @Override
    protected int getCenterTitleText() {
        return R.string.look_user;
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected int onLayoutId() {
        return R.layout.activity_watch_number;
    }

    @Override
    protected void onInitView() {
        id = getIntent().getStringExtra("id");
        liveAdapter = new LiveUserAdapter(1);
        mBinding.rvContent.setAdapter(liveAdapter);
        mBinding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        mBinding.srlMessage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so getViewList sees the new value.
                page += 1;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to 1 so that the reply replaces the list instead of appending to it; paging
                // is offered again until the reply says otherwise.
                page = 1;
                mBinding.srlMessage.setEnableLoadMore(true);
                getList();
            }
        });
        liveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter data, which holds every page loaded so far.
                Goto.goHomePageActivity(WatchNumberShengYanActivity.this, liveAdapter.getData().get(position).getUserId());
            }
        });
        getList();
    }

    //解析用户列表
    @Override
    public void getViewList(BaseListRecordBean<List<LiveUserBean>> response) {
        // Both finish calls run because the reply does not say whether a refresh or a load-more
        // started it.
        mBinding.srlMessage.finishLoadMore();
        mBinding.srlMessage.finishRefresh();
        if (page == 1) {
            // Fewer than 20 records on the first page is taken as the whole list, so load-more is
            // turned off. For example, 15 records are all shown and no further paging is offered.
            if (response.getRecords().size() < 20) {
                mBinding.srlMessage.setEnableLoadMore(false);
            }
            // An empty first page swaps the list for the empty view and stops.
            if (response.getRecords().size() == 0) {
                mBinding.rvContent.setVisibility(View.GONE);
                mBinding.emptyView.setVisibility(View.VISIBLE);
                return;
            }
                mBinding.rvContent.setVisibility(View.VISIBLE);
                mBinding.emptyView.setVisibility(View.GONE);
                liveAdapter.setList(response.getRecords());
            } else {
                // An empty later page ends paging. A non-empty page is appended after the rows
                // already shown.
                if (response.getRecords().size() == 0) {
                    mBinding.srlMessage.setEnableLoadMore(false);
                    return;
                }
                liveAdapter.addNewData(response.getRecords());
            }
    }

    //获取用户列表
    private void getList() {
        // Fetches the current page for this room. The result comes back through getViewList.
        mPresenter.getLiveViewsList(id, page);
    }
}
