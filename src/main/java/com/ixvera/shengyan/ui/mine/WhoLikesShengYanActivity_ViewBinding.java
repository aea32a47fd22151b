/*
 * Connects WhoLikesShengYanActivity's annotated fields to views found by id, and routes clicks on
 * the back and open buttons to onClickView through debouncing listeners. unbind reverses this: it
 * clears every field and detaches both listeners. A second call to unbind throws
 * IllegalStateException.
 */
package com.ixvera.shengyan.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WhoLikesShengYanActivity_ViewBinding implements Unbinder {
  private WhoLikesShengYanActivity target;

  private View view7f0a0482;

  private View view7f0a0ca3;

  /**
   * The activity form uses the window's decor view as the root for every lookup.
   */
  public WhoLikesShengYanActivity_ViewBinding(WhoLikesShengYanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WhoLikesShengYanActivity_ViewBinding(final WhoLikesShengYanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing; the quoted string names the field or
    // method in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_message, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.llOpenVip = Utils.findRequiredViewAsType(source, R.id.ll_open_vip, "field 'llOpenVip'", LinearLayout.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickView'");
    view7f0a0482 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on back calls
    // onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onClickView'");
    view7f0a0ca3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WhoLikesShengYanActivity target = this.target;
    // target is nulled right after this check, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.emptyView = null;
    target.rvContent = null;
    target.centerTitle = null;
    target.llOpenVip = null;
    target.llVip = null;
    target.mTvTotalNum = null;

    // Removing the listeners stops the views from keeping references to the activity through
    // target.
    view7f0a0482.setOnClickListener(null);
    view7f0a0482 = null;
    view7f0a0ca3.setOnClickListener(null);
    view7f0a0ca3 = null;
  }
}
