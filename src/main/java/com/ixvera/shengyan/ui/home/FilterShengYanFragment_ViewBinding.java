// Hand-written ButterKnife binding for FilterShengYanFragment (no annotation processing here).
package com.ixvera.shengyan.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.utils.RxSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the fragment's view fields and click handlers from the inflated layout and removes the
 * handlers on unbind; build it once the layout exists and unbind it only once.
 */
public class FilterShengYanFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears it, and a null target marks the binding as already released.
   */
  private FilterShengYanFragment target;
  /**
   * Every view that got a click listener, kept so unbind can clear each one.
   */
  private final List<View> clicks = new ArrayList<>();

  public FilterShengYanFragment_ViewBinding(final FilterShengYanFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, naming the field
    // in the message, so the layout and fields must match.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_tips = Utils.findRequiredViewAsType(source, R.id.tv_address_tips, "field 'tv_address_tips'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_haveAttestation = Utils.findRequiredViewAsType(source, R.id.tv_haveAttestation, "field 'tv_haveAttestation'", TextView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_authentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tv_authentication'", TextView.class);
    target.tv_user_all = Utils.findRequiredViewAsType(source, R.id.tv_user_all, "field 'tv_user_all'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_age_range = Utils.findRequiredViewAsType(source, R.id.tv_age_range, "field 'tv_age_range'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.rx_seek_bar, "field 'seekBar'", RxSeekBar.class);
    // Seven views send their clicks to one onClick, which has to branch on the view id.
    for (int id : new int[]{R.id.tv_address, R.id.tv_reset, R.id.tv_all, R.id.tv_haveAttestation, R.id.tv_confirm,
        R.id.tv_user_all, R.id.tv_authentication}) {
      View view = Utils.findRequiredView(source, id, "method 'onClick'");
      // DebouncingOnClickListener ignores further clicks until the main thread has handled the
      // current one, so a quick double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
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
    // Only the listeners are removed; the fragment's view fields keep their references.
    for (View view : clicks) view.setOnClickListener(null);
    clicks.clear();
  }
}
