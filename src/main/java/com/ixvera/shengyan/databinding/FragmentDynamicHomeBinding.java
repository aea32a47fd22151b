// View binding of fragment_dynamic_home.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.example.framwork.widget.tabandviewpage.CustomViewPager;
import com.ixvera.shengyan.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of fragment_dynamic_home, each looked up once by id when the binding is built;
 * no lookup is checked, so a field is null when its id is absent under the root.
 */
public final class FragmentDynamicHomeBinding implements ViewBinding {
    private final View root;
    public final CustomViewPager crv;
    public final MagicIndicator magicIndicator;
    public final View slSendDynamic;

    /**
     * Reached only through bind; every id search runs here, so the fields do not follow later
     * changes to the view tree.
     */
    private FragmentDynamicHomeBinding(View root) {
        this.root = root;
        crv = root.findViewById(R.id.crv);
        magicIndicator = root.findViewById(R.id.magic_indicator);
        slSendDynamic = root.findViewById(R.id.sl_send_dynamic);
    }

    @Override public View getRoot() { return root; }
    public static FragmentDynamicHomeBinding bind(View root) { return new FragmentDynamicHomeBinding(root); }
    public static FragmentDynamicHomeBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * With attach true, LayoutInflater.inflate returns p rather than the inflated layout, so
     * getRoot() is then the parent and the lookups search all of it.
     */
    public static FragmentDynamicHomeBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.fragment_dynamic_home, p, attach)); }
}
