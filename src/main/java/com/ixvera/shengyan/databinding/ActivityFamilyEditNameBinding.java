// View binding of activity_family_edit_name.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Binds activity_family_edit_name's text input and number label, found by id once in the
 * constructor and kept in final fields.
 */
public final class ActivityFamilyEditNameBinding implements ViewBinding {
    private final View root;
    public final EditText etContent;
    /**
     * Declared as TextView, so the view with id tv_number must be a TextView or a subclass.
     */
    public final TextView tvNumber;

    private ActivityFamilyEditNameBinding(View root) {
        this.root = root;
        etContent = root.findViewById(R.id.et_content);
        tvNumber = root.findViewById(R.id.tv_number);
    }

    @Override public View getRoot() { return root; }
    /**
     * Takes a view already inflated from this layout and performs the lookups; it creates no
     * views.
     */
    public static ActivityFamilyEditNameBinding bind(View root) { return new ActivityFamilyEditNameBinding(root); }
    public static ActivityFamilyEditNameBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    public static ActivityFamilyEditNameBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_family_edit_name, p, attach)); }
}
