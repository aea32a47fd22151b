/*
 * Sets up the app process at startup: networking, shared state, third-party SDKs, and static
 * helpers used across the app. onCreate stores the instance in static fields, configures requests
 * and headers, and caches the screen size. It calls initSDK only when the stored "isFirst" flag is
 * "true", and the IM login listener writes that flag back after a forced logout. initSDK starts
 * logging, the event bus, crash reporting, routing, WeChat, IM, maps and push, and adds ads and
 * analytics except on some brands. User checks read the account held by AccountManger, and the
 * activity helpers wrap startActivity with optional extras.
 */
package com.ixvera.shengyan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.common.BaseRequestInfo;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.common.ResponseBean;
import com.ixvera.shengyan.listener.FilterExecuteListener;
import com.ixvera.shengyan.model.CommonInfo;
import com.ixvera.shengyan.push.OfflinePushAPIDemo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.example.framwork.BaseShengYanApplication;
import com.example.framwork.bean.UserInfo;
import com.example.framwork.mvp.CustomRequest;
import com.example.framwork.noHttp.NetworkConfig;
import com.example.framwork.noHttp.core.NetLog;
import com.example.framwork.noHttp.core.NetSetting;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.SPUtils;
import com.example.framwork.utils.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.TUICore;
import com.ixvera.shengyan.ui.message.ChatInputExtension;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIObjectFactory;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;
import com.tencent.qcloud.tuicore.util.TUIBuild;
import com.yanzhenjie.nohttp.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class AppShengYanApplication extends BaseShengYanApplication {

    public static int showRecommend = 1;

    //定位城市
    public String city = "";
    //定位省份
    public String province = "";
    //认证类型
    public String attestationType = "1";
    //用户类型
    public String userType = "1";
    /**
     * Screen size in pixels, filled by initScreenSize() during onCreate and read through getWidth
     * and getHeight.
     */
    public static int Width ;
    public static int Height ;
    /**
     * Assigned in onCreate, so getInstance returns null if called before then.
     */
    static AppShengYanApplication appApplication;
    /**
     * Static application context, also assigned in onCreate; initScreenSize() and several init
     * methods read it, so they can only run after that assignment.
     */
    public static Context context;
    /**
     * WeChat API handle, null until initWX runs.
     */
    public static IWXAPI mWxApi;

    /**
     * Shared CommonInfo holder; stays null until setCommonInfo is called.
     */
    private CommonInfo commonInfo;
    public static AppShengYanApplication getInstance() {
        return appApplication;
    }

    static {
        // Runs once when the class loads, before any SmartRefreshLayout exists, so every layout
        // gets a ClassicsHeader and a ClassicsFooter by default; each creator also sets a
        // transparent background with color_333333 as the accent colour.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.transparent, R.color.color_333333);
                return new ClassicsHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.transparent, R.color.color_333333);
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initScreenSize() below reads the static context, so these assignments have to come before
        // that call.
        context = this;
        appApplication = this;
        AppConfig.init(this, getPackageName());
        AppConfig.initServerSpServices();
        Logger.setDebug(false);
        NetLog.isDebug = false;
        // Requests made through CustomRequest pass through FilterExecuteListener and are parsed
        // into ResponseBean, with encryption turned off.
        CustomRequest.setConfig(NetworkConfig.newBuilder()
                .filterExecuteLinstener(new FilterExecuteListener())
                .isEncryption(false)// 是否加密
                .reponseClass(ResponseBean.class)
                .build());
        // 全局的一些设置都在这里， context统一使用Application的。
        NetSetting.getInstance().init(this);
        NetSetting.getInstance().setHeaders(BaseRequestInfo.getInstance(this).getHeaders(true));
        // The default is an empty string, so on a fresh install isFirst is "" and initSDK is
        // skipped here.
        String isFirst = (String) SPUtils.getInstance().get(context, "isFirst", "");
        initScreenSize();
        // Only the exact string "true" starts the SDKs; the IM listener below stores "true" after
        // a forced logout, so the next launch initialises them at startup.
        if ("true".equals(isFirst)) {
            initSDK();
        }
    }


    @Override
    public UserInfo getUserInfo() {
        // Delegates to AccountManger, so reads and writes of the current user go through the same
        // store.
        return AccountManger.getInstance(this).getUserInfo();
    }

    @Override
    public void setUserInfo(UserInfo info) {
        AccountManger.getInstance(this).setUserInfo(info);
    }


    /**
     * Starts each SDK in a fixed order and has no guard of its own, so every call runs each init
     * step again, including adding the IM login listener.
     */
    public void initSDK() {
        //日志配置
        LogPlus.setIfShow(false);
        // 消息总线配置
        LiveEventBus.config().lifecycleObserverAlwaysActive(true);
        //bugly
        initBugly("YOUR_BUGLY_APP_ID");
        //路由
        initAroute();
        // WX
        initWX();
        //IM
        initIM();
        // 高德
        initGaode();
        // 极光推送
        initJpush();
        // Pangle ads and the AppLog/BDConvert analytics start only on devices that are not Huawei,
        // HarmonyOS or Oppo; those devices still get every step above.
        if(!(TUIBuild.isBrandHuawei() || TUIBuild.isHarmonyOS() || TUIBuild.isBrandOppo())) {
            //  穿山甲初始化
            initTTAdSdk();
            //oceanengine
            initRangerSdk();
        }
    }

    /**
     * Builds an AppLog config with IMEI, MAC, Android ID, ICCID, serial, GAID and operator
     * collection switched off and auto-tracking on. It then turns on encryption, sets the device
     * id as the user unique id and initialises BDConvert, all before AppLog.init consumes the
     * config.
     */
    private void initRangerSdk() {
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "快手");
        config.setUriConfig(0);//这里国内则填UriConfig.CHINA,海外填写UriConfig.SEA
        //关闭IMEI，前提下要有其它标识与之对应
        config.setImeiEnable(false);
        // 自动采集开关
        config.setAutoTrackEnabled(true);
        //关闭日志
        config.setLogEnable(false);
        // 关闭MAC地址采集
        config.setMacEnable(false);
        config.setAndroidIdEnabled(false);
        //开启自动采集H5页面信息
        config.setEnablePlay(true);
        // 关闭ICCID采集
        config.setIccIdEnabled(false);
        // 关闭SerialNumber采集
        config.setSerialNumberEnable(false);
        // 关闭GAID
        config.setGaidEnabled(false);
        // 关闭 MSC 通道营运商信息采集
        config.setOperatorInfoEnabled(false);

        AppLog.setEncryptAndCompress(true);
        //设置您的用户ID或设备ID
        AppLog.setUserUniqueID(DeviceUtils.getUniqueDeviceId());
        BDConvert.getInstance().init(this);
        AppLog.init(this, config);

    }

    /**
     * 穿山甲广告
     */
    private void initTTAdSdk() {
        // Configures Pangle with TextureView playback, notification prompts allowed and
        // single-process mode, then starts it; the start callback only logs success or the failure
        // message.
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId("YOUR_PANGLE_APP_ID")
                        .useTextureView(true) //使用TextureView控件播放视频
                        .appName("众芳盛艳")
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(false)
                        .directDownloadNetworkType(4)//允许直接下载的网络状态集合
                        .supportMultiProcess(false)  //是否支持多进程；true支持
                        .build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                LogUtils.e("穿山甲初始化成功");
            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.e("穿山甲初始化失败  " + msg);
            }
        });
    }

    private void initAroute() {
        ARouter.init(this);
    }

    /**
     * Authorisation is granted before JPushInterface.init so the push SDK starts active on this
     * device.
     */
    private void initJpush() {
        /**
         *设置指定设备激活极光推送
         * @param context 上下文
         * @param allow 是否允许，true：设备激活；false：设备不被激活，即极光推送收不到
         */
        JCollectionAuth.setAuth(context, true);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(AppShengYanApplication.this);
    }

    /**
     * 高德地图隐私合规设置
     */
    private void initGaode() {
        // Reports privacy consent and privacy display to AMap, both unconditionally true, before
        // any location client is used.
        AMapLocationClient.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
    }

    /**
     * Registers offline-push notification handling, then the listener for forced logouts, then the
     * texts TUI shows when asking for camera or microphone access.
     */
    private void initIM() {
        //站外离线推送配置
        OfflinePushAPIDemo.registerNotifyEvent();
        TUILogin.addLoginListener(loginStatusListener);
        setPermissionRequestContent();
        TUICore.registerObjectFactory(ChatInputExtension.NAME, new ChatInputExtension());
    }

    /**
     * Kicked-offline and expired-signature events are handled the same way: clear the stored
     * account, set "isFirst" to "true" so the next onCreate runs initSDK, log out of TUI, and open
     * the choose-method screen.
     */
    private final TUILoginListener loginStatusListener = new TUILoginListener() {
        @Override
        public void onKickedOffline() {
            AccountManger.getInstance(context).clearUserInfo();
            ToastUtil.toastShortMessage("您的帐号已在其它终端登录");
            SPUtils.getInstance().put(context, "isFirst", "true");
            logoutTim();
            // The listener has no activity of its own, so navigation starts from whatever activity
            // is currently on top.
            Goto.goChooseMethodActivity(ActivityUtils.getTopActivity());
        }

        @Override
        public void onUserSigExpired() {
            AccountManger.getInstance(context).clearUserInfo();
            ToastUtil.toastShortMessage("您的帐号已在其它终端登录");
            SPUtils.getInstance().put(context, "isFirst", "true");
            logoutTim();
            Goto.goChooseMethodActivity(ActivityUtils.getTopActivity());
        }

        @Override
        public void onConnectFailed(int errorCode, String errorMsg) {
            // A connection failure keeps the user signed in and only shows a toast.
            super.onConnectFailed(errorCode, errorMsg);
            ToastUtil.toastShortMessage("您的网络不稳定，请稍后重试");
        }
    };

    /**
     * Rebuilds the permission texts whenever the local "demoLanguageChangedAction" broadcast
     * arrives, so they follow a change of language.
     */
    private void registerLanguageChangedReceiver() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setPermissionRequestContent();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("demoLanguageChangedAction");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    public void setPermissionRequestContent() {
        // Uses the installed app label when it is non-empty, otherwise R.string.app_name; the
        // chosen name is inserted into both dialog alert strings.
        CharSequence appName = getApplicationInfo().loadLabel(getPackageManager());
        String appNameStr = getResources().getString(R.string.app_name);
        if (!TextUtils.isEmpty(appName)) {
            appNameStr = appName.toString();
        }
        String microphonePermissionText = getResources().getString(R.string.demo_permission_mic_reason);
        String microphonePermissionText2 = getResources().getString(R.string.demo_permission_mic_dialog_alert, appNameStr);
        String cameraPermissionText = getResources().getString(R.string.demo_permission_camera_reason);
        String cameraPermissionText2 = getResources().getString(R.string.demo_permission_camera_dialog_alert, appNameStr);
        // The factory captures these four values, so the texts stay fixed until this method runs
        // again.
        // Removing any earlier factory under this name before registering lets this method be
        // called repeatedly, for example after a language change.
        TUICore.unregisterObjectFactory("PrivacyPermissionsFactory");
        TUICore.registerObjectFactory("PrivacyPermissionsFactory", new ITUIObjectFactory() {
            @Override
            public Object onCreateObject(String objectName, Map<String, Object> param) {

                // Maps each requested name to its text. "CameraPermissions" gives the camera
                // reason, and "MicrophonePermissionsTip" gives the microphone dialog alert
                // containing the app name. Any other name gives null.
                if (TextUtils.equals(objectName, "CameraPermissions")) {
                    return cameraPermissionText;
                }
                if (TextUtils.equals(objectName, "MicrophonePermissions")) {
                    return microphonePermissionText;
                }
                if (TextUtils.equals(objectName, "CameraPermissionsTip")) {
                    return cameraPermissionText2;
                }
                if (TextUtils.equals(objectName, "MicrophonePermissionsTip")) {
                    return microphonePermissionText2;
                }
                return null;
            }
        });
    }

    /**
     * Runs before onCreate, so the TUI language event handler exists before any SDK starts; the
     * handler sets the WebView language from the base context passed in here.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        TUICore.registerEvent("TUIThemeManager", "onInitLanguage", new ITUINotification() {
            @Override
            public void onNotifyEvent(String s, String s1, Map<String, Object> map) {
                TUIThemeManager.setWebViewLanguage(base);
            }
        });
    }

    /**
     * Crash reports are uploaded only from the process whose name equals the package name, or when
     * the name could not be read (null). For example "com.ixvera.shengyan" uploads, while
     * "com.ixvera.shengyan:remote" does not.
     */
    private void initBugly(String appid) {

        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, appid, false, strategy);
    }


    /**
     * Creates the WeChat API with its app id and registers it, then registers again whenever
     * WeChat's refresh broadcast arrives; that receiver is registered on the application and not
     * kept in a field.
     */
    public void initWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        // 监听应用注册
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将应用注册到微信
                mWxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Logs out of TUI; both callbacks are empty, so the outcome is ignored and callers continue
     * without waiting for it.
     */
    public void logoutTim() {
        TUILogin.logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * 用户性别是否为女性
     */
    public boolean isGirl() {
        // A sex value of 0 counts as female; with no user, or no user vo, the result is false.
        if (null != getUserInfo()
                && null != getUserInfo().getUserVo()) {
            if (getUserInfo().getUserVo().getSex() == 0)
                return true;
        }
        return false;
    }


    /**
     * Reads the stored user, as isGirl does, and is true only when vipFlag equals 1; any other
     * value, or missing user data, gives false.
     */
    public boolean isVIP() {
        UserInfo userInfo = getUserInfo();
        if (null != userInfo
                && null != userInfo.getUserVo()) {
            if (userInfo.getUserVo().getVipFlag() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty id or no logged-in user gives false before any comparison, so two empty ids never
     * match. For example, isSelf("12") is true when the current id is "12" and false when nobody
     * is logged in.
     */
    public boolean isSelf(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        } else {
            if (TextUtils.isEmpty(getUserID())) {
                return false;
            } else {
                return TextUtils.equals(getUserID(), userId);
            }
        }
    }

    /**
     * Null when nobody is logged in or the user record has no vo.
     */
    public String getUserID() {
        if (getUserInfo() == null || getUserInfo().getUserVo() == null) {
            return null;
        }
        return getUserInfo().getUserVo().getId();
    }

    @Override
    public String getToken() {
        return AccountManger.getInstance(this).getToken();
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, whose parts are separated by NUL characters;
     * trim() strips trailing NULs because they sort below space. Any failure is printed and yields
     * null, and a reader that was opened is closed in finally.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Stores the default display's width and height in the static fields; context must already be
     * set, and the values stay as measured until this runs again.
     */
    public static void initScreenSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Width = wm.getDefaultDisplay().getWidth();
        Height = wm.getDefaultDisplay().getHeight();
    }

    public static int getWidth() {
        return Width;
    }

    public static int getHeight() {
        return Height;
    }

    /**
     * Starts the activity with no extras and no transition animation.
     */
    public static void openActivity(Context activity, Class<?> cls) {
        openActivity(activity, cls, null);
    }

    /**
     * The context passed in must be an Activity, since it is cast to one to call
     * overridePendingTransition(0, 0) and drop the enter and exit animations.
     */
    public static void openActivity(Context activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        ((Activity) activity).overridePendingTransition(0, 0);
    }

    /**
     * Activity页面跳转
     *
     * @param activity
     * @param cls
     * @param code     请求码
     */
    public static void openActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int code) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Unlike openActivity, this keeps the default transition animation.
        activity.startActivityForResult(intent, code);
    }

    /**
     * Activity页面跳转
     *
     * @param activity
     * @param cls
     * @param code     请求码
     */
    public static void openActivityForResult(Activity activity, Class<?> cls, int code) {
        openActivityForResult(activity, cls, null, code);
    }

    public static Context getContext() {
        return context;
    }

    public  CommonInfo getCommonInfo() {
        return commonInfo;
    }

    public void setCommonInfo(CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }
}
