/*
 * Links the fragment's annotated fields and its click handler to views in the inflated layout, and
 * undoes that link on unbind. The constructor looks up each required view by id, casts it to the
 * field's type, and gives the three clickable views a debouncing listener that calls onClickView.
 * unbind clears the fields and listeners and may run only once.
 */
package com.ixvera.shengyan.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.widget.HelloGiftView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MakeFriendsShengYanFragment_ViewBinding implements Unbinder {
  private MakeFriendsShengYanFragment target;

  /**
   * Kept so unbind can remove the listener; there is one such field per clickable view.
   */
  private View view7f0a0478;

  private View view7f0a066d;

  private View view7f0a0b91;

  public MakeFriendsShengYanFragment_ViewBinding(MakeFriendsShengYanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the layout must contain every bound id.
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.helloGiftView = Utils.findRequiredViewAsType(source, R.id.hello_gif, "field 'helloGiftView'", HelloGiftView.class);
    target.mClAuthen = Utils.findRequiredViewAsType(source, R.id.cl_location_authen, "field 'mClAuthen'", ConstraintLayout.class);
    // imgRank is both a field and a click target, so it is found once, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.imgRank, "field 'imgRank' and method 'onClickView'");
    target.imgRank = Utils.castView(view, R.id.imgRank, "field 'imgRank'", ImageView.class);
    view7f0a0478 = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClickView'");
    view7f0a066d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_authorize, "method 'onClickView'");
    view7f0a0b91 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MakeFriendsShengYanFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_filter = null;
    target.vp = null;
    target.helloGiftView = null;
    target.mClAuthen = null;
    target.imgRank = null;
    target.magicIndicator = null;

    // Removing the listeners stops these views from holding a reference to the fragment after
    // unbinding.
    view7f0a0478.setOnClickListener(null);
    view7f0a0478 = null;
    view7f0a066d.setOnClickListener(null);
    view7f0a066d = null;
    view7f0a0b91.setOnClickListener(null);
    view7f0a0b91 = null;
  }
}
