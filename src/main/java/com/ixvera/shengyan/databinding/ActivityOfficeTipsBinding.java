// View binding of activity_office_tips.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Binds activity_office_tips, whose content comes through a single included layout wrapped by
 * IncludeSocialRvBinding.
 */
public final class ActivityOfficeTipsBinding implements ViewBinding {
    private final View root;
    public final IncludeSocialRvBinding includeRv;

    private ActivityOfficeTipsBinding(View root) {
        this.root = root;
        // The include is found under root by its id include_rv and its view is passed to the
        // nested binding's bind.
        includeRv = IncludeSocialRvBinding.bind(root.findViewById(R.id.include_rv));
    }

    @Override public View getRoot() { return root; }
    public static ActivityOfficeTipsBinding bind(View root) { return new ActivityOfficeTipsBinding(root); }
    public static ActivityOfficeTipsBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * Inflates the whole layout, include and all, then binds.
     */
    public static ActivityOfficeTipsBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_office_tips, p, attach)); }
}
