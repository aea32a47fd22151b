// View binding of activity_dynamic_create.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.widget.MediaSelectorView;

/**
 * Exposes the text field, media selector, count label and the cancel and publish labels of
 * activity_dynamic_create, each found once when the binding is built from a root view.
 */
public final class ActivityDynamicCreateBinding implements ViewBinding {
    private final View root;
    public final EditText etContent;
    /**
     * Typed as the app's own MediaSelectorView, so the view with id rcv in the layout must be that
     * class or the constructor throws on the cast.
     */
    public final MediaSelectorView rcv;
    public final TextView tvCancel;
    public final TextView tvCounts;
    public final TextView tvPublish;

    private ActivityDynamicCreateBinding(View root) {
        this.root = root;
        etContent = root.findViewById(R.id.et_content);
        rcv = root.findViewById(R.id.rcv);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvCounts = root.findViewById(R.id.tv_counts);
        tvPublish = root.findViewById(R.id.tv_publish);
    }

    @Override public View getRoot() { return root; }
    public static ActivityDynamicCreateBinding bind(View root) { return new ActivityDynamicCreateBinding(root); }
    /**
     * Same as the three-argument form with a null parent and attach false.
     */
    public static ActivityDynamicCreateBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    public static ActivityDynamicCreateBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_dynamic_create, p, attach)); }
}
