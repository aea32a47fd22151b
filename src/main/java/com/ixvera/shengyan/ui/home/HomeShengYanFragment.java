/*
 * Builds a home screen with a collapsing app bar whose status-bar spacer grows as the bar scrolls
 * away, three list pages under a tab indicator, a broadcast ticker, a flipper of incoming
 * one-to-one IM text messages, and a banner that walks the user through profile setup steps.
 * HomeContract.HomePresenter supplies the broadcasts and the match-tip config through the view
 * callbacks. MinePresenter returns the user record that userInfoSuccess caches and turns into a
 * setup step in mStep. Match-entry clicks set matchType, which the tip popup's confirm button
 * reads later to pick a destination. Location fixes go through toStartLocation, which saves the
 * coordinates, posts event code 148 and uploads them.
 */
package com.ixvera.shengyan.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.BaseShengYanFragment;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.model.GiftBroadCastBean;
import com.ixvera.shengyan.model.SystemConfigBean;
import com.ixvera.shengyan.pop.SpeedMatchingPop;
import com.ixvera.shengyan.ui.family.bean.ChatMakeupBean;
import com.ixvera.shengyan.ui.home.presenter.HomeContract;
import com.ixvera.shengyan.ui.mine.presenter.MinePresenter;
import com.ixvera.shengyan.utils.BusinessUtils;
import com.ixvera.shengyan.utils.DialogUtils;
import com.ixvera.shengyan.utils.GaoDeLocationUtils;
import com.ixvera.shengyan.utils.PermissionConstants;
import com.ixvera.shengyan.utils.PublicHttpUtils;
import com.ixvera.shengyan.utils.Utils;
import com.ixvera.shengyan.widget.ScaleTransitionPagerTitleView;
import com.ixvera.shengyan.widget.customflipper.IMMessageFlipperView;
import com.ixvera.shengyan.widget.customflipper.OutViewFlipperGroup;
import com.blankj.utilcode.util.LogUtils;
import com.bytedance.applog.game.GameReportHelper;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.bean.UserInfo;
import com.example.framwork.bean.UserVoDTO;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeShengYanFragment extends BaseShengYanFragment implements HomeContract.IHomeView, MinePresenter.IMineView {

    /**
     * Tab titles. Each index lines up with the page of the same index in fragmentList, and the
     * click handler treats index 2 as the tab that needs location.
     */
    private static final String[] titles = {"\u5168\u90e8", "\u6d3b\u8dc3", "\u9644\u8fd1"};
    /**
     * Filled once in initViewsAndEvents with three NearbyShengYanFragment pages, types 1 to 3, in
     * tab order.
     */
    private final List<BaseShengYanFragment> fragmentList = new ArrayList<>();
    @BindView(R.id.abl_top)
    AppBarLayout appBarLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.status_bar_view)
    View mBarView;
    @BindView(R.id.cvf)
    OutViewFlipperGroup cvf;
    @BindView(R.id.image_rank)
    ImageView image_rank;
    @BindView(R.id.im_message_flip)
    IMMessageFlipperView messageFlipperView;
    @BindView(R.id.cl_location)
    ConstraintLayout cl_location;
    @BindView(R.id.tv_authorize)
    TextView tv_authorize;
    /**
     * Created in initViewsAndEvents. lazyInit and the click handlers dereference it, so they must
     * run after that method.
     */
    private HomeContract.HomePresenter presenter;
    SpeedMatchingPop speedMatchingPop;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.include_real_person)
    LinearLayout mLLSetPersonInfo;
    private MinePresenter minePresenter;
    /**
     * Setup step picked by userInfoSuccess ("1" to "4"). It stays null until the first user-info
     * reply, and the banner click ignores taps until then.
     */
    private String mStep;
    /**
     * Set to "1" by the video and family entries and to "2" by online pairing. sure() in matchTips
     * sends "1" to video matching and any other value, including the initial "", to online
     * pairing.
     */
    private String matchType = "";


    @Override
    protected boolean isUseEventBus() {
        // Must stay true so that the @Subscribe method refreshName is registered and receives
        // events.
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    public void onChatMakeup(ChatMakeupBean item) {

    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

        // Requests the broadcast list. getBroadCastSuccess feeds it into cvf and starts the
        // ticker.
        presenter.broadCast();


    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        // Read once and captured by the listener below as the threshold for showing a partial
        // spacer.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fully expanded bar: no spacer is needed.
                if (verticalOffset == 0) {
                    mBarView.setVisibility(View.GONE);
                    return;
                }
                // Fully collapsed: the spacer takes the whole status bar height. With
                // totalScrollRange 300, an offset of -300 lands here.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    ViewGroup.LayoutParams layoutParams = mBarView.getLayoutParams();
                    layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity);
                    mBarView.setVisibility(View.VISIBLE);
                    mBarView.requestLayout();
                } else {
                    // The remaining visible bar height is range plus offset. With range 300 and a
                    // status bar of 60, offset -200 leaves 100, which is more than 60, so the
                    // spacer hides. Offset -250 leaves 50, so the spacer is shown at 50 px.
                    if (appBarLayout.getTotalScrollRange() + verticalOffset > statusBarHeight) {
                        mBarView.setVisibility(View.GONE);
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = mBarView.getLayoutParams();

                    layoutParams.height = appBarLayout.getTotalScrollRange() + verticalOffset;
                    mBarView.setVisibility(View.VISIBLE);
                    mBarView.requestLayout();
                }
            }
        });
        // Ties the ticker and the message flipper to this fragment's lifecycle.
        cvf.bindLifeCycle(this);
        messageFlipperView.bindLifeCycle(this);
        presenter = new HomeContract.HomePresenter(getActivity(), this);
        // Page types 1, 2 and 3 map to tab indices 0, 1 and 2, so the order of these adds must
        // match titles.
        fragmentList.add(NearbyShengYanFragment.get(1, "home"));
        fragmentList.add(NearbyShengYanFragment.get(2, "home"));
        fragmentList.add(NearbyShengYanFragment.get(3, "home"));
        initMagicIndicator();
        // The adapter is built on this fragment's child fragment manager, using the list filled
        // just above.
        vp.setAdapter(new MainViewPagerAdapter(getChildFragmentManager(), fragmentList));
        // A limit of 3 keeps all three pages alive when switching tabs, so none is rebuilt.
        vp.setOffscreenPageLimit(3);

        cvf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Goto.goHowToBroadCast(mActivity);
            }
        });

        // The location prompt only shows while the location permission group is not yet granted.
        // Later grants and events hide it again.
        if (AndPermission.hasPermissions(this, PermissionConstants.LOCATION_GROUP)) {
            cl_location.setVisibility(View.GONE);
        } else {
            cl_location.setVisibility(View.VISIBLE);
        }

        // The listener is registered with the IM SDK's global message manager, so it receives
        // every new message while this view exists, not only while this screen is visible.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {

            @Override
            public void onRecvNewMessage(V2TIMMessage message) {
                super.onRecvNewMessage(message);
                // Messages from the administrator account carry JSON in their cloud custom data.
                // Only type 32 is acted on, and those messages never reach the flipper.
                if ("administrator".equals(message.getUserID())) {
                    int type = 0;
                    String payMoney = "";
                    try {
                        JSONObject obj = new JSONObject(message.getCloudCustomData());
                        type = obj.optInt("msgType");
                        payMoney = obj.optString("payMoney");
                        if (type == 32) {
                            // Report the purchase to the analytics SDK
                            try {
                                // The amount goes through BigDecimal.intValue, which drops the
                                // fraction: "12.9" reports 12. A missing or non-numeric payMoney
                                // throws here and is swallowed, so nothing is reported.
                                GameReportHelper.onEventPurchase("Coins", "Coins", "id", 1, "lakala", "\u00a5", true, new BigDecimal(payMoney).intValue());
                            }catch (Exception e){

                            }
                        }
                    } catch (Exception e) {
                        // Custom data that is not valid JSON ends up here and is only logged.
                        LogPlus.e(e);
                        return;
                    }

                } else {
                    // If the view field is null the message is dropped.
                    if (messageFlipperView != null) {
                        // Group messages and any non-text element are skipped, so the flipper only
                        // ever shows one-to-one text messages.
                        if (!TextUtils.isEmpty(message.getGroupID())) {
                            return;
                        }
                        if (message.getElemType()!=V2TIMMessage.V2TIM_ELEM_TYPE_TEXT){
                            return;
                        }
                        // The flipper is made visible again on each qualifying message, even after
                        // a click hid it.
                        messageFlipperView.setVisibility(View.VISIBLE);
                        messageFlipperView.addOne(message);

                    }

                }
            }
        });
        messageFlipperView.setFlipMessageClickListener(new IMMessageFlipperView.IFlipMessageClickListener() {
            @Override
            public void onFlipMessageClick(V2TIMMessage message) {
                // Hides the flipper before opening the chat with the message's sender.
                messageFlipperView.setVisibility(View.GONE);
                Goto.goSingleChatActivity(getActivity(),message.getSender());
            }
        });
        minePresenter = new MinePresenter(getActivity(), this);
        // The reply arrives in userInfoSuccess, which caches it and decides whether the setup
        // banner appears.
        minePresenter.getUserInfo();

    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(requireActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // ScaleTransitionPagerTitleView switches between these two colours as the page
                // becomes selected or unselected.
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black_font_color));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(view -> {
                    // The page switches before the permission check, so the nearby tab opens even
                    // if the user then refuses location.
                    vp.setCurrentItem(index);
                    if (index == 2) {
                        // The nearby tab needs the location permission
                        if (AndPermission.hasPermissions(mActivity, PermissionConstants.LOCATION_GROUP)) {
                          return;
                        }
                        // On a grant, location starts but the prompt is not hidden here. It is
                        // hidden when the fix arrives in toStartLocation, or when event 148 is
                        // handled.
                        DialogUtils.showCustomPermissionDialog(mActivity, "\u83b7\u53d6\u5b9a\u4f4d\u6743\u9650\uff0c\u7528\u6237\u4e0a\u4f20\u5f53\u524d\u4f4d\u7f6e\uff0c\u6388\u6743\u540e\u5185\u5bb9\u66f4\u7cbe\u51c6", os ->
                                AndPermission.with(mActivity)
                                        .runtime()
                                        .permission(PermissionConstants.LOCATION_GROUP)
                                        .onGranted(permissions -> {
                                            toStartLocation();
                                        })
                                        .onDenied(permissions -> {
                                            // The settings toast appears only when the denial is
                                            // permanent. A plain denial is silent.
                                            if (AndPermission.hasAlwaysDeniedPermission(mActivity, PermissionConstants.LOCATION_GROUP)) {
                                                ToastUtil.toastShortMessage("\u8bf7\u624b\u52a8\u53bb\u8bbe\u7f6e\u4e2d\u6253\u5f00\u76f8\u5e94\u6743\u9650");
                                            }

                                        })
                                        .start());
                    }

                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline takes the width of the title text. The large
                // radius rounds its ends fully.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setRoundRadius(180f);
                linePagerIndicator.setColors(getResources().getColor(R.color.color_8f6bff));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swipes and tab taps stay in sync.
        ViewPagerHelper.bind(magicIndicator, vp);
    }



    @OnClick({R.id.iv_video_matching, R.id.iv_online_pairing, R.id.rl_video, R.id.iv_family_square, R.id.iv_video_online, R.id.ll_filter, R.id.tv_authorize,R.id.image_rank, R.id.include_real_person})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_video_matching:
            case R.id.rl_video:
                goVideo();
                break;
            case R.id.iv_online_pairing:
                // Each match entry first passes the real-person check on the cached account
                // record. Without it, nothing happens.
                if (BusinessUtils.ifRealName(getActivity(), AccountManger.getInstance(getContext()).getUserInfo().getUserVo().getRealPersonStatus() + "")) {
                    matchType = "2";
                    // FastPairTip "0" skips the tip popup and navigates directly. Any other value
                    // fetches the "videoQuickMatch" config, which then arrives in matchTips.
                    if (userInfo.getUserVo().getFastPairTip().equals("0")) {
                        Goto.goOnlinePairingActivity(getActivity());
                    } else {
                        presenter.getMatchTips("videoQuickMatch");
                    }
                }
                break;
            case R.id.iv_family_square:
                if (BusinessUtils.ifRealName(getActivity(), AccountManger.getInstance(getContext()).getUserInfo().getUserVo().getRealPersonStatus() + "")) {
                    // Sets matchType even though this path navigates directly and never goes
                    // through the tip popup.
                    matchType = "1";
                    Goto.goFamilyActivity(mActivity);
                }
                break;
            case R.id.iv_video_online:
                Goto.goVideoOnLineActivity(getActivity());
                break;
            case R.id.ll_filter:
                Goto.goFilterActivity(mActivity);
                break;
            case R.id.tv_authorize:
                // If the permission is already held, location starts straight away. Otherwise an
                // explanation dialog comes first, then the runtime request.
                if (AndPermission.hasPermissions(this, PermissionConstants.LOCATION_GROUP)) {
                    toStartLocation();
                } else {
                    DialogUtils.showCustomPermissionDialog(mActivity, "\u83b7\u53d6\u5b9a\u4f4d\u6743\u9650\uff0c\u7528\u6237\u4e0a\u4f20\u5f53\u524d\u4f4d\u7f6e", os ->
                            AndPermission.with(HomeShengYanFragment.this)
                                    .runtime()
                                    .permission(PermissionConstants.LOCATION_GROUP)
                                    .onGranted(permissions -> {
                                        cl_location.setVisibility(View.GONE);
                                        toStartLocation();
                                    })
                                    .onDenied(permissions -> {
                                        if (AndPermission.hasAlwaysDeniedPermission(getActivity(), PermissionConstants.LOCATION_GROUP)) {
                                            ToastUtil.toastShortMessage("\u8bf7\u624b\u52a8\u53bb\u8bbe\u7f6e\u4e2d\u6253\u5f00\u76f8\u5e94\u6743\u9650");
                                        }
                                    })
                                    .rationale((context, data, executor) -> executor.execute())
                                    .start());
                }

                break;
            case R.id.image_rank:
                Goto.goRichListActivity(getActivity());
                break;
            case R.id.include_real_person:
                // Empty until userInfoSuccess has chosen a step. Steps "1" and "4" both open the
                // personal information page.
                if (TextUtils.isEmpty(mStep)){
                    return;
                }
                if (mStep.equals("1")){
                   Goto.goPersonalInformationActivity(getActivity());
                }else if (mStep.equals("2")){
                    Goto.goRealPersonAuthenticationActivity(getActivity());
                }else if (mStep.equals("3")){
                    Goto.goVideoSettingActivity(getActivity());
                }else if (mStep.equals("4")){
                   Goto.goPersonalInformationActivity(getActivity());
                }
                break;
        }
    }

    public void goVideo() {
        // Same gating as online pairing, but with matchType "1" and the "spsm" tip key. Both the
        // direct path (tips off) and sure() go to WomenVideoMatchingActivity.
        if (BusinessUtils.ifRealName(getActivity(), AccountManger.getInstance(getContext()).getUserInfo().getUserVo().getRealPersonStatus() + "")) {
            matchType = "1";
            if (userInfo.getUserVo().getFastPairTip().equals("0")) {
                Goto.goWomenVideoMatchingActivity(getActivity());
            } else {
                presenter.getMatchTips("spsm");
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both flippers stop while the fragment is paused. cvf restarts only when a new broadcast
        // list arrives in getBroadCastSuccess.
        cvf.stopFling();
        messageFlipperView.stopFling();
    }

    @Override
    public void matchTips(SystemConfigBean item) {
        // A new popup is created on every call and stored in the field, which openTipsSuccess
        // later updates.
        speedMatchingPop = new SpeedMatchingPop(getActivity());
        speedMatchingPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        speedMatchingPop.setTitle(item.getTitle());
        speedMatchingPop.setContent(item.getDescription());
        speedMatchingPop.onClick(new SpeedMatchingPop.NoshowInterFace() {
            @Override
            public void ifShowTips(Boolean ifShowTips) {
                // The checkbox state becomes the FastPairTip value sent to the server: true sends
                // "0" and false sends "1".
                if (ifShowTips) {
                    presenter.openMatchTips("0");
                } else {
                    presenter.openMatchTips("1");
                }
            }

            @Override
            public void sure() {
                // Reads the matchType set by the click that requested these tips.
                if (matchType.equals("1")) {
                    Goto.goWomenVideoMatchingActivity(getActivity());

                } else {
                    Goto.goOnlinePairingActivity(getActivity());
                }
            }
        });
    }

    @Override
    public void openTipsSuccess() {
        // On success the cached FastPairTip is flipped locally rather than reread from the server:
        // "0" becomes "1" with the box ticked, and any other value becomes "0" with it unticked.
        if ("0".equals(userInfo.getUserVo().getFastPairTip())) {
            userInfo.getUserVo().setFastPairTip("1");
            speedMatchingPop.setCheckedOrNot(true);
        } else {
            userInfo.getUserVo().setFastPairTip("0");
            speedMatchingPop.setCheckedOrNot(false);
        }
    }

    @Override
    public void getBroadCastSuccess(List<GiftBroadCastBean> list) {
        // Loads the new list and restarts the ticker, which onPause stopped.
        cvf.setData(list);
        cvf.startFling();

    }

    @Override
    public void userInfoSuccess(UserVoDTO item) {
        // Replaces the account's cached UserInfo with a fresh wrapper around this record, so only
        // userVo is carried over.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserVo(item);
        AccountManger.getInstance(getContext()).setUserInfo(userInfo);
        // The banner is hidden first, so it stays hidden unless one of the checks below picks a
        // step.
        mLLSetPersonInfo.setVisibility(View.GONE);
        // The steps apply only when sex is 0. The first unmet check wins: with avatarStatus 2 and
        // realPersonStatus 1, the result is step "2" even if the video and profile steps are also
        // incomplete.
        if (AccountManger.getInstance(getContext()).getUserInfo().getUserVo().getSex() == 0){
            if (item.getAvatarStatus() != 2 ){
                mStep = "1";
                tvTips.setText("\u5b8c\u6210\u5934\u50cf\u8ba4\u8bc1\uff0c\u5c55\u793a\u673a\u4f1a\u66f4\u591a~ ");
                mLLSetPersonInfo.setVisibility(View.VISIBLE);
            }else if (item.getRealPersonStatus() !=3){
                mStep = "2";
                tvTips.setText("\u5b8c\u6210\u771f\u4eba\u8ba4\u8bc1\uff0c\u5c55\u793a\u673a\u4f1a\u66f4\u591a~ ");
                mLLSetPersonInfo.setVisibility(View.VISIBLE);
            }else if (item.getVideoStatus() !=3){
                mStep = "3";
                tvTips.setText("\u4e0a\u4f20\u4ecb\u7ecd\u89c6\u9891\uff0c\u5c55\u793a\u673a\u4f1a\u66f4\u591a~ ");
                mLLSetPersonInfo.setVisibility(View.VISIBLE);
            }else if (Utils.isEmpty(item.getBaseInfo())){
                mStep = "4";
                tvTips.setText("\u5b8c\u5584\u4e2a\u4eba\u8d44\u6599\uff0c\u5c55\u793a\u673a\u4f1a\u66f4\u591a~ ");
                mLLSetPersonInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshName(GeneralEventMessage generalEventMessage) {
        // These are independent checks, so each code's branch runs on its own.
        if (generalEventMessage.getCode() == Constant.REFRSH_USERINFO) {
            // Code 264 reloads the user record, which goes back through userInfoSuccess.
            minePresenter.getUserInfo();
            LogPlus.e("getUserInfo");
        }
        if (generalEventMessage.getCode() == 2386) {
            if (null != cl_location) {
                // cl_location is checked for null because events may arrive while the view field
                // is unset.
                cl_location.setVisibility(View.GONE);
            }
        }
        if (generalEventMessage.getCode() == 1537) {
            if (null != cl_location) {
                cl_location.setVisibility(View.GONE);
            }
            // Code 1537 hides the prompt and also starts location.
            toStartLocation();
        }
        // Code 148 is also the event that toStartLocation posts after a fix, so this fragment
        // receives its own broadcast.
        if (generalEventMessage.getCode() == 148) {
            if (null != cl_location) {
                cl_location.setVisibility(View.GONE);
            }
        }

    }


    private void toStartLocation() {
        // Adds a new listener on every call, before starting the locate so that the first result
        // is caught.
        GaoDeLocationUtils.get().addListener(new GaoDeLocationUtils.CustomLocationListener() {
            @Override
            public void onLocationListener(Object... value) {
                if (null != cl_location) {
                    cl_location.setVisibility(View.GONE);
                }
                // The callback values must be Strings in the order latitude, longitude, address,
                // province. Any other type fails at these casts.
                String lat = (String) value[0];
                String lon = (String) value[1];
                String addr = (String) value[2];
                String proName = (String) value[3];
                // The coordinates are saved under these preference keys before the event is
                // posted, so subscribers reacting to 148 can read them.
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_lat", lat);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_lng", lon);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_addr", addr);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("province", proName);
                EventBus.getDefault().post(new GeneralEventMessage<>(148));
                postLatLngToServer(lat, lon, addr, proName);
            }

            @Override
            public void onLocationError(int code, String msg) {
                // Errors are only logged. The prompt stays as it was, and nothing is saved or
                // uploaded.
                LogUtils.i("MakeFriendsShengYanFragment" + msg);
            }
        });
        GaoDeLocationUtils.get().toStartLocate();
    }

    private void postLatLngToServer(String lat, String lon, String add, String province) {
        // requireContext needs the fragment to still be attached when the location callback fires.
        // Success and failure are both only logged, with no retry.
        PublicHttpUtils.updateLatLng(requireContext(), lat, lon, add, province, new ICallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.i("postLatLngToServer-->" + data);
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.i("postLatLngToServer--> error:" + msg);
            }
        });
    }

    /** Added with each view; removed with it, so a new view does not add a second one. */
    private V2TIMAdvancedMsgListener msgListener;

    @Override
    public void onDestroyView() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onDestroyView();
    }
}
