/*
 * Runs the app's main tabbed screen. It builds five fragments in an order that depends on isGirl
 * and binds them to ctv with matching titles and icons. On start it requests location, checks for
 * a forced update, tracks the IM unread total and shows the teen-mode popup. A chain of
 * MinePresenter calls and IMineView callbacks runs the guide, daily sign-in and recommendation
 * popups. The string flags ifHaveShowNewGuid and ifHaveShowRecommend limit each popup to once per
 * activity instance. EventBus codes handled on the main thread switch tabs, show rewards, restart
 * location and force a fresh login after a token error.
 */
package com.ixvera.shengyan.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.bean.LiveShareLink;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.BaseShengYanActivity;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.dialog.RecommendDialog;
import com.ixvera.shengyan.dialog.SignDialog;
import com.ixvera.shengyan.dialog.SignSuccessDialog;
import com.ixvera.shengyan.model.CheckVersionBean;
import com.ixvera.shengyan.pop.NewUserGuidePop;
import com.ixvera.shengyan.pop.ReceiveEnvelopePop;
import com.ixvera.shengyan.pop.TeenModeClosePop;
import com.ixvera.shengyan.pop.TeenModePasswordConfirmPop;
import com.ixvera.shengyan.pop.TeenModePop;
import com.ixvera.shengyan.receiver.JPushExtraDetailBean;
import com.ixvera.shengyan.ui.appointment.AppointmentShengYanFragment;
import com.ixvera.shengyan.ui.family.bean.ChatMakeupBean;
import com.ixvera.shengyan.ui.family.dynamic.DynamicHomeFragment;
import com.ixvera.shengyan.ui.home.HomeManShengYanFragment;
import com.ixvera.shengyan.ui.home.HomeShengYanFragment;
import com.ixvera.shengyan.ui.home.MakeFriendsShengYanFragment;
import com.ixvera.shengyan.ui.home.TeenModeShengYanActivity;
import com.ixvera.shengyan.ui.home.bean.RecommendListBean;
import com.ixvera.shengyan.ui.live.pop.LiveSharePop;
import com.ixvera.shengyan.ui.live.pop.LiveUpdatePop;
import com.ixvera.shengyan.ui.message.fragment.MessageFragment;
import com.ixvera.shengyan.ui.mine.fragment.MineShengYanFragment;
import com.ixvera.shengyan.ui.mine.presenter.MinePresenter;
import com.ixvera.shengyan.utils.BusinessUtils;
import com.ixvera.shengyan.utils.ClipBoardUtil;
import com.ixvera.shengyan.utils.DialogUtils;
import com.ixvera.shengyan.utils.GaoDeLocationUtils;
import com.ixvera.shengyan.utils.IMHelloUtils;
import com.ixvera.shengyan.utils.PermissionConstants;
import com.ixvera.shengyan.utils.PublicHttpUtils;
import com.ixvera.shengyan.utils.SelectorCityUtils;
import com.ixvera.shengyan.utils.TUIUtils;
import com.ixvera.shengyan.utils.UpdateBadge;
import com.ixvera.shengyan.utils.Utils;
import com.ixvera.shengyan.widget.HelloGiftView;
import com.ixvera.shengyan.widget.sign.SignBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.example.framwork.BaseShengYanApplication;
import com.example.framwork.baseapp.AppManager;
import com.example.framwork.baseapp.Constants;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.bean.UserFamilyInfoBean2;
import com.example.framwork.bean.UserInfo;
import com.example.framwork.bean.UserVoDTO;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.CallServer;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.updater.SpUtils;
import com.example.framwork.utils.CommonUtil;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.ThreadPoolUtils;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.widget.tabandviewpage.CustomTabAndTabAndViewpagerViewPager;
import com.example.framwork.widget.tabandviewpage.model.CustomTabAndViewpageBean;
import com.example.framwork.widget.tablayout.listener.CustomTabEntity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.BackgroundTasks;
import com.tencent.qcloud.tuicore.util.TUIBuild;
import com.yanzhenjie.permission.AndPermission;
import com.zjn.updateapputils.util.CheckVersionRunnable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName MainShengYanActivity
 * @Description Main Activity
 */
public class MainShengYanActivity extends BaseShengYanActivity implements MinePresenter.IMineView {
    private static final String APPOINT_FRAGMENT_KEY = "AppointmentShengYanFragment";
    private static final String HOME_FRAGMENT_KEY = "HomeShengYanFragment";
    private static final String MESSAGE_FRAGMENT_KEY = "MessageFragment";
    private static final String MINE_FRAGMENT_KEY = "MineShengYanFragment";

