/*
 * Looks up the guide ViewPager in a view tree, assigns it to the activity's mViewPager, and clears
 * that reference on unbind.
 */
package com.ixvera.shengyan;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuideShengYanActivity_ViewBinding implements Unbinder {
  private GuideShengYanActivity target;

  public GuideShengYanActivity_ViewBinding(GuideShengYanActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public GuideShengYanActivity_ViewBinding(GuideShengYanActivity target, View source) {
    this.target = target;

    // Throws if no view has the guideViewPager id or if that view is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.guideViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuideShengYanActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
