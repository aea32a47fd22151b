package com.ixvera.shengyan.common;

import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.widget.LoadDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// List-fragment base: its layout holds rv_content, loaddata_layout and refresh_layout (bound by the committed _ViewBinding).
public abstract class BaseRecyclerViewShengYanFragment extends BaseShengYanFragment {
    protected RecyclerView rvContent;
    protected LoadDataLayout loaddataLayout;
    protected SmartRefreshLayout refreshLayout;
}
