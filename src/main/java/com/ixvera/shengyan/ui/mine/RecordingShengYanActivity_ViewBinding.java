/*
 * Connects RecordingShengYanActivity's annotated fields to views in its layout and routes taps on
 * the refresh, reset and upload views to onViewClicked. The one-argument constructor searches the
 * window's decor view, so it must run after the content view is set. unbind reverses all of this
 * and may be called only once.
 */
package com.ixvera.shengyan.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.widget.RecordVoiceView;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecordingShengYanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private RecordingShengYanActivity target;

  /**
   * The three clickable views are held here so unbind can remove the listeners it set on them.
   */
  private View view7f0a069c;

  private View view7f0a0cd7;

  private View view7f0a06bd;

  public RecordingShengYanActivity_ViewBinding(RecordingShengYanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordingShengYanActivity_ViewBinding(final RecordingShengYanActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, using the given description, when the id is missing or the
    // view has a different type.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", RoundedImageView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view7f0a0cd7 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvv = Utils.findRequiredViewAsType(source, R.id.rvv, "field 'rvv'", RecordVoiceView.class);
    view = Utils.findRequiredView(source, R.id.ll_rest, "field 'mLLRest' and method 'onViewClicked'");
    target.mLLRest = Utils.castView(view, R.id.ll_rest, "field 'mLLRest'", LinearLayout.class);
    view7f0a069c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_up, "field 'mLLUp' and method 'onViewClicked'");
    target.mLLUp = Utils.castView(view, R.id.ll_up, "field 'mLLUp'", LinearLayout.class);
    view7f0a06bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordingShengYanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedImageView = null;
    target.textView7 = null;
    target.tvRefresh = null;
    target.tvTime = null;
    target.rvv = null;
    target.mLLRest = null;
    target.mLLUp = null;

    // Removing the listeners drops the views' references back to the activity.
    view7f0a0cd7.setOnClickListener(null);
    view7f0a0cd7 = null;
    view7f0a069c.setOnClickListener(null);
    view7f0a069c = null;
    view7f0a06bd.setOnClickListener(null);
    view7f0a06bd = null;
  }
}
