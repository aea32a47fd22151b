// View binding of activity_remark.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Binds the single remark input of activity_remark, found once by id from the given root.
 */
public final class ActivityRemarkBinding implements ViewBinding {
    private final View root;
    public final EditText edRemark;

    private ActivityRemarkBinding(View root) {
        this.root = root;
        // Must be an EditText or a subclass for the cast to pass; a missing id leaves it null.
        edRemark = root.findViewById(R.id.ed_remark);
    }

    @Override public View getRoot() { return root; }
    public static ActivityRemarkBinding bind(View root) { return new ActivityRemarkBinding(root); }
    public static ActivityRemarkBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * Inflates, optionally into p, then binds the returned view.
     */
    public static ActivityRemarkBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_remark, p, attach)); }
}
