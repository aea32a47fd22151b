// View binding of include_pay_result_bar.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ixvera.shengyan.R;

/**
 * Binds include_pay_result_bar. The only view it looks up is the back area llBack, to which
 * callers attach their own back action.
 */
public final class IncludePayResultBarBinding implements ViewBinding {
    private final View root;
    public final LinearLayout llBack;

    private IncludePayResultBarBinding(View root) {
        this.root = root;
        // If the view with id ll_back is not a LinearLayout, this assignment throws
        // ClassCastException when bind runs.
        llBack = root.findViewById(R.id.ll_back);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static IncludePayResultBarBinding bind(View root) {
        return new IncludePayResultBarBinding(root);
    }

    public static IncludePayResultBarBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attach, so the bar comes back detached.
        return inflate(inflater, null, false);
    }

    /**
     * With attach true, LayoutInflater.inflate returns parent, so getRoot() is then the container
     * and not the bar.
     */
    public static IncludePayResultBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.include_pay_result_bar, parent, attach));
    }
}
