package com.ixvera.shengyan.ui.message.ativity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.databinding.ActivityMesageSystemBinding;
import com.ixvera.shengyan.ui.message.adapter.SystemAdapter;
import com.ixvera.shengyan.ui.message.bean.SystemBean;
import com.ixvera.shengyan.ui.message.interfaceview.ISystemMessageView;
import com.ixvera.shengyan.ui.message.presenter.SystemMessagePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.base.QuickShengYanActivity;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SystemMessageShengYanActivity extends BaseShengYanActivity<SystemMessagePresenter, ActivityMesageSystemBinding>
        implements ISystemMessageView {


    public int page = 1;

    SystemAdapter systemAdapter;

    @Override
    public SystemMessagePresenter setPresenter() {
        return new SystemMessagePresenter();
    }

    @Override
    protected void onInitView() {
        mTvCenterTitle.setText("系统消息");
    }

    @Override
    protected void onEvent() {
        mTvRightSubTitle.setVisibility(View.INVISIBLE);
        mTvRightSubTitle.setOnClickListener(view -> {
            showDeleteAllDialog();
        });

        mBinding.rvContent.setLayoutManager(new LinearLayoutManager(this));

        systemAdapter = new SystemAdapter();
        mBinding.rvContent.setAdapter(systemAdapter);

        mBinding.sml.autoRefresh();
        mBinding.sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.loadSystemMessage(page + "");
            }
        });

        mBinding.sml.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadSystemMessage(page + "");
            }
        });

        systemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });

        systemAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            SystemBean.RecordsDTO item = systemAdapter.getData().get(position);
            if (null == item) return false;
            else {
                showDeleteDialog(position);
            }
            return true;
        });
    }

    private void showDeleteAllDialog() {
        showTwoBtnDialog("确定删除所有消息吗?", "取消", "确定", new QuickShengYanActivity.IDialogListener() {
            @Override
            public void rightClick() {
                mPresenter.deleteSystemAllMessage();
            }

            @Override
            public void leftClick() {

            }
        });
    }

    private void showDeleteDialog(int positon) {
        showTwoBtnDialog("删除此消息", "取消", "确定", new QuickShengYanActivity.IDialogListener() {
            @Override
            public void rightClick() {
                mPresenter.deleteSystemMessage(systemAdapter.getData().get(positon).getId(), positon);
            }

            @Override
            public void leftClick() {

            }
        });
    }

    @Override
    protected int getRightSubtitleText() {
        return R.string.str_clear_all;
    }

    @Override
    protected int getRightSubtitleVisible() {
        return View.VISIBLE;
    }

    @Override
    protected int onLayoutId() {
        return R.layout.activity_mesage_system;
    }


    @Override
    public void dataSuccess(List<SystemBean.RecordsDTO> list) {

        mBinding.sml.finishLoadMore();
        mBinding.sml.finishRefresh();
        if (page == 1) {
            systemAdapter.getData().clear();
            systemAdapter.notifyDataSetChanged();
        }
        if (page == 1 && list.size() == 0) {
            mBinding.tvNodata.setVisibility(View.VISIBLE);
            mBinding.rvContent.setVisibility(View.GONE);
        } else {
            mBinding.tvNodata.setVisibility(View.GONE);
            mBinding.rvContent.setVisibility(View.VISIBLE);
        }
        // A short page is the last one; a full one (e.g. the first again after a refresh) offers more.
        mBinding.sml.setEnableLoadMore(list.size() >= 20);
        systemAdapter.addData(list);
        page++;
    }

    @Override
    public void deleteSuccess(int position) {

        page = 1;
        mPresenter.loadSystemMessage(page + "");

    }

    @Override
    public void deleteAllSuccess() {
        finish();
    }
}
