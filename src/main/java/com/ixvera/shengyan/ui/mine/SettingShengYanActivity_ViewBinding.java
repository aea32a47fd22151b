// Binds SettingShengYanActivity's @BindView fields and routes its @OnClick views to onClickView (hand-written ButterKnife binding).
package com.ixvera.shengyan.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.example.framwork.widget.CustomSelectTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;

/**
 * Fields are set in the constructor and cleared in unbind, which may run only once.
 */
public class SettingShengYanActivity_ViewBinding implements Unbinder {
  private SettingShengYanActivity target;

  /**
   * Kept so unbind can detach every click listener it attached.
   */
  private View[] clickViews;

  public SettingShengYanActivity_ViewBinding(SettingShengYanActivity target) {
    // Uses the window's decor view as the root that all ids are searched in.
    this(target, target.getWindow().getDecorView());
  }

  public SettingShengYanActivity_ViewBinding(final SettingShengYanActivity target, View source) {
    this.target = target;
    // ButterKnife's required lookups throw when a view is missing or has another type, so the
    // layout must contain every id bound here.
    target.cstvClear = Utils.findRequiredViewAsType(source, R.id.cstv_clear, "field 'cstvClear'", CustomSelectTextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.cstvAddress = Utils.findRequiredViewAsType(source, R.id.cstv_info_address, "field 'cstvAddress'", CustomSelectTextView.class);
    target.iv_recommendChecked = Utils.findRequiredViewAsType(source, R.id.iv_recommendChecked, "field 'iv_recommendChecked'", ImageView.class);
    target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rlRecommend, "field 'rlRecommend'", RelativeLayout.class);
    target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
    // cstv_clear, cstv_info_address and rlRecommend are both bound fields and click targets; every
    // id here goes to the same onClickView, which tells them apart by the view.
    int[] ids = {R.id.img_back, R.id.cstv_info_setting, R.id.cstv_help_center, R.id.cstv_about_us, R.id.cstv_kefu, R.id.cstv_clear, R.id.tv_logout, R.id.cstv_account, R.id.cstv_black, R.id.cstv_agree, R.id.cstv_platform, R.id.cstv_live_management, R.id.cstv_open, R.id.cstv_Privacy, R.id.cstv_teenager, R.id.cstv_info_address, R.id.rlRecommend, R.id.rl_check};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClickView'");
      // ButterKnife's debouncing listener ignores further clicks until the current one is handled
      // and the next frame is posted, so quick double taps call onClickView once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    SettingShengYanActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so later calls hit the check above.
    this.target = null;

    target.cstvClear = null;
    target.centerTitle = null;
    target.cstvAddress = null;
    target.iv_recommendChecked = null;
    target.rlRecommend = null;
    target.mTvCurrentVersion = null;
    // Removing the listeners drops the activity reference each of them captured.
    for (View v : clickViews) v.setOnClickListener(null);
    clickViews = null;
  }
}