    /**
     * Bound by ButterKnife and filled in initTabLayout. Page indexes follow fragmentList order, so
     * setCurrentItem(1) opens whichever fragment initFragment added second.
     */
    @BindView(R.id.ctv)
    CustomTabAndTabAndViewpagerViewPager ctv;
    /**
     * Passed to IMHelloUtils.sayHelloSpecial when the user greets people from the recommendation
     * dialog.
     */
    @BindView(R.id.hello_gift_view_h)
    HelloGiftView helloGiftView;

    /**
     * Created in initViewsAndEvents before any presenter call is made. Its results come back
     * through the IMineView callbacks in this class, such as isSignOK, isSign, signUpListSuccess
     * and recommendListSuccess.
     */
    MinePresenter minePresenter;
    /**
     * Filled from a gender-specific string array. It is read in step with the two icon arrays, so
     * it must hold at least as many entries as mIconSelectIds.
     */
    private String[] mTitles;

    private final String[] locatioinPermission = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private long mExitTime;
    /**
     * Parallel to mIconSelectIds. Index i is tab i's unselected icon.
     */
    private int[] mIconUnselectIds;
    private int[] mIconSelectIds;
    private final int clickPos = 0;
    /**
     * Tab order is the insertion order from initFragment. It is 0 home, 1 appointment or
     * make-friends, 2 dynamic, 3 message and 4 mine, and ctv.init receives this exact list.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private DynamicHomeFragment dynamicHomeFragmentl;
    private HomeShengYanFragment homeFragment;

    private MakeFriendsShengYanFragment makeFriendsFragment;
    private HomeManShengYanFragment homeManFragment;
    private AppointmentShengYanFragment appointmentFragment;
    private MessageFragment messageFragment;
    private MineShengYanFragment mineFragment;

    private boolean ifClickTips = false;
    /**
     * Created in signUpListSuccess and dismissed when event code 265 arrives.
     */
    SignDialog signDialog;
    NewUserGuidePop newUserGuidePop;
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private long exitTime = 0;
    /**
     * Time of the last TOKEN_ERROR event, used to ignore repeats that arrive less than 2000 ms
     * apart.
     */
    private long tokenErrorTime = 0;
    /**
     * Value reported by isSign. signUpListSuccess treats 1 as skipping the sign dialog and going
     * straight to recommendations.
     */
    private int isSing = 0;
    /**
     * Holds "0" until the new-user guide has been shown once in this activity instance.
     */
    private String ifHaveShowNewGuid = "0";
    /**
     * Holds "0" until the recommendation list has been requested. Every path that calls
     * getRecommendList sets it to "1", and initViewsAndEvents sets it to "1" up front for girls,
     * so they never get the list.
     */
    private String ifHaveShowRecommend = "0";
    /**
     * Makes only the first location fix post event 148. Later fixes still save and upload
     * coordinates.
     */
    private String locationRefresh_flag = "0";

    /**
     * Always 1 here, so both callers of showUserGuideOrNot always run it.
     */
    private int mCommentType = 1;

