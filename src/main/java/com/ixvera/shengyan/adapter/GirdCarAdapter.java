/*
 * Each item is one page of car records, shown as a nested two-column grid through GiveCarAdapter.
 * Taps on any inner cell go to a single outer listener.
 */
package com.ixvera.shengyan.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.mine.bean.GiveCarListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

import java.util.List;

public class GirdCarAdapter extends CommonQuickAdapter<List<GiveCarListBean.RecordsDTO>> {
    /**
     * Passed unchanged to every inner GiveCarAdapter to pick the price style.
     */
    private final String type;
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void choose(GiveCarListBean.RecordsDTO item);
    }

    public GirdCarAdapter(String type) {
        super(R.layout.item_gird_car);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, List<GiveCarListBean.RecordsDTO> item) {
        RecyclerView recyclerView = holder.findView(R.id.recy_car);

        // A new layout manager and inner adapter are created on every bind, so nothing is shared
        // between recycled pages.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        GiveCarAdapter giveCarAdapter = new GiveCarAdapter(type);
        giveCarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener is called without a null check, so setOnClickListener must be
                // called before any cell can be tapped.
                mOnClickListener.choose(giveCarAdapter.getItem(position));
            }
        });
        giveCarAdapter.setList(item);
        recyclerView.setAdapter(giveCarAdapter);
    }



}
