/*
 * Binds the ButterKnife fields of LiveShengYanActivity. The constructor finds the indicator, pager
 * and go-live button by id in the given root and assigns them, and unbind sets them back to null.
 */
package com.ixvera.shengyan.ui.live.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveShengYanActivity_ViewBinding implements Unbinder {
    private LiveShengYanActivity target;

    public LiveShengYanActivity_ViewBinding(LiveShengYanActivity target) {
        // With no root view given, it searches the window's decor view, so it must run after the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public LiveShengYanActivity_ViewBinding(LiveShengYanActivity target, View source) {
        this.target = target;

        // If an id is missing or the view has another type, the lookup fails and its message names
        // the field.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.iv_live = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'iv_live'", ImageView.class);
    }

    @Override
    public void unbind() {
        LiveShengYanActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.vp = null;
        target.iv_live = null;
    }
}
