/*
 * Connects CommonWordShengYanActivity's empty view, phrase list and refresh layout to views looked
 * up by id, and releases them on unbind. After unbind those fields are null, which the activity's
 * result handler checks before touching the refresh layout.
 */
package com.ixvera.shengyan.ui.message.ativity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonWordShengYanActivity_ViewBinding implements Unbinder {
  private CommonWordShengYanActivity target;

  public CommonWordShengYanActivity_ViewBinding(CommonWordShengYanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonWordShengYanActivity_ViewBinding(CommonWordShengYanActivity target, View source) {
    this.target = target;

    // The empty view is bound as a plain View, so no type check is made on it.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlMessage = Utils.findRequiredViewAsType(source, R.id.srl_message, "field 'srlMessage'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommonWordShengYanActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.rvContent = null;
    target.srlMessage = null;
  }
}
