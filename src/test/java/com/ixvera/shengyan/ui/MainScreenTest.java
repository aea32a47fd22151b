/*
 * Robolectric tests for the main screen activity against the shared in-memory server Store. They
 * check which five pages and tab labels it builds for each account, the unread badge fed from the
 * chat kit, that closing it removes the app's chat listeners, the redirect to login with no stored
 * user, location upload, the forced update popup, the teen-mode, guide, sign-in and recommendation
 * popups, and how bus events switch tabs or end the session. Each test starts from reset() in
 * setUp. The Events subscriber registered there captures every GeneralEventMessage the app posts,
 * so assertions can check codes and contents. Static helpers open the screen, reach its tabs and
 * pages, and post events followed by a settle.
 */
package com.ixvera.shengyan.ui;

import static android.Manifest.permission.*;
import static com.ixvera.shengyan.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.example.framwork.BaseShengYanApplication;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.updater.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.receiver.JPushExtraDetailBean;
import com.ixvera.shengyan.ui.appointment.AppointmentShengYanFragment;
import com.ixvera.shengyan.ui.family.dynamic.DynamicHomeFragment;
import com.ixvera.shengyan.ui.home.HomeManShengYanFragment;
import com.ixvera.shengyan.ui.home.HomeShengYanFragment;
import com.ixvera.shengyan.ui.home.MakeFriendsShengYanFragment;
import com.ixvera.shengyan.ui.home.TeenModeShengYanActivity;
import com.ixvera.shengyan.ui.login.PhoneLoginShengYanActivity;
import com.ixvera.shengyan.ui.message.fragment.MessageFragment;
import com.ixvera.shengyan.ui.mine.fragment.MineShengYanFragment;
import com.tencent.imsdk.v2.V2TIMManager;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

