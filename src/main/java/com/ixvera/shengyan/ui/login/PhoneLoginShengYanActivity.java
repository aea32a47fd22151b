/*
 * Runs the phone-number login screen: sdkInit creates the carrier one-tap auth helper and its
 * token listener, CustomXmlConfig draws the auth page, and oneKeyLogin asks for a token with a
 * 5000 ms timeout. A received token goes to PhoneLoginPresenter.getNewLogin, whose answer returns
 * through getNewLogin or getNewLoginError. WeChat login is a second path: wxLogin sends an auth
 * request, MyReceiver gets the code by broadcast, and AccountPresenter answers through getWxAuth,
 * getWxUserInfo and then getThirdLoginSuccess or getThirdLoginError. Both paths log into the
 * Tencent IM SDK first and store the account only when that login succeeds.
 */
package com.ixvera.shengyan.ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.BaseRequestInfo;
import com.ixvera.shengyan.common.BaseShengYanActivity;
import com.ixvera.shengyan.common.CustomXmlConfig;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.ui.login.bean.ThirdRegisterBean;
import com.ixvera.shengyan.ui.login.presenter.PhoneLoginPresenter;
import com.ixvera.shengyan.ui.mine.presenter.AccountPresenter;
import com.ixvera.shengyan.utils.BaseCommonUtils;
import com.ixvera.shengyan.utils.DialogUtils;
import com.ixvera.shengyan.utils.TUIUtils;
import com.ixvera.shengyan.utils.Utils;
import com.example.framwork.baseapp.Constants;
import com.example.framwork.bean.UserInfo;
import com.example.framwork.dialog.CommonDialog;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.core.NetSetting;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.ToastUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import org.greenrobot.eventbus.EventBus;

