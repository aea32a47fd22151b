// View binding of activity_create_family.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.widget.CommonButton;

/**
 * Inflates or wraps activity_create_family and looks up its image, name field and create button
 * once in the constructor, so callers reach them as final fields.
 */
public final class ActivityCreateFamilyBinding implements ViewBinding {
    private final View root;
    public final ImageView riv;
    public final EditText familyName;
    public final CommonButton tvCreate;

    /**
     * Each lookup searches the subtree under root; an id absent from it leaves the field null, and
     * a view of another class fails the generic cast with ClassCastException.
     */
    private ActivityCreateFamilyBinding(View root) {
        this.root = root;
        riv = root.findViewById(R.id.riv);
        familyName = root.findViewById(R.id.family_name);
        tvCreate = root.findViewById(R.id.tv_create);
    }

    @Override public View getRoot() { return root; }
    /**
     * Does no inflating itself; root must already hold this layout.
     */
    public static ActivityCreateFamilyBinding bind(View root) { return new ActivityCreateFamilyBinding(root); }
    public static ActivityCreateFamilyBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    public static ActivityCreateFamilyBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_create_family, p, attach)); }
}
