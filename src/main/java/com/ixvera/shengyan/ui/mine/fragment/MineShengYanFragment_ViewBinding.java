// Binds MineShengYanFragment's @BindView fields and routes its @OnClick views to onViewClicked (hand-written ButterKnife binding).
package com.ixvera.shengyan.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;

/**
 * Fields are set in the constructor and cleared in unbind, which may run only once.
 */
public class MineShengYanFragment_ViewBinding implements Unbinder {
  private MineShengYanFragment target;

  /**
   * Kept so unbind can detach every click listener it attached.
   */
  private View[] clickViews;

  /**
   * Only this two-argument constructor exists, so the caller must pass the inflated root view that
   * every id is searched in.
   */
  public MineShengYanFragment_ViewBinding(final MineShengYanFragment target, View source) {
    this.target = target;
    // Each required lookup throws when the id is missing from the layout or the view has another
    // type, so the layout must contain all of these.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mTvShowId = Utils.findRequiredViewAsType(source, R.id.tv_show_id, "field 'mTvShowId'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTv3'", TextView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mTvBeAttention = Utils.findRequiredViewAsType(source, R.id.tv_be_attention, "field 'mTvBeAttention'", TextView.class);
    target.mTvUnClaimed = Utils.findRequiredViewAsType(source, R.id.tv_unclaimed, "field 'mTvUnClaimed'", TextView.class);
    target.mTvBlock = Utils.findRequiredViewAsType(source, R.id.tv_block, "field 'mTvBlock'", TextView.class);
    target.mTvShield = Utils.findRequiredViewAsType(source, R.id.tv_shield, "field 'mTvShield'", TextView.class);
    target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    target.mTvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
    target.tvHeaderStatus = Utils.findRequiredViewAsType(source, R.id.tvHeaderStatus, "field 'tvHeaderStatus'", TextView.class);
    target.tvInviteMoney = Utils.findRequiredViewAsType(source, R.id.tvInviteMoney, "field 'tvInviteMoney'", TextView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tvInviteNum, "field 'tvInviteNum'", TextView.class);
    target.llInviteFriend = Utils.findRequiredViewAsType(source, R.id.ll_to_invite_friend, "field 'llInviteFriend'", LinearLayout.class);
    target.rvOther = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rvOther'", RecyclerView.class);
    target.rvMakeFriends = Utils.findRequiredViewAsType(source, R.id.rv_make_friends, "field 'rvMakeFriends'", RecyclerView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    // The field is bound to the id of an included layout, so the include must carry that id for
    // the lookup to succeed.
    target.mLLSetRealPerson = Utils.findRequiredViewAsType(source, R.id.include_home_top_to_set_person_info, "field 'mLLSetRealPerson'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.iv_open_vip = Utils.findRequiredViewAsType(source, R.id.iv_open_vip, "field 'iv_open_vip'", ImageView.class);
    target.mTvIsOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'mTvIsOpenVip'", TextView.class);
    // linearLayout2, linearLayout and linearLayout3 are both bound fields and click targets in the
    // ids list below.
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    // Every id here goes to the same onViewClicked, which tells them apart by the view it
    // receives; ll_to_invite_friend is also bound as a field above.
    int[] ids = {R.id.ll_task_center, R.id.linearLayout3, R.id.linearLayout2, R.id.linearLayout, R.id.ll_income, R.id.tv_copy, R.id.min_information, R.id.tv_to_set_real_perosn, R.id.ll_to_recharge, R.id.ll_to_invite_friend, R.id.rl_open_vip};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Looked up again as a plain View, so each click target must exist in the layout.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // The debouncing listener drops extra clicks until the current one is handled, so a double
      // tap calls onViewClicked once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MineShengYanFragment target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so later calls fail the check above.
    this.target = null;

    target.tvName = null;
    target.mTvShowId = null;
    target.mTv3 = null;
    target.mTvAttention = null;
    target.mTvBeAttention = null;
    target.mTvUnClaimed = null;
    target.mTvBlock = null;
    target.mTvShield = null;
    target.mTvCopy = null;
    target.mTvRecharge = null;
    target.mTvProfit = null;
    target.sml = null;
    target.rivHeader = null;
    target.tvHeaderStatus = null;
    target.tvInviteMoney = null;
    target.tvInviteNum = null;
    target.llInviteFriend = null;
    target.rvOther = null;
    target.rvMakeFriends = null;
    target.tv_send = null;
    target.mLLSetRealPerson = null;
    target.tvTips = null;
    target.mIvVip = null;
    target.iv_open_vip = null;
    target.mTvIsOpenVip = null;
    target.linearLayout2 = null;
    target.linearLayout = null;
    target.linearLayout3 = null;
    // Removing the listeners drops the fragment reference each of them captured.
    for (View v : clickViews) v.setOnClickListener(null);
    clickViews = null;
  }
}
