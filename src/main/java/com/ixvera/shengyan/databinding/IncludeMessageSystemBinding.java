// View binding of include_message_system.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Binds include_message_system: the row container rlSystem, muSystem, the system text, the red
 * system text and a delete view. Its fields match IncludeMessageOfficeBinding one for one, with
 * tv_delete2 in place of tv_delete1.
 */
public final class IncludeMessageSystemBinding implements ViewBinding {
    private final View root;
    public final View rlSystem;
    public final View muSystem;
    public final TextView tvSystem;
    public final TextView tvRedSystem;
    /**
     * Typed as View, so setting its text would need a cast to TextView.
     */
    public final View tvDelete2;

    /**
     * Each field is resolved once here; a missing id leaves it null.
     */
    private IncludeMessageSystemBinding(View root) {
        this.root = root;
        rlSystem = root.findViewById(R.id.rl_system);
        muSystem = root.findViewById(R.id.mu_system);
        tvSystem = root.findViewById(R.id.tv_system);
        tvRedSystem = root.findViewById(R.id.tv_red_system);
        tvDelete2 = root.findViewById(R.id.tv_delete2);
    }

    @Override public View getRoot() { return root; }
    public static IncludeMessageSystemBinding bind(View root) { return new IncludeMessageSystemBinding(root); }
    public static IncludeMessageSystemBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * When attach is true, the inflater returns the parent p, and the binding wraps p.
     */
    public static IncludeMessageSystemBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.include_message_system, p, attach)); }
}
