// Hand-written ButterKnife binding for MainShengYanActivity (no annotation processing here).
package com.ixvera.shengyan.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.framwork.widget.tabandviewpage.CustomTabAndTabAndViewpagerViewPager;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.widget.HelloGiftView;

/**
 * Fills the activity's two view fields from the given root and fails with the quoted description
 * if an id is missing or its view has another type. unbind clears the fields and may run only
 * once.
 */
public class MainShengYanActivity_ViewBinding implements Unbinder {
  private MainShengYanActivity target;

  public MainShengYanActivity_ViewBinding(MainShengYanActivity target, View source) {
    this.target = target;
    target.ctv = Utils.findRequiredViewAsType(source, R.id.ctv, "field 'ctv'", CustomTabAndTabAndViewpagerViewPager.class);
    target.helloGiftView = Utils.findRequiredViewAsType(source, R.id.hello_gift_view_h, "field 'helloGiftView'", HelloGiftView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ctv = null;
    target.helloGiftView = null;
    target = null;
  }
}
