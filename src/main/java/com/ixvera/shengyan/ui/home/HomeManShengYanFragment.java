/*
 * Builds a home screen that pages between nearby-user lists under a tab indicator, runs a
 * scrolling gift broadcast strip and a flipper of incoming one-to-one text messages, and sends
 * button taps to matching, family and video screens. initViewsAndEvents wires the views, creates
 * the presenter and registers an IM message listener, and lazyInit then asks the presenter for
 * broadcasts, which come back through getBroadCastSuccess. The match buttons either open a screen
 * directly or first fetch a tip through the presenter, whose answer arrives in matchTips and whose
 * toggle result arrives in openTipsSuccess. Location permission can be requested from the tab, the
 * authorize button or an event, and each location fix is saved to preferences, posted on the
 * EventBus and uploaded to the server. EventBus messages also show call snackbars, hide the
 * authorization panel and rebuild the tabs.
 */
package com.ixvera.shengyan.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.BaseShengYanFragment;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.model.GiftBroadCastBean;
import com.ixvera.shengyan.model.SystemConfigBean;
import com.ixvera.shengyan.pop.ScreenManPop;
import com.ixvera.shengyan.pop.SpeedMatchingPop;
import com.ixvera.shengyan.ui.home.bean.HomeSearchUserBean;
import com.ixvera.shengyan.ui.home.presenter.HomeContract;
import com.ixvera.shengyan.utils.DialogUtils;
import com.ixvera.shengyan.utils.GaoDeLocationUtils;
import com.ixvera.shengyan.utils.PermissionConstants;
import com.ixvera.shengyan.utils.PublicHttpUtils;
import com.ixvera.shengyan.utils.SelectorCityUtils;
import com.ixvera.shengyan.utils.Utils;
import com.ixvera.shengyan.widget.ScaleTransitionPagerTitleView;
import com.ixvera.shengyan.widget.customflipper.IMMessageFlipperView;
import com.ixvera.shengyan.widget.customflipper.OutViewFlipperGroup;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.bytedance.applog.game.GameReportHelper;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.updater.SpUtils;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.yanzhenjie.permission.AndPermission;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeManShengYanFragment extends BaseShengYanFragment implements HomeContract.IHomeView {

    @BindView(R.id.abl_top)
    AppBarLayout appBarLayout;
    @BindView(R.id.status_bar_view)
    View mBarView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_online_pairing)
    ImageView img_onLineMatch;
    @BindView(R.id.iv_family_square)
    ImageView iv_family_square;
    @BindView(R.id.iv_video_matching)
    ImageView iv_video_matching;
    @BindView(R.id.im_message_flip)
    IMMessageFlipperView messageFlipperView;
    @BindView(R.id.cl_authen)
    ConstraintLayout mClAuthen;
    /**
     * titles holds both tab labels and sameCityTitles only the second one; the indicator picks between
     * them on every getCount and getTitleView call, using AppShengYanApplication.showRecommend
     * (zero selects sameCityTitles).
     */
    private static final String[] titles = {"热门", "同城"};
    private static final String[] sameCityTitles = {"同城"};
    /**
     * Pages shown by the pager. The list is filled in initViewsAndEvents and cleared and refilled
     * when event 1540 arrives; the adapter keeps it by reference and is told of each refill.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final String tvSelectLocation = "";
    /**
     * Set in initViewsAndEvents, so lazyInit, the match buttons and the tip dialog all depend on
     * that method having run first.
     */
    private HomeContract.HomePresenter presenter;
    @BindView(R.id.cvf)
    OutViewFlipperGroup cvf;

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {
        // Starts the gift broadcast request. The presenter reports back through
        // getBroadCastSuccess, which fills and starts the flipping strip.
        presenter.broadCast();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_man;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        // Read once here and captured by the listener below as the threshold for when the
        // status-bar filler starts to show.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        // The offset i is 0 when the app bar is fully expanded and grows more negative as it
        // collapses, down to minus getTotalScrollRange().
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    mBarView.setVisibility(View.GONE);
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    mBarView.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
                    mBarView.setVisibility(View.VISIBLE);
                    mBarView.requestLayout();
                } else {
                    // Partly collapsed: the filler shows only once the remaining visible range
                    // fits within the status bar. Example with range 300 and status bar 60: i =
                    // -200 leaves 100 > 60, so it stays hidden; i = -260 leaves 40, so the filler
                    // is 40 px tall.
                    if (appBarLayout.getTotalScrollRange() + i > statusBarHeight) {
                        mBarView.setVisibility(View.GONE);
                    } else {
                        mBarView.getLayoutParams().height = i + appBarLayout.getTotalScrollRange();
                        mBarView.setVisibility(View.VISIBLE);
                        mBarView.requestLayout();
                    }
                }
            }
        });
        // Both flipper widgets are tied to this fragment's lifecycle before any data or messages
        // reach them.
        messageFlipperView.bindLifeCycle(this);
        cvf.bindLifeCycle(this);
        // Must be created before lazyInit calls broadCast and before any click reaches
        // getMatchTips.
        presenter = new HomeContract.HomePresenter(getActivity(), this);
        // Every new IM message passes through here. Messages from the administrator account are
        // read as JSON commands, and all other messages may be shown in the flipper.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                if ("administrator".equals(msg.getUserID())) {
                    //  管理员
                    try {
                        // Cloud custom data that is not valid JSON throws here and is only logged
                        // by the outer catch.
                        JSONObject customizeObj = new JSONObject(msg.getCloudCustomData());
                        // optInt yields 0 when msgType is missing, which goes to the default
                        // branch and does nothing.
                        int msgType = customizeObj.optInt("msgType");
                        String payMoney = customizeObj.optString("payMoney");
                        switch (msgType) {
                            // 充值消息
                            case 32:
                                try {
                                    // Reports a purchase with the amount from payMoney cut to a
                                    // whole number, so "12.9" reports 12. An empty or non-numeric
                                    // payMoney throws inside BigDecimal, and the inner catch
                                    // swallows it so no report is sent.
                                    GameReportHelper.onEventPurchase("Coins",
                                            "Coins",
                                            "id",
                                            1,
                                            "lakala",
                                            "¥",
                                            true,
                                            new BigDecimal(payMoney).intValue());
                                } catch (Exception e) {
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        LogPlus.e(e);
                    }
                } else {
                    // Checks that the view reference is still set before touching it, because the
                    // listener can fire at any time.
                    if (messageFlipperView != null) {
                        // Only one-to-one text messages are shown; group messages and non-text
                        // elements are dropped before the flipper is made visible.
                        if (!TextUtils.isEmpty(msg.getGroupID())) {
                            return;
                        }
                        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                            return;
                        }
                        messageFlipperView.setVisibility(View.VISIBLE);
                        messageFlipperView.addOne(msg);
                    }
                }
            }
        });
        messageFlipperView.setFlipMessageClickListener(new IMMessageFlipperView.IFlipMessageClickListener() {
            @Override
            public void onFlipMessageClick(V2TIMMessage messages) {
                // A tap hides the flipper and opens a one-to-one chat with the message's sender.
                messageFlipperView.setVisibility(View.GONE);
                Goto.goSingleChatActivity(getActivity(), messages.getSender());
            }
        });
        // The hot page (4) only when recommendations are on, then same city (5); the order must
        // match the tab titles (titles or sameCityTitles).
        if (AppShengYanApplication.showRecommend != 0) fragments.add(NearbyShengYanFragment.get(4, "home"));
        fragments.add(NearbyShengYanFragment.get(5, "home"));
        vp.setAdapter(new EmptyViewPagerAdapter(getChildFragmentManager(), fragments));
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate them.
        vp.setOffscreenPageLimit(2);
        // 定位
        if (AndPermission.hasPermissions(HomeManShengYanFragment.this, PermissionConstants.LOCATION_GROUP)) {
            mClAuthen.setVisibility(View.GONE);
        } else {
            mClAuthen.setVisibility(View.VISIBLE);
        }
        // Tapping the broadcast strip opens the screen that explains how to broadcast.
        cvf.setOnClickListener(v -> Goto.goHowToBroadCast(mActivity));
        initMagicIndicator();
    }


    /**
     * 初始化热门 同城
     */
    private void initMagicIndicator() {
        // Also called again from refreshName for event 1540, so it builds a new navigator each
        // time instead of changing the old one.
        CommonNavigator commonNavigator = new CommonNavigator(requireActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows the same showRecommend switch as the titles: 1 when zero,
                // otherwise 2.
                return AppShengYanApplication.showRecommend == 0 ? sameCityTitles.length : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.black_font_color));
                pagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                pagerTitleView.setTextSize(18);
                if (AppShengYanApplication.showRecommend == 0) {
                    pagerTitleView.setText(sameCityTitles[index]);
                } else {
                    pagerTitleView.setText(titles[index]);
                }

                // A tap always switches the pager. For the 同城 tab it then asks for location
                // permission if it is missing; when permission is already granted, nothing more
                // happens here.
                pagerTitleView.setOnClickListener(view -> {
                    vp.setCurrentItem(index);
                    if (pagerTitleView.getText().toString().equals("同城")) {
                        if (AndPermission.hasPermissions(mActivity, PermissionConstants.LOCATION_GROUP)) {
                        } else {
                            DialogUtils.showCustomPermissionDialog(mActivity, "获取定位权限，用户上传当前位置，授权后内容更精准", dialog -> {
                                // Once granted, a location fix starts. A denial shows the settings
                                // toast only when the permission has been permanently denied; an
                                // ordinary denial is silent.
                                AndPermission.with(mActivity).runtime()
                                        .permission(PermissionConstants.LOCATION_GROUP)
                                        .onGranted(permissions -> {
                                            toStartLocation();
                                        })
                                        .onDenied(permissions -> { // 用户拒绝定位权限。
                                            if (AndPermission.hasAlwaysDeniedPermission(mActivity, PermissionConstants.LOCATION_GROUP)) {
                                                ToastUtil.toastShortMessage("请手动去设置中打开相应权限");
                                            }
                                        })
                                        .start();
                            });
                        }
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text, and a radius of 180 makes its ends
                // fully round at any normal line height.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(180f);
                indicator.setColors(getResources().getColor(R.color.color_8f6bff));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator and the pager in step in both directions, for swipes and for
        // tab taps.
        ViewPagerHelper.bind(magicIndicator, vp);
    }


    /**
     * screenManPop holds the latest filter dialog so the city picker callback can reopen and fill
     * it; speedMatchingPop is set in matchTips and read in openTipsSuccess.
     */
    ScreenManPop screenManPop;
    SpeedMatchingPop speedMatchingPop;
    /**
     * Set by the match buttons and read later by the tip dialog's sure() to choose which screen to
     * open.
     */
    private String matchType = "";
    /**
     * Last province and city picked in the filter's city picker.
     */
    private String mProvince = "";
    private String mCity = "";
    private final String mDistrict = "";

    @OnClick({R.id.iv_family_square, R.id.iv_video_online, R.id.iv_video_matching, R.id.iv_online_pairing, R.id.ll_filter, R.id.tv_authorize})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_family_square:
                Goto.goFamilyActivity(getActivity());
                break;
            case R.id.iv_video_online:
                Goto.goVideoOnLineActivity(getActivity());
                break;
            case R.id.iv_video_matching:
                // Recorded before branching so the tip path can still open the right screen after
                // the server round trip.
                this.matchType = "1";
                // A value of "0" opens matching at once; any other value fetches the tip first,
                // with each button passing its own key.
                if (userInfo.getUserVo().getFastPairTip().equals("0")) {
                    Goto.goVideoMatchingActivity(getActivity());
                } else {
                    presenter.getMatchTips("spsm");
                }
                break;
            case R.id.iv_online_pairing:
                this.matchType = "2";
                if (userInfo.getUserVo().getFastPairTip().equals("0")) {
                    Goto.goOnlinePairingActivity(getActivity());
                } else {
                    presenter.getMatchTips("videoQuickMatch");
                }
                break;
            case R.id.ll_filter:
                // A new dialog is built on every tap and replaces the field, so the picker
                // callback always reaches the dialog that is showing.
                screenManPop = new ScreenManPop(getActivity());
                screenManPop.dialog();
                screenManPop.setOnAlertListener(new ScreenManPop.AlertListener() {
                    @Override
                    public void ok(String... msg) {
                        // The dialog passes its values in the order address, start age, end age.
                        String address = msg[0];
                        String startAge = msg[1];
                        String endAge = msg[2];
                        HomeSearchUserBean homeSearchUserBean = new HomeSearchUserBean();
                        if (!Utils.isEmpty(address)) {
                            // 广州市,天河区
                            if (address.contains(",")) {
                                // Keeps the text after the first comma, so "A,B" gives city "B". A
                                // non-empty address with no comma leaves the city unset, and an
                                // empty address sets it to "".
                                homeSearchUserBean.setCity(address.substring(address.indexOf(",") + 1));
                            }
                        } else {
                            homeSearchUserBean.setCity("");
                        }
                        homeSearchUserBean.setStartAge(startAge);
                        homeSearchUserBean.setEndAge(endAge);
                        // Posts the search criteria under code 288 for whichever subscriber
                        // applies the filter.
                        EventBus.getDefault().post(new GeneralEventMessage<>(Constant.HOME_FILTER, homeSearchUserBean));
                    }

                    @Override
                    public void choseAddress() {
                        // City data must be parsed before the picker is shown. The picker is
                        // two-level, so only primary and second are filled.
                        SelectorCityUtils.getInstance().parseJsonData(ActivityUtils.getTopActivity());
                        SelectorCityUtils.getInstance().showPickerView(ActivityUtils.getTopActivity(), SelectorCityUtils.City.SECOND_LEVEL, (primary, second, third) -> {
                            mProvince = primary;
                            mCity = second;
                            if (!Utils.isEmpty("" + screenManPop)) {
                                screenManPop.dialog();
                                // The address is rebuilt as "primary,second", which is exactly the
                                // form ok() splits at the comma.
                                screenManPop.setAddress(primary + "," + second);
                                screenManPop.setProvince(primary);
                                screenManPop.setCity(second);
                            }
                        });
                    }
                });
                break;
            case R.id.tv_authorize:
                // 获取定位权限
                if (AndPermission.hasPermissions(this, PermissionConstants.LOCATION_GROUP)) {
                    toStartLocation();
                    mClAuthen.setVisibility(View.GONE);
                } else {
                    DialogUtils.showCustomPermissionDialog(mActivity, "获取定位权限，用户上传当前位置", dialog -> {
                        AndPermission.with(this).runtime()
                                .permission(PermissionConstants.LOCATION_GROUP)
                                .onGranted(permissions -> {
                                    mClAuthen.setVisibility(View.GONE);
                                    toStartLocation();
                                })
                                .onDenied(permissions -> { // 用户拒绝定位权限。
                                    if (AndPermission.hasAlwaysDeniedPermission(getActivity(), PermissionConstants.LOCATION_GROUP)) {
                                        ToastUtil.toastShortMessage("请手动去设置中打开相应权限");
                                    }
                                })
                                .rationale((context, permissions, executor) -> executor.execute())
                                .start();
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上报经纬度
     */
    private void postLatLngToServer(String lat, String lng, String address, String province) {
        // Uploads the location fix. Both success and failure are only logged, so a failed upload
        // is not retried here.
        PublicHttpUtils.updateLatLng(requireContext(), lat, lng, address, province, new ICallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.i("postLatLngToServer-->" + data);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LogUtils.i("postLatLngToServer--> error:" + errorMsg);
            }
        });
    }

    /**
     * Called by the presenter after getMatchTips. It shows the tip popup centred on the window
     * with the title and description from the bean.
     */
    @Override
    public void matchTips(SystemConfigBean bean) {
        speedMatchingPop = new SpeedMatchingPop(getActivity());
        speedMatchingPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        speedMatchingPop.setTitle(bean.getTitle());
        speedMatchingPop.setContent(bean.getDescription());
        speedMatchingPop.onClick(new SpeedMatchingPop.NoshowInterFace() {
            @Override
            public void ifShowTips(Boolean show) {
                // A checked "show" sends "0" and an unchecked one sends "1"; the reply comes back
                // through openTipsSuccess.
                if (show) {
                    presenter.openMatchTips("0");
                } else {
                    presenter.openMatchTips("1");
                }
            }

            @Override
            public void sure() {
                // matchType "1" (video matching button) opens video matching; any other value
                // opens online pairing.
                if (matchType.equals("1")) {
                    Goto.goVideoMatchingActivity(getActivity());
                } else {
                    Goto.goOnlinePairingActivity(getActivity());
                }

            }
        });
    }

    @Override
    public void openTipsSuccess() {
        // Flips the cached fastPairTip between "0" and "1" and mirrors the new state on the
        // popup's checkbox; for example "0" becomes "1" with the box checked. It depends on
        // speedMatchingPop having been created by matchTips.
        if ("0".equals(userInfo.getUserVo().getFastPairTip())) {
            userInfo.getUserVo().setFastPairTip("1");
            speedMatchingPop.setCheckedOrNot(true);
        } else {
            userInfo.getUserVo().setFastPairTip("0");
            speedMatchingPop.setCheckedOrNot(false);
        }
    }

    @Override
    public void getBroadCastSuccess(List<GiftBroadCastBean> data) {
        // Replaces the strip's data and starts it scrolling.
        cvf.setData(data);
        cvf.startFling();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flipping stops when the fragment pauses.
        cvf.stopFling();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshName(GeneralEventMessage event) {
        if (event.getCode() == 2449) {
            SnackbarUtils.with(getActivity().getWindow().getDecorView())
                    .setMessage("通话已结束")
                    .setBgColor(getResources().getColor(R.color.green))
                    .setMessageColor(getResources().getColor(R.color.white))
                    .show(true);
            return;
        }
        if (event.getCode() == 2456) {
            SnackbarUtils.with(getActivity().getWindow().getDecorView())
                    .setMessage("通话已取消")
                    .setBgColor(getResources().getColor(R.color.green))
                    .setMessageColor(getResources().getColor(R.color.white))
                    .show(true);
            return;
        }
        if (event.getCode() == 2386) {
            if (mClAuthen != null)
                mClAuthen.setVisibility(View.GONE);
        }
        // Besides hiding the panel, this code starts a location fix.
        if (event.getCode() == 1537) {
            if (mClAuthen != null)
                mClAuthen.setVisibility(View.GONE);
            toStartLocation();
        }
        // 148 is the code toStartLocation posts after a successful fix, so this fragment also
        // reacts to its own broadcast.
        if (event.getCode() == 148) {
            if (mClAuthen != null)
                mClAuthen.setVisibility(View.GONE);
        }
        // Rebuilds the tabs and the pager for the current showRecommend (hot page only when on). The
        // adapter follows the refilled list, dropping the old pages.
        if (event.getCode() == 1540) {
            initMagicIndicator();
            fragments.clear();
            if (AppShengYanApplication.showRecommend != 0) fragments.add(NearbyShengYanFragment.get(4, "home"));
            fragments.add(NearbyShengYanFragment.get(5, "home"));
            vp.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 开始定位
     */
    private void toStartLocation() {
        // Each call registers a new listener before starting the locate request, so the listener
        // is in place before any result arrives.
        GaoDeLocationUtils.get().addListener(new GaoDeLocationUtils.CustomLocationListener() {

            @Override
            public void onLocationListener(Object... parameterValue) {
                if (mClAuthen != null)
                    mClAuthen.setVisibility(View.GONE);
                // The utility passes latitude, longitude, address and province in that order, all
                // as Strings; any other type would fail the cast.
                String lat = (String) parameterValue[0];
                String lng = (String) parameterValue[1];
                String address = (String) parameterValue[2];
                String province = (String) parameterValue[3];
                // The fix is cached in shared preferences under these keys for other screens to
                // read.
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_lat", lat);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_lng", lng);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_addr", address);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("province", province);
                // Tells subscribers, including this fragment, that a location is now available,
                // and then sends the same values to the server.
                EventBus.getDefault().post(new GeneralEventMessage<>(148));
                //更新到服务器
                postLatLngToServer(lat, lng, address, province);
            }

            @Override
            public void onLocationError(int errorCode, String errorInfo) {
                LogUtils.i("MakeFriendsShengYanFragment" + errorInfo);
            }
        });
        GaoDeLocationUtils.get().toStartLocate();
    }

    /** Added with each view; removed with it, so a new view does not add a second one. */
    private V2TIMAdvancedMsgListener msgListener;

    @Override
    public void onDestroyView() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onDestroyView();
    }
}
