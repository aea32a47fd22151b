// View binding of include_social_rv.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.framwork.widget.LoadDataLayout;
import com.ixvera.shengyan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds include_social_rv: a list, its SmartRefreshLayout and a LoadDataLayout, all found once by
 * id in the constructor. Any id absent under root leaves its field null.
 */
public final class IncludeSocialRvBinding implements ViewBinding {
    private final View root;
    public final RecyclerView rvContent;
    public final SmartRefreshLayout refreshLayout;
    public final LoadDataLayout loaddataLayout;

    /**
     * The lookups are independent of one another, so their order does not matter.
     */
    private IncludeSocialRvBinding(View root) {
        this.root = root;
        rvContent = root.findViewById(R.id.rv_content);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        loaddataLayout = root.findViewById(R.id.loaddata_layout);
    }

    @Override public View getRoot() { return root; }
    public static IncludeSocialRvBinding bind(View root) { return new IncludeSocialRvBinding(root); }
    public static IncludeSocialRvBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * With attach true, getRoot() returns p, because that is what the inflater returns.
     */
    public static IncludeSocialRvBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.include_social_rv, p, attach)); }
}
