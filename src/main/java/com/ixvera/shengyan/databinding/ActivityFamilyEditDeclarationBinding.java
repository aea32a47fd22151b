// View binding of activity_family_edit_declaration.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Binds the text input and number label of activity_family_edit_declaration, each resolved once by
 * id from the root view passed to the constructor.
 */
public final class ActivityFamilyEditDeclarationBinding implements ViewBinding {
    private final View root;
    public final EditText etContent;
    public final TextView tvNumber;

    private ActivityFamilyEditDeclarationBinding(View root) {
        this.root = root;
        // Both lookups search only below root, so bind must get the layout's own root or a view
        // that contains it.
        etContent = root.findViewById(R.id.et_content);
        tvNumber = root.findViewById(R.id.tv_number);
    }

    @Override public View getRoot() { return root; }
    public static ActivityFamilyEditDeclarationBinding bind(View root) { return new ActivityFamilyEditDeclarationBinding(root); }
    /**
     * Inflates with no parent, so the layout is not attached to any hierarchy.
     */
    public static ActivityFamilyEditDeclarationBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    public static ActivityFamilyEditDeclarationBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_family_edit_declaration, p, attach)); }
}
