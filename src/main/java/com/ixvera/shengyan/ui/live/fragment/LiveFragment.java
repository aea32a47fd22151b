// A live room list tab ("0" followed, "1" hot, "2" nearby); a tap opens the room.
package com.ixvera.shengyan.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.framwork.mybase.BaseFragment;
import com.example.framwork.updater.SpUtils;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.databinding.FragmentListBinding;
import com.ixvera.shengyan.ui.live.activity.ILiveView;
import com.ixvera.shengyan.ui.live.activity.LivePresenter;
import com.ixvera.shengyan.ui.live.adapter.LiveRoomAdapter;
import com.ixvera.shengyan.ui.live.bean.LiveRoomBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Implements ILiveView so the presenter's roomList results come back to this tab. Paging state
 * lives in the two counters below.
 */
public class LiveFragment extends BaseFragment<LivePresenter, FragmentListBinding> implements ILiveView {
    private final LiveRoomAdapter adapter = new LiveRoomAdapter();
    /**
     * page is the last page actually shown. loadingPage is the page of the request in flight, and
     * it is copied into page only inside roomList. A request whose result never reaches roomList
     * therefore leaves page unchanged, and the next load-more asks for the same page again.
     */
    private int page = 1, loadingPage = 1;

    /**
     * Stores the tab type in the arguments. load reads it back with requireArguments, which throws
     * if the fragment was created without arguments.
     */
    public static LiveFragment get(String type) {
        LiveFragment f = new LiveFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected LivePresenter setPresenter() {
        return new LivePresenter();
    }

    @Override
    protected int onLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void onInitView() {
        // Shows the rooms in a two-column grid.
        mBinding.rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        mBinding.rvContent.setAdapter(adapter);
        // Opens the tapped room by its id. The flags and the 2 are passed to Goto as they stand.
        adapter.setOnItemClickListener((a, v, position) ->
                Goto.goOpenLiveDetailsActivity(mContext, adapter.getItem(position).id, true, true, 2));
    }

    @Override
    protected void onEvent() {
        mBinding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                load(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load(page + 1);
            }
        });
        // Does the first load when the screen is set up, always from page 1.
        load(1);
    }

    /**
     * Records p before the request so roomList knows which page it is receiving. The latitude and
     * longitude saved in SpUtils are sent as strings and default to empty when none are stored.
     */
    private void load(int p) {
        loadingPage = p;
        SpUtils sp = SpUtils.getInstance(mContext);
        mPresenter.getRoomList(requireArguments().getString("type"), p, sp.getString("key_lat", ""), sp.getString("key_lng", ""));
    }

    /**
     * mBinding is null until the view is set up, so an outside call made before then is ignored.
     */
    public void refresh() {
        if (mBinding != null) load(1);
    }

    @Override
    public void roomList(List<LiveRoomBean> list) {
        // Drops a result that arrives after the view is gone.
        if (getView() == null) return;
        mBinding.srl.finishRefresh();
        mBinding.srl.finishLoadMore();
        // Example: page 2 is shown and load-more sets loadingPage to 3. The result then sets page
        // to 3 and is appended, while a refresh result (page 1) replaces the whole list instead.
        page = loadingPage;
        if (page == 1) adapter.setList(list);
        else adapter.addNewData(list);
        // Load-more stays enabled only while a page returns at least 20 rooms. A page of 20 keeps
        // it on, and a page of 19 is treated as the last.
        mBinding.srl.setEnableLoadMore(list.size() >= 20);
        mBinding.emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
