/*
 * Binds the same three ids as the activity binder onto a fragment, searching the given root view,
 * and nulls them on unbind.
 */
package com.ixvera.shengyan.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;
import com.example.framwork.widget.LoadDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRecyclerViewShengYanFragment_ViewBinding implements Unbinder {
    private BaseRecyclerViewShengYanFragment target;

    /**
     * source must be the fragment's inflated root; unlike the activity binder, there is no
     * constructor that falls back to a decor view.
     */
    public BaseRecyclerViewShengYanFragment_ViewBinding(BaseRecyclerViewShengYanFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.loaddataLayout = Utils.findRequiredViewAsType(source, R.id.loaddata_layout, "field 'loaddataLayout'", LoadDataLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BaseRecyclerViewShengYanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call hits the check above and
        // throws.
        this.target = null;

        // After this the fragment holds no references to the bound views.
        target.rvContent = null;
        target.loaddataLayout = null;
        target.refreshLayout = null;
    }
}
