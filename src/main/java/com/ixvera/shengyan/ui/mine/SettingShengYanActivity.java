/*
 * Settings screen that routes each row tap in onClickView to another screen, a dialog or a
 * request, and keeps a few labels current: cache size, app version, recommend toggle and saved
 * address. The address row follows a chain through EventBus: the click posts code 1537, filterList
 * starts location, the location listener saves to SpUtils and posts 148, and filterList then reads
 * key_addr back into the label. Logout runs through the presenter and then the logout callback,
 * which ends the TUILogin session before clearing local data and restarting at the login choice
 * screen. Version checks and teen-mode changes each call the server, and both guard their
 * follow-up steps with permission or password prompts.
 */
package com.ixvera.shengyan.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.common.BaseShengYanActivity;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.model.CheckVersionBean;
import com.ixvera.shengyan.pop.TeenModeClosePop;
import com.ixvera.shengyan.pop.TeenModePasswordConfirmPop;
import com.ixvera.shengyan.pop.TeenModePop;
import com.ixvera.shengyan.ui.home.TeenModeShengYanActivity;
import com.ixvera.shengyan.ui.mine.presenter.SettingContract;
import com.ixvera.shengyan.utils.CleanDataUtils;
import com.ixvera.shengyan.utils.DialogUtils;
import com.ixvera.shengyan.utils.GaoDeLocationUtils;
import com.ixvera.shengyan.utils.PermissionConstants;
import com.ixvera.shengyan.utils.PublicHttpUtils;
import com.ixvera.shengyan.utils.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.framwork.base.QuickShengYanActivity;
import com.example.framwork.baseapp.AppManager;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.bean.UserInfo;
import com.example.framwork.dialog.CommonDialog;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.updater.SpUtils;
import com.example.framwork.utils.CommonUtil;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.SPUtils;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ThreadPoolUtils;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.widget.CustomSelectTextView;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.yanzhenjie.permission.AndPermission;
import com.zjn.updateapputils.util.CheckVersionRunnable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingShengYanActivity extends BaseShengYanActivity implements SettingContract.ISettingView {

    /**
     * Row whose right-hand text shows the cache size, filled by setTotalCacheSize and refreshed
     * after a clear.
     */
    @BindView(R.id.cstv_clear)
    CustomSelectTextView cstvClear;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.cstv_info_address)
    CustomSelectTextView cstvAddress;
    /**
     * Its background image mirrors AppShengYanApplication.showRecommend, where 1 means on and any
     * other value is drawn as off.
     */
    @BindView(R.id.iv_recommendChecked)
    ImageView iv_recommendChecked;//是否开启推荐模块
    @BindView(R.id.rlRecommend)
    RelativeLayout rlRecommend;

    /**
     * Created in initViewsAndEvents, so the customer-service and logout taps that use it depend on
     * views being initialised first.
     */
    private SettingContract.SettingPresenter presenter;
    /**
     * Held in a field rather than a local because the password pop's lambdas reach back to it
     * after it has been built, to dismiss it and to re-enable its submit.
     */
    private TeenModeClosePop mModeClosePop;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isUseEventBus() {
        // Turns on EventBus use for this activity, which filterList below depends on for the 148
        // and 1537 codes.
        return true;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("设置");
        // The label is the version name from CommonUtil with a "v" prefix; the update check
        // compares against the numeric version code instead.
        mTvCurrentVersion.setText("v" + CommonUtil.getVersion(this));
        presenter = new SettingContract.SettingPresenter(this, this);
        setTotalCacheSize();
        if (AppShengYanApplication.showRecommend == 1){
            iv_recommendChecked.setBackgroundResource(R.mipmap.img_box_checked);
        }else {
            iv_recommendChecked.setBackgroundResource(R.mipmap.img_box_not_checked);
        }
        // key_addr is the value the location listener in toStartLocation writes; when it is empty
        // the row keeps its layout default.
        String addr = SpUtils.getInstance(AppShengYanApplication.getInstance()).getString("key_addr", "");
        if (!StringUtils.isEmpty(addr)){
            cstvAddress.setRightContent(addr);
        }
    }

    /**
     * Any exception from measuring the cache is printed and swallowed, leaving the row's previous
     * text in place.
     */
    private void setTotalCacheSize() {
        try {
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(this);
            cstvClear.setRightContent(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_back, R.id.cstv_info_setting, R.id.cstv_help_center, R.id.cstv_about_us,
            R.id.cstv_kefu, R.id.cstv_clear, R.id.tv_logout, R.id.cstv_account, R.id.cstv_black,
            R.id.cstv_agree, R.id.cstv_platform, R.id.cstv_live_management, R.id.cstv_open,
            R.id.cstv_Privacy, R.id.cstv_teenager, R.id.cstv_info_address, R.id.rlRecommend, R.id.rl_check})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.cstv_info_setting:
                Goto.goInforSettingsActivity(mActivity);
                break;
            case R.id.cstv_help_center:
                Goto.goHelpCenterActivity(mActivity);
                break;
            case R.id.cstv_about_us:
                Goto.goAboutUsActivity(mActivity);
                break;
            case R.id.cstv_kefu:
                presenter.getCustomerPhone();
                break;
            case R.id.cstv_agree:
                //用户协议
                Goto.goNewUserGuideActivity(SettingShengYanActivity.this, "zcxy");
                break;
            case R.id.cstv_platform:
                Goto.goNewUserGuideActivity(SettingShengYanActivity.this, "ptxwgf");
                break;
            case R.id.cstv_live_management:
                Goto.goNewUserGuideActivity(mActivity, "zbglgz");
                break;
            case R.id.cstv_open:
                Goto.goNewUserGuideActivity(SettingShengYanActivity.this, "ktfuxy");
                break;
            case R.id.cstv_teenager:
                // The teenager flag decides the flow: 1 leads to the close-and-password path, and
                // any other value offers to turn the mode on.
                LogPlus.e(AccountManger.getInstance(mActivity).getUserInfo().getUserVo().getTeenager());
                if (AccountManger.getInstance(mActivity).getUserInfo().getUserVo().getTeenager() == 1) {
                    // Closing takes two confirmations: the close pop opens a password pop, and
                    // only after the password is confirmed is the close pop dismissed and the
                    // server asked to turn the mode off.
                    mModeClosePop = new TeenModeClosePop(mActivity, () -> {
                        TeenModePasswordConfirmPop mPop = new TeenModePasswordConfirmPop(mActivity, () -> {
                            mModeClosePop.dismiss();
                            closeTeenMode();
                        });
                        mPop.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        // When the password pop goes away for any reason, the close pop's submit
                        // is re-enabled so the user can try again.
                        mPop.setOnDismissListener(() -> mModeClosePop.setSubEnabled());
                    });
                    mModeClosePop.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                } else {
                    // Confirming this pop only opens TeenModeShengYanActivity; the flag itself is
                    // not changed here.
                    TeenModePop mPop = new TeenModePop(mActivity, () ->
                            startActivity(new Intent(mActivity, TeenModeShengYanActivity.class)));
                    mPop.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.cstv_Privacy:
                //隐私政策
                Goto.goNewUserGuideActivity(SettingShengYanActivity.this, "yszc");
                break;
            case R.id.cstv_account:
                //账号与安全
                Goto.goAccountActivity(mActivity);
                break;
            case R.id.cstv_black:
                Goto.goBlackListActivity(mActivity);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.cstv_clear:
                showClearDialog();
                break;
            case R.id.cstv_info_address:
                // Both branches end by posting 1537, which filterList turns into a location
                // request, so the lookup starts only once location permission is held.
                if (AndPermission.hasPermissions(SettingShengYanActivity.this, PermissionConstants.LOCATION_GROUP)) {
                    //已经有权限
                    EventBus.getDefault().post(new GeneralEventMessage<>(1537));
                } else {
                    //没有权限，去获取权限
                    DialogUtils.showCustomPermissionDialog(mActivity, "获取定位权限，用户上传当前位置",
                            dialog -> AndPermission.with(SettingShengYanActivity.this).runtime().permission(PermissionConstants.LOCATION_GROUP)
                                    .onGranted(permissions -> EventBus.getDefault().post(new GeneralEventMessage<>(1537)))
                                    .onDenied(permissions -> {
                                        // 用户勾选了不再提示，而且拒绝了权限
                                        if (AndPermission.hasAlwaysDeniedPermission(mActivity, PermissionConstants.LOCATION_GROUP)) {
                                            ToastUtil.toastShortMessage("请手动去设置中打开相应权限");
                                        }
                                    })
                                    .rationale((context, permissions, executor) ->
                                            executor.execute())
                                    .start());
                }
                break;
            case R.id.rlRecommend:

                // The toggle flips the shared static between 1 and 0; a value other than 1 is
                // treated as off and becomes 1.
                if (AppShengYanApplication.showRecommend == 1) {//开启状态

                    iv_recommendChecked.setBackgroundResource(R.mipmap.img_box_not_checked);
                    AppShengYanApplication.showRecommend = 0;
                } else {
                    iv_recommendChecked.setBackgroundResource(R.mipmap.img_box_checked);
                    AppShengYanApplication.showRecommend = 1;
                }

                // Code 1540 is posted after every flip so that other EventBus subscribers can
                // react; nothing in this class handles it.
                EventBus.getDefault().post(new GeneralEventMessage<>(1540));
                break;
            case R.id.rl_check:
                toCheckVersion();
                break;
        }
    }


    /**
     * 检测更新
     */
    private void toCheckVersion() {
        PublicHttpUtils.checkAppVersion(this, new ICallback<GeneralTypeResponse<CheckVersionBean>>() {
            @Override
            public void onSuccess(GeneralTypeResponse<CheckVersionBean> response) {
                // A null response or code 0 is read as "no update" and shows the up-to-date toast
                // rather than an error.
                if (response == null || response.getCode() == 0) {
                    //如果没有获取到信息，则默认是最新版本
                    ToastUtil.toastShortMessage("已是最新版本");
                    return;
                }
                CheckVersionBean checkUpdateBean = response.getData();
                // A success with no data ends silently, with no toast.
                if (checkUpdateBean == null) return;

                // Example: a server version of 12 against a local version code of 11 moves on to
                // the URL and permission checks, while 11 or lower shows the up-to-date toast.
                if (checkUpdateBean.getVersion() > CommonUtil.getVersionCode(SettingShengYanActivity.this)) {
                    //有新版本
                    if (TextUtils.isEmpty(checkUpdateBean.getUrl())) {
                        ToastUtil.toastShortMessage("下载路径有误");
                        return;
                    }
                    checkPermissionAndDownVersion(checkUpdateBean);
                } else {
                    //当前已是最新版本
                    ToastUtil.toastShortMessage("已是最新版本");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Only failure code 0 is reported, as already up to date; every other failure ends
                // with no message.
                if (code == 0) {
                    ToastUtil.toastShortMessage("已是最新版本");
                }
            }
        });
    }

    /**
     * The download starts right away when the storage group is already granted; otherwise it waits
     * for a custom dialog and then a runtime request, and it runs only if that request is granted.
     */
    private void checkPermissionAndDownVersion(CheckVersionBean checkUpdateBean) {
        //获取权限
        if (AndPermission.hasPermissions(mActivity, PermissionConstants.SAVE_FILE)) {
            //有权限去下载新版本
            goDownVersionLogic(checkUpdateBean);
        } else {
            DialogUtils.showCustomPermissionDialog(mActivity, "获取存储权限，用户下载文件", dialog ->
                    AndPermission.with(mActivity).runtime().permission(PermissionConstants.SAVE_FILE)
                            .onGranted(permissions -> goDownVersionLogic(checkUpdateBean))
                            .onDenied(permissions -> {
                                // 用户勾选了不再提示，而且拒绝了权限
                                if (AndPermission.hasAlwaysDeniedPermission(mActivity, PermissionConstants.SAVE_FILE)) {
                                    ToastUtil.toastShortMessage("请手动去设置中打开相应权限");
                                }
                            }).start());
        }

    }

    /**
     * Example: for a bean with version 12 the runnable gets "12" as the upload-local and displayed
     * version and "13" as the server version, uses a custom dialog, and is not flagged for forced
     * handling.
     */
    private void goDownVersionLogic(CheckVersionBean checkUpdateBean) {
        // 更新的代码
        CheckVersionRunnable runnable = CheckVersionRunnable.from(mActivity)
                .setDownLoadUrl(checkUpdateBean.getUrl())
                .setServerUpLoadLocalVersion(checkUpdateBean.getVersion() + "")
                .setServerVersion((checkUpdateBean.getVersion() + 1) + "")
                .setUpdateMsg(checkUpdateBean.getContent())
                .isUseCostomDialog(true)
                .setHandleQzgx(false)
                .setNotifyTitle(getResources().getString(R.string.app_name))
                .setVersionShow(checkUpdateBean.getVersion() + "");
        //使用线程池操作
        ThreadPoolUtils.newInstance()
                .execute(runnable);
    }

    private void showClearDialog() {
        DialogUtils.clearCrashDialog(new CommonDialog.OnClickListener() {
            @Override
            public void leftOnClick() {

            }

            @Override
            public void rightOnClick() {
                // The size is measured again after clearing so the row shows what is left; if that
                // measurement throws, the old size stays on screen.
                CleanDataUtils.clearAllCache(mActivity);
                try {
                    String totalCacheSize = CleanDataUtils.getTotalCacheSize(SettingShengYanActivity.this);
                    cstvClear.setRightContent(totalCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showLogoutDialog() {
        DialogUtils.loginOutDialog(new CommonDialog.OnClickListener() {
            @Override
            public void leftOnClick() {

            }

            @Override
            public void rightOnClick() {
                // exitSquare is called before loginOutRequest; the left button closes the dialog
                // without doing anything.
                presenter.exitSquare();
                presenter.loginOutRequest();
            }
        });
    }

    @Override
    public void logout() {
        // LOGIN_OUT is broadcast before the session logout, so subscribers hear it even if
        // TUILogin then fails.
        EventBus.getDefault().post(new GeneralEventMessage<>(Constant.LOGIN_OUT));
        TUILogin.logout(new TUICallback() {
            @Override
            public void onError(int i, String s) {
                // On error only the message is shown; local user data stays in place, so the user
                // remains signed in on this device.
                ToastUtil.toastShortMessage(s);
            }

            @Override
            public void onSuccess() {
                clearAndGoLogin();
            }
        });
    }

    @Override
    public void getCustomerPhone(String mobile) {
        // A single-button dialog; pressing its button dials the given number through Utils.toCall.
        showOneBtnDialog("", "是否拨打：" + mobile, "拨打电话", 0, 0, 0, 0, false, true,
                new QuickShengYanActivity.IOneDialogListener() {
                    @Override
                    public void clickLisenter() {
                        Utils.toCall(mActivity, mobile);
                    }
                });
    }

    private void clearAndGoLogin() {
        // The account data is cleared first, then SPUtils storage is wiped, and only after the
        // wipe is isFirst written back as "true"; written earlier, the clear would erase it.
        AccountManger.getInstance(mActivity).clearUserInfo();
        SPUtils.getInstance().clear(mActivity);
        SPUtils.getInstance().put(mActivity, "isFirst", "true");

        // Every open activity is finished before the login-choice screen is opened with argument
        // 2, so back navigation cannot return to signed-in screens.
        AppManager.getAppManager().finishAllActivity();
        //跳转到选择方式登录界面
        Goto.goChooseMethodActivity(mActivity, 2);
    }

    public void closeTeenMode() {
        // A POST to the teenager endpoint with no loading indicator; the cached flag changes only
        // once the server reports success.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("/api/v1/user/teenager"))
                .setLoading(false)
                .build()
                .postAsync(new ICallback<GeneralTypeResponse>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse response) {
                        // The cached user is read, its teenager flag set to 0 and saved back, so
                        // the next tap on the teenager row takes the turn-on path.
                        UserInfo userInfo = AccountManger.getInstance(mActivity).getUserInfo();
                        userInfo.getUserVo().setTeenager(0);
                        AccountManger.getInstance(mActivity).setUserInfo(userInfo);
                        toast("已关闭青少年模式");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * 开始定位
     */
    private void toStartLocation() {
        GaoDeLocationUtils.get().addListener(new GaoDeLocationUtils.CustomLocationListener() {
            @Override
            public void onLocationListener(Object... args) {
                // The listener expects at least four String arguments in this order: latitude,
                // longitude, address, province. Any other shape fails at the cast.
                String latitude = (String) args[0];
                String longitude = (String) args[1];
                String address = (String) args[2];
                String province = (String) args[3];

                //将(纬度,经度,地址,省份)的信息都存放到SP中
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_lat", latitude);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_lng", longitude);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_addr", address);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("province", province);
                //通知获取到位置了
                EventBus.getDefault().post(new GeneralEventMessage<>(148));
            }

            @Override
            public void onLocationError(int code, String msg) {
                // Location errors are only logged; the address row keeps whatever it showed
                // before.
                LogUtils.i("MakeFriendsShengYanFragment" + msg);
            }
        });
        // The listener is registered before locating starts, so the first result is not missed.
        GaoDeLocationUtils.get().toStartLocate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterList(GeneralEventMessage message) {
        if (message.getCode() == 148) {
            String addr = SpUtils.getInstance(AppShengYanApplication.getInstance()).getString("key_addr", "");
            // An empty saved address leaves the row unchanged instead of blanking it.
            if (!StringUtils.isEmpty(addr)) {
                cstvAddress.setRightContent(addr);
            }
        }
        if (message.getCode() == 1537) {
            toStartLocation();
        }
    }
}