    private LiveUpdatePop mLiveUpdatePop;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return false;
    }

    /**
     * Returning true opts this activity into EventBus delivery, which refreshUserinfo depends on.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * 初始化腾讯的，自己获取用户信息
     */
    @Override
    protected void initPUserInfo() {
        // Reads the stored user info through AccountManger before the base initialisation runs.
        // The returned value is not kept.
        AccountManger.getInstance(mActivity).getUserInfo();
        super.initPUserInfo();
    }

    @Override
    protected void initViewsAndEvents() {
        // Location permission and tracking are started only on devices that are neither Huawei nor
        // HarmonyOS.
        if (!TUIBuild.isBrandHuawei() && !TUIBuild.isHarmonyOS()) {
            //android华为和鸿蒙平台不需要申请位置权限和自己处理
            refreshLocationCountdown();
        }
        // initFragment must run before initTabLayout, because ctv.init takes fragmentList and
        // would otherwise receive an empty list.
        initFragment();
        initTabLayout();

        minePresenter = new MinePresenter(MainShengYanActivity.this, this);

        /**
         * 获取公共的群聊id
         */
        minePresenter.getPublicChatGroup();

        /**
         * 已经登录
         */
        if (AccountManger.getInstance(this).hasLogin()) {
            // Joins the chat square only for a logged-in account. The public group lookup above
            // runs regardless.
            minePresenter.joinChatSqure();
        }

        SelectorCityUtils.getInstance().parseJsonData(mActivity);
        // Resets both age filter bounds to 0 each time the main screen starts.
        SPUtils.getInstance().put("key_min_age", 0);
        SPUtils.getInstance().put("key_max_age", 0);

        /**
         * 设置未读的位置
         */
        addUnReadConversationMessage();

        /**
         * 检查版本并更新
         */
        checkVersion();

        // Marking the recommendation as already shown means none of the later recommendation
        // branches fetch anything for girls.
        if (AppShengYanApplication.getInstance().isGirl()) {
            ifHaveShowRecommend = "1";
        }

        // The register id is uploaded only when a token is stored.
        if (!TextUtils.isEmpty(AccountManger.getInstance(mActivity).getToken())) {
            minePresenter.upRegisterId();
        }
        if (mCommentType == 1) {
            showUserGuideOrNot();
        }
        if (BusinessUtils.isLogin()) {
            // Loads chat decoration data for the current user. The result arrives in onChatMakeup.
            minePresenter.makeup(AccountManger.getInstance(this).getUserId());
        }

        /**
         * 青少年模式
         */
        BackgroundTasks.getInstance().postDelayed(() -> {
            // Without a stored user the screen is already on its way to login (onResume).
            UserInfo teenUser = AccountManger.getInstance(mActivity).getUserInfo();
            if (teenUser == null || teenUser.getUserVo() == null) return;
            if (teenUser.getUserVo().getTeenager() == 1) {
                mModeClosePop = new TeenModeClosePop(mActivity, () -> {
                    TeenModePasswordConfirmPop teenModePasswordConfirmPop = new TeenModePasswordConfirmPop(mActivity, () -> mModeClosePop.dismiss());
                    teenModePasswordConfirmPop.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    teenModePasswordConfirmPop.setOnDismissListener(() -> mModeClosePop.setSubEnabled());
                });
                mModeClosePop.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else {
                new TeenModePop(mActivity, () -> {
                    //如果打开青少年模式弹窗，则直接显示青少年界面
                    startActivity(new Intent(mActivity, TeenModeShengYanActivity.class));
                }).showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 800);
    }

    /**
     * Kept as a field because the nested lambdas refer to the close popup after it is assigned.
     */
    private TeenModeClosePop mModeClosePop;

    private void refreshLocationCountdown() {
        // With permission already granted, location starts at once. Otherwise an explanation
        // dialog comes first, and confirming it runs the runtime request. Only a permanent denial
        // produces the toast; an ordinary denial ends silently.
        if (AndPermission.hasPermissions(mActivity, PermissionConstants.LOCATION_GROUP)) {
            toStartLocation();
        } else {
            DialogUtils.showCustomPermissionDialog(mActivity, "获取定位权限，用户上传当前位置，授权后内容更精准", o -> {
                AndPermission.with(mActivity).runtime().permission(PermissionConstants.LOCATION_GROUP)
                        .onGranted(permissions -> {
                            toStartLocation();
                        }).onDenied(permissions -> {
                            if (AndPermission.hasAlwaysDeniedPermission(mActivity, PermissionConstants.LOCATION_GROUP)) {
                                ToastUtil.toastShortMessage("请手动去设置中打开相应权限");
                            }
                        }).start();
            });
        }
    }


    private void addUnReadConversationMessage() {
        // The listener is registered first and the current total is then fetched, so the badge
        // starts correct without waiting for the next change.
        V2TIMManager.getConversationManager().addConversationListener(unreadListener);
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long l) {
                try {
                    // Forwards the fetched total through the same listener, on the UI thread, so
                    // the ctv badge and the launcher badge share one update path.
                    runOnUiThread(() -> {
                        unreadListener.onTotalUnreadMessageCountChanged(l);
                    });
                } catch (Exception e) {
                    LogPlus.e(e);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * using GAODE to get Location info
     */
    private void toStartLocation() {
        GaoDeLocationUtils.get().addListener(new GaoDeLocationUtils.CustomLocationListener() {
            @Override
            public void onLocationListener(Object... objects) {
                // The listener delivers untyped varargs. Positions 0 to 3 are read as latitude,
                // longitude, address and province strings, and a different order or type would
                // fail the casts.
                String lat = (String) objects[0];
                String lng = (String) objects[1];
                String addr = (String) objects[2];
                String province = (String) objects[3];
                // Saved under key_lat, key_lng, key_addr and province before uploading, so other
                // screens can read the last fix.
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_lat", lat);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_lng", lng);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_addr", addr);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("province", province);
                postLatLngToServer(lat, lng, addr, province);
                if (locationRefresh_flag.equals("0")) {
                    // Sent only while locationRefresh_flag is "0", which limits it to the first
                    // fix of this instance.
                    EventBus.getDefault().post(new GeneralEventMessage<>(148));
                }
                locationRefresh_flag = "1";
            }

            @Override
            public void onLocationError(int code, String desc) {
                LogUtils.i("MakeFriendsShengYanFragment" + desc);
            }
        });
        // Called after the listener is added so the first fix is not missed.
        GaoDeLocationUtils.get().toStartLocate();
    }

    private void postLatLngToServer(String lat, String lng, String addr,
                                    String province) {
        // The upload is not retried, and both success and failure are only logged.
        PublicHttpUtils.updateLatLng(this, lat, lng, addr, province, new ICallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.i("postLatLngToServer-->" + data);
            }

            @Override
            public void onFail(int code, String error) {
                LogUtils.i("postLatLngToServer--> error:" + error);
            }
        });
    }

    /**
     * 判断是不是要弹出新手指引
     */
    private void showUserGuideOrNot() {
        //判断是否显示新手指引和推荐
        if (AccountManger.getInstance(this).getUserInfo() == null) {
            // Without stored user info or its user vo, no popup or request is made.
            return;
        }
        if (AccountManger.getInstance(this).getUserInfo().getUserVo() == null) {
            return;
        }
        LogPlus.e("判断是不是新手引导");
        // The "xsgl" preference chooses between the guide branch (not yet "true") and the sign-in or
        // recommendation branch ("true"). The guide branch writes "true", so later calls take the
        // sign-in branch.
        String xinshou = (String) com.example.framwork.utils.SPUtils.getInstance().get(mActivity, "xsgl", "");
        if (!"true".equals(xinshou)) {
            // The guide shows only when newFlag is 0 and it has not already been shown by this
            // instance.
            if (AccountManger.getInstance(this).getUserInfo().getUserVo().getNewFlag() == 0 && "0".equals(ifHaveShowNewGuid)) {
                newUserGuidePop = new NewUserGuidePop(this);
                newUserGuidePop.dialog();
                // Each listener action clears newUserGuidePop. onSee also sets ifClickTips.
                newUserGuidePop.setOnAlertListener(new NewUserGuidePop.AlertListener() {
                    @Override
                    public void onSee() {
                        Goto.goNewUserGuideActivity(MainShengYanActivity.this, "xsgl");
                        newUserGuidePop = null;
                        ifClickTips = true;
                    }

                    @Override
                    public void onProblem() {
                        Goto.goNewUserGuideActivity(MainShengYanActivity.this, "dzhsm");
                        newUserGuidePop = null;
                    }

                    @Override
                    public void isChecked(Boolean c) {
                        newUserGuidePop = null;
                    }
                });
                ifHaveShowNewGuid = "1";
            }
            com.example.framwork.utils.SPUtils.getInstance().put(mActivity, "xsgl", "true");
        } else {
            LogPlus.e("判断是不是展示签到列表");
            // The first time, countSave is empty, so the sign check runs and "1" is stored. Every
            // later call takes the recommendation path. For example, the first call in
            // initViewsAndEvents runs isSignOK, and the call from userInfoSuccess goes to
            // recommendations.
            if (Utils.isEmpty("" + com.example.framwork.utils.SPUtils.getInstance().get(this, "countSave", ""))) {
                minePresenter.isSignOK();
                com.example.framwork.utils.SPUtils.getInstance().put(this, "countSave", "1");//把签到和推荐的判断次数保存起来
            } else {
                LogPlus.e("判断是不是展示心动值推荐");
                if ("0".equals(ifHaveShowRecommend)) {
                    // When recommendFlag is not 1 this returns before setting the flag, so a later
                    // call can still fetch the list.
                    if (AccountManger.getInstance(this).getUserInfo().getUserVo().getRecommendFlag() != 1) {
                        return;
                    }
                    minePresenter.getRecommendList();
                    //没有展示
                    ifHaveShowRecommend = "1";
                }
            }
        }
    }

    private void initFragment() {
        Log.e("ywh", "initFragment--------------------");
        // Girls get home and appointment fragments and boys get the man home and make-friends
        // fragments. The three tabs after them are the same for both, which keeps the list at
        // five.
        if (AppShengYanApplication.getInstance().isGirl()) {
            homeFragment = new HomeShengYanFragment();
            addToList(homeFragment);
            appointmentFragment = new AppointmentShengYanFragment();
            addToList(appointmentFragment);
        } else {
            homeManFragment = new HomeManShengYanFragment();
            addToList(homeManFragment);
            makeFriendsFragment = new MakeFriendsShengYanFragment();
            addToList(makeFriendsFragment);
        }

        addToList(new DynamicHomeFragment());

        messageFragment = MessageFragment.getInstance();
        addToList(messageFragment);
        mineFragment = new MineShengYanFragment();
        addToList(mineFragment);

    }

    /**
     * 添加到列表
     */
    private void addToList(Fragment fragment) {
        // Null fragments are skipped, which would shift every later tab index down by one.
        if (fragment != null) {
            fragmentList.add(fragment);
        }
    }

    /**
     * Cancelling pending CallServer requests before super.onDestroy keeps their callbacks from
     * running against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        //取消所有请求
        CallServer.getRequestInstance().cancelAll();
        V2TIMManager.getConversationManager().removeConversationListener(unreadListener);
        super.onDestroy();
        Log.e("ywh", "销毁----------------------------MainShengYanActivity");
    }

    @Override
    public void logoutRefreshView() {
        // Returns to the first tab, then asks AppManager to finish activities, passing this class.
        ctv.setCurrentItem(0);
        AppManager.getAppManager().finishAllActivity(MainShengYanActivity.class);
    }

    @Override
    public void onEventMainThread(String s) {
        super.onEventMainThread(s);

    }

    @Override
    public void loginRefreshView() {
        super.loginRefreshView();
        LogUtils.i("symbol " + " loginRefreshView");
    }

    /**
     * 消息提醒功能
     */
    private void chectNotice() {
        // The dialog appears only when notifications are disabled for the app.
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isOpened) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请在“通知”中打开通知权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //跳转设置界面
                            dialog.cancel();
                            Intent intent = new Intent();
                            // API 26 and above open the app's notification settings using
                            // EXTRA_APP_PACKAGE. API 21 to 25 use the "app_package" and "app_uid"
                            // extras. API 19 and API 15 to 18 open the app details page through a
                            // package URI.
                            if (android.os.Build.VERSION.SDK_INT >= 26) {
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.getPackageName());
                            } else if (android.os.Build.VERSION.SDK_INT >= 21) {
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra("app_package", mActivity.getPackageName());
                                intent.putExtra("app_uid", mActivity.getApplicationInfo().uid);
                            } else if (Build.VERSION.SDK_INT == 19) {
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                            } else if (Build.VERSION.SDK_INT >= 15) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                            }
                            startActivity(intent);
                        }
                    })
                    .create();
            dialog.show();
            // Buttons are recoloured after show(), because AlertDialog creates its buttons only
            // once it is shown.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        }

    }

    private void setAlias() {
        AppShengYanApplication application = (AppShengYanApplication) mActivity.getApplicationContext();
        String id = null;
        // The user id is derived only when both the user info and its user vo exist, and an empty
        // id is turned into null.
        if (application.getUserInfo() != null && application.getUserInfo().getUserVo() != null) {
            id = TextUtils.isEmpty(application.getUserInfo().getUserVo().getId()) ? null : application.getUserInfo().getUserVo().getId();
        }
        TextUtils.isEmpty(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 真人认证提醒
         */
        if (!Utils.isEmpty(AccountManger.getInstance(this).getSex() + "") && AccountManger.getInstance(this).getSex() == 0 && BusinessUtils.isShowRealPersonAuth()) {
            if (AccountManger.getInstance(this).getIsRemind().equals("0")) {
                AccountManger.getInstance(this).setIsRemind("1");
                Goto.goRealPersonAuthenticationActivity(this);
            }
        }
        // Both the clipboard and the IM login are re-checked on every resume, so returning from
        // another app can open a share popup or trigger a new login.
        getClipboardData();
        resetLogin();
    }

    private void resetLogin() {
        Log.e("chimu32", "resetLogin: " + V2TIMManager.getInstance().getLoginStatus());
        // Runs only when TUILogin reports no logged-in user. Without stored user info the
        // choose-method screen opens with mode 2. Otherwise the stored id and usersig are used to
        // log in again.
        if (!TUILogin.isUserLogined()) {
            UserInfo userInfo = AccountManger.getInstance(this).getUserInfo();
            if (userInfo == null || userInfo.getUserVo() == null) {
                Goto.goChooseMethodActivity(mActivity, 2);
            } else {
                try {
                    TUILogin.login(mActivity, Constants.IM_SDK_APPID, userInfo.getUserVo().getId(), userInfo.getUserVo().getUsersig(), TUIUtils.getLoginConfig(), new TUICallback() {
                        @Override
                        public void onError(int code, String desc) {
                            // The login error callback may arrive off the main thread, so the
                            // navigation is posted with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Goto.goChooseMethodActivity(mActivity, 2);
                                }
                            });
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.e("chimuim登录成功           onSuccess: ");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void getClipboardData() {
        // Posted to the decor view so the clipboard is read after the window is attached. Android
        // restricts clipboard reads to a focused app.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                String copyContent = ClipBoardUtil.paste();
                // The text must contain a space. Only the second token is used: "abc XYZ123 more"
                // splits into three parts and sends "XYZ123" to liveShareLink.
                if (!TextUtils.isEmpty(copyContent) && copyContent.contains(" ")) {
                    String[] s = copyContent.split(" ");
                    if (s.length >= 2) {
                        /**
                         * 对中文和英文中间空格分割，获取到需要的东西
                         */
                        String str = s[1];
                        // The clipboard is cleared before the request so the same text is not
                        // handled again on the next resume.
                        ClipBoardUtil.clear();
                        minePresenter.liveShareLink(str);
                    }
                }
            }
        });
    }

    @Override
    public void liveShareLink(LiveShareLink data) {
        showSharePop(data.getId(), data.getAvatar(), data.getNickname(), data.getShowId());
    }

    private LiveSharePop mLiveSharePop;

    public void showSharePop(String id, String avatar, String nickname, String showid) {
        // Created lazily and reused for later shares.
        if (mLiveSharePop == null) {
            mLiveSharePop = new LiveSharePop(this);
        }
        mLiveSharePop.show(id, avatar, nickname, showid);
    }

    private void checkVersion() {
        PublicHttpUtils.checkAppVersion(this, new ICallback<GeneralTypeResponse<CheckVersionBean>>() {
            @Override
            public void onSuccess(GeneralTypeResponse<CheckVersionBean> result) {
                // Every check must pass before updating. The response code must not be 0, the data
                // must be present, the server version must exceed the local version code, the URL
                // must be non-empty and musted must be non-zero. For example, server version 12
                // with local 11, musted 1 and a URL proceeds, while musted 0 stops, so only forced
                // updates reach the download.
                if (result == null || result.getCode() == 0) {
                    return;
                }
                if (result == null) {
                    return;
                }
                if (result.getData() == null) {
                    return;
                }
                CheckVersionBean bean = result.getData();
                if (bean == null) {
                    return;
                }
                if (bean.getVersion() <= CommonUtil.getVersionCode(MainShengYanActivity.this)) {
                    return;
                }
                if (TextUtils.isEmpty(bean.getUrl())) {
                    return;
                }
                if (bean.getMusted() == 0) {
                    return;
                }
                // The download needs storage permission, and it follows the same grant,
                // explanation-dialog and permanent-denial pattern as the location request.
                if (AndPermission.hasPermissions(mActivity, PermissionConstants.SAVE_FILE)) {
                    goDownVersionLogic(bean);
                } else {
                    DialogUtils.showCustomPermissionDialog(mActivity, "获取存储权限，用户下载文件", o -> {
                        AndPermission.with(mActivity).runtime().permission(PermissionConstants.SAVE_FILE)
                                .onGranted(permissions -> {
                                    goDownVersionLogic(bean);
                                }).onDenied(permissions -> {
                                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, PermissionConstants.SAVE_FILE)) {
                                        ToastUtil.toastShortMessage("请手动去设置中打开相应权限");
                                    }
                                }).start();
                    });
                }
            }

            @Override
            public void onFail(int code, String error) {

            }
        });
    }

    private void goDownVersionLogic(CheckVersionBean bean) {
        // The server version is passed as the local-upload version, and version plus one as the
        // server version. For version 12 these are "12" and "13", so the runnable treats the
        // update as newer.
        CheckVersionRunnable runnable = CheckVersionRunnable.from(mActivity)
                .setDownLoadUrl(bean.getUrl())
                .setServerUpLoadLocalVersion(bean.getVersion() + "")
                .setServerVersion(bean.getVersion() + 1 + "")
                .setUpdateMsg(bean.getContent())
                .isUseCostomDialog(true)
                .setHandleQzgx(true)
                .setNotifyTitle(getResources().getString(R.string.app_name))
                .setVersionShow(bean.getVersion() + "");
        // The check-and-download runnable runs on the shared thread pool rather than the main
        // thread.
        ThreadPoolUtils.newInstance().execute(runnable);
    }

    private void initTabLayout() {
        // The notification check waits 1000 ms, letting the screen settle before the dialog can
        // appear.
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                chectNotice();
            }
        }, 1000);
        setAlias();
        mTitles = getResources().getStringArray(AppShengYanApplication.getInstance().isGirl() ? R.array.fragment_home_girl : R.array.fragment_home_boy);
        // Both branches use identical icons. Only the titles differ, coming from
        // fragment_home_girl or fragment_home_boy.
        if (AppShengYanApplication.getInstance().isGirl()) {
            mIconSelectIds = new int[]{
                    R.mipmap.ic_main_friend, R.mipmap.ic_main_appointment, R.mipmap.ic_main_dynamic, R.mipmap.ic_main_message, R.mipmap.ic_main_mine
            };
            mIconUnselectIds = new int[]{
                    R.mipmap.ic_main_friend_no, R.mipmap.ic_main_appointment_no, R.mipmap.ic_main_dynamic_no_, R.mipmap.ic_main_message_no, R.mipmap.ic_main_mine_no,
            };
        } else {
            mIconSelectIds = new int[]{
                    R.mipmap.ic_main_friend, R.mipmap.ic_main_appointment, R.mipmap.ic_main_dynamic, R.mipmap.ic_main_message, R.mipmap.ic_main_mine

            };
            mIconUnselectIds = new int[]{
                    R.mipmap.ic_main_friend_no, R.mipmap.ic_main_appointment_no, R.mipmap.ic_main_dynamic_no_, R.mipmap.ic_main_message_no, R.mipmap.ic_main_mine_no,
            };
        }
        List<CustomTabAndViewpageBean> list = new ArrayList<>();
        // Builds one tab bean per icon, pairing each unselected and selected icon with the title
        // at the same index. Five icons mean five beans, matching the five fragments.
        for (int i = 0; i < mIconSelectIds.length; i++) {
            CustomTabAndViewpageBean bean = new CustomTabAndViewpageBean();
            bean.setImageID(mIconUnselectIds[i]);
            bean.setImageSelectorID(mIconSelectIds[i]);
            bean.setContent(mTitles[i]);
            list.add(bean);
        }
        ctv.init(getSupportFragmentManager(), fragmentList, list);
        ctv.setCurrentItem(0);

        // Switching to position 2, the dynamic tab, posts event code 1282.
        ctv.setMyOnPageChangeListener((int position) -> {
            if (position == 2) {
                EventBus.getDefault().post(new GeneralEventMessage<>(1282));
            }
        });
    }

    @Override
    public void userInfoSuccess(UserVoDTO data) {

        /**
         * 这里获取完毕后本地的资料更新一下
         */
        UserInfo userInfo = AccountManger.getInstance(this).getUserInfo();
        // The new user vo is merged into the stored user info and saved. The guide check then runs
        // again with the fresh flags. userInfo is assumed non-null here.
        userInfo.setUserVo(data);
        AccountManger.getInstance(this).setUserInfo(userInfo);
        if (mCommentType == 1) {
            showUserGuideOrNot();
        }
    }

    @Override
    public void isSign(int sing) {
        // Stored for signUpListSuccess, which the sign list request reports back to.
        isSing = sing;
        minePresenter.get_signUpList();
    }

    @Override
    public void isSignOK(String sign) {
        // "1" leads to the sign status request. Any other value goes straight to the one-time
        // recommendation fetch, subject to recommendFlag.
        if ("1".equals(sign)) {
            minePresenter.isSign();
        } else {
            if ("0".equals(ifHaveShowRecommend)) {
                if (AccountManger.getInstance(this).getUserInfo().getUserVo().getRecommendFlag() != 1) {
                    return;
                }
                minePresenter.getRecommendList();
                //没有展示
                ifHaveShowRecommend = "1";
            }
        }
    }

    @Override
    public void onChatMakeup(ChatMakeupBean data) {
        if (data == null) {
            return;
        }
        if (data.getMy() != null) {
            // Only when a bubble is set, the dress position is stored under key_bubble_name and
            // the text color under key_bubble_color.
            if (!TextUtils.isEmpty(data.getMy().getBubble())) {
                String textColor = data.getMy().getTextColor();
                String dressPosition = data.getMy().getDressPosition();
                SpUtils.getInstance(this).putString("key_bubble_name", dressPosition);//存的是气泡的地址
                SpUtils.getInstance(this).putString("key_bubble_color", textColor);//存的是字体的颜色
            }
        }
    }

    @Override
    public void signUpListSuccess(List<SignBean> list) {
        // count ends as the index of the last signed entry. With seven entries and 0 to 2 signed,
        // count is 2 and entry 3 is selected. With none signed, count is -1 and entry 0 is selected.
        // When the last entry is signed, nothing is selected.
        Integer count = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSign()) {
                count = i;
            }
        }
        if (!Utils.isEmpty(count + "")) {
            if (count == -1) {  // 第一次
                list.get(0).setSelector(true);
            } else {
                if (count >= list.size() - 1) {
                    // 当天已经点击签到

                } else {
                    list.get(count + 1).setSelector(true);

                }
            }

        }

        // isSing 1 skips the sign dialog and requests recommendations once. Any other value shows
        // the dialog with the selection marked above.
        if (isSing == 1) {
            if ("0".equals(ifHaveShowRecommend)) {
                if (AccountManger.getInstance(this).getUserInfo().getUserVo().getRecommendFlag() != 1) {
                    return;
                }
                minePresenter.getRecommendList();
                //没有展示
                ifHaveShowRecommend = "1";
            }

        } else {

            signDialog = new SignDialog(this, isSing + "");
            signDialog.setList(list);
            signDialog.show();

        }

    }

    @Override
    public void recommendListSuccess(List<RecommendListBean> list) {
        // An empty or null list shows nothing.
        if (list == null || list.size() == 0) {
            return;
        }
        RecommendDialog recommendDialog = new RecommendDialog(mActivity, list);
        recommendDialog.show();
        recommendDialog.click(new RecommendDialog.RecommendInterface() {
            @Override
            public void sayHello(List<String> userIds) {
                // An empty selection sends no greeting. Greetings go through IMHelloUtils, using
                // helloGiftView for display.
                if (userIds == null || userIds.isEmpty()) {
                    return;
                }
                IMHelloUtils.get().sayHelloSpecial(userIds, helloGiftView);
            }

            @Override
            public void settings(String value) {
                // Forwards the dialog's settings choice to the presenter.
                minePresenter.settingRecommend(value);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so this screen is never finished by the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        //返回不销毁
        moveTaskToBack(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserinfo(GeneralEventMessage message) {
        message.getCode();
        // Code 264 reloads chat decoration for a logged-in user. It is checked on its own,
        // separately from the else-if chain below.
        if (message.getCode() == Constant.REFRSH_USERINFO) {
            if (BusinessUtils.isLogin()) {
                minePresenter.makeup(AccountManger.getInstance(this).getUserId());
            }
        }
        if (message.getCode() == Constant.SIGN_SUCDESS) {
            // Code 265 replaces the sign dialog with a success dialog showing the event content.
            // Confirming it requests recommendations once, when recommendFlag is 1.
            signDialog.dismiss();
            SignSuccessDialog signSuccessDialog = new SignSuccessDialog(this, message.getContent() + "");
            signSuccessDialog.show();
            signSuccessDialog.setSureClick(() -> {
                if (AccountManger.getInstance(this).getUserInfo().getUserVo().getRecommendFlag() != 1) {
                    return;
                }
                if ("0".equals(ifHaveShowRecommend)) {
                    minePresenter.getRecommendList();
                    //没有展示
                    ifHaveShowRecommend = "1";
                }
            });

        } else if (message.getCode() == Constant.BACK_HOME) {
            ctv.setCurrentItem(0);
        } else if (message.getCode() == Constant.TO_HOME_DATE) {
            ctv.setCurrentItem(1);
        } else if (message.getCode() == 513) {
            // Code 513 carries a JPushExtraDetailBean as content. A null content is ignored.
            JPushExtraDetailBean taskDetail = (JPushExtraDetailBean) message.getContent();
            if (taskDetail == null) {
                return;
            }
            toResolveReward(taskDetail);
        } else if (message.getCode() == BaseShengYanApplication.TOKEN_ERROR) {
            // The timestamp is refreshed even when an event is ignored, so a burst is swallowed
            // while the gaps stay under 2 s. Events at 0, 1500, 3000 and 5100 ms are handled only
            // at 0 and 5100.
            if (System.currentTimeMillis() - tokenErrorTime < 2000) {
                tokenErrorTime = System.currentTimeMillis();
                return;
            }
            tokenErrorTime = System.currentTimeMillis();
            Log.e("ywh", " BaseShengYanApplication.TOKEN_ERROR----------");
            //已经被其他设备登录了
            AccountManger.getInstance(mActivity).clearUserInfo();
            com.example.framwork.utils.SPUtils.getInstance().clear(mActivity);
            com.example.framwork.utils.SPUtils.getInstance().put(mActivity, "isFirst", "true");
            AppManager.getAppManager().finishAllActivity();
            LogUtils.i("symbol-n", "TOKEN_ERROR ");
            Goto.goLogin(this);
        } else if (message.getCode() == 6553 && isAutoSendMessage) {
            isAutoSendMessage = false;
            minePresenter.sendMessage(this);
            Log.e("ywh", "发送每日加载的数据-----------------");
        } else if (message.getCode() == 1537) {
            // Code 1537 restarts location tracking. This adds a listener to GaoDeLocationUtils,
            // replacing one from here that is still waiting.
            toStartLocation();
        }
    }

    private boolean isAutoSendMessage = true;

    private void toResolveReward(JPushExtraDetailBean data) {
        // Shows a green completion snackbar and an envelope popup built from the task gold value.
        SnackbarUtils.with(getWindow().getDecorView()).setMessage("已完成任务").setBgColor(getResources().getColor(R.color.green)).setMessageColor(getResources().getColor(R.color.white)).show(true);
        ReceiveEnvelopePop receiveEnvelopePop = new ReceiveEnvelopePop(this, 1, data.getTaskGold());
        receiveEnvelopePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        receiveEnvelopePop.setOnDismissListener(() -> {
        });
    }

    @Override
    public void setFamilyData(UserFamilyInfoBean2 familyInfoBean2) {
        // Stores the family info application-wide through BaseShengYanApplication.
        BaseShengYanApplication.get().setFamilyBean(familyInfoBean2);
    }

    /**
     * On every unread total change it clears the C2C history with "administrator", then updates
     * the tab badge and the launcher badge. Each step is in its own try block, so a failure in one
     * does not stop the others. The long total is cast to int.
     */
    private final V2TIMConversationListener unreadListener = new V2TIMConversationListener() {

        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            //msg count
            try {
                V2TIMManager.getMessageManager().clearC2CHistoryMessage("administrator", new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        LogPlus.e("clearC2CHistoryMessage success");
                    }

                    @Override
                    public void onSuccess() {
                        LogPlus.e("clearC2CHistoryMessage success");
                    }
                });
            } catch (Exception e) {
                LogPlus.e(e);
            }
            try {
                ctv.refreshMessage((int) totalUnreadCount);
            } catch (Exception e) {

            }
            try {
                UpdateBadge.UpdateBadge(mActivity, (int) totalUnreadCount);
            } catch (Exception e) {

            }
        }

    };

}
