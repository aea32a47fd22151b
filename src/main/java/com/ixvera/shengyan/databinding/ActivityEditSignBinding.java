// View binding of activity_edit_sign.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Binds the single text input of activity_edit_sign, found by id once when the binding is
 * constructed.
 */
public final class ActivityEditSignBinding implements ViewBinding {
    private final View root;
    public final EditText etContent;

    private ActivityEditSignBinding(View root) {
        this.root = root;
        // Left null when no view with id et_content lies under root.
        etContent = root.findViewById(R.id.et_content);
    }

    @Override public View getRoot() { return root; }
    public static ActivityEditSignBinding bind(View root) { return new ActivityEditSignBinding(root); }
    /**
     * Inflates without a parent and without attaching, then binds the new root so getRoot returns
     * the layout itself.
     */
    public static ActivityEditSignBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    public static ActivityEditSignBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_edit_sign, p, attach)); }
}