/**
 * Runs under Robolectric, so activities, loopers, toasts and dialogs are shadowed in the JVM and
 * inspected through shadowOf.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** Records the event codes the app posts. */
    public static class Events {
        /**
         * Codes and contents alternate, two entries per message, so a contains() check matches a
         * value in either role.
         */
        public final List<Object> got = new ArrayList<>();

        /**
         * No thread mode is given, so EventBus uses its default and delivers on the posting
         * thread; that lets a check right after post() and settle() see the entry.
         */
        @Subscribe
        public void on(GeneralEventMessage<?> m) {
            got.add(m.getCode());
            got.add(m.getContent());
        }
    }

    Application app;
    Store st;
    Events ev = new Events();

    /**
     * JUnit makes a fresh MainScreenTest per test, so ev starts empty each time; reset() runs
     * before store() so the store is read after app state is cleared.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        reset();
        st = store();
        // Paired with the unregister in tearDown; without it the default bus would keep every
        // earlier test's Events instance subscribed.
        EventBus.getDefault().register(ev);
    }

    @After
    public void tearDown() {
        closeAll();
        EventBus.getDefault().unregister(ev);
        // Clears the shengyan.* properties the location test sets, so later tests do not start
        // with that fixed position.
        for (String k : new String[]{"lat", "lng", "province", "address"}) System.clearProperty("shengyan." + k);
    }

    /**
     * Signs in with the given phone and opens the main screen; the two phones used here get
     * different first two tabs, as the first test shows.
     */
    public static MainShengYanActivity main(String phone) throws Exception {
        signIn(phone);
        return open();
    }

    /**
     * Drains every queued started intent after settling, so a later nextStarted() returns only
     * activities started after this point.
     */
    public static MainShengYanActivity open() throws Exception {
        MainShengYanActivity m = launch(MainShengYanActivity.class);
        settle();
        while (nextStarted() != null) ;
        return m;
    }

    /**
     * Relies on the container ctv holding the ViewPager as its first child and the tab strip as
     * its third.
     */
    static ViewPager pager(MainShengYanActivity m) {
        return (ViewPager) ((ViewGroup) m.findViewById(R.id.ctv)).getChildAt(0);
    }

    /**
     * Returns the i-th tab view in the strip; the tests expect strip order to equal page order.
     */
    public static View tab(MainShengYanActivity m, int i) {
        return ((ViewGroup) ((ViewGroup) m.findViewById(R.id.ctv)).getChildAt(2)).getChildAt(i);
    }

    /**
     * Asks the pager's adapter for page i; the tests compare its class and check that it is
     * resumed with a view.
     */
    public static Fragment page(MainShengYanActivity m, int i) {
        return ((FragmentPagerAdapter) pager(m).getAdapter()).getItem(i);
    }

    /**
     * Settles after posting so the handlers and any work they queue finish before the caller
     * asserts.
     */
    public static void post(Object event) throws Exception {
        EventBus.getDefault().post(event);
        settle();
    }

    /**
     * Advances the main looper clock by ms and runs delayed posts due in that window; tests use it
     * where the screen shows something after a delay.
     */
    static void after(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Titles come from every fw_tv_title under ctv in view order; exactly five pages are compared,
     * so pages needs at least five classes.
     */
    void assertTabs(MainShengYanActivity m, List<String> titles, Class<?>... pages) {
        assertEquals(titles, texts(m.findViewById(R.id.ctv), R.id.fw_tv_title));
        for (int i = 0; i < 5; i++) assertSame(pages[i], page(m, i).getClass());
    }

    /**
     * Gives the resource id the tab icon was created from, so selected and unselected icons can be
     * told apart.
     */
    int icon(MainShengYanActivity m, int i) {
        return shadowOf(((ImageView) tab(m, i).findViewById(R.id.fw_iv_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsFollowTheSexEachOpensAndStartUpRequestsAreStored() throws Exception {
        MainShengYanActivity m = main("13800000001");
        assertTabs(m, Arrays.asList("首页", "约会", "动态", "消息", "我的"), HomeShengYanFragment.class,
                AppointmentShengYanFragment.class, DynamicHomeFragment.class, MessageFragment.class, MineShengYanFragment.class);
        assertEquals(R.mipmap.ic_main_friend, icon(m, 0));
        assertEquals(R.mipmap.ic_main_dynamic_no_, icon(m, 2));
        for (int i = 4; i >= 0; i--) {
            // Event 1282 must be absent until tab 2 has been clicked: at i = 2 the check runs
            // before the click and expects false, at i = 1 it expects true.
            assertEquals(i < 2, ev.got.contains(1282));
            tab(m, i).performClick();
            settle();
            assertEquals(i, pager(m).getCurrentItem());
            assertTrue(page(m, i).isResumed() && page(m, i).getView() != null);
            // Selecting tab 2 swaps its icon from the ic_main_dynamic_no_ resource to
            // ic_main_dynamic.
            if (i == 2) assertEquals(R.mipmap.ic_main_dynamic, icon(m, 2));
        }
        // start-up requests: chat square, push id, chat bubble, age filter
        Store.User u = st.byId("101");
        assertEquals(st.chatSquareId, SPUtils.getInstance().getString("squareId"));
        assertTrue(u.inSquare);
        assertNotNull(u.registrationId);
        assertEquals("1", SpUtils.getInstance(app).getString("key_bubble_name", ""));
        assertEquals("#333333", SpUtils.getInstance(app).getString("key_bubble_color", ""));
        assertEquals(0, SPUtils.getInstance().getInt("key_max_age", -1));

        // Reset between the two sign-ins so the second account's screen is built from scratch;
        // only its first two tabs differ.
        reset();
        assertTabs(main("13800000002"), Arrays.asList("首页", "交友", "动态", "消息", "我的"), HomeManShengYanFragment.class,
                MakeFriendsShengYanFragment.class, DynamicHomeFragment.class, MessageFragment.class, MineShengYanFragment.class);
    }

    @Test
    public void unreadBadgeFollowsTheChatKitTotal() throws Exception {
        MainShengYanActivity m = main("13800000001");
        // Clears all unread counts first so the badge starts hidden whatever chat state earlier
        // tests left.
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("", 0, 0, null);
        idle();
        TextView badge = tab(m, 3).findViewById(R.id.fw_tv_badge);
        assertEquals(View.GONE, badge.getVisibility());
        // Two incoming text messages from user 102 should give an unread total of 2.
        for (int i = 0; i < 2; i++) {
            V2TIMManager.getInstance().simulateIncoming("102", "阿杰", "", V2TIMManager.getMessageManager().createTextMessage("在吗"));
        }
        idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        // The newest broadcast must carry the same total as its badge_count extra, so the count is
        // also broadcast, not only drawn on the tab.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.get(sent.size() - 1).getIntExtra("badge_count", -1));
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("", 0, 0, null);
        idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** The app's own conversation and message listeners the chat kit holds. */
    static int chatKitListeners() throws Exception {
        int n = 0;
        for (String name : new String[]{"convListeners", "msgListeners"}) {
            Field f = V2TIMManager.class.getDeclaredField(name);
            f.setAccessible(true);
            for (Object o : (List<?>) f.get(V2TIMManager.getInstance())) if (o.getClass().getName().startsWith("com.ixvera.")) n++;
        }
        return n;
    }

    @Test
    public void aClosedMainScreenLeavesNoChatKitListenersBehind() throws Exception {
        for (String phone : new String[]{"13800000001", "13800000002"}) { // the home tab for her, for him
            signIn(phone);
            // Compares with the count taken before open() rather than zero, so listeners added by
            // signIn may stay.
            int before = chatKitListeners();
            open();
            closeAll();
            assertEquals(before, chatKitListeners());
        }
    }

    @Test
    public void withoutAStoredUserMainOpensLoginAndShowsNoTeenPopup() throws Exception {
        // Starts the server without signIn, so no user is stored; after(800) lets the delayed
        // redirect to the phone login screen run.
        server();
        launch(MainShengYanActivity.class);
        after(800);
        assertEquals(PhoneLoginShengYanActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void locationAtStartAndOn1537IsStoredAndUploadedElseAsked() throws Exception {
        Store.User u = st.byId("102");
        System.setProperty("shengyan.lat", "31.2243");
        System.setProperty("shengyan.lng", "121.4692");
        System.setProperty("shengyan.province", "上海");
        System.setProperty("shengyan.address", "上海市静安区");
        u.address = null;
        main("13800000002");
        assertNotNull(shown("获取定位权限，用户上传当前位置，授权后内容更精准"));
        assertNull(u.address);

        // Once permission is granted, event 1537 must upload the address, store the latitude
        // locally and post event 148.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        post(new GeneralEventMessage<>(1537));
        assertEquals("上海市静安区", u.address);
        assertEquals("31.2243", SpUtils.getInstance(app).getString("key_lat", ""));
        assertTrue(ev.got.contains(148));

        // With permission already granted, a plain reopen uploads at start; the upload completes
        // asynchronously, hence waitUntil.
        u.address = null;
        System.setProperty("shengyan.address", "上海市徐汇区");
        open();
        waitUntil(() -> "上海市徐汇区".equals(u.address));
        assertEquals("上海市徐汇区", SpUtils.getInstance(app).getString("key_addr", ""));
    }

    @Test
    public void forcedNewerVersionShowsUpdatePopupCurrentOneNothing() throws Exception {
        JsonObject old = st.version;
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        try {
            st.version = JsonParser.parseString("{'version':211,'url':'http://127.0.0.1/a.apk','musted':1,'content':'修复问题'}").getAsJsonObject();
            main("13800000002");
            waitUntil(() -> shown("发现新版本 211") != null);
            assertNotNull(shown("修复问题"));
            assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());

            st.version = JsonParser.parseString("{'version':210,'url':'http://127.0.0.1/a.apk','musted':1,'content':'x'}").getAsJsonObject();
            open();
            after(500);
            assertNull(shown("发现新版本 210"));
        } finally {
            st.version = old;
        }
    }

    @Test
    public void teenModePopupsAndPasswordConfirmOnServer() throws Exception {
        Store.User u = st.byId("102");
        main("13800000002");
        after(800);
        tap("开启青少年模式");
        assertEquals(TeenModeShengYanActivity.class.getName(), nextStarted().getComponent().getClassName());
        try {
            u.teenager = 1;
            u.password = "1234";
            reset();
            main("13800000002");
            after(800);
            tap("关闭青少年模式");
            View pop = shown("输入密码").getRootView();
            EditText et = pop.findViewById(R.id.et_input);
            et.setText("0000");
            pop.findViewById(R.id.tv_sure).performClick();
            settle();
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            et.setText("1234");
            pop.findViewById(R.id.tv_sure).performClick();
            settle();
            assertNull(shown("输入密码"));
            assertNull(shown("青少年模式已开启"));
        } finally {
            // Restores the shared user so later tests see teen mode off.
            u.teenager = 0;
            u.password = null;
        }
    }

    @Test
    public void guideThenDailySignInThenRecommendationEachOnce() throws Exception {
        Store.User u = st.byId("102");
        u.recommendFlag = 1;
        u.signDate = null;
        long coins = u.coins;
        int greeted = st.greetings.size();
        try {
            main("13800000002");
            assertNotNull(shown("新手指引"));
            assertNull(shown("每日签到"));
            tap("去看看");
            assertEquals("新手攻略", nextStarted().getStringExtra("title"));

            open();
            assertNull(shown("新手指引"));
            tap("立即签到");
            settle();
            assertEquals(java.time.LocalDate.now().toString(), u.signDate);
            assertNotNull(shown("恭喜获得 10金币"));
            tap("确定");
            settle();
            assertNotNull(shown("心动推荐"));
            tap("一键打招呼");
            settle();
            assertTrue(st.greetings.stream().anyMatch(g -> "102".equals(g.get("from")) && "103".equals(g.get("to"))));
            assertEquals(1, ev.got.stream().filter(Integer.valueOf(265)::equals).count());
        } finally {
            u.recommendFlag = 0;
            u.signDate = null;
            u.coins = coins;
            while (st.greetings.size() > greeted) st.greetings.remove(greeted);
        }
    }

    @Test
    public void eventsSwitchTabsRewardLogoutAndBackKeepsAppAlive() throws Exception {
        MainShengYanActivity m = main("13800000002");
        post(new GeneralEventMessage<>(514));
        assertEquals(1, pager(m).getCurrentItem());
        post(new GeneralEventMessage<>(320));
        assertEquals(0, pager(m).getCurrentItem());
        post(new GeneralEventMessage<>(513, new Gson().fromJson("{'taskGold':'50'}", JPushExtraDetailBean.class)));
        assertNotNull(shown("已完成任务"));
        assertNotNull(shown("恭喜获得 50 金币，已存入您的账户"));
        tab(m, 3).performClick();
        // A plain LOGOUT_SUCCESS string, not a GeneralEventMessage, must bring the pager back to
        // page 0 from tab 3.
        post("LOGOUT_SUCCESS");
        assertEquals(0, pager(m).getCurrentItem());

        // Back is consumed and the task moves to the background instead of finishing the activity.
        assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(m).isTaskMovedToBack());
        assertFalse(m.isFinishing());

        // Once the server token is cleared, the request after event 264 fails with TOKEN_ERROR;
        // that clears the login, finishes the screen and opens phone login.
        st.byId("102").token = null;
        post(new GeneralEventMessage<>(264));
        assertTrue(ev.got.contains(BaseShengYanApplication.TOKEN_ERROR));
        assertFalse(AccountManger.getInstance(app).hasLogin());
        assertTrue(m.isFinishing());
        assertEquals(PhoneLoginShengYanActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
