// View binding of activity_recording.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixvera.shengyan.R;

/**
 * Binds activity_recording, whose one looked-up view is a text label.
 */
public final class ActivityRecordingBinding implements ViewBinding {
    private final View root;
    public final TextView tvHelloDemo;

    private ActivityRecordingBinding(View root) {
        this.root = root;
        // Null if no tv_hello_demo lies under root; a non-TextView there fails the generic cast.
        tvHelloDemo = root.findViewById(R.id.tv_hello_demo);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Creates no views; it only wraps root and performs the lookup.
     */
    public static ActivityRecordingBinding bind(View root) {
        return new ActivityRecordingBinding(root);
    }

    public static ActivityRecordingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater returns p instead of the inflated view when attach is true, so root then
     * becomes the parent.
     */
    public static ActivityRecordingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.activity_recording, parent, attach));
    }
}
