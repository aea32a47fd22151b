// View binding of activity_family_other.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Assembles activity_family_other from three nested bindings, one per included sub-layout, each
 * built from the view carrying that include's id.
 */
public final class ActivityFamilyOtherBinding implements ViewBinding {
    private final View root;
    public final IncludeFamilyHeadBinding family;
    public final IncludeFamilyBottomBinding bottom;
    public final IncludeFamilyBottomViewBinding bottomView;

    private ActivityFamilyOtherBinding(View root) {
        this.root = root;
        // Each included layout's root is found by its include id under root and handed to that
        // layout's own bind method, in the order head, bottom, bottom view.
        family = IncludeFamilyHeadBinding.bind(root.findViewById(R.id.family));
        bottom = IncludeFamilyBottomBinding.bind(root.findViewById(R.id.bottom));
        bottomView = IncludeFamilyBottomViewBinding.bind(root.findViewById(R.id.bottom_view));
    }

    @Override public View getRoot() { return root; }
    public static ActivityFamilyOtherBinding bind(View root) { return new ActivityFamilyOtherBinding(root); }
    public static ActivityFamilyOtherBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * Inflates activity_family_other and binds all three includes in one step.
     */
    public static ActivityFamilyOtherBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_family_other, p, attach)); }
}
