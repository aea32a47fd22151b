/*
 * Looks up the recycler view, load-state layout and refresh layout of the list activity by
 * resource id, and nulls them again on unbind.
 */
package com.ixvera.shengyan.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;
import com.example.framwork.widget.LoadDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRecyclerViewShengYanActivity_ViewBinding implements Unbinder {
    private BaseRecyclerViewShengYanActivity target;

    /**
     * Uses the window's decor view as the search root, so all three views must be in the
     * activity's inflated layout.
     */
    public BaseRecyclerViewShengYanActivity_ViewBinding(BaseRecyclerViewShengYanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseRecyclerViewShengYanActivity_ViewBinding(BaseRecyclerViewShengYanActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the error
        // names the field.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.loaddataLayout = Utils.findRequiredViewAsType(source, R.id.loaddata_layout, "field 'loaddataLayout'", LoadDataLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BaseRecyclerViewShengYanActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.loaddataLayout = null;
        target.refreshLayout = null;
    }
}
