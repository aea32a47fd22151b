// View binding of activity_live.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.example.framwork.banner.SimpleImageBanner;
import com.ixvera.shengyan.R;

/**
 * Binds activity_live's back view and the image banner from the framework library, both looked up
 * once from the root.
 */
public final class ActivityLiveBinding implements ViewBinding {
    private final View root;
    /**
     * Plain View type, so no cast constrains what kind of view img_back is.
     */
    public final View imgBack;
    /**
     * Must be a SimpleImageBanner or the constructor's cast throws.
     */
    public final SimpleImageBanner banner;

    private ActivityLiveBinding(View root) {
        this.root = root;
        imgBack = root.findViewById(R.id.img_back);
        banner = root.findViewById(R.id.banner);
    }

    @Override public View getRoot() { return root; }
    public static ActivityLiveBinding bind(View root) { return new ActivityLiveBinding(root); }
    public static ActivityLiveBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * Passing attach true makes p the root.
     */
    public static ActivityLiveBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_live, p, attach)); }
}
