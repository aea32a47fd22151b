/*
 * Shows who liked the current user, with content that depends on the stored account's VIP flag.
 * With no stored user it opens login and stops. VIP members get a pull-to-refresh list filled by
 * presenter.getVIPWhoLikeMe, while others see the open-VIP prompt and presenter.getNotVIP is
 * called. The presenter reports back through likeNums for the count and limeMeSuccess for the
 * list.
 */
package com.ixvera.shengyan.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.BaseShengYanActivity;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.ui.mine.adapter.WhoLikesAdapter;
import com.ixvera.shengyan.ui.mine.bean.WhoLikesBean;
import com.ixvera.shengyan.ui.mine.presenter.WhoLikeMeContract;
import com.example.framwork.bean.UserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 谁喜欢我
 */
public class WhoLikesShengYanActivity extends BaseShengYanActivity implements OnRefreshLoadMoreListener, WhoLikeMeContract.IWhoLikeMeView {

    @BindView(R.id.srl_message)

    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.ll_open_vip)

    LinearLayout llOpenVip;
    @BindView(R.id.ll_vip)

    LinearLayout llVip;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    WhoLikesAdapter mAdapter;
    UserInfo userInfo;

    /**
     * Created in initViewsAndEvents before the login check; it answers through this activity's
     * view callbacks.
     */
    private WhoLikeMeContract.WhoLikeMePresenter presenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_who_likes;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("谁喜欢我");

        presenter = new WhoLikeMeContract.WhoLikeMePresenter(this, this);
        userInfo = AccountManger.getInstance(this).getUserInfo();
        // Returning early skips the visibility setup, the recycler and every request.
        if (userInfo  == null || userInfo.getUserVo() == null){
            Goto.goLogin(this);
            return;
        }
        // Only a vipFlag of 1 creates the recycler and mAdapter; any other value shows the prompt
        // instead.
        if (userInfo.getUserVo().getVipFlag() == 1){
            llOpenVip.setVisibility(View.GONE);
            llVip.setVisibility(View.VISIBLE);
            initRecycler();

            presenter.getVIPWhoLikeMe();
        }else {
            llOpenVip.setVisibility(View.VISIBLE);
            llVip.setVisibility(View.GONE);

            presenter.getNotVIP();
        }

    }

    private void initRecycler() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WhoLikesAdapter();
        rvContent.setAdapter(mAdapter);

        // Only pull-to-refresh is enabled, which is why onLoadMore has no body.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh asks for the whole list again instead of a further page.
        presenter.getVIPWhoLikeMe();



    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @OnClick({R.id.img_back, R.id.tv_open})
    public void onClickView(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_open:
                //不是VIP
                Goto.goVIPCenter(this);
                break;
        }
    }

    @Override
    public void likeNums(String nums) {
        // The count is inserted into the text as received, without parsing.
        mTvTotalNum.setText("共有" + nums + "人对你感兴趣");
    }

    @Override
    public void limeMeSuccess(List<WhoLikesBean> data) {
        // Stops the refresh spinner first, whether this call came from a pull or from the first
        // load.
        if (refreshLayout != null){
            refreshLayout.finishRefresh();
        }

        mAdapter.setList(data);

        // The empty view shows for both null and empty data.
        if (data != null && !data.isEmpty()){
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
