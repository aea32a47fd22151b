// View binding of activity_edit_object.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Binds activity_edit_object's text input and number label, resolving both by id in the
 * constructor from the given root.
 */
public final class ActivityEditObjectBinding implements ViewBinding {
    private final View root;
    public final EditText etContent;
    /**
     * Read as a TextView, so the tv_number view must be a TextView or a subclass of it.
     */
    public final TextView tvNumber;

    private ActivityEditObjectBinding(View root) {
        this.root = root;
        etContent = root.findViewById(R.id.et_content);
        tvNumber = root.findViewById(R.id.tv_number);
    }

    @Override public View getRoot() { return root; }
    /**
     * Wraps an already inflated view; lookups run only here, so views added later are not picked
     * up.
     */
    public static ActivityEditObjectBinding bind(View root) { return new ActivityEditObjectBinding(root); }
    public static ActivityEditObjectBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    public static ActivityEditObjectBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_edit_object, p, attach)); }
}
