/*
 * Binds the filter activity's pager, its two tabs and their underline views, and sends clicks on
 * both tabs and the back button to onClickView. The three view fields keep the clickable views so
 * that unbind can remove their listeners. unbind clears the activity's fields and may run only
 * once.
 */
package com.ixvera.shengyan.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;

public class FilterShengYanActivity_ViewBinding implements Unbinder {
  private FilterShengYanActivity target;

  private View view7f0a0c0b;

  private View view7f0a0cf1;

  private View view7f0a0482;

  public FilterShengYanActivity_ViewBinding(FilterShengYanActivity target) {
    // Searches the whole decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FilterShengYanActivity_ViewBinding(final FilterShengYanActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClickView'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view7f0a0c0b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The underline views are fetched as plain View without a cast, because the activity only
    // calls setVisibility on them.
    target.viewFilterLine = Utils.findRequiredView(source, R.id.view_filter_line, "field 'viewFilterLine'");
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClickView'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f0a0cf1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.viewSearchLine = Utils.findRequiredView(source, R.id.view_search_line, "field 'viewSearchLine'");
    // img_back gets no activity field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickView'");
    view7f0a0482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterShengYanActivity target = this.target;
    // A null target means unbind already ran; throwing keeps a second call from touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvFilter = null;
    target.viewFilterLine = null;
    target.tvSearch = null;
    target.viewSearchLine = null;

    view7f0a0c0b.setOnClickListener(null);
    view7f0a0c0b = null;
    view7f0a0cf1.setOnClickListener(null);
    view7f0a0cf1 = null;
    view7f0a0482.setOnClickListener(null);
    view7f0a0482 = null;
  }
}
