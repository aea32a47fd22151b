// View binding of fragment_list.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds fragment_list: the refresh layout, the list and the empty view are each found once by id,
 * and any missing id leaves its field null.
 */
public final class FragmentListBinding implements ViewBinding {
    private final View root;
    public final SmartRefreshLayout srl;
    public final RecyclerView rvContent;
    public final View emptyView;

    private FragmentListBinding(View root) {
        this.root = root;
        srl = root.findViewById(R.id.srl);
        rvContent = root.findViewById(R.id.rv_content);
        emptyView = root.findViewById(R.id.empty_view);
    }

    @Override public View getRoot() { return root; }
    public static FragmentListBinding bind(View root) { return new FragmentListBinding(root); }
    /**
     * With a null parent, the layout_ attributes of the layout root are not resolved against any
     * container until the caller adds the view.
     */
    public static FragmentListBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * When attach is true the inflater hands back p, so the binding's root and its lookups become
     * the parent's.
     */
    public static FragmentListBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.fragment_list, p, attach)); }
}
