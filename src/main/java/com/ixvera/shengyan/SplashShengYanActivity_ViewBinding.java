/*
 * Connects the two annotated views of the launch screen to their layout ids and clears them on
 * unbind. unbind may run only once per binding.
 */
package com.ixvera.shengyan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashShengYanActivity_ViewBinding implements Unbinder {
  private SplashShengYanActivity target;

  @UiThread
  public SplashShengYanActivity_ViewBinding(SplashShengYanActivity target) {
    // With only an activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashShengYanActivity_ViewBinding(SplashShengYanActivity target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splash_half_size_layout, "field 'splashLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashShengYanActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.splashLayout = null;
  }
}
