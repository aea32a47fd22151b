// View binding of include_home_bottom.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Binds include_home_bottom: the bottom area and the slHello entry, both plain View references
 * found once by id.
 */
public final class IncludeHomeBottomBinding implements ViewBinding {
    private final View root;
    public final View bttom;
    public final View slHello;

    /**
     * A field is null if its id is not under root, because nothing here checks the lookups.
     */
    private IncludeHomeBottomBinding(View root) {
        this.root = root;
        bttom = root.findViewById(R.id.bttom);
        slHello = root.findViewById(R.id.sl_hello);
    }

    @Override public View getRoot() { return root; }
    public static IncludeHomeBottomBinding bind(View root) { return new IncludeHomeBottomBinding(root); }
    public static IncludeHomeBottomBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * With attach true, getRoot() is p itself and not the inflated bottom layout.
     */
    public static IncludeHomeBottomBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.include_home_bottom, p, attach)); }
}
