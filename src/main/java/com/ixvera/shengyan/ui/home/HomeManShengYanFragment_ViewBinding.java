// Hand-written ButterKnife binding for HomeManShengYanFragment (no annotation processing here).
package com.ixvera.shengyan.ui.home;

import android.view.View;
import android.widget.ImageView;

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
 * Sets ten view fields and six click handlers on the fragment from the inflated layout; unbind
 * removes the handlers and may run only once.
 */
public class HomeManShengYanFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as released, which unbind checks first.
   */
  private HomeManShengYanFragment target;
  /**
   * Views that got click listeners, so unbind can clear each one.
   */
  private final List<View> clicks = new ArrayList<>();

  public HomeManShengYanFragment_ViewBinding(final HomeManShengYanFragment target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing or the view has another type, so layout and fields
    // must stay in step.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_top, "field 'appBarLayout'", AppBarLayout.class);
    // mBarView is a plain View, so this lookup has no type check.
    target.mBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mBarView'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // The field name differs from the id: img_onLineMatch binds iv_online_pairing, which is also
    // one of the click ids.
    target.img_onLineMatch = Utils.findRequiredViewAsType(source, R.id.iv_online_pairing, "field 'img_onLineMatch'", ImageView.class);
    target.iv_family_square = Utils.findRequiredViewAsType(source, R.id.iv_family_square, "field 'iv_family_square'", ImageView.class);
    target.iv_video_matching = Utils.findRequiredViewAsType(source, R.id.iv_video_matching, "field 'iv_video_matching'", ImageView.class);
    target.messageFlipperView = Utils.findRequiredViewAsType(source, R.id.im_message_flip, "field 'messageFlipperView'", IMMessageFlipperView.class);
    target.mClAuthen = Utils.findRequiredViewAsType(source, R.id.cl_authen, "field 'mClAuthen'", ConstraintLayout.class);
    target.cvf = Utils.findRequiredViewAsType(source, R.id.cvf, "field 'cvf'", OutViewFlipperGroup.class);
    // iv_video_online, ll_filter and tv_authorize get click handlers but no field, so they are
    // looked up only here.
    for (int id : new int[]{R.id.iv_family_square, R.id.iv_video_online, R.id.iv_video_matching, R.id.iv_online_pairing,
        R.id.ll_filter, R.id.tv_authorize}) {
      // A missing id throws, with "method 'onClickView'" in the message.
      View view = Utils.findRequiredView(source, id, "method 'onClickView'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All six views share this one handler, which has to tell them apart by id.
          target.onClickView(p0);
        }
      });
      clicks.add(view);
    }
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Only listeners are removed; the fields on the fragment keep their views.
    for (View view : clicks) view.setOnClickListener(null);
    clicks.clear();
  }
}
