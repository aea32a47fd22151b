// View binding of activity_common_word.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;

/**
 * Wraps the root of the inflated activity_common_word layout and exposes no child views, so
 * getRoot is its only accessor.
 */
public final class ActivityCommonWordBinding implements ViewBinding {
    private final View root;

    private ActivityCommonWordBinding(View root) {
        this.root = root;
    }

    @Override public View getRoot() { return root; }
    public static ActivityCommonWordBinding bind(View root) { return new ActivityCommonWordBinding(root); }
    public static ActivityCommonWordBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * With attach true, LayoutInflater returns the parent p rather than the inflated layout, so
     * bind and getRoot then see p.
     */
    public static ActivityCommonWordBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_common_word, p, attach)); }
}
