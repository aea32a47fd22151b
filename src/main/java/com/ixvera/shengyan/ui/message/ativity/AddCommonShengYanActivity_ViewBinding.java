/*
 * Connects AddCommonShengYanActivity's phrase input and counter fields to views found by id, and
 * clears them on unbind. The one-argument constructor searches the activity's whole decor view.
 */
package com.ixvera.shengyan.ui.message.ativity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;

public class AddCommonShengYanActivity_ViewBinding implements Unbinder {
  private AddCommonShengYanActivity target;

  public AddCommonShengYanActivity_ViewBinding(AddCommonShengYanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCommonShengYanActivity_ViewBinding(AddCommonShengYanActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not of the expected type; the field name
    // appears in the message.
    target.editCommon = Utils.findRequiredViewAsType(source, R.id.edit_common, "field 'editCommon'", EditText.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCommonShengYanActivity target = this.target;
    // Unbinding a second time throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCommon = null;
    target.tvSize = null;
  }
}
