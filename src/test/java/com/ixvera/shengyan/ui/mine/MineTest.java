/*
 * Robolectric tests for the "mine" tab and the screens it reaches: profile, settings, teen mode,
 * logout, charge prices, VIP purchase, who-likes-me, voice intro, reporting and the place picker.
 * They run against a `Store` whose records the tests read and change directly. Each test signs in
 * as a seeded user and opens a screen. It then clicks views, lets the main looper run, and asserts
 * on view text and visibility, toasts, dialogs, started intents and `Store` records. Store changes
 * are undone in `finally` blocks so later tests see the seeded data, and `events` gathers the
 * codes of posted `GeneralEventMessage`s while the test is registered.
 */
package com.ixvera.shengyan.ui.mine;

import static com.ixvera.shengyan.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSON;
import com.cuieney.sdk.rxpay.RxPay;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.updater.SpUtils;
import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.dialog.VipPayDialog;
import com.ixvera.shengyan.ui.MainShengYanActivity;
import com.ixvera.shengyan.ui.mine.adapter.FeedbackAdapter;
import com.ixvera.shengyan.ui.mine.bean.FeedBackTypeBean;
import com.ixvera.shengyan.ui.mine.bean.IndexChoseBean;
import com.ixvera.shengyan.ui.mine.fragment.MineShengYanFragment;
import com.ixvera.shengyan.ui.page.PageShengYanActivity;
import com.ixvera.shengyan.ui.page.WebShengYanActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.*;
import io.reactivex.Flowable;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    Application app;
    /**
     * Codes of each GeneralEventMessage received, in posting order; tests clear it just before the
     * action whose events they check, so earlier posts don't leak into the assertion.
     */
    final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        reset();
        // Registered after the shared reset so onEvent hears the app's posts during the test; the
        // default bus is static, so tearDown must unregister or a finished test instance would
        // keep collecting codes.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Queued main-looper work is run before the subscriber is removed and the chat kit logged
        // out, so nothing left from this test fires against the next one.
        idle();
        EventBus.getDefault().unregister(this);
        // The logout test asserts the chat kit is logged in right after signIn, so each test ends
        // by logging it out.
        TUILogin.logout((V2TIMCallback) null);
    }

    @Subscribe
    public void onEvent(GeneralEventMessage<?> m) {
        // Only the code is kept; payloads are never inspected by these tests.
        events.add(m.getCode());
    }

    /**
     * Lets the helpers below take an activity, a dialog or a plain view: the first two resolve to
     * their window's decor view, and anything else is cast to View, throwing ClassCastException if
     * it isn't one.
     */
    static View root(Object o) {
        return o instanceof Activity ? ((Activity) o).getWindow().getDecorView() : o instanceof Dialog ? ((Dialog) o).getWindow().getDecorView() : (View) o;
    }

    /**
     * Throws NullPointerException if the id isn't under the root, and ClassCastException if the
     * view isn't a TextView.
     */
    static String text(Object o, int id) {
        return ((TextView) root(o).findViewById(id)).getText().toString();
    }

    /**
     * Returns one of View.VISIBLE, INVISIBLE or GONE, so callers compare against those constants.
     */
    static int shown(Object o, int id) {
        return root(o).findViewById(id).getVisibility();
    }

    /**
     * Results keep the order of the ids given, so they can be compared to a List.of of visibility
     * constants.
     */
    static List<Integer> shows(Object o, int... ids) {
        List<Integer> out = new ArrayList<>();
        for (int id : ids) out.add(shown(o, id));
        return out;
    }

    static void click(Object o, int id) {
        root(o).findViewById(id).performClick();
        // Click handlers often post work to the main looper; idling here lets it run before the
        // caller asserts.
        idle();
    }

    static void later(int seconds) {
        // Advances the main looper's clock by the given seconds and runs tasks that come due in
        // that span, which drives recording timers, playback and delayed navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static Store.Order lastOrder() throws Exception {
        // Reads the newest order; throws IndexOutOfBoundsException if the store has none.
        return store().orders.get(store().orders.size() - 1);
    }

    /** The screen the app asked for last: a plain or web page by its title, else the class (or action) name. */
    static String opened() {
        Intent i = nextStarted();
        if (i == null) return null;
        // Explicit intents name a component; implicit ones, such as the dial intent, fall back to
        // the action string.
        String cls = i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
        // Both page activities are generic containers, so the "title" extra is what tells the
        // opened screens apart.
        if (cls.equals(PageShengYanActivity.class.getName()) || cls.equals(WebShengYanActivity.class.getName())) return i.getStringExtra("title");
        // Keeps the simple name, e.g. "com.ixvera.shengyan.ui.mine.SettingShengYanActivity" gives
        // "SettingShengYanActivity"; a null action would throw at the equals call above.
        return cls.substring(cls.lastIndexOf('.') + 1);
    }

    public static View mineTab(String phone) throws Exception {
        // Opens the main screen as the given user and switches to the mine tab by clicking the
        // fifth child of the third child of the bottom bar.
        signIn(phone);
        MainShengYanActivity main = launch(MainShengYanActivity.class);
        settle();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctv)).getChildAt(2)).getChildAt(4).performClick();
        // Two seconds let delayed loading after the tab switch finish before the fragment's view
        // is read.
        later(2);
        settle();
        while (nextStarted() != null) ;
        // The fragment is looked up among attached fragments; if the tab never attached, the
        // AssertionError below is thrown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineShengYanFragment) return f.getView();
        throw new AssertionError("no mine tab");
    }

    @Test
    public void mineTabShowsProfileCountsGridsAndCopiesId() throws Exception {
        View v = mineTab("13800000001");
        // Expected values follow the id order of the list below: name, show id, follow counts,
        // shield count, recharge, profit, VIP label and tip.
        assertEquals(List.of("小雨", "8101", "1", "1", "4", "0", "500", "1200", "已开通年会员", "完成头像认证，展示机会更多~ "),
                List.of(text(v, R.id.tv_name), text(v, R.id.tv_show_id), text(v, R.id.tv_attention), text(v, R.id.tv_be_attention),
                        text(v, R.id.textView3), text(v, R.id.tv_shield), text(v, R.id.tv_recharge), text(v, R.id.tv_profit), text(v, R.id.tv_open_vip), text(v, R.id.tvTips)));
        // For this user the send view is hidden while the profile-info prompt and invite entry
        // show; the next test flips all three by changing settings.
        assertEquals(List.of(View.GONE, View.VISIBLE, View.VISIBLE), shows(v, R.id.tv_send, R.id.include_home_top_to_set_person_info, R.id.ll_to_invite_friend));
        assertEquals(List.of("家族广场", "亲密榜单", "交友等级", "我的礼物", "通话记录", "守护天使", "谁喜欢我", "招呼设置", "个性装扮"),
                texts(v.findViewById(R.id.rv_make_friends), R.id.tv_name));
        // The copy button puts the show id on the clipboard and shows a toast.
        click(v, R.id.tv_copy);
        assertEquals("8101", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    /** Clicks each grid cell (by label) or view (by id) in turn; names the screen each opened. */
    static List<String> open(View v, Object... targets) {
        List<String> out = new ArrayList<>();
        for (Object t : targets) {
            // Integer targets are clicked as view ids; any other target is matched as a grid
            // label.
            if (t instanceof Integer) v.findViewById((Integer) t).performClick();
            else for (int id : new int[]{R.id.rv_make_friends, R.id.rv_other}) {
                RecyclerView rv = v.findViewById(id);
                for (int i = 0; i < rv.getAdapter().getItemCount(); i++) if (t.equals(text(row(rv, i), R.id.tv_name))) row(rv, i).performClick();
            }
            // One second lets delayed navigation start its activity before the intent is read.
            later(1);
            // Exactly one started intent is read per target; a click that starts nothing yields
            // null.
            out.add(opened());
        }
        return out;
    }

    @Test
    public void mineEntriesOpenTheirScreens() throws Exception {
        View v = mineTab("13800000001");
        // Expected names pair with the targets by index; a cell's page title can differ from its
        // label, e.g. "亲密榜单" opens a page titled "亲密度".
        assertEquals(List.of("家族广场", "亲密度", "交友等级", "我的礼物", "通话记录", "守护天使", "WhoLikesShengYanActivity", "招呼设置", "个性装扮",
                "真人认证", "意见反馈", "SettingShengYanActivity", "任务中心", "守护天使", "关注", "粉丝", "我的收益", "邀请好友",
                "HomePageShengYanActivity", "RechargeShengYanActivity", "VIPShengYanActivity", "个人资料"),
                open(v, "家族广场", "亲密榜单", "交友等级", "我的礼物", "通话记录", "守护天使", "谁喜欢我", "招呼设置", "个性装扮",
                        "真人认证", "意见反馈", "设置", R.id.ll_task_center, R.id.linearLayout3, R.id.linearLayout2, R.id.linearLayout,
                        R.id.ll_income, R.id.ll_to_invite_friend, R.id.min_information, R.id.ll_to_recharge, R.id.rl_open_vip, R.id.tv_to_set_real_perosn));
        // The identity-verification cell starts nothing until the real-person check is done, and
        // shows the toast asserted next.
        assertNull(open(v, "实名认证").get(0));
        assertEquals("请先进行真人认证!", ShadowToast.getTextOfLatestToast());
        // The contact cell opens a confirm dialog whose right button starts a dial intent, so the
        // tel: URI is read from its data.
        open(v, "联系客服");
        settle();
        assertEquals("是否拨打：4008001234", text(ShadowDialog.getLatestDialog(), R.id.fw_tv_content));
        click(ShadowDialog.getLatestDialog(), R.id.fw_tv_right);
        assertEquals("tel:4008001234", nextStarted().getDataString());
    }

    @Test
    public void socialGridFollowsSettingsAndRefreshesOnPullAndEvents() throws Exception {
        Store.User u = store().byId("102");
        Store.Conf invite = store().config.get("invitationSwitch");
        // Hides gifts for this user and turns the invitation switch on before the tab loads;
        // finally puts both back.
        u.settings.put("hideGift", 1);
        invite.configValue = "1";
        try {
            View v = mineTab("13800000002");
            // With these settings only six cells show, compared with the nine user 101 sees.
            assertEquals(List.of("家族广场", "亲密榜单", "交友等级", "通话记录", "守护天使", "个性装扮"), texts(v.findViewById(R.id.rv_make_friends), R.id.tv_name));
            assertEquals(List.of(View.VISIBLE, View.GONE, View.GONE), shows(v, R.id.tv_send, R.id.include_home_top_to_set_person_info, R.id.ll_to_invite_friend));
            u.settings.put("hideGift", 0);
            u.settings.put("hideIntimate", 1);
            // These changes are made in the store only; the screen shows them after the
            // pull-to-refresh below.
            u.coins += 500;
            ((SmartRefreshLayout) v.findViewById(R.id.sml)).autoRefresh();
            idle();
            settle();
            // Clearing hideGift brings "我的礼物" back and setting hideIntimate removes "亲密榜单".
            assertEquals(List.of("家族广场", "交友等级", "我的礼物", "通话记录", "守护天使", "个性装扮"), texts(v.findViewById(R.id.rv_make_friends), R.id.tv_name));
            assertEquals("" + u.coins, text(v, R.id.tv_recharge));
            u.nickname = "阿杰哥";
            // Posting code 276 makes the tab reload the profile, as the new name in the next
            // assertion shows.
            EventBus.getDefault().post(new GeneralEventMessage<>(276));
            settle();
            assertEquals("阿杰哥", text(v, R.id.tv_name));
        } finally {
            // Restores the settings to a map that holds only hideRecharge=1, along with the coins,
            // nickname and switch.
            u.settings.clear();
            u.settings.put("hideRecharge", 1);
            u.coins -= 500;
            u.nickname = "阿杰";
            invite.configValue = "0";
        }
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void settingsShowVersionCacheServicePhoneLocationRecommendationAndUpdates() throws Exception {
        signIn("13800000006");
        // A 4096-byte file makes the cache size non-zero, so clearing it has a visible effect
        // ("0B" afterwards).
        Files.write(new File(app.getCacheDir(), "junk.bin").toPath(), new byte[4096]);
        SettingShengYanActivity s = launch(SettingShengYanActivity.class);
        View clear = s.findViewById(R.id.cstv_clear);
        assertEquals("v2.1.0", text(s, R.id.tv_current_version));
        assertNotEquals("0B", text(clear, R.id.fw_tv_right));
        click(s, R.id.cstv_clear);
        confirm();
        assertEquals("0B", text(clear, R.id.fw_tv_right));
        click(s, R.id.cstv_kefu);
        settle();
        assertEquals("是否拨打：4008001234", text(ShadowDialog.getLatestDialog(), R.id.fw_tv_content));
        click(ShadowDialog.getLatestDialog(), R.id.fw_tv_right);
        assertEquals("tel:4008001234", nextStarted().getDataString());

        // With the permissions granted, the location request uses the coordinates and address set
        // through system properties below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.setProperty("shengyan.lat", "31.23");
        System.setProperty("shengyan.lng", "121.47");
        System.setProperty("shengyan.address", "上海市黄浦区人民大道");
        click(s, R.id.cstv_info_address);
        // The properties are cleared right after the click so later screens start with no
        // location; the place-picker test relies on that to get "定位失败".
        for (String k : new String[]{"lat", "lng", "address"}) System.clearProperty("shengyan." + k);
        assertEquals("上海市黄浦区人民大道", text(s.findViewById(R.id.cstv_info_address), R.id.fw_tv_right));
        // The new latitude is also saved in SpUtils under "key_lat".
        assertEquals("31.23", SpUtils.getInstance(app).getString("key_lat", ""));

        events.clear();
        int was = AppShengYanApplication.showRecommend;
        click(s, R.id.rlRecommend);
        // The flag toggles between the saved value and 1 minus it, so this assumes it holds 0 or
        // 1.
        assertEquals(1 - was, AppShengYanApplication.showRecommend);
        click(s, R.id.rlRecommend);
        assertEquals(was, AppShengYanApplication.showRecommend);
        // Each toggle posts code 1540, so two clicks give two entries.
        assertEquals(List.of(1540, 1540), events);

        click(s, R.id.rl_check);
        settle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject version = store().version;
        try {
            // Raising the served version to 211 above the stored 210 makes the check find an
            // update; with no url it shows the path error toast.
            version.addProperty("version", 211);
            click(s, R.id.rl_check);
            settle();
            assertEquals("下载路径有误", ShadowToast.getTextOfLatestToast());
            version.addProperty("url", "http://127.0.0.1/app-211.apk");
            click(s, R.id.rl_check);
            settle();
            // The download is only detected through a log line under the tag
            // "CheckVersionRunnable" naming the apk, so it is polled for.
            waitUntil(() -> ShadowLog.getLogsForTag("CheckVersionRunnable").stream().anyMatch(l -> l.msg.contains("app-211.apk")));
        } finally {
            // Restores the version and an empty url so other tests see no update.
            version.addProperty("version", 210);
            version.addProperty("url", "");
        }
    }

    @Test
    public void teenModeTurnsOnWithPasswordAndOffAfterPasswordCheck() throws Exception {
        signIn("13800000006");
        Store.User u = store().byId("106");
        try {
            SettingShengYanActivity s = launch(SettingShengYanActivity.class);
            click(s, R.id.cstv_teenager);
            // The confirm popup for turning teen mode on leads to the password screen started
            // next.
            click(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.tv_sure);
            Activity teen = startNext();
            ((EditText) teen.findViewById(R.id.et_password)).setText("1234");
            ((EditText) teen.findViewById(R.id.et_password_again)).setText("1234");
            click(teen, R.id.tv_open);
            settle();
            // Both the store record and the cached account must show teen mode on, and the
            // password screen finishes.
            assertEquals(1, u.teenager);
            assertEquals(1, AccountManger.getInstance(app).getUserInfo().getUserVo().getTeenager());
            assertTrue(teen.isFinishing());

            click(s, R.id.cstv_teenager);
            click(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.tv_sure);
            // After confirming, the newest popup is the password prompt used for turning teen mode
            // off.
            View pop = shadowOf(app).getLatestPopupWindow().getContentView();
            // A wrong password ("0000") keeps teenager at 1 and toasts "密码错误"; the right one
            // ("1234") sets it to 0 and toasts "已关闭青少年模式".
            for (String pwd : new String[]{"0000", "1234"}) {
                ((EditText) pop.findViewById(R.id.et_input)).setText(pwd);
                click(pop, R.id.tv_sure);
                settle();
                assertEquals(pwd.equals("0000") ? 1 : 0, u.teenager);
                assertEquals(pwd.equals("0000") ? "密码错误" : "已关闭青少年模式", ShadowToast.getTextOfLatestToast());
            }
            assertEquals(0, AccountManger.getInstance(app).getUserInfo().getUserVo().getTeenager());
        } finally {
            // Clears teen mode and its password so other tests sign in to a normal account.
            u.teenager = 0;
            u.password = null;
        }
    }

    @Test
    public void logoutLeavesSquareEndsChatKitClearsAccountAndOpensLogin() throws Exception {
        signIn("13800000006");
        Store.User u = store().byId("106");
        // Putting the user in the square checks that logout also takes them out of it.
        u.inSquare = true;
        assertTrue(TUILogin.isUserLogined());
        SettingShengYanActivity s = launch(SettingShengYanActivity.class);
        events.clear();
        click(s, R.id.tv_logout);
        confirm();
        settle();
        // Logout posts the single code 4402.
        assertEquals(List.of(4402), events);
        assertFalse(TUILogin.isUserLogined());
        assertFalse(AccountManger.getInstance(app).hasLogin());
        assertNull(u.token);
        assertFalse(u.inSquare);
        // Logout sets the "isFirst" preference to "true", opens the phone login screen and
        // finishes settings.
        assertEquals("true", com.example.framwork.utils.SPUtils.getInstance().get(app, "isFirst", ""));
        assertEquals("PhoneLoginShengYanActivity", opened());
        assertTrue(s.isFinishing());
    }

    @Test
    public void chargeSettingsShowAndChangeTheStoredPrices() throws Exception {
        signIn("13800000001");
        Store.User u = store().byId("101");
        try {
            // Goto starts the charge-settings screen from the application context; startNext
            // brings that intent up as an activity.
            Goto.goChargeSettingActivity(app);
            Activity c = startNext();
            settle();
            assertEquals(List.of("10金币/条", "50金币/分钟", "80金币/分钟", "免费"), List.of(text(c, R.id.tv_private_price),
                    text(c, R.id.tv_voice_price), text(c, R.id.tv_video_price), text(c, R.id.tv_album_price)));
            // The video switch shows as selected because the stored videoSwitch is 1.
            assertTrue(c.findViewById(R.id.iv_video_if).isSelected());
            // Opens a list dialog of voice prices; the next line picks position 2, which stores
            // 80.
            click(c, R.id.ll_voice_set);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
            settle();
            // Tapping the video switch stores 0 and clears its selected state.
            click(c, R.id.iv_video_if);
            settle();
            assertEquals(List.of(80, 0), List.of(u.price.get("voicePrice"), u.price.get("videoSwitch")));
            assertEquals("80金币/分钟", text(c, R.id.tv_voice_price));
            assertFalse(c.findViewById(R.id.iv_video_if).isSelected());
        } finally {
            // Puts back the seeded voice price and video switch.
            u.price.put("voicePrice", 50);
            u.price.put("videoSwitch", 1);
        }
    }

    /** Confirms, picks a plan and a channel in the payment sheet, pays. */
    static Dialog buy(Activity vip, int plan, int channel) throws Exception {
        // The confirm button opens the payment sheet; `plan` is a row index in its plan list and
        // `channel` a radio button id.
        click(vip, R.id.bt_sure);
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        row(d.findViewById(R.id.rv_plans), plan).performClick();
        ((RadioButton) d.findViewById(channel)).setChecked(true);
        // Paying creates an order in the store before the payment channel runs.
        click(d, R.id.tv_pay);
        settle();
        return d;
    }

    @Test
    public void vipCentreShowsPrivilegesAgreementGatesPurchaseAndPaymentStaysUnpaid() throws Exception {
        signIn("13800000002");
        VIPShengYanActivity vip = launch(VIPShengYanActivity.class);
        settle();
        assertEquals("您当前未开通VIP", text(vip, R.id.tv_name));
        assertEquals("立即开通", text(vip, R.id.bt_sure));
        RecyclerView grid = vip.findViewById(R.id.rcv);
        assertEquals(List.of("金币赠送", "尊贵标识", "谁喜欢我", "优先推荐", "无限打招呼"), texts(grid, R.id.tv_title));
        // Without ticking the agreement the purchase is refused with a toast and no payment sheet
        // opens.
        click(vip, R.id.bt_sure);
        assertEquals("请阅读并同意《会员服务协议》", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof VipPayDialog);
        click(vip, R.id.iv_agree);
        // Plan 1 by Alipay stores an unpaid order with item "802", payType "1" and money "78"; the
        // payment then fails with a toast and starts nothing.
        Dialog sheet = buy(vip, 1, R.id.rb_alipay);
        assertEquals(List.of("1个月", "3个月", "12个月"), texts(root(sheet), R.id.tv_name));
        assertEquals("开通VIP", text(sheet, R.id.tv_title));
        Store.Order o = lastOrder();
        assertEquals(List.of("102", "802", "1", "78", "unpaid"), List.of(o.userId, o.itemId, o.payType, o.money, o.status));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // The WeChat channel records payType "2".
        buy(vip, 0, R.id.rb_wechat);
        assertEquals("2", lastOrder().payType);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The third channel opens a web page whose url holds the new order's id; no channel grants
        // VIP by itself, so vipFlag stays 0.
        buy(vip, 2, R.id.rb_lakala);
        Intent counter = nextStarted();
        assertEquals("收银台", counter.getStringExtra("title"));
        assertEquals(store().base + "/pay/counter?orderId=" + lastOrder().id, counter.getStringExtra("url"));
        assertEquals(0, store().byId("102").vipFlag);
        click(vip, R.id.tv_buy_record);
        assertEquals("购买记录", opened());
        click(vip, R.id.tv_agree);
        assertEquals("会员服务协议", opened());

        // Tapping the fourth privilege cell opens the privilege pager at index 3 with only that
        // index chosen.
        row(grid, 3).findViewById(R.id.shaow).performClick();
        VipPowerActivity power = (VipPowerActivity) startNext();
        ViewPager pager = power.findViewById(R.id.mViewPager);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(List.of(false, false, false, true, false), chosen(power));
        // Paging moves the chosen marker and changes the top image to match the page.
        pager.setCurrentItem(1);
        idle();
        assertEquals(List.of(false, true, false, false, false), chosen(power));
        assertEquals(R.mipmap.img_yellow_cup, shadowOf(((ImageView) power.findViewById(R.id.imgTop)).getDrawable()).getCreatedFromResId());
        click(power, R.id.img_close);
        assertTrue(power.isFinishing());
    }

    static List<Boolean> chosen(Activity power) {
        List<Boolean> out = new ArrayList<>();
        // Reads each index item's ifChose flag from the adapter data, in display order.
        for (IndexChoseBean b : ((IndexAdapter) ((RecyclerView) power.findViewById(R.id.rvIndex)).getAdapter()).getData()) out.add(b.ifChose);
        return out;
    }

    /** Test-only payment app that reports the payment made. */
    @Implements(value = RxPay.class, isInAndroidSdk = false)
    public static class PaidRxPay {
        @Implementation
        protected Flowable<Boolean> requestWXpay(String json) {
            return Flowable.just(true);
        }
    }

    /**
     * Runs a purchase as if payment succeeded, then marks the order paid in the store.
     */
    @Test
    @Config(shadows = PaidRxPay.class)
    public void paidPurchaseOpensResultPageAndTheServersNoticeGrantsVip() throws Exception {
        signIn("13800000002");
        Store.User u = store().byId("102");
        try {
            VIPShengYanActivity vip = launch(VIPShengYanActivity.class);
            settle();
            click(vip, R.id.iv_agree);
            buy(vip, 0, R.id.rb_wechat);
            // A successful payment finishes the VIP screen and opens the result page.
            assertTrue(vip.isFinishing());
            Activity result = startNext();
            assertEquals("支付成功", text(result, R.id.fw_tv_title));
            click(result, R.id.ll_back);
            assertTrue(result.isFinishing());
            // Payment success alone leaves the order unpaid; only store().paid grants the
            // one-month plan chosen (row 0).
            assertEquals("unpaid", lastOrder().status);
            store().paid(lastOrder().id);
            vip = launch(VIPShengYanActivity.class);
            settle();
            assertEquals(List.of("VIP", LocalDate.now().plusMonths(1) + "到期", "立即续费"),
                    List.of(text(vip, R.id.tv_name), text(vip, R.id.tv_time), text(vip, R.id.bt_sure)));
        } finally {
            // Removes the VIP granted by the paid order.
            u.vipFlag = 0;
            u.vipEndTime = u.vipMothNum = null;
        }
    }

    @Test
    public void whoLikesMeListsFansForVipWithoutDuplicatesAndCountsForOthers() throws Exception {
        signIn("13800000001");
        Store.User fan = store().byId("103");
        try {
            WhoLikesShengYanActivity w = launch(WhoLikesShengYanActivity.class);
            settle();
            // User 101 sees the list of fans directly, with the VIP panel hidden.
            assertEquals(List.of("阿杰"), texts(w.findViewById(R.id.rv_content), R.id.tv_name));
            assertEquals("共有1人对你感兴趣", text(w, R.id.tv_total_num));
            assertEquals(View.GONE, shown(w, R.id.ll_open_vip));
            // Adds a second fan in the store, seen only after a refresh.
            fan.follows.put("101", "2024-06-01 10:00:00");
            // Refreshing twice checks that a repeated reload doesn't list the same fan twice.
            for (int k = 0; k < 2; k++) {
                ((SmartRefreshLayout) w.findViewById(R.id.srl_message)).autoRefresh();
                idle();
                settle();
            }
            assertEquals(List.of("阿杰", "晚晴"), texts(w.findViewById(R.id.rv_content), R.id.tv_name));
            assertEquals("共有2人对你感兴趣", text(w, R.id.tv_total_num));
        } finally {
            // Removes the extra fan before the second half, which expects two fans from user 102's
            // seeded data.
            fan.follows.remove("101");
        }
        signIn("13800000002");
        WhoLikesShengYanActivity w = launch(WhoLikesShengYanActivity.class);
        settle();
        assertEquals("共有2人对你感兴趣", text(w, R.id.tv_total_num));
        // User 102 sees only the count, with the open-VIP panel showing and the VIP list hidden.
        assertEquals(List.of(View.VISIBLE, View.GONE), shows(w, R.id.ll_open_vip, R.id.ll_vip));
        click(w, R.id.tv_open);
        assertEquals("VIPShengYanActivity", opened());
    }

    /** Tap, wait, tap on the record button. */
    static void record(View rvv, int seconds) {
        rvv.performClick();
        // The clock advance between the two taps is the recorded length.
        later(seconds);
        rvv.performClick();
        idle();
    }

    static TextView voiceScreen() throws Exception {
        // Opens a fresh recording screen and returns its record button, whose text shows the
        // current audit state.
        TextView rvv = launch(RecordingShengYanActivity.class).findViewById(R.id.rvv);
        settle();
        return rvv;
    }

    @Test
    public void voiceIntroRecordsWithMinimumPlaysUploadsAndShowsAudit() throws Exception {
        signIn("13800000006");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Store.User u = store().byId("106");
        try {
            RecordingShengYanActivity r = launch(RecordingShengYanActivity.class);
            settle();
            String hello = text(r, R.id.tv_hello_demo);
            // The greeting sample comes from the store's list, and refresh swaps it for another.
            assertTrue(store().hellos.contains(hello));
            click(r, R.id.tv_refresh);
            settle();
            assertNotEquals(hello, text(r, R.id.tv_hello_demo));
            TextView rvv = r.findViewById(R.id.rvv);
            // Two seconds is under the three-second minimum: a toast shows, the button resets and
            // upload stays hidden.
            record(rvv, 2);
            assertEquals("录音少于3 秒不予上传", ShadowToast.getTextOfLatestToast());
            assertEquals("点击录音", rvv.getText().toString());
            assertNotEquals(View.VISIBLE, shown(r, R.id.ll_up));
            record(rvv, 4);
            assertEquals(View.VISIBLE, shown(r, R.id.ll_up));
            // Playing the four-second clip shows "播放中"; five seconds later it is back to "点击试听".
            rvv.performClick();
            assertEquals("播放中", rvv.getText().toString());
            later(5);
            assertEquals("点击试听", rvv.getText().toString());
            // Discarding the clip hides the upload option again.
            click(r, R.id.ll_rest);
            assertNotEquals(View.VISIBLE, shown(r, R.id.ll_up));
            record(rvv, 5);
            click(r, R.id.ll_up);
            // The upload finishes later, so the test polls until the store holds the voice url.
            waitUntil(() -> u.voice != null);
            settle();
            String key = u.voice.substring("https://oss.example/".length());
            // The stored object must lie under "uploads/audio/" and be larger than 5 × 8000 bytes
            // for the 5-second clip.
            assertTrue(key.startsWith("uploads/audio/") && store().objects.get(key).length > 5 * 8000);
            // The store records duration 5 and audit status 1, shown as "审核中" on a new screen.
            assertEquals(List.of(5, 1), List.of(u.voiceDuration, u.voiceStatus));
            assertNotEquals(View.VISIBLE, shown(r, R.id.ll_up));
            assertEquals("上传成功，等待审核", ShadowToast.getTextOfLatestToast());
            r.finish();
            assertEquals("点击播放\n审核中", voiceScreen().getText().toString());
            // Status 2 with a url to the stored object shows "通过" and the clip can be played.
            u.voiceStatus = 2;
            u.voice = store().base + "/" + store().bucket + "/" + key;
            TextView audit = voiceScreen();
            assertEquals("点击播放\n通过", audit.getText().toString());
            audit.performClick();
            assertEquals("播放中\n通过", audit.getText().toString());
            // Playback ends on its own, so the clock is advanced a second at a time until the
            // button resets.
            waitUntil(() -> {
                later(1);
                return audit.getText().toString().equals("点击播放\n通过");
            });
            // Status 3 shows the plain record button again.
            u.voiceStatus = 3;
            assertEquals("点击录音", voiceScreen().getText().toString());
        } finally {
            // Clears the voice fields so later tests see no intro.
            u.voice = null;
            u.voiceStatus = u.voiceDuration = 0;
        }
    }

    @Test
    public void reportTakesOneTypeUploadsImagesAndFilesWithTheExtras() throws Exception {
        signIn("13800000006");
        // Opens the report screen for user "102", type "1" and data id "555"; these come back in
        // the stored report.
        Goto.goReportRecord(app, "102", "1", "555");
        Activity r = startNext();
        settle();
        RecyclerView types = r.findViewById(R.id.rv_feedback);
        assertEquals(List.of("色情低俗", "诈骗钱财", "骚扰谩骂", "虚假资料", "其他"), texts(types, R.id.tv_name));
        // Submitting with no type chosen is refused.
        click(r, R.id.tv_submit);
        assertEquals("请选择举报内容", ShadowToast.getTextOfLatestToast());
        // Choosing row 1 then row 2 leaves only row 2 checked, so the types are single-choice.
        row(types, 1).performClick();
        row(types, 2).performClick();
        List<Boolean> checked = new ArrayList<>();
        for (FeedBackTypeBean b : ((FeedbackAdapter) types.getAdapter()).getData()) checked.add(b.isChecked());
        assertEquals(List.of(false, false, true, false, false), checked);
        RecyclerView images = r.findViewById(R.id.rv_images);
        // The first image cell opens the media picker allowing up to six picks.
        row(images, 0).performClick();
        assertEquals(6, PictureSelectionConfig.getInstance().maxSelectNum);
        Store st = store();
        int stored = st.objects.size();
        pickMedia(r, "image/png", 2);
        // Uploads run in the background; the screen's "imageUrls" field is set when they finish.
        waitUntil(() -> org.robolectric.util.ReflectionHelpers.getField(r, "imageUrls") != null);
        assertEquals(stored + 2, st.objects.size());
        // Two uploaded objects and three cells: the two picked images plus one more.
        assertEquals(3, images.getAdapter().getItemCount());
        click(r, R.id.tv_submit);
        settle();
        // The newest report carries the sender, type, chosen reason, target user and data id.
        Map<String, String> rep = st.reports.get(st.reports.size() - 1);
        assertEquals(List.of("106", "1", "骚扰谩骂", "102", "555"), List.of(rep.get("from"), rep.get("type"), rep.get("reportType"), rep.get("userId"), rep.get("dataId")));
        String[] sent = rep.get("images").split(",");
        assertEquals(2, sent.length);
        // Each image url, with its prefix removed, names an object the upload stored.
        for (String url : sent) assertTrue(st.objects.containsKey(url.substring("https://oss.example/".length())));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());
    }

    @Test
    public void placePickerListsNearbyPlacesFollowsTheMapSearchesAndReturnsThePlace() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SelectAddressShengYanActivity a = launch(SelectAddressShengYanActivity.class);
        // With permission but no location properties the location fails and nothing can be sent.
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_send);
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        System.setProperty("shengyan.lat", "39.9087");
        System.setProperty("shengyan.lng", "116.3975");
        System.setProperty("shengyan.city", "北京市");
        // Relaunches with coordinates and city set, then clears them as soon as the screen has
        // them.
        a = launch(SelectAddressShengYanActivity.class);
        for (String k : new String[]{"lat", "lng", "city"}) System.clearProperty("shengyan." + k);
        RecyclerView rv = a.findViewById(R.id.rlv_address);
        assertEquals(List.of("天安门广场", "中国国家博物馆", "人民大会堂", "故宫博物院"), texts(rv, R.id.tv_title));
        View map = a.findViewById(R.id.map_view);
        long t = android.os.SystemClock.uptimeMillis();
        // Dragging from y=900 to y=500 moves the map, and the list reloads around the new centre.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 900, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, 500, 0));
        idle();
        assertEquals("天坛公园", texts(rv, R.id.tv_title).get(0));
        ((EditText) a.findViewById(R.id.edit_search)).setText("公园");
        idle();
        assertEquals(List.of("景山公园", "北海公园", "天坛公园"), texts(rv, R.id.tv_title));
        // Selecting a row keeps the list order, so the picked place is "北海公园".
        row(rv, 1).performClick();
        idle();
        assertEquals(List.of("景山公园", "北海公园", "天坛公园"), texts(rv, R.id.tv_title));
        click(a, R.id.tv_send);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result carries the place as a JSON string under "data", with keys name, address, lat
        // and log.
        Map<String, Object> place = JSON.parseObject(shadowOf(a).getResultIntent().getStringExtra("data"));
        assertEquals(List.of("北海公园", "西城区文津街1号", "39.9254", "116.389"), List.of(place.get("name"), place.get("address"), place.get("lat"), place.get("log")));
        assertTrue(a.isFinishing());
        t = android.os.SystemClock.uptimeMillis(); // a pan after the tap's own move: the list follows the map again
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 500, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 310, 500, 0));
        idle();
        // The horizontal drag moves the centre again, so the list no longer holds "天坛公园".
        assertEquals("景山公园", texts(rv, R.id.tv_title).get(0));
        assertFalse(texts(rv, R.id.tv_title).contains("天坛公园"));
    }
}
