/*
 * Robolectric tests of signing in. They cover one-key phone login, the ban dialog and error
 * toasts, the WeChat button with its agreement check and code broadcast, launching with a stored
 * account, and a token rejected on the main screen. setUp resets state, starts the server,
 * initialises the SDKs and registers this object on EventBus. tearDown closes activities before
 * unregistering, then logs out of the chat kit. The phone used for one-key login is passed through
 * the shengyan.authPhone system property, and expected values are read back from the server's
 * Store.
 */
package com.ixvera.shengyan;

import static com.ixvera.shengyan.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.framwork.utils.SPUtils;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.ui.MainShengYanActivity;
import com.ixvera.shengyan.ui.login.CompleteInfoShengYanActivity;
import com.ixvera.shengyan.ui.login.PhoneLoginShengYanActivity;
import com.ixvera.shengyan.ui.page.PageShengYanActivity;
import com.ixvera.shengyan.ui.page.WebShengYanActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    AppShengYanApplication app;
    AccountManger account;
    /**
     * Records userId|token at the moment each EB_LOGIN_SUCCESS event arrives. This proves the
     * account was already filled when the event was posted. Other string events are ignored.
     */
    final List<String> loginEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        if (event.equals("EB_LOGIN_SUCCESS")) loginEvents.add(account.getUserId() + "|" + account.getToken());
    }

    @Before
    public void setUp() throws Exception {
        app = (AppShengYanApplication) RuntimeEnvironment.getApplication();
        reset();
        server();
        app.initSDK();
        account = AccountManger.getInstance(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        closeAll(); // while this test's receivers are still registered
        EventBus.getDefault().unregister(this);
        // The cast to V2TIMCallback selects the logout overload that takes that type, and no
        // callback is needed.
        TUILogin.logout((V2TIMCallback) null);
    }

    PhoneLoginShengYanActivity loginScreen(String phone) {
        // The property is set or cleared before launch. A null phone removes it, giving the case
        // with no one-key number.
        if (phone == null) System.clearProperty("shengyan.authPhone");
        else System.setProperty("shengyan.authPhone", phone);
        return launch(PhoneLoginShengYanActivity.class);
    }

    /** A tap (ButterKnife drops a second tap within the same frame, so the looper runs after each). */
    static void tap(View v) {
        v.performClick();
        idle();
    }

    String nextScreen() {
        Intent i = nextStarted();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Waits for hasLogin, lets pending work settle, then compares the account, the chat-kit user
     * and the last login event with the server's record for the phone. The server must also have
     * set inSquare, and the stored registration id must be non-empty and equal to JPush's.
     */
    Store.User assertSignedInAs(String phone) throws Exception {
        waitUntil(account::hasLogin);
        settle();
        Store.User u = store().byPhone(phone);
        assertEquals(u.id, account.getUserId());
        assertEquals(u.token, account.getToken());
        assertEquals(u.id, TUILogin.getLoginUser());
        assertEquals(u.id + "|" + u.token, loginEvents.get(loginEvents.size() - 1));
        assertTrue(u.inSquare); // joinChatSquare and upRegisterId reached the server under the new TOKEN header
        assertEquals(JPushInterface.getRegistrationID(app), u.registrationId);
        assertFalse(u.registrationId.isEmpty());
        return u;
    }

    @Test
    public void oneKeyLoginSignsInAndOpensOnboardingOrMain() throws Exception {
        // Two seeded phones. The one with infoStep 1 must go to CompleteInfo, and the one with
        // infoStep 3 must go to Main.
        String[][] cases = {{"13912340001", CompleteInfoShengYanActivity.class.getName()}, {"13800000001", MainShengYanActivity.class.getName()}};
        for (String[] c : cases) {
            PhoneLoginShengYanActivity screen = loginScreen(c[0]);
            Store.User u = assertSignedInAs(c[0]);
            assertEquals(c[0].equals("13912340001") ? 1 : 3, u.infoStep);
            assertEquals(c[1], nextScreen());
            assertTrue(screen.isFinishing());
            // Each case logs out and clears the account so the next starts signed out. Exactly two
            // login events must arrive in total.
            TUILogin.logout((V2TIMCallback) null);
            account.clearUserInfo();
        }
        assertEquals(2, loginEvents.size());
    }

    @Test
    public void bannedPhoneShowsBanDialogDialingServiceAndOtherErrorsToast() throws Exception {
        // The ban dialog's right button must start a dial intent to the service number, and the
        // account must stay signed out.
        loginScreen("13800000004");
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("你的账号因违规已被封禁，如有疑问请联系客服", ((TextView) dialog.findViewById(com.example.framwork.R.id.fw_tv_content)).getText().toString());
        tap(dialog.findViewById(com.example.framwork.R.id.fw_tv_right));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        assertFalse(account.hasLogin());

        // Any other failure, here the phone "12345", shows a toast instead of the dialog.
        loginScreen("12345");
        settle();
        assertEquals("一键登录失败，请使用其他方式登录", ShadowToast.getTextOfLatestToast());
        assertFalse(account.hasLogin());
    }

    @Test
    public void noPhoneShowsFallbackAndWeChatButtonChecksAgreementAndApp() throws Exception {
        // With no phone, the fallback layout rl_phone_login shows and the screen stays open.
        PhoneLoginShengYanActivity screen = loginScreen(null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_phone_login).getVisibility());
        assertFalse(screen.isFinishing());
        ImageView agree = screen.findViewById(R.id.iv_agree);
        View wx = screen.findViewById(R.id.iv_wx_login);
        // The WeChat button checks the agreement box first, then whether WeChat is installed.
        // Tapping iv_agree swaps its drawable between the checked and unchecked mipmaps, and
        // unchecking brings back the agreement toast.
        tap(wx);
        assertEquals("请选择用户注册协议和隐私协议", ShadowToast.getTextOfLatestToast());
        tap(agree);
        assertEquals(R.mipmap.icon_pop_checked, shadowOf(agree.getDrawable()).getCreatedFromResId());
        tap(wx);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        tap(agree);
        assertEquals(R.mipmap.icon_checked_no, shadowOf(agree.getDrawable()).getCreatedFromResId());
        tap(wx);
        assertEquals("请选择用户注册协议和隐私协议", ShadowToast.getTextOfLatestToast());

        TextView links = screen.findViewById(R.id.tv_agree);
        // Exactly two clickable spans, registration agreement first and privacy policy second.
        // Each opens WebShengYanActivity with its title and a URL ending in /h5/zcxy or /h5/yszc,
        // and the page at that URL must contain the same title.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        String[][] pages = {{"zcxy", "用户注册协议"}, {"yszc", "隐私政策"}};
        for (int k = 0; k < 2; k++) {
            spans[k].onClick(links);
            Activity web = startNext();
            assertTrue(web instanceof WebShengYanActivity);
            assertEquals(pages[k][1], web.getIntent().getStringExtra("title"));
            String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertTrue(url.endsWith("/h5/" + pages[k][0]));
            // Opens the loaded URL directly, so whatever serves it must be reachable from the
            // test.
            String html = new String(readAll(new java.net.URL(url).openStream()), "UTF-8");
            assertTrue(html.contains(pages[k][1]));
        }
    }

    /**
     * Reads to the end of the stream in 4096-byte chunks and closes it. The loop stops at -1,
     * since read never returns 0 with a non-empty buffer.
     */
    static byte[] readAll(java.io.InputStream in) throws Exception {
        try (java.io.InputStream s = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = s.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /** Ticks the agreement, taps WeChat, and plays the WeChat entry's broadcast with a code for this account. */
    PhoneLoginShengYanActivity weChat(String openId) throws Exception {
        PhoneLoginShengYanActivity screen = loginScreen(null);
        tap(screen.findViewById(R.id.iv_agree));
        tap(screen.findViewById(R.id.iv_wx_login));
        // The broadcast of third_broadcast_info with wx_code plays the part of WeChat's reply
        // reaching the app, carrying a code the server issued for this openId.
        String code = store().issueWxCode(openId, "微信用户", "https://oss.example/wx.png");
        app.sendBroadcast(new Intent("third_broadcast_info").putExtra("wx_code", code));
        settle();
        return screen;
    }

    @Test
    public void weChatCodeSignsInBoundAccountOrOpensBindPhone() throws Exception {
        // wx-openid-mia is tied to 13800000006 and signs straight in to Main. wx-openid-unbound
        // leaves the account signed out, opens the bind-phone page and keeps the login screen
        // open.
        PhoneLoginShengYanActivity screen = weChat("wx-openid-mia");
        assertSignedInAs("13800000006");
        assertEquals(MainShengYanActivity.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());
        TUILogin.logout((V2TIMCallback) null);
        account.clearUserInfo();

        screen = weChat("wx-openid-unbound");
        assertFalse(account.hasLogin());
        Activity bind = startNext();
        assertTrue(bind instanceof PageShengYanActivity);
        assertEquals("绑定手机号", bind.getIntent().getStringExtra("title"));
        assertFalse(screen.isFinishing());
    }

    /**
     * isFirst "true" skips the consent popup, and 2500 ms covers the whole splash delay.
     */
    SplashShengYanActivity splash() {
        SPUtils.getInstance().put(app, "isFirst", "true");
        SplashShengYanActivity s = launch(SplashShengYanActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return s;
    }

    @Test
    public void launchWithStoredAccountLogsInToChatAndOpensItsScreen() throws Exception {
        String[][] cases = {{"13800000001", MainShengYanActivity.class.getName()}, {"13912340003", CompleteInfoShengYanActivity.class.getName()}};
        for (String[] c : cases) {
            // The chat kit is logged out after signIn, so the splash itself must log in again with
            // the stored id before it picks the next screen.
            signIn(c[0]);
            TUILogin.logout((V2TIMCallback) null);
            SplashShengYanActivity s = splash();
            assertEquals(store().byPhone(c[0]).id, TUILogin.getLoginUser());
            assertEquals(c[1], nextScreen());
            assertTrue(s.isFinishing());
            TUILogin.logout((V2TIMCallback) null);
        }
        // a chat-kit login error (the stored signature is unusable) goes to the login screen
        account.updateUserInfo(new com.google.gson.Gson().fromJson("{userVo:{id:'" + account.getUserId() + "',infoStep:3}}", com.example.framwork.bean.UserInfo.class));
        SplashShengYanActivity s = splash();
        assertNull(TUILogin.getLoginUser());
        assertEquals(PhoneLoginShengYanActivity.class.getName(), nextScreen());
        assertTrue(s.isFinishing());
    }

    @Test
    public void rejectedTokenOnMainScreenClearsAccountAndOpensLogin() throws Exception {
        signIn("13800000002");
        store().signIn(store().byPhone("13800000002")); // signed in elsewhere: this token is no longer valid
        launch(MainShengYanActivity.class);
        settle();
        assertFalse(account.hasLogin());
        assertEquals("", account.getToken());
        boolean login = false;
        // Several screens may have been started. The loop drains them all and only requires that
        // one of them was the login screen.
        for (String n; (n = nextScreen()) != null; ) login |= n.equals(PhoneLoginShengYanActivity.class.getName());
        assertTrue(login);
    }
}
