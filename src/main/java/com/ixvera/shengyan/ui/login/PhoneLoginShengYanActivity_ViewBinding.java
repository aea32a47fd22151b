/*
 * Binds the login activity's layout: views are looked up in the source view and assigned to its
 * fields, and clicks on iv_agree, tv_change, btn_back and iv_wx_login all go to onClickView
 * through debouncing listeners. unbind clears those fields and listeners and may run only once.
 */
package com.ixvera.shengyan.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;

public class PhoneLoginShengYanActivity_ViewBinding implements Unbinder {
  private PhoneLoginShengYanActivity target;

  /**
   * These four fields keep the click views so unbind can remove their listeners.
   */
  private View view7f0a04fa;

  private View view7f0a013f;

  private View view7f0a0bc1;

  private View view7f0a05c3;

  public PhoneLoginShengYanActivity_ViewBinding(PhoneLoginShengYanActivity target) {
    // With no source view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneLoginShengYanActivity_ViewBinding(final PhoneLoginShengYanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, so the layout must
    // contain every bound id.
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.rlPhoneLogin = Utils.findRequiredViewAsType(source, R.id.rl_phone_login, "field 'rlPhoneLogin'", RelativeLayout.class);
    // iv_agree is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onClickView'");
    target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    view7f0a04fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClickView'");
    view7f0a0bc1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickView'");
    view7f0a013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "method 'onClickView'");
    view7f0a05c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneLoginShengYanActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgree = null;
    target.rlPhoneLogin = null;
    target.ivAgree = null;
    target.tv_login = null;

    view7f0a04fa.setOnClickListener(null);
    view7f0a04fa = null;
    view7f0a0bc1.setOnClickListener(null);
    view7f0a0bc1 = null;
    view7f0a013f.setOnClickListener(null);
    view7f0a013f = null;
    view7f0a05c3.setOnClickListener(null);
    view7f0a05c3 = null;
  }
}
