// A pull-to-refresh list page (layout fragment_list) for the social tabs: subclasses load a page and hand it to onPage.
package com.ixvera.shengyan.ui.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.shengyan.databinding.FragmentListBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class ListFragment<T> extends Fragment {
    protected FragmentListBinding mBinding;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * The last page number applied by onPage; load-more asks for page + 1. It starts at 1.
     */
    private int page = 1;

    protected abstract BaseQuickAdapter<T, BaseViewHolder> makeAdapter();

    /**
     * An implementation must end in onPage on both success and failure; otherwise the refresh or
     * load-more indicator keeps spinning.
     */
    protected abstract void load(int page);

    /**
     * Subclasses override this to change the arrangement, for example a grid.
     */
    protected RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentListBinding.inflate(inflater, container, false);
        // The adapter is created before load(1) runs at the end of this method, so a reply always
        // finds an adapter to fill.
        adapter = makeAdapter();
        mBinding.rvContent.setLayoutManager(layoutManager());
        mBinding.rvContent.setAdapter(adapter);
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
        load(1);
        return mBinding.getRoot();
    }

    /** Page 1 replaces the rows, later pages append; a short page (under 20) ends paging. */
    protected void onPage(int p, List<T> list) {
        // getView() is null once the view is gone; a late reply is then dropped instead of
        // touching the stale binding.
        if (getView() == null) return;
        mBinding.srl.finishRefresh();
        mBinding.srl.finishLoadMore();
        // page follows p even when the list is empty, so the next load-more asks for p + 1.
        page = p;
        if (p == 1) adapter.setList(list);
        else adapter.addData(list);
        // Example: a page of 20 rows keeps load-more on; a page of 7 turns it off. Subclasses that
        // always pass 1 still enable it when 20 or more rows arrive.
        mBinding.srl.setEnableLoadMore(list.size() >= 20);
        // Checked after the change, on all rows rather than on this page alone.
        mBinding.emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void refresh() {
        // mBinding is null before onCreateView, so an early refresh does nothing; once set, a load
        // may still run after the view is gone, and onPage then drops the reply.
        if (mBinding != null) load(1);
    }
}
