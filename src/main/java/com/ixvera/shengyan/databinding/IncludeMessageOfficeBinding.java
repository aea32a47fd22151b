// View binding of include_message_office.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Binds include_message_office: the row container rlOfficeTip, muOfficeTip, the tip text, the red
 * tip text and a delete view. It has the same five-field shape as IncludeMessageSystemBinding, and
 * only the ids differ.
 */
public final class IncludeMessageOfficeBinding implements ViewBinding {
    private final View root;
    public final View rlOfficeTip;
    public final View muOfficeTip;
    public final TextView tvOfficeTip;
    public final TextView tvRedOfficeTip;
    /**
     * Typed as View rather than TextView, so only click and visibility calls are available without
     * a cast.
     */
    public final View tvDelete1;

    /**
     * All five lookups run once against root, and a missing id leaves that field null.
     */
    private IncludeMessageOfficeBinding(View root) {
        this.root = root;
        rlOfficeTip = root.findViewById(R.id.rl_office_tip);
        muOfficeTip = root.findViewById(R.id.mu_office_tip);
        tvOfficeTip = root.findViewById(R.id.tv_office_tip);
        tvRedOfficeTip = root.findViewById(R.id.tv_red_office_tip);
        tvDelete1 = root.findViewById(R.id.tv_delete1);
    }

    @Override public View getRoot() { return root; }
    public static IncludeMessageOfficeBinding bind(View root) { return new IncludeMessageOfficeBinding(root); }
    public static IncludeMessageOfficeBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * With attach true, LayoutInflater.inflate returns p, so getRoot() is the parent.
     */
    public static IncludeMessageOfficeBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.include_message_office, p, attach)); }
}
