/*
 * Connects HomePageShengYanActivity's annotated fields to views in its layout and routes taps on the
 * listed views to onClickView (debounced). unbind clears the fields and listeners and may run only once.
 */
package com.ixvera.shengyan.ui.family.activiy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.framwork.widget.tabandviewpage.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvera.shengyan.R;
import com.lihang.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every view field is looked up once in the constructor, and click handling is attached to a
 * separate id list. Construction throws if any view is missing, so the layout must hold all of
 * them.
 */
public class HomePageShengYanActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind is detected.
   */
  private HomePageShengYanActivity target;

  /**
   * Holds the views that got a click listener, so unbind can remove the listeners without looking
   * the views up again.
   */
  private final View[] clickViews;

  public HomePageShengYanActivity_ViewBinding(HomePageShengYanActivity target) {
    // Binds against the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws IllegalStateException, naming the quoted field, when an id is
   * absent from source or its view is not of the given class.
   */
  public HomePageShengYanActivity_ViewBinding(final HomePageShengYanActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", CustomViewPager.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.lin_sex_bg = Utils.findRequiredViewAsType(source, R.id.lin_sex_bg, "field 'lin_sex_bg'", LinearLayout.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_attetion = Utils.findRequiredViewAsType(source, R.id.tv_attetion, "field 'tv_attetion'", TextView.class);
    target.tv_followed = Utils.findRequiredViewAsType(source, R.id.tv_followed, "field 'tv_followed'", TextView.class);
    target.tv_voice_time = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tv_voice_time'", TextView.class);
    // The field name and the view id differ here: getTv_voice_time holds the view with id
    // tv_voice_like_size, which is also in the click list.
    target.getTv_voice_time = Utils.findRequiredViewAsType(source, R.id.tv_voice_like_size, "field 'getTv_voice_time'", TextView.class);
    target.img_follow_status = Utils.findRequiredViewAsType(source, R.id.img_follow_status, "field 'img_follow_status'", ImageView.class);
    target.tv_follow_status = Utils.findRequiredViewAsType(source, R.id.tv_follow_status, "field 'tv_follow_status'", TextView.class);
    target.ll_add_attention = Utils.findRequiredViewAsType(source, R.id.ll_add_attention, "field 'll_add_attention'", LinearLayout.class);
    target.tv_wealth_level = Utils.findRequiredViewAsType(source, R.id.tv_wealth_level, "field 'tv_wealth_level'", TextView.class);
    target.tv_charm_level = Utils.findRequiredViewAsType(source, R.id.tv_charm_level, "field 'tv_charm_level'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.ly_online = Utils.findRequiredViewAsType(source, R.id.ly_online, "field 'ly_online'", LinearLayout.class);
    target.img_more = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'img_more'", ImageView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.img_angle = Utils.findRequiredViewAsType(source, R.id.img_angle, "field 'img_angle'", ImageView.class);
    target.img_angle_do = Utils.findRequiredViewAsType(source, R.id.img_angle_do, "field 'img_angle_do'", ImageView.class);
    target.rl_angle = Utils.findRequiredViewAsType(source, R.id.rl_angle, "field 'rl_angle'", RelativeLayout.class);
    target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.sl_wealth = Utils.findRequiredViewAsType(source, R.id.sl_wealth, "field 'sl_wealth'", ShadowLayout.class);
    target.sl_charm = Utils.findRequiredViewAsType(source, R.id.sl_charm, "field 'sl_charm'", ShadowLayout.class);
    target.tv_flatterer = Utils.findRequiredViewAsType(source, R.id.tv_flatterer, "field 'tv_flatterer'", TextView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.mIvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.iv_online_status, "field 'mIvOnlineStatus'", ImageView.class);
    target.mTvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'mTvOnlineStatus'", TextView.class);
    // mIvVoiceBg is bound to the view with id iv_video_time_bg.
    target.mIvVoiceBg = Utils.findRequiredViewAsType(source, R.id.iv_video_time_bg, "field 'mIvVoiceBg'", ImageView.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    target.mTvPrivateChatName = Utils.findRequiredViewAsType(source, R.id.tv_private_chat_name, "field 'mTvPrivateChatName'", TextView.class);
    target.mIvHelloLogo = Utils.findRequiredViewAsType(source, R.id.iv_hello_logo, "field 'mIvHelloLogo'", ImageView.class);
    // mTvChatTypeName is bound to the view with id chat_name.
    target.mTvChatTypeName = Utils.findRequiredViewAsType(source, R.id.chat_name, "field 'mTvChatTypeName'", TextView.class);
    target.mIvPrivateChat = Utils.findRequiredViewAsType(source, R.id.iv_private_chat, "field 'mIvPrivateChat'", ImageView.class);
    target.ll_attention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'll_attention'", LinearLayout.class);
    target.ll_followed = Utils.findRequiredViewAsType(source, R.id.ll_followed, "field 'll_followed'", LinearLayout.class);
    // Some ids here have no field (ll_more, ll_back, sl_video, sl_chat, iv_voice), yet they must
    // still exist in the layout. ll_add_attention, tv_more, img_angle_do and tv_voice_like_size
    // are bound to fields as well. Every id routes to the same onClickView, which tells them apart
    // by the view it receives.
    int[] ids = {R.id.ll_add_attention, R.id.ll_more, R.id.ll_attention, R.id.ll_followed, R.id.ll_back, R.id.tv_more, R.id.img_angle_do, R.id.sl_video, R.id.sl_chat, R.id.iv_voice, R.id.tv_voice_like_size};
    // The array is sized from ids, so adding an id to the list is enough to bind another click.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The description names the target method, so a missing view reports which binding failed.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClickView'");
      // DebouncingOnClickListener drops a click that arrives before the previous click has been
      // released on the main thread, so a quick double tap reaches onClickView once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The listener captures the final constructor parameter, not the field, so it still
          // reaches the activity until unbind removes it.
          target.onClickView(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Copied to a local so the binding's field can be cleared before the views are released.
    HomePageShengYanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the check above.
    this.target = null;

    // All forty bound fields are set to null so the activity no longer holds its views after
    // unbind.
    target.magicIndicator = null; target.mViewpager = null; target.app_bar = null; target.tv_name = null; target.tv_age = null;
    target.iv_sex = null; target.lin_sex_bg = null; target.tv_distance = null; target.tv_location = null; target.tv_attetion = null;
    target.tv_followed = null; target.tv_voice_time = null; target.getTv_voice_time = null; target.img_follow_status = null; target.tv_follow_status = null;
    target.ll_add_attention = null; target.tv_wealth_level = null; target.tv_charm_level = null; target.iv_vip = null; target.ly_online = null;
    target.img_more = null; target.tv_more = null; target.img_angle = null; target.img_angle_do = null; target.rl_angle = null;
    target.iv_gift = null; target.sl_wealth = null; target.sl_charm = null; target.tv_flatterer = null; target.rl_bg = null;
    target.mIvOnlineStatus = null; target.mTvOnlineStatus = null; target.mIvVoiceBg = null; target.llVoice = null; target.mTvPrivateChatName = null;
    target.mIvHelloLogo = null; target.mTvChatTypeName = null; target.mIvPrivateChat = null; target.ll_attention = null; target.ll_followed = null;
    // Removes the listeners from the stored views, because each listener holds the activity.
    for (View v : clickViews) v.setOnClickListener(null);
  }
}
