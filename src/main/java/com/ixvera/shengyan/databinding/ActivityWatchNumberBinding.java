// View binding of activity_watch_number.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds activity_watch_number's list, the refresh layout with id srl_message and an empty-state
 * view, each resolved once from the root.
 */
public final class ActivityWatchNumberBinding implements ViewBinding {
    private final View root;
    public final RecyclerView rvContent;
    /**
     * Must be a SmartRefreshLayout for the constructor's cast to pass.
     */
    public final SmartRefreshLayout srlMessage;
    /**
     * Plain View, so any view class with id empty_view fits.
     */
    public final View emptyView;

    private ActivityWatchNumberBinding(View root) {
        this.root = root;
        rvContent = root.findViewById(R.id.rv_content);
        srlMessage = root.findViewById(R.id.srl_message);
        emptyView = root.findViewById(R.id.empty_view);
    }

    @Override public View getRoot() { return root; }
    /**
     * Runs the three lookups on an already inflated view and creates none.
     */
    public static ActivityWatchNumberBinding bind(View root) { return new ActivityWatchNumberBinding(root); }
    public static ActivityWatchNumberBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * If attach is true, p is returned and becomes the root.
     */
    public static ActivityWatchNumberBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_watch_number, p, attach)); }
}
