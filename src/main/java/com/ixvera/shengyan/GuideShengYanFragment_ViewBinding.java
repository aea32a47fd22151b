/*
 * Assigns the fragment's image view and login text view from the given root view, and clears both
 * references on unbind.
 */
package com.ixvera.shengyan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuideShengYanFragment_ViewBinding implements Unbinder {
  private GuideShengYanFragment target;

  public GuideShengYanFragment_ViewBinding(GuideShengYanFragment target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing or the view has the wrong type.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'imgPic'", ImageView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideShengYanFragment target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.tvLogin = null;
  }
}
