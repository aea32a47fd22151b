/*
 * Looks up the five views that ReportShengYanActivity declares with BindView and assigns them to
 * its fields; the activity wires its own clicks. unbind nulls those fields and can run only once,
 * since it clears the target and a second call throws.
 */
package com.ixvera.shengyan.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;

public class ReportShengYanActivity_ViewBinding implements Unbinder {
  private ReportShengYanActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public ReportShengYanActivity_ViewBinding(ReportShengYanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportShengYanActivity_ViewBinding(ReportShengYanActivity target, View source) {
    this.target = target;

    target.rvFeedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rvFeedback'", RecyclerView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReportShengYanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFeedback = null;
    target.rvImages = null;
    target.centerTitle = null;
    target.tv_submit = null;
    target.rl_back = null;
  }
}
