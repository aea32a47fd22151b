// View binding of activity_result.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ixvera.shengyan.R;

/**
 * Binds activity_result, whose only bound part is an included title bar wrapped by its own binding
 * class.
 */
public final class ActivityResultBinding implements ViewBinding {
    private final View root;
    public final IncludePayResultBarBinding includeTitleBar;

    private ActivityResultBinding(View root) {
        this.root = root;
        // The view with include id include_title_bar is found under root and passed to
        // IncludePayResultBarBinding.bind.
        includeTitleBar = IncludePayResultBarBinding.bind(root.findViewById(R.id.include_title_bar));
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Lookups run here, so root must already contain the layout.
     */
    public static ActivityResultBinding bind(View root) {
        return new ActivityResultBinding(root);
    }

    /**
     * Uses a null parent and no attach, so the inflated layout stays detached.
     */
    public static ActivityResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.activity_result, parent, attach));
    }
}
