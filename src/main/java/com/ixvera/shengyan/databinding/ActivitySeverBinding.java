// View binding of activity_sever.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Wraps only the root of activity_sever and exposes no child views.
 */
public final class ActivitySeverBinding implements ViewBinding {
    private final View root;

    private ActivitySeverBinding(View root) {
        this.root = root;
    }

    @Override public View getRoot() { return root; }
    /**
     * Only stores root; no lookups are made.
     */
    public static ActivitySeverBinding bind(View root) { return new ActivitySeverBinding(root); }
    /**
     * Passes a null parent, so the layout is inflated unattached.
     */
    public static ActivitySeverBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * When attach is true, LayoutInflater hands back p, which then becomes getRoot's result.
     */
    public static ActivitySeverBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_sever, p, attach)); }
}
