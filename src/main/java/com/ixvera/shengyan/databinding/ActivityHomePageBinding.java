// View binding of activity_home_page.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.widget.HelloGiftView;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds activity_home_page, mixing direct views such as the banner and gift view with a nested
 * binding for the included bottom bar.
 */
public final class ActivityHomePageBinding implements ViewBinding {
    private final View root;
    public final MZBannerView banner;
    public final IncludeHomeBottomBinding hBottom;
    public final HelloGiftView helloGiftView;
    /**
     * Kept as a plain View, so any view class with id ll_back fits without a cast failure.
     */
    public final View llBack;
    public final RelativeLayout rlBg;

    private ActivityHomePageBinding(View root) {
        this.root = root;
        banner = root.findViewById(R.id.banner);
        // The included bottom layout is found by its include id h_bottom and wrapped by its own
        // binding class.
        hBottom = IncludeHomeBottomBinding.bind(root.findViewById(R.id.h_bottom));
        helloGiftView = root.findViewById(R.id.hello_gift_view);
        llBack = root.findViewById(R.id.ll_back);
        rlBg = root.findViewById(R.id.rl_bg);
    }

    @Override public View getRoot() { return root; }
    public static ActivityHomePageBinding bind(View root) { return new ActivityHomePageBinding(root); }
    public static ActivityHomePageBinding inflate(LayoutInflater i) { return inflate(i, null, false); }
    /**
     * The id lookups happen inside bind, after inflation has built the whole tree.
     */
    public static ActivityHomePageBinding inflate(LayoutInflater i, ViewGroup p, boolean attach) { return bind(i.inflate(R.layout.activity_home_page, p, attach)); }
}
