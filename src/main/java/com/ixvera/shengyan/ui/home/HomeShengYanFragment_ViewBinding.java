// Hand-written ButterKnife binding for HomeShengYanFragment (no annotation processing here).
package com.ixvera.shengyan.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.widget.customflipper.IMMessageFlipperView;
import com.ixvera.shengyan.widget.customflipper.OutViewFlipperGroup;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the fragment's view fields from the inflated layout and sends taps on nine views to
 * target.onClickView. unbind detaches those click listeners and drops the target reference, but it
 * leaves the fields already assigned on the fragment.
 */
public class HomeShengYanFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where a null value marks the binding as already cleared.
   */
  private HomeShengYanFragment target;
  /**
   * Every view that got a click listener in the constructor, kept so unbind can detach them all.
   */
  private final List<View> clicks = new ArrayList<>();

  public HomeShengYanFragment_ViewBinding(final HomeShengYanFragment target, View source) {
    this.target = target;
    // The quoted description names the field in the error ButterKnife raises when the id is
    // missing from source or the view has another type.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_top, "field 'appBarLayout'", AppBarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mBarView'");
    target.cvf = Utils.findRequiredViewAsType(source, R.id.cvf, "field 'cvf'", OutViewFlipperGroup.class);
    target.image_rank = Utils.findRequiredViewAsType(source, R.id.image_rank, "field 'image_rank'", ImageView.class);
    target.messageFlipperView = Utils.findRequiredViewAsType(source, R.id.im_message_flip, "field 'messageFlipperView'", IMMessageFlipperView.class);
    target.cl_location = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'cl_location'", ConstraintLayout.class);
    target.tv_authorize = Utils.findRequiredViewAsType(source, R.id.tv_authorize, "field 'tv_authorize'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.mLLSetPersonInfo = Utils.findRequiredViewAsType(source, R.id.include_real_person, "field 'mLLSetPersonInfo'", LinearLayout.class);
    // tv_authorize, image_rank and include_real_person are bound to fields above and also listed
    // here. Dropping an id from this array leaves its field bound but its taps unhandled.
    for (int id : new int[]{R.id.iv_video_matching, R.id.iv_online_pairing, R.id.rl_video, R.id.iv_family_square,
        R.id.iv_video_online, R.id.ll_filter, R.id.tv_authorize, R.id.image_rank, R.id.include_real_person}) {
      View view = Utils.findRequiredView(source, id, "method 'onClickView'");
      // DebouncingOnClickListener swallows repeat taps that arrive before the first one has been
      // handled, so a quick double tap reaches onClickView once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view is passed on unchanged, so onClickView can tell the nine sources apart
          // by their id.
          target.onClickView(p0);
        }
      });
      clicks.add(view);
    }
  }

  @Override
  public void unbind() {
    // A second unbind call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Listeners are removed before the list is emptied, so no view keeps a listener that still
    // reaches the fragment.
    for (View view : clicks) view.setOnClickListener(null);
    clicks.clear();
  }
}
