// A paged user list of the home tabs. type: 1 all, 2 active, 3 nearby, 4 hot, 5 same city; from: the host tab.
// Event 288 applies a new filter; event 148 (a fresh location) reloads the location-based lists.
package com.ixvera.shengyan.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.noHttp.Bean.BaseListRecordBean;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.updater.SpUtils;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.common.BaseShengYanFragment;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.ui.home.adapter.HomeUserAdapter;
import com.ixvera.shengyan.ui.home.bean.HomeSearchUserBean;
import com.ixvera.shengyan.ui.home.bean.HomeUserBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Fetches users 20 per page into HomeUserAdapter. A refresh, or the first lazyInit, requests page
 * 1 and replaces the rows. Load-more requests the next page and appends. Subclasses change the
 * endpoint through path() and the query through addParams().
 */
public class NearbyShengYanFragment extends BaseShengYanFragment {
    /**
     * Sent as pageSize and also used as the threshold for more pages: a page returning fewer rows
     * turns load-more off.
     */
    private static final int PAGE_SIZE = 20;
    protected final HomeUserAdapter adapter = new HomeUserAdapter();
    protected SmartRefreshLayout refreshLayout;
    private View tvEmpty;
    /**
     * Starts with every field empty, so until a filter event arrives each filter parameter goes
     * out as an empty string.
     */
    private HomeSearchUserBean filter = new HomeSearchUserBean();
    /**
     * Number of the last page that loaded. It is set only in onSuccess, so a failed load-more
     * retries the same next page.
     */
    private int page = 1;

    /**
     * type and from go into the fragment arguments, which survive fragment recreation and are read
     * again on every request and event.
     */
    public static NearbyShengYanFragment get(int type, String from) {
        NearbyShengYanFragment fragment = new NearbyShengYanFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        RecyclerView rv = view.findViewById(R.id.rv_content);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(adapter);
        tvEmpty = view.findViewById(R.id.tv_empty);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh always restarts at page 1, which makes onSuccess replace the rows
                // rather than append them.
                load(1);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Counts from the last page that succeeded. For example, after pages 1 and 2 have
                // loaded, page is 2 and this requests page 3.
                load(page + 1);
            }
        });
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        // The first page is requested here rather than in initViewsAndEvents, so nothing loads
        // until the base class calls lazyInit.
        load(1);
    }

    protected String path() {
        return "/api/v1/user/queryHomeUserList";
    }

    protected void addParams(ProRequest.Builder builder) {
        SpUtils sp = SpUtils.getInstance(mActivity);
        // The position comes from the saved key_lat and key_lng preferences, sent as empty strings
        // when nothing is saved. The filter's own lat and lng are not sent.
        builder.addParam("type", getArguments().getInt("type")).addParam("from", getArguments().getString("from"))
                .addParam("lat", sp.getString("key_lat", "")).addParam("lng", sp.getString("key_lng", ""))
                .addParam("city", filter.getCity()).addParam("province", filter.getProvince())
                .addParam("realPersonStatus", filter.getRealPersonStatus()).addParam("isVip", filter.getIsVip())
                .addParam("startAge", filter.getStartAge()).addParam("endAge", filter.getEndAge());
    }

    protected void load(int pageNum) {
        // Paging parameters are added before addParams, so a subclass that replaces addParams
        // still sends pageNum and pageSize.
        ProRequest.Builder builder = ProRequest.get(mActivity).setUrl(AppConfig.getUrl(path())).setLoading(false)
                .addParam("pageNum", pageNum).addParam("pageSize", PAGE_SIZE);
        addParams(builder);
        builder.build().getAsync(new ICallback<GeneralTypeResponse<BaseListRecordBean<List<HomeUserBean>>>>() {
            @Override
            public void onSuccess(GeneralTypeResponse<BaseListRecordBean<List<HomeUserBean>>> response) {
                // A response without data becomes a null list, which is passed to the adapter as
                // it is.
                List<HomeUserBean> list = response.getData() == null ? null : response.getData().getRecords();
                page = pageNum;
                // Page 1 replaces the adapter's rows and any later page appends to them.
                if (pageNum == 1) adapter.setList(list);
                else adapter.addNewData(list);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Load-more stays on only after a full page: 20 rows keep it enabled, while 13
                // rows or a null list turn it off.
                refreshLayout.setEnableLoadMore(list != null && list.size() >= PAGE_SIZE);
                // The empty view depends on all rows in the adapter, not just this page, so an
                // empty later page still keeps earlier rows on screen.
                tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                // Ends whichever indicator is running and marks it as failed; the rows and page
                // stay as they were.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListEvent(GeneralEventMessage message) {
        // Events that arrive while there is no view are ignored, because load needs the refresh
        // layout and the empty view.
        if (getView() == null || getArguments() == null) return;
        int type = getArguments().getInt("type");
        // A filter event replaces the whole filter and reloads from page 1, whatever this list's
        // type.
        if (message.getCode() == Constant.HOME_FILTER && message.getContent() instanceof HomeSearchUserBean) {
            filter = (HomeSearchUserBean) message.getContent();
            load(1);
        } else if (message.getCode() == 148 && (type == 3 || type == 5)) {
            load(1);
        }
    }
}
