/*
 * Shows the user's common chat phrases in a paged list. Tapping a phrase hands it back to the
 * opening screen; long-pressing a user-added phrase deletes it after confirmation. Requests go
 * through SingleChatPresenter, and results return through getCommonLanguageList and
 * deleteCommonLanguage. The page field is the shared cursor: refresh, resume and delete reset it
 * to 1, load more increments it, and the result handler reads it to decide whether to replace or
 * append rows. The title's right subtitle opens the add screen, and returning from it reloads the
 * list through onResume.
 */
package com.ixvera.shengyan.ui.message.ativity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.databinding.ActivityCommonWordBinding;
import com.ixvera.shengyan.ui.family.bean.ChatMakeupBean;
import com.ixvera.shengyan.ui.family.bean.SomeOneDynamicHomeBean;
import com.ixvera.shengyan.ui.family.bean.UsingVehicleBean;
import com.ixvera.shengyan.ui.home.bean.UpChargeBean;
import com.ixvera.shengyan.ui.home.bean.UserGoldInfo;
import com.ixvera.shengyan.ui.message.adapter.ChatCommonAdapter;
import com.ixvera.shengyan.ui.message.bean.BasePersonInfoBean;
import com.ixvera.shengyan.ui.message.bean.ChatCommonBean;
import com.ixvera.shengyan.ui.message.interfaceview.ISingleChatView;
import com.ixvera.shengyan.ui.message.presenter.SingleChatPresenter;
import com.ixvera.shengyan.ui.mine.bean.FirstBenefitBean;
import com.ixvera.shengyan.ui.mine.bean.RechargeDialogListBean;
import com.ixvera.shengyan.ui.tencent.IntimateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.example.framwork.base.QuickShengYanActivity;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.noHttp.Bean.ChatBusBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tuikit.tuisearch.bean.MessageInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonWordShengYanActivity extends BaseShengYanActivity<SingleChatPresenter, ActivityCommonWordBinding> implements ISingleChatView {

    /**
     * Shown in place of the list when the first page comes back empty.
     */
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_message)
    SmartRefreshLayout srlMessage;
    public ChatCommonAdapter chatCommonAdapter;
    private int page = 1;

    @Override
    public SingleChatPresenter setPresenter() {
        return new SingleChatPresenter();
    }

    @Override
    protected int onLayoutId() {
        return R.layout.activity_common_word;
    }

    @Override
    protected int getCenterTitleText() {
        return R.string.common;
    }

    @Override
    protected int getRightSubtitleText() {
        return R.string.add;
    }

    @Override
    protected int getRightSubtitleTextColor() {
        return R.color.colorPrimary;
    }

    @Override
    protected int getRightSubtitleVisible() {
        return View.VISIBLE;
    }

    @Override
    protected void onEvent() {

    }

    @Override
    public void onGoldInfo(UserGoldInfo bean) {

    }

    @Override
    public void onChatBusSuccess(ChatBusBean bean, MessageInfo messageInfo) {

    }

    @Override
    public void onRechargeListSuccess(List<RechargeDialogListBean> bean) {

    }

    @Override
    public void firstGoldBenefit(FirstBenefitBean bean) {

    }

    @Override
    public void intimateSuccess(IntimateBean bean) {

    }

    /**
     * Reloads from page 1 each time the screen returns to the foreground, so a phrase saved on the
     * add screen appears without a manual refresh. The request is skipped while no presenter is
     * set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            page = 1;
            mPresenter.getCommonLanguageList(page);
        }
    }

    @Override
    protected void onInitView() {
        mTvRightSubTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Goto.goAddCommon(CommonWordShengYanActivity.this);
            }
        });
        chatCommonAdapter = new ChatCommonAdapter();
        // Returning false for these rows leaves the long press unconsumed, so they can never be
        // deleted from here.
        chatCommonAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ChatCommonBean.RecordsDTO item = chatCommonAdapter.getItem(position);
                if (item.getUserId().equals("-1")){// 系统常用语
                    return false;
                }
                showTwoBtnDialog("确定删除该条常用语吗?", "取消", "确定", new QuickShengYanActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        // The delete result arrives in deleteCommonLanguage, which reloads page 1.
                        mPresenter.deleteCommon(item.getId());
                    }

                    @Override
                    public void leftClick() {

                    }
                });
                return true;
            }
        });
        // Posts the tapped phrase on the default EventBus, tagged with the caller's "index" extra
        // (66 when absent), then closes. The opener must be subscribed to receive it.
        chatCommonAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatCommonBean.RecordsDTO item = chatCommonAdapter.getItem(position);
            EventBus.getDefault().post(new GeneralEventMessage<>(getIntent().getIntExtra("index",66), item.getContent()));
            finish();
        });
        rvContent.setAdapter(chatCommonAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        getList();

        // One listener handles both gestures: load more advances page before fetching, and refresh
        // resets it to 1.
        srlMessage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }
        });
    }

    /**
     * Always requests the current value of page, so callers must set page first.
     */
    private void getList() {
        mPresenter.getCommonLanguageList(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the matching ViewBinding class.
        ButterKnife.bind(this);
    }

    @Override
    public void basePersonInfo(BasePersonInfoBean bean) {

    }

    @Override
    public void myBaseUserInfo(BasePersonInfoBean bean) {

    }

    @Override
    public void onChatMakeup(ChatMakeupBean bean) {

    }

    @Override
    public void dynamaicSucess(SomeOneDynamicHomeBean.RecordsDTO bean) {

    }

    @Override
    public void getUsingVehicle(UsingVehicleBean bean) {

    }

    @Override
    public void getChatPrice(UpChargeBean model, String charge_type) {

    }

    /**
     * After a delete, reloads from the first page so the removed row disappears and paging
     * restarts.
     */
    @Override
    public void deleteCommonLanguage() {
        page = 1;
        getList();
    }

    @Override
    public void getCommonLanguageList(ChatCommonBean model) {
        // Skips the result if unbind has already cleared the view fields.
        if (srlMessage != null) {

            // Stops both spinners, whichever gesture started the request.
            srlMessage.finishLoadMore();
            srlMessage.finishRefresh();
            if (page == 1) {
                // A first page with fewer than 20 records means nothing more to fetch, so load
                // more is switched off. For example, 12 records show 12 rows with no further
                // paging; a full first page switches it back on.
                srlMessage.setEnableLoadMore(model.getRecords().size() >= 20);
                // When the page is empty, the adapter keeps any earlier rows but the list is
                // hidden behind the empty view.
                if (model.getRecords().size() == 0) {
                    rvContent.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    rvContent.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    chatCommonAdapter.setList(model.getRecords());
                }
            } else {
                // An empty later page ends paging, and page keeps its incremented value.
                if (model.getRecords().size() == 0) {
                    srlMessage.setEnableLoadMore(false);
                } else {
                    // A non-empty later page goes to addNewData on top of the rows already shown.
                    chatCommonAdapter.addNewData(model.getRecords());
                }
            }
        }
    }
}