public class PhoneLoginShengYanActivity extends BaseShengYanActivity implements PhoneLoginPresenter.PhoneLoginView, AccountPresenter.IAccountView {


    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.rl_phone_login)
    RelativeLayout rlPhoneLogin;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.tv_login)
    TextView tv_login;
    private AccountPresenter loginPresenter;

    /**
     * Agreement checkbox state for this screen; it starts false, is flipped by iv_agree and gates
     * the WeChat button on this layout.
     */
    private boolean isAgree;

    /**
     * Set in getWxUserInfo just before the third-party login request, so getThirdLoginError can
     * read its open id.
     */
    private ThirdRegisterBean thirdRegisterBean;

    private PhoneLoginPresenter phoneLoginPresenter;
    /**
     * Token from the last successful one-tap result; an empty token skips the server login.
     */
    private String phoneLoginToken = "";

    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    private CustomXmlConfig mUIConfig;
    /**
     * Parsed result of the last successful token callback.
     */
    TokenRet finalTokenRet;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTitleBarTrans(this);

        // The helper must exist before CustomXmlConfig is built, since the config receives it.
        sdkInit("YOUR_AUTH_SDK_INFO");
        mUIConfig = new CustomXmlConfig(mActivity, mPhoneNumberAuthHelper, new CustomXmlConfig.OnThirdLoginClickListener() {
            @Override
            public void onLoginOtherPhone() {
                // Switches to the other login screen, closes the auth page and detaches the token
                // listener before finishing.
                Goto.goLogin(mActivity);
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
                finish();
            }

            @Override
            public void onClickWecChart(Boolean isChecked) {
                // isChecked is the agreement state reported by the auth page, separate from
                // isAgree.
                if (isChecked) {
                    //动态注册一个广播
                    IntentFilter myIntentFilter = new IntentFilter();
                    // registerWxCodeReceiver keeps only the first receiver, so a receiver made on
                    // a repeated tap is never registered.
                    MyReceiver mReceiver = new MyReceiver();
                    myIntentFilter.addAction("third_broadcast_info");
                    //注册广播
                    registerWxCodeReceiver(mReceiver, myIntentFilter);
                    wxLogin();
                } else {
                    ToastUtil.show(PhoneLoginShengYanActivity.this, "请选择用户注册协议和隐私协议");
                }
            }

            @Override
            public void onFinishLogin() {
                // Closes the auth page and goes to the method chooser with argument 2, the same
                // target as btn_back.
                mPhoneNumberAuthHelper.quitLoginPage();
                Goto.goChooseMethodActivity(mActivity, 2);
            }

            @Override
            public void Login() {

            }
        });

        // Must follow the mUIConfig assignment, since oneKeyLogin calls configAuthPage on it.
        oneKeyLogin();

        initPrivacy();
        loginPresenter = new AccountPresenter(this, this);
        phoneLoginPresenter = new PhoneLoginPresenter(this, this);
    }

    private void initPrivacy() {
        String s = tvAgree.getText().toString();
        SpannableString span = new SpannableString(s);
        MyClickText myClickText1 = new MyClickText(mActivity, 0);
        MyClickText myClickText2 = new MyClickText(mActivity, 1);
        // The first link covers characters 6 to 13, eight characters from the start of tv_agree's
        // text, and opens the registration agreement; the second runs from 《隐私政策 to the end and
        // opens the privacy policy. The text must contain 《隐私政策, otherwise indexOf returns -1 and
        // setSpan rejects the range.
        span.setSpan(myClickText1, 6, 6 + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(myClickText2, s.indexOf("《隐私政策"), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans react to taps.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setText(span);
    }

    @OnClick({R.id.btn_back, R.id.iv_wx_login, R.id.tv_change, R.id.iv_agree})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                Goto.goChooseMethodActivity(mActivity, 2);
                break;
            case R.id.iv_wx_login:
                // The code arrives later as a broadcast, so the receiver is registered before the
                // request is sent.
                if (isAgree) {
                    //动态注册一个广播
                    IntentFilter myIntentFilter = new IntentFilter();
                    MyReceiver mReceiver = new MyReceiver();
                    myIntentFilter.addAction("third_broadcast_info");
                    //注册广播
                    registerWxCodeReceiver(mReceiver, myIntentFilter);
                    wxLogin();
                } else {
                    ToastUtil.show(this, "请选择用户注册协议和隐私协议");
                }
                break;
            case R.id.iv_agree:
                // Toggles the flag and swaps the checkbox image to match.
                if (!isAgree) {
                    isAgree = true;
                    ivAgree.setImageResource(R.mipmap.icon_pop_checked);
                } else {
                    isAgree = false;
                    ivAgree.setImageResource(R.mipmap.icon_checked_no);
                }
                break;
            case R.id.tv_change:
                Goto.goLogin(mActivity);
                break;
        }
    }

    /**
     * The one registered WeChat-code receiver; null until the first registration, and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver wxCodeReceiver;

    private void registerWxCodeReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Only the first receiver is ever registered; later calls return here, which keeps the
        // single unregisterReceiver in onDestroy matched to one registration.
        if (wxCodeReceiver != null) return;
        wxCodeReceiver = receiver;
        // From API 33 a runtime receiver must state its export flag; RECEIVER_NOT_EXPORTED limits
        // it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * 广播接收
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing wx_code extra gives null, which is still passed on.
            String code = intent.getStringExtra("wx_code");
            getWxAuth(code);
        }
    }


    /**
     * @param authSdkInfo 换成 从网站上申请的key
     * @Description 阿里云的sdk初始化， 并且开启一键登录的监听状态
     */
    public void sdkInit(String authSdkInfo) {
        // 创建授权监听器
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                runOnUiThread(() -> {
                    hideProgress();
                });
                finalTokenRet = null;
                // The JSON result is parsed into a TokenRet; only a non-empty token starts the
                // server login, whose answer comes back through getNewLogin or getNewLoginError.
                finalTokenRet = TokenRet.fromJson(s);
                phoneLoginToken = finalTokenRet.getToken();
                if (!Utils.isEmpty(phoneLoginToken)) {
                    phoneLoginPresenter.getNewLogin(PhoneLoginShengYanActivity.this, phoneLoginToken, "");
                }
            }

            @Override
            public void onTokenFailed(String s) {
                runOnUiThread(() -> {
                    hideProgress();
                });
                // The SDK answers on its own thread; the views are touched on the UI thread.
                runOnUiThread(() -> {
                    try {
                        // Failure code 700000 closes this activity; any other code shows the
                        // normal login layout and sets tv_login's enabled background. A parse
                        // failure is caught and only printed.
                        if ("700000".equals(TokenRet.fromJson(s).getCode())) {
                            //关闭当前一键登录页
                            finish();
                        } else {
                            rlPhoneLogin.setVisibility(View.VISIBLE);
                            tv_login.setBackgroundResource(R.drawable.shape_enable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                //如果有对该实例进行其他操作就不能置空
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        // 创建授权实例
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        // 开启日志
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        // 设置从网站上新建的应用信息
        mPhoneNumberAuthHelper.setAuthSDKInfo(authSdkInfo);
    }

    private void oneKeyLogin() {
        // Fetches the helper again with the application context and the same listener, then styles
        // the auth page before opening it.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        //设置页面UI
        mUIConfig.configAuthPage();
        //开启授权页面
        getLoginToken(5000);
    }


    /**
     * @param timeOut 超时时间，单位毫秒 ms
     * @Description 开启授权页面
     */
    public void getLoginToken(int timeOut) {
        // Opens the auth page; the token or the failure arrives later through
        // mTokenResultListener.
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
    }


    @Override
    public void getNewLogin(UserInfo userInfoBean) {
        // Stops the auth page's loading indicator before the result is handled.
        mPhoneNumberAuthHelper.hideLoginLoading();
        if (userInfoBean != null) {
            // Logs into the Tencent IM SDK with the returned user id and signature; the push
            // alias, stored account, request headers and EB_LOGIN_SUCCESS event are all set only
            // inside onSuccess. A null userInfoBean does nothing.
            TUILogin.login(mActivity, Constants.IM_SDK_APPID, userInfoBean.getUserVo().getId(), userInfoBean.getUserVo().getUsersig(), TUIUtils.getLoginConfig(), new TUICallback() {
                @Override
                public void onSuccess() {

                    BaseCommonUtils.setJpushAlias(userInfoBean.getUserVo().getId());
                    AccountManger.getInstance(mActivity).setUserInfo(userInfoBean);
                    AccountManger.getInstance(mActivity).setToken(userInfoBean.getToken());
                    // Headers are rebuilt after the user info and token are stored.
                    NetSetting.getInstance().setHeaders(BaseRequestInfo.getInstance(mActivity).getHeaders(true));
                    EventBus.getDefault().post("EB_LOGIN_SUCCESS");
                    loginPresenter.upRegisterId();
                    //加入群聊
                    loginPresenter.joinChatSqure();
                    BaseCommonUtils.loginSuccess(userInfoBean, mActivity);

                    if (!Utils.isEmpty("" + mPhoneNumberAuthHelper)) {
                        mPhoneNumberAuthHelper.quitLoginPage();
                        finish();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    // The error text is shown on the UI thread and the activity stays open.
                    runOnUiThread(() -> ToastUtil.toastShortMessage("登录失败：" + s));
                }
            });
        }
    }

    @Override
    public void getNewLoginError(BaseResponseBean bean) {
        mPhoneNumberAuthHelper.hideLoginLoading();
        // Code 99 opens the ban dialog, whose right button opens the dialer with the number from
        // bean.getData(); other codes only toast the message.
        if (bean.getCode() == 99) {
            DialogUtils.loginBanDialog(new CommonDialog.OnClickListener() {
                @Override
                public void leftOnClick() {

                }

                @Override
                public void rightOnClick() {
                    Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + bean.getData()));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phoneIntent);
                }
            }, bean.getMessage());
        } else {
            ToastUtil.toastShortMessage(bean.getMessage());
        }
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        try {

            // If mWxApi is null this call throws NullPointerException, which the catch below logs.
            boolean isWXAppInstalledAndSupported = AppShengYanApplication.mWxApi.isWXAppInstalled();

            if (!isWXAppInstalledAndSupported) {
                toast("请先安装微信");
            } else {

                Log.d("", "--------btn_wx_login------");
                // send oauth request
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "dis_app_weixin";
                AppShengYanApplication.mWxApi.sendReq(req);
            }

        } catch (NullPointerException e) {
            Log.e("信息", "异常");
        }
    }


    private void getWxAuth(String code) {
        // Exchanges the code for an access token and open id; the result returns through
        // getWxAuth(String, String).
        loginPresenter.getWxAuth("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code);
    }

    @Override
    public void getWxAuth(String accessToken, String openId) {
        // Second step: fetch the WeChat profile, answered by getWxUserInfo.
        loginPresenter.getWxUserInfo(accessToken, openId);
    }

    @Override
    public void getWxUserInfo(String nickName, String headImage, String openId) {
        // Builds the third-party record with source wechat and open type 1, then sends it for
        // login.
        thirdRegisterBean = new ThirdRegisterBean();
        thirdRegisterBean.setRegisterSource("wechat");
        thirdRegisterBean.setNickname(nickName);
        thirdRegisterBean.setAvatar(headImage);
        thirdRegisterBean.setOpenId(openId);
        thirdRegisterBean.setOpenType("1");
        loginPresenter.getThirdLogin(thirdRegisterBean);
    }

    @Override
    public void getThirdLoginSuccess(UserInfo userInfoBean) {
        if (userInfoBean != null) {
            TUILogin.login(mActivity, Constants.IM_SDK_APPID, userInfoBean.getUserVo().getId(), userInfoBean.getUserVo().getUsersig(), TUIUtils.getLoginConfig(), new TUICallback() {
                @Override
                public void onSuccess() {

                    BaseCommonUtils.setJpushAlias(userInfoBean.getUserVo().getId());
                    AccountManger.getInstance(mActivity).setUserInfo(userInfoBean);
                    AccountManger.getInstance(mActivity).setToken(userInfoBean.getToken());
                    NetSetting.getInstance().setHeaders(BaseRequestInfo.getInstance(mActivity).getHeaders(true));
                    EventBus.getDefault().post("EB_LOGIN_SUCCESS");
                    loginPresenter.upRegisterId();
                    //加入群聊
                    loginPresenter.joinChatSqure();
                    BaseCommonUtils.loginSuccess(userInfoBean, mActivity);
                    finish();
                }

                @Override
                public void onError(int i, String s) {
                    runOnUiThread(() -> ToastUtil.toastShortMessage("登录失败：" + s));
                }
            });
        }
    }

    @Override
    public void getThirdLoginError(BaseResponseBean bean) {

        // Codes 2 and -99, or the message 手机号未绑定, send the user to bind a phone with the stored
        // open id; code 99 shows the ban notice; other errors are ignored here.
        if (bean.getCode() == 2 || bean.getMessage().equals("手机号未绑定") || bean.getCode() == -99) {
            // 跳到绑定手机号页
            Goto.goBindPhoneActivity(this, "" + thirdRegisterBean.getOpenId());
        } else if (bean.getCode() == 99) {
            BaseCommonUtils.showBan(this, bean);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes the auth page and finishes, and the event is still passed on to
            // super.
            if (!Utils.isEmpty("" + mPhoneNumberAuthHelper)){
                //防止物理按键没调用页面关闭，这里主动调用一键登录的方法关闭授权页面
                mPhoneNumberAuthHelper.quitLoginPage();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver was registered, then calls clearPreInfo and closes the
        // auth page.
        if (wxCodeReceiver != null) unregisterReceiver(wxCodeReceiver);
        mPhoneNumberAuthHelper.clearPreInfo();
        //退出
        mPhoneNumberAuthHelper.quitLoginPage();
    }

    private class MyClickText extends ClickableSpan {
        private final Context context;
        /**
         * 0 opens the registration agreement; any other value opens the privacy policy.
         */
        private int type = 0;


        /**
         * @param context
         * @param type    0-》用户协议  1-》政策
         */
        public MyClickText(Activity context, int type) {
            {
                this.context = context;
                this.type = type;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Link text is drawn in color_596AE8 without an underline.
            ds.setColor(context.getResources().getColor(R.color.color_596AE8));
            ds.setUnderlineText(false);
        }


        @Override
        public void onClick(View v) {
            // Both links open the same guide activity, with key zcxy or yszc.
            if (type == 0) {
                // 用户注册协议
                Goto.goNewUserGuideActivity(PhoneLoginShengYanActivity.this, "zcxy");
            } else {
                // 隐私政策
                Goto.goNewUserGuideActivity(PhoneLoginShengYanActivity.this, "yszc");

            }
        }
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
