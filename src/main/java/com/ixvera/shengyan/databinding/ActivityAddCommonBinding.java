// View binding of activity_add_common.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Holds only the root view of the inflated activity_add_common layout, because the layout exposes
 * no child views, so callers reach it through inflate or bind and then getRoot.
 */
public final class ActivityAddCommonBinding implements ViewBinding {
    private final View root;

    private ActivityAddCommonBinding(View root) {
        this.root = root;
    }

    @Override public View getRoot() { return root; }
    public static ActivityAddCommonBinding bind(View root) { return new ActivityAddCommonBinding(root); }
    /**
     * Passes a null parent and attach false, so the layout's root view is inflated detached from
     * any hierarchy.
     */
    public static ActivityAddCommonBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    public static ActivityAddCommonBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_add_common, p, attach)); }
}
