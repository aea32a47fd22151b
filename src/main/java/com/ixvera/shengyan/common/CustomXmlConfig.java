/*
 * Configures a PhoneNumberAuthHelper's authorization page. It registers a custom layout whose
 * back, other-phone and third-party icons forward to the caller's listener, and sets the login
 * button text and two agreement links served from the app server. The activity passed to the
 * constructor is not kept; configAuthPage applies all of this to the helper.
 */
package com.ixvera.shengyan.common;

import android.app.Activity;
import android.view.View;

import com.ixvera.shengyan.R;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

// Builds the one-key auth page: agreement links, and a custom area with other-phone, WeChat and back actions.
public class CustomXmlConfig {
    /**
     * Only the helper and the listener are kept; the click lambdas read both when a tap happens.
     */
    private final PhoneNumberAuthHelper mAuthHelper;
    private final OnThirdLoginClickListener mListener;

    public interface OnThirdLoginClickListener {
        void onLoginOtherPhone();

        void onClickWecChart(Boolean isChecked);

        void onFinishLogin();

        void Login();
    }

    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper authHelper, OnThirdLoginClickListener listener) {
        mAuthHelper = authHelper;
        mListener = listener;
    }

    public void configAuthPage() {
        // Clears any custom layout registered earlier, so calling this again does not add a second
        // one.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_auth_custom, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.tv_auth_other_phone).setOnClickListener(v -> mListener.onLoginOtherPhone());
                        // Passes whether the agreement checkbox is ticked at the moment of the
                        // tap, for the listener to act on.
                        findViewById(R.id.iv_auth_wx).setOnClickListener(v -> mListener.onClickWecChart(mAuthHelper.queryCheckBoxIsChecked()));
                        findViewById(R.id.iv_auth_back).setOnClickListener(v -> mListener.onFinishLogin());
                    }
                })
                .build());
        // The built-in nav bar is hidden, which is why back is handled by iv_auth_back in the
        // custom layout. The agreement box starts unticked.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavHidden(true)
                .setLogBtnText("本机号码一键登录")
                .setAppPrivacyOne("《用户注册协议》", AppConfig.getUrl("/h5/zcxy"))
                .setAppPrivacyTwo("《隐私政策》", AppConfig.getUrl("/h5/yszc"))
                .setPrivacyState(false)
                .create());
    }
}
