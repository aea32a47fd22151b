/*
 * Runs the launch screen: it clears other activities, resets the per-day saved counters, and after
 * a fixed delay decides where the app goes next. On the first launch it shows a consent popup
 * instead. Accepting it initialises the SDKs and opens the login-method screen, while cancelling
 * just closes the app screen. On later launches it either shows a splash ad or goes straight to
 * the token check. That check ends in IM login and then the main screen, profile completion, or
 * the login-method screen.
 */
package com.ixvera.shengyan;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.BaseShengYanActivity;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.pop.WornPopup;
import com.ixvera.shengyan.ui.tencent.TIMAppService;
import com.ixvera.shengyan.utils.BaseCommonUtils;
import com.ixvera.shengyan.utils.TUIUtils;
import com.ixvera.shengyan.utils.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.example.framwork.baseapp.AppManager;
import com.example.framwork.baseapp.Constants;
import com.example.framwork.bean.UserInfo;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.SPUtils;
import com.example.framwork.utils.ScreenUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.TUIBuild;

public class SplashShengYanActivity extends BaseShengYanActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Milliseconds, used twice: as the delay before onFinish decides the next step and as the ad
     * load timeout, so a slow ad can add up to another 2500 ms.
     */
    private static final int AD_TIME_OUT = 2500;
    /**
     * Kept in a field only so onDestroy can drop the reference.
     */
    private WornPopup mWornPopup;

    /**
     * Container the splash ad view is drawn into; it is emptied before each show.
     */
    @BindView(R.id.splash_half_size_layout)
    LinearLayout splashLayout;

    @Override
    protected void initPUserInfo() {
        AccountManger.getInstance(mActivity).getUserInfo();
        super.initPUserInfo();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected boolean setStatusBarTrans() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        AppManager.getAppManager().finishAllActivity(SplashShengYanActivity.class);
        // Reset to "0" on every launch, before any branch below runs.
        AccountManger.getInstance(SplashShengYanActivity.this).setIsRemind("0");
        // Prefixing with "" turns whatever SPUtils returns into a String for the check. An empty
        // dateSave means no date was ever stored, so both quality_save and dateSave get today's
        // date.
        if (Utils.isEmpty("" + SPUtils.getInstance().get(SplashShengYanActivity.this, "dateSave", ""))) {
            SPUtils.getInstance().put(SplashShengYanActivity.this, "quality_save", Utils.getCurrentTime_YMD());
            SPUtils.getInstance().put(SplashShengYanActivity.this, "dateSave", Utils.getCurrentTime_YMD());
        } else {
            // On the first launch of a new day, dateSave still holds an earlier date, so countSave
            // is emptied and dateSave moves to today. Later launches that same day match and skip
            // this, so the counter resets at most once per day.
            if (!("" + SPUtils.getInstance().get(SplashShengYanActivity.this, "dateSave", "")).equals("" + Utils.getCurrentTime_YMD())) {
                SPUtils.getInstance().put(SplashShengYanActivity.this, "countSave", "");
                SPUtils.getInstance().put(SplashShengYanActivity.this, "dateSave", Utils.getCurrentTime_YMD());
            }
        }
        onFinish();
    }

    /**
     * Empty body without a super call, so the base class never sees focus changes for this screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onFinish() {
        // The Handler is created on the main thread here, so run executes on the UI thread after
        // AD_TIME_OUT.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left or recreated within the delay: nothing to show or open, and no screen may be on top.
                if (isFinishing() || isDestroyed()) return;
                // isFirst is stored as the string "true", and any other value, including a missing
                // key, shows the consent popup. The return keeps the ad and token logic from
                // running until a later launch.
                if (!"true".equals(SPUtils.getInstance().get(mActivity, "isFirst", ""))) {
                    mWornPopup = new WornPopup(mActivity, new WornPopup.OnWornCallback() {
                        @Override
                        public void submit() {
                            // isFirst is written before initSDK so the popup never returns, and
                            // isAppFirst is stored as a boolean, unlike the string isFirst. This
                            // path skips the token check and always lands on the login-method
                            // screen.
                            SPUtils.getInstance().put(mActivity, "isFirst", "true");
                            //执行该流程
                            AppShengYanApplication.getInstance().initSDK();
                            SPUtils.getInstance().put(mActivity, "isAppFirst", true);
                            Goto.goChooseMethodActivity(SplashShengYanActivity.this);
                            SplashShengYanActivity.this.finish();
                        }

                        @Override
                        public void cancel() {
                            // Cancelling closes the screen without saving isFirst, so the popup
                            // appears again on the next launch.
                            SplashShengYanActivity.this.finish();
                        }
                    });
                    mWornPopup.setTitle("");
                    // Anchored to the decor view of whatever activity is on top, centred with no
                    // offset.
                    mWornPopup.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    return;
                }
                // On Huawei or HarmonyOS devices no ad is requested, whatever the ad SDK state.
                if (TUIBuild.isBrandHuawei() || TUIBuild.isHarmonyOS() ){
                     // 不展示广告，直接判断token走流程
                    handleTokenLogic();
                }else {
                    // The ad is only requested when the ad SDK reports ready; otherwise the flow
                    // moves straight on.
                    if (TTAdSdk.isSdkReady()) {
                        // 初始化成功进入正常流程
                        loadSplashAd();
                        LogUtils.e("穿山甲初始化成功  ");
                    }  else {
                        // 初始化失败，直接判断token走流程
                        handleTokenLogic();
                        LogUtils.e("穿山甲初始化失败  ");
                    }

                }

            }
        }, AD_TIME_OUT);
    }


    private void loadSplashAd() {
        // Screen size in pixels; the image size is converted to dp, while the express view size is
        // passed in raw pixels.
        int width = ScreenUtils.getScreenWidth(mActivity);
        int height = ScreenUtils.getScreenHeight(mActivity);

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(SplashShengYanActivity.this);
// 创建开屏广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID") // 配置的广告位id
                .setImageAcceptedSize(ScreenUtils.px2dip(mActivity, width), ScreenUtils.px2dip(mActivity, height))
                .setExpressViewAcceptedSize((width), (height))
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载
                .build();

// 请求开屏广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                LogUtils.e("开屏素材加载成功  ");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                handleTokenLogic();
                LogUtils.e("加载开屏素材失败  " + JSONObject.toJSONString(error));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
// 广告渲染成功，调用展示方法
                if (ad == null) {
                    return;
                }
                // Shows the ad only if the bound container exists and the activity is not
                // finishing; otherwise it skips to the token check.
                if (splashLayout != null && !isFinishing()) {
                    splashLayout.removeAllViews();
                    ad.showSplashView(splashLayout);
                } else {
                    handleTokenLogic();
                }

                // Clicking and closing the ad both continue to the token check, which runs once.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        handleTokenLogic();
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        handleTokenLogic();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
// 广告渲染失败，走下一页流程
                handleTokenLogic();
            }
        }, AD_TIME_OUT);
    }

    /**
     * Token 判断逻辑
     */
    private boolean tokenHandled;

    private void handleTokenLogic() {
        if (tokenHandled) return;
        tokenHandled = true;
        // A non-empty stored token leads to IM login; no token goes to the login-method screen and
        // closes this one.
        if (!Utils.isEmpty(AccountManger.getInstance(mActivity).getToken())) {
            imLogin();
        } else {
            Goto.goChooseMethodActivity(SplashShengYanActivity.this);
            finish();
        }
    }

    private void imLogin() {
        UserInfo userInfo = AccountManger.getInstance(SplashShengYanActivity.this).getUserInfo();
        // IM login needs a user id, so missing user info, a missing user object or an empty id
        // sends the user back to login.
        if (userInfo == null || userInfo.getUserVo() == null || TextUtils.isEmpty(userInfo.getUserVo().getId())) {
            //跳转到登录界面
            Goto.goChooseMethodActivity(this);
            //关闭启动界面
            finish();
            return;
        }
        // Logs into the Tencent IM core with the app id, the stored user id and its user
        // signature.
        TUILogin.login(mActivity, Constants.IM_SDK_APPID, userInfo.getUserVo().getId(), userInfo.getUserVo().getUsersig(), TUIUtils.getLoginConfig(), new TUICallback() {
            @Override
            public void onSuccess() {
                LogUtils.e("chimuim登录成功           onSuccess: ");
                // User info is read again here rather than taken from the captured userInfo. An
                // infoStep of exactly 3 opens the main screen; any other value goes to
                // BaseCommonUtils.loginSuccess.
                if (AccountManger.getInstance(SplashShengYanActivity.this).getUserInfo().getUserVo().getInfoStep() == 3) {
                    Goto.goMain(mActivity);
                } else {
                    BaseCommonUtils.loginSuccess(AccountManger.getInstance(SplashShengYanActivity.this).getUserInfo(), SplashShengYanActivity.this);
                }
                //关闭启动界面
                finish();
                // finish only schedules closing, so push registration still runs after it.
                TIMAppService.getInstance().registerPushManually();
            }

            @Override
            public void onError(int i, String s) {
                // Navigation is posted to the UI thread regardless of which thread delivers the
                // error.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogPlus.e("chimuim登录失败      onError: " + s);
                        //跳转到登录界面
                        Goto.goChooseMethodActivity(SplashShengYanActivity.this);
                        //关闭启动界面
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only the reference is cleared here.
        if (mWornPopup != null) {
            mWornPopup = null;
        }
        super.onDestroy();
    }

}
