// View binding of include_family_bottom.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.example.framwork.widget.tabandviewpage.CustomViewPager;
import com.ixvera.shengyan.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds include_family_bottom: a pager and a MagicIndicator, both found by id when the binding is
 * created. Nothing here links the indicator to the pager, so the caller must connect them.
 */
public final class IncludeFamilyBottomBinding implements ViewBinding {
    private final View root;
    public final CustomViewPager cvp;
    public final MagicIndicator magicIndicator;

    /**
     * Lookups happen once, and views added under root later are not picked up.
     */
    private IncludeFamilyBottomBinding(View root) {
        this.root = root;
        cvp = root.findViewById(R.id.cvp);
        magicIndicator = root.findViewById(R.id.magic_indicator);
    }

    @Override public View getRoot() { return root; }
    public static IncludeFamilyBottomBinding bind(View root) { return new IncludeFamilyBottomBinding(root); }
    public static IncludeFamilyBottomBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * With attach true, getRoot() returns p, because that is what LayoutInflater.inflate hands
     * back.
     */
    public static IncludeFamilyBottomBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.include_family_bottom, p, attach)); }
}
