/*
 * Lets the user pick a location, a verification status, a user type and an age range, then
 * publishes the choice as a HomeSearchUserBean on EventBus with code 288 and closes the host
 * activity. The starting state comes from the application's shared fields and, for ages, from the
 * SPUtils keys key_min_age and key_max_age. Confirm writes the choices back to both stores, and
 * reset restores the defaults. Until then the selections live in this fragment's fields, and each
 * chip's styling is always changed together with the field it matches.
 */
package com.ixvera.shengyan.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.BaseShengYanFragment;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.ui.home.bean.HomeSearchUserBean;
import com.ixvera.shengyan.utils.RxSeekBar;
import com.ixvera.shengyan.utils.SelectorCityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.updater.SpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 用户筛选
 */
public class FilterShengYanFragment extends BaseShengYanFragment {

  @BindView(R.id.tv_address)
  TextView tv_address;
  @BindView(R.id.tv_address_tips)
  TextView tv_address_tips;
  @BindView(R.id.tv_all)
  TextView tv_all;
  @BindView(R.id.tv_haveAttestation)
  TextView tv_haveAttestation;
  @BindView(R.id.tv_reset)
  TextView tv_reset;
  @BindView(R.id.tv_authentication)
  TextView tv_authentication;
  @BindView(R.id.tv_user_all)
  TextView tv_user_all;
  @BindView(R.id.tv_confirm)
  TextView tv_confirm;
  @BindView(R.id.tv_age_range)
  TextView tv_age_range;
  @BindView(R.id.rx_seek_bar)
  RxSeekBar seekBar;
  /**
   * initData compares both flags with "1": "1" highlights the all chip, and any other value
   * highlights the second chip.
   */
  private String attestationType = "1";//1全部 2已实名
  private String userType = "1";//1全部 2付费
  private String mProvince = "", mCity = "", mDistrict = "";
  /**
   * The age bounds start at 18 and 80, the same pair reset puts back; the seek bar listener
   * changes them only when the user drags.
   */
  private int minAge = 18;
  private int maxAge = 80;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.fragment_filter;
  }


  @Override
  protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
    // Only user drags update the label and the bounds, so the setValue calls in initRxSeekBar and
    // reset leave the text their callers set. min and max are truncated, so a value of 25.7 shows
    // and is stored as 25.
    seekBar.setOnRangeChangedListener((view1, min, max, isFromUser) -> {
      if (isFromUser) {
        tv_age_range.setText((int) min + "-" + (int) max + "岁");
        minAge = (int) min;
        maxAge = (int) max;
      }
    });
    initRxSeekBar();
    initData();
  }

  @Override
  public void lazyInit(View view, @Nullable Bundle savedInstanceState) {

  }

  /**
   * @方法描述 拿到筛选以后 之前默认值
   */
  private void initData() {
    // The application fields carry the last confirmed choices between openings of this screen;
    // mDistrict is not restored.
    mCity = AppShengYanApplication.getInstance().city;
    mProvince = AppShengYanApplication.getInstance().province;
    attestationType = AppShengYanApplication.getInstance().attestationType;
    userType = AppShengYanApplication.getInstance().userType;
    // An empty province shows "全部"; otherwise the label is "province,city", the same format the
    // city picker writes.
    if (TextUtils.isEmpty(mProvince)) {
      tv_address.setText("全部");
    } else {
      tv_address.setText(mProvince + "," + mCity);
    }
    // 筛选
    if (userType.equals("1")) {//选择的全部
      tv_user_all.setTextColor(0xFFFFFFFF);
      tv_authentication.setTextColor(0xFF333333);
      tv_user_all.setBackgroundResource(R.drawable.shape_radius_20);
      tv_authentication.setBackgroundResource(R.drawable.shape_radius_20_f8);
    } else {//付费
      tv_user_all.setTextColor(0xFF333333);
      tv_authentication.setTextColor(0xFFFFFFFF);
      tv_user_all.setBackgroundResource(R.drawable.shape_radius_20_f8);
      tv_authentication.setBackgroundResource(R.drawable.shape_radius_20);
    }

    // 1 全部  2已实名
    if (attestationType.equals("1")) {//选择的全部
      tv_all.setTextColor(0xFFFFFFFF);
      tv_haveAttestation.setTextColor(0xFF333333);
      tv_all.setBackgroundResource(R.drawable.shape_radius_20);
      tv_haveAttestation.setBackgroundResource(R.drawable.shape_radius_20_f8);
    } else {//实名认证的
      tv_all.setTextColor(0xFF333333);
      tv_haveAttestation.setTextColor(0xFFFFFFFF);
      tv_all.setBackgroundResource(R.drawable.shape_radius_20_f8);
      tv_haveAttestation.setBackgroundResource(R.drawable.shape_radius_20);
    }
  }

  private void initRxSeekBar() {
    minAge = SPUtils.getInstance().getInt("key_min_age");
    // A stored 0, which reset writes, falls back to 18 and 80, so the bar reopens at 18-80 after a
    // reset.
    if (minAge == 0) minAge = 18;
    maxAge = SPUtils.getInstance().getInt("key_max_age");
    if (maxAge == 0) maxAge = 80;
    tv_age_range.setText(minAge + "-" + maxAge + "岁");
    seekBar.setValue(minAge, maxAge);
  }

  @SuppressLint("NonConstantResourceId")
  @OnClick({R.id.tv_address, R.id.tv_reset, R.id.tv_all, R.id.tv_haveAttestation, R.id.tv_confirm, R.id.tv_user_all, R.id.tv_authentication})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_all:
        setAll();
        break;
      case R.id.tv_authentication:
        userType = "2";
        tv_user_all.setTextColor(0xFF333333);
        tv_authentication.setTextColor(0xFFFFFFFF);
        tv_user_all.setBackgroundResource(R.drawable.shape_radius_20_f8);
        tv_authentication.setBackgroundResource(R.drawable.shape_radius_20);
        break;
      case R.id.tv_address://选择城市：
        tv_address_tips.setText("仅活跃列表支持所在地筛选");
        // The picker callback only fills the location fields and the label; nothing is published
        // until confirm or reset.
        SelectorCityUtils.getInstance().parseJsonData(mActivity);
        SelectorCityUtils.getInstance().showPickerView(mActivity, SelectorCityUtils.City.SECOND_LEVEL, (province, city, district) -> {
          String str = province + "," + city;
          mProvince = province;
          mCity = city;
          mDistrict = district;
          tv_address.setText(str);
        });
        break;
      case R.id.tv_reset:
        // Reset does not wait for confirm: it clears the stored and shared filter state, publishes
        // a bean with blank filters and closes the activity, and the age label shows "全部" instead
        // of a range.
        tv_address_tips.setText("全部/活跃列表支持所在地筛选");
        setAll();
        setUserAll();
        userType = "";
        attestationType = "";
        mProvince = "";
        mCity = "";
        mDistrict = "";
        minAge = 18;
        maxAge = 80;
        seekBar.setValue(18, 80);
        tv_address.setText("全部");
        tv_age_range.setText("全部");
        // Storing 0 makes initRxSeekBar fall back to 18 and 80 on the next opening.
        SPUtils.getInstance().put("key_min_age", 0);
        SPUtils.getInstance().put("key_max_age", 0);
        AppShengYanApplication.getInstance().city = "";
        AppShengYanApplication.getInstance().province = "";
        AppShengYanApplication.getInstance().attestationType = "1";
        AppShengYanApplication.getInstance().userType = "1";
        HomeSearchUserBean bean = new HomeSearchUserBean();
        bean.setCity(mCity);
        bean.setRealPersonStatus(attestationType);
        bean.setIsVip(userType);
        bean.setStartAge("");
        bean.setEndAge("");
        // Reset and confirm both post under code 288 with a HomeSearchUserBean payload; this bean
        // sets no province, lat or lng.
        EventBus.getDefault().post(new GeneralEventMessage<>(Constant.HOME_FILTER, bean));
        getActivity().finish();
        break;
      case R.id.tv_user_all:
        setUserAll();
        break;
      case R.id.tv_confirm:
        // The ages are saved first so initRxSeekBar restores them next time, then sent as strings;
        // a 20-35 selection gives startAge "20" and endAge "35".
        SPUtils.getInstance().put("key_min_age", minAge);
        SPUtils.getInstance().put("key_max_age", maxAge);
        HomeSearchUserBean bean1 = new HomeSearchUserBean();
        bean1.setCity(mCity);
        bean1.setProvince(mProvince);
        bean1.setRealPersonStatus(attestationType);
        bean1.setIsVip(userType);
        bean1.setStartAge("" + minAge);
        bean1.setEndAge("" + maxAge);
        // The coordinates are read through a different preference helper than the ages, under
        // key_lat and key_lng; a missing value is sent as an empty string.
        String lat = SpUtils.getInstance(AppShengYanApplication.getInstance()).getString("key_lat", "");
        String lng = SpUtils.getInstance(AppShengYanApplication.getInstance()).getString("key_lng", "");
        bean1.setLat("" + lat);
        bean1.setLng("" + lng);
        // Writing the shared fields is what lets initData show these choices when the screen opens
        // again.
        AppShengYanApplication.getInstance().city = mCity;
        AppShengYanApplication.getInstance().province = mProvince;
        AppShengYanApplication.getInstance().attestationType = attestationType;
        AppShengYanApplication.getInstance().userType = userType;
        SPUtils.getInstance().put("key_max_age", maxAge);
        EventBus.getDefault().post(new GeneralEventMessage<>(Constant.HOME_FILTER, bean1));
        // Finishing the host also closes the search page, since both pages live in that one
        // activity.
        getActivity().finish();
        break;
      case R.id.tv_haveAttestation:
        attestationType = "2";
        tv_all.setTextColor(0xFF333333);
        tv_haveAttestation.setTextColor(0xFFFFFFFF);
        tv_all.setBackgroundResource(R.drawable.shape_radius_20_f8);
        tv_haveAttestation.setBackgroundResource(R.drawable.shape_radius_20);
        break;
    }

  }


  /**
   * setUserAll and setAll each pair one flag value with the styling of its chip pair; tv_reset
   * reuses both to restyle the chips.
   */
  private void setUserAll() {
    userType = "1";
    tv_user_all.setTextColor(0xFFFFFFFF);
    tv_authentication.setTextColor(0xFF333333);
    tv_user_all.setBackgroundResource(R.drawable.shape_radius_20);
    tv_authentication.setBackgroundResource(R.drawable.shape_radius_20_f8);
  }

  public void setAll() {
    attestationType = "1";
    tv_all.setTextColor(0xFFFFFFFF);
    tv_haveAttestation.setTextColor(0xFF333333);
    tv_all.setBackgroundResource(R.drawable.shape_radius_20);
    tv_haveAttestation.setBackgroundResource(R.drawable.shape_radius_20_f8);
  }

}
