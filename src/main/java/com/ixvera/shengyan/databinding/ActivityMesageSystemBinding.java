// View binding of activity_mesage_system.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds activity_mesage_system: a list, a refresh layout and a no-data view, each resolved by id
 * in the constructor.
 */
public final class ActivityMesageSystemBinding implements ViewBinding {
    private final View root;
    public final RecyclerView rvContent;
    /**
     * Typed as SmartRefreshLayout, so the sml view must be that class for the cast to pass.
     */
    public final SmartRefreshLayout sml;
    /**
     * Plain View, so the no-data placeholder can be any view class.
     */
    public final View tvNodata;

    private ActivityMesageSystemBinding(View root) {
        this.root = root;
        rvContent = root.findViewById(R.id.rv_content);
        sml = root.findViewById(R.id.sml);
        tvNodata = root.findViewById(R.id.tv_nodata);
    }

    @Override public View getRoot() { return root; }
    public static ActivityMesageSystemBinding bind(View root) { return new ActivityMesageSystemBinding(root); }
    /**
     * Inflates with no parent and no attach.
     */
    public static ActivityMesageSystemBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    public static ActivityMesageSystemBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_mesage_system, p, attach)); }
}
