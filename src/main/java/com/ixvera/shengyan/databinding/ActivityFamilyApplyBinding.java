// View binding of activity_family_apply.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.example.framwork.widget.customrecyclerview.BaseCustomRecyclerView;
import com.ixvera.shengyan.R;

/**
 * Binds activity_family_apply, whose only looked-up view is a BaseCustomRecyclerView from the
 * framework library.
 */
public final class ActivityFamilyApplyBinding implements ViewBinding {
    private final View root;
    /**
     * Typed as BaseCustomRecyclerView, so the crv view in the layout must be of that class for the
     * cast in the constructor to pass.
     */
    public final BaseCustomRecyclerView crv;

    private ActivityFamilyApplyBinding(View root) {
        this.root = root;
        crv = root.findViewById(R.id.crv);
    }

    @Override public View getRoot() { return root; }
    public static ActivityFamilyApplyBinding bind(View root) { return new ActivityFamilyApplyBinding(root); }
    public static ActivityFamilyApplyBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * When attach is true the parent p becomes the root.
     */
    public static ActivityFamilyApplyBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_family_apply, p, attach)); }
}
