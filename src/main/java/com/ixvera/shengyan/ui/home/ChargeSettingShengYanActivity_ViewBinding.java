/*
 * Wires the charge-setting screen's views to its activity. The constructor looks up each required
 * view under a root view, stores the typed ones in the activity's fields, and routes clicks from
 * nine views to the activity's single onClickView method. The view fields keep references to the
 * clickable views so that unbind can detach their listeners later. unbind may run only once after
 * binding; a second call throws.
 */
package com.ixvera.shengyan.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.shengyan.R;

public class ChargeSettingShengYanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind sets it to null first, which makes a repeated
   * unbind throw.
   */
  private ChargeSettingShengYanActivity target;

  /**
   * This field and the eight like it hold clickable views only so that unbind can clear their
   * listeners; nothing else in this class reads them.
   */
  private View view7f0a0588;

  private View view7f0a05b9;

  private View view7f0a05b3;

  private View view7f0a0b78;

  private View view7f0a0482;

  private View view7f0a0695;

  private View view7f0a06c4;

  private View view7f0a06c0;

  private View view7f0a08e4;

  /**
   * Searches the window's decor view, so every bound id must already be in the activity's content
   * layout when this runs.
   */
  public ChargeSettingShengYanActivity_ViewBinding(ChargeSettingShengYanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeSettingShengYanActivity_ViewBinding(final ChargeSettingShengYanActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException with the quoted
    // description when an id is absent or has the wrong type, so a layout mismatch fails here
    // rather than later with a NullPointerException.
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClickView'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f0a0588 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so rapid taps reach onClickView once; all nine views share that one handler,
    // which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvPrivatePrice = Utils.findRequiredViewAsType(source, R.id.tv_private_price, "field 'mTvPrivatePrice'", TextView.class);
    target.mTvVoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_voice_price, "field 'mTvVoicePrice'", TextView.class);
    target.mTvVideoPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_price, "field 'mTvVideoPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_if, "field 'mIvVoice' and method 'onClickView'");
    target.mIvVoice = Utils.castView(view, R.id.iv_voice_if, "field 'mIvVoice'", ImageView.class);
    view7f0a05b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_if, "field 'mIvVideo' and method 'onClickView'");
    target.mIvVideo = Utils.castView(view, R.id.iv_video_if, "field 'mIvVideo'", ImageView.class);
    view7f0a05b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album_price, "field 'mTvAlbumPrice' and method 'onClickView'");
    target.mTvAlbumPrice = Utils.castView(view, R.id.tv_album_price, "field 'mTvAlbumPrice'", TextView.class);
    view7f0a0b78 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // From here on, the views are bound only for their clicks and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickView'");
    view7f0a0482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private_chat, "method 'onClickView'");
    view7f0a0695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_set, "method 'onClickView'");
    view7f0a06c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_set, "method 'onClickView'");
    view7f0a06c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_album_set, "method 'onClickView'");
    view7f0a08e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeSettingShengYanActivity target = this.target;
    // Throwing on a null target keeps a second call from touching listeners and fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTitle = null;
    target.ivRight = null;
    target.mTvPrivatePrice = null;
    target.mTvVoicePrice = null;
    target.mTvVideoPrice = null;
    target.mIvVoice = null;
    target.mIvVideo = null;
    target.mTvAlbumPrice = null;

    // Removing each listener drops the anonymous class's reference to target, so these views no
    // longer keep the activity reachable.
    view7f0a0588.setOnClickListener(null);
    view7f0a0588 = null;
    view7f0a05b9.setOnClickListener(null);
    view7f0a05b9 = null;
    view7f0a05b3.setOnClickListener(null);
    view7f0a05b3 = null;
    view7f0a0b78.setOnClickListener(null);
    view7f0a0b78 = null;
    view7f0a0482.setOnClickListener(null);
    view7f0a0482 = null;
    view7f0a0695.setOnClickListener(null);
    view7f0a0695 = null;
    view7f0a06c4.setOnClickListener(null);
    view7f0a06c4 = null;
    view7f0a06c0.setOnClickListener(null);
    view7f0a06c0 = null;
    view7f0a08e4.setOnClickListener(null);
    view7f0a08e4 = null;
  }
}
