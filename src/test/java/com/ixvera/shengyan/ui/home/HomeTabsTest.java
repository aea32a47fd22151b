/*
 * Robolectric tests for the main screen's home and friends tabs and for the filter and search
 * screen, using the shared Store fixtures and users signed in by phone number. Each test reads the
 * list fragments of a tab pager through its adapter. It then drives clicks, slider drags and
 * dialog picks, and checks the lists, the started intents and the filter bean posted on the
 * EventBus. The Events subscriber registered in setUp records every post, so lastFilter can find
 * the latest filter. tearDown unregisters it and restores the recommend flag and the location
 * properties that tests change.
 */
package com.ixvera.shengyan.ui.home;

import static android.Manifest.permission.*;
import static com.ixvera.shengyan.TestSupport.*;
import static com.ixvera.shengyan.ui.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.framwork.bean.GeneralEventMessage;
import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.MainScreenTest;
import com.ixvera.shengyan.ui.MainShengYanActivity;
import com.ixvera.shengyan.ui.home.bean.HomeSearchUserBean;
import com.ixvera.shengyan.ui.home.bean.HomeUserBean;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    Application app;
    Store st;
    /**
     * Collects EventBus posts in ev.got in arrival order; lastFilter reads from this list.
     */
    MainScreenTest.Events ev = new MainScreenTest.Events();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        reset();
        st = store();
        EventBus.getDefault().register(ev);
    }

    @After
    public void tearDown() {
        closeAll();
        EventBus.getDefault().unregister(ev);
        // Reset here because one test flips this static flag, and a failure midway would otherwise
        // leave it changed for later tests.
        AppShengYanApplication.showRecommend = 1;
        System.clearProperty("shengyan.lat");
        System.clearProperty("shengyan.lng");
    }

    static NearbyShengYanFragment list(ViewPager vp, int i) {
        // Casts the pager's adapter and takes its item i as a list fragment.
        return (NearbyShengYanFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    static List<Integer> types(ViewPager vp) {
        List<Integer> out = new ArrayList<>();
        // Reads each page's type argument, giving the list kinds in tab order, for example [1, 2,
        // 3] or [4, 5].
        for (int i = 0; i < vp.getAdapter().getCount(); i++) out.add(list(vp, i).getArguments().getInt("type"));
        return out;
    }

    static List<String> names(NearbyShengYanFragment f) {
        // Nicknames of the rows the list's adapter currently holds, in display order.
        return f.adapter.getData().stream().map(HomeUserBean::getNickname).collect(Collectors.toList());
    }

    static String opened() {
        Intent i = nextStarted();
        // Consumes the next started intent and names it by its title extra, or by its short class
        // name when it has none, for example .ui.home.FilterShengYanActivity.
        return i.getStringExtra("title") != null ? i.getStringExtra("title") : i.getComponent().getShortClassName();
    }

    static void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        settle();
    }

    /** Drags a thumb of the 18-80 age bar from one value to another. */
    static void drag(View bar, int from, int to) {
        // r is 12 dp in pixels, the offset of the 18 end from the bar's left edge.
        float d = bar.getResources().getDisplayMetrics().density, r = 12 * d;
        // The bar is laid out 2r + 620 px wide, so the span from 18 to 80 is 620 px: 62 years at
        // 10 px each.
        bar.measure(View.MeasureSpec.makeMeasureSpec((int) (2 * r + 620), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, bar.getMeasuredWidth(), 60);
        int[] at = {from, to, to}, act = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Each event is sent at x = r + 10 * (value - 18): 18 maps to r, 24 to r + 60 and 80 to r
        // + 620. Down goes at from, then move and up at to.
        for (int k = 0; k < 3; k++) bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, act[k], r + 10 * (at[k] - 18), 30, 0));
    }

    /** Picks a province, then a city, in the city picker. */
    static void pickCity(int province, int city) {
        for (int i : new int[]{province, city}) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
            idle();
        }
    }

    HomeSearchUserBean lastFilter() {
        // The filter bean is the element right after the last 288 among the recorded events, so
        // the most recent filter is returned.
        return (HomeSearchUserBean) ev.got.get(ev.got.lastIndexOf(288) + 1);
    }

    void grantLocation() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // These values are the coordinates stored on authorize; the flipper test expects lat
        // 31.2243 in the Store afterwards.
        System.setProperty("shengyan.lat", "31.2243");
        System.setProperty("shengyan.lng", "121.4692");
    }

    @Test
    public void womanHomeListsPageAndRefreshAndTheGiftTicker() throws Exception {
        List<Store.User> extra = new ArrayList<>();
        try {
            // Adds 25 men with ids 9700 to 9724, named 男0 to 男24; the first page holds 20 of them,
            // with 男24, the last added, at the top.
            for (int i = 0; i < 25; i++) extra.add(newUser("" + (9700 + i), "男" + i, 1));
            View v = page(main("13800000001"), 0).getView();
            ViewPager vp = v.findViewById(R.id.vp);
            assertEquals(Arrays.asList(1, 2, 3), types(vp));
            NearbyShengYanFragment all = list(vp, 0);
            assertEquals(20, names(all).size());
            assertEquals("男24", names(all).get(0));
            texts(all.getView().findViewById(R.id.rv_content), R.id.tv_name);
            // A negative pull loads the next page, which grows the list past 20 and reaches
            // fixture users such as 阿杰.
            pull(all.refreshLayout, -400);
            settle();
            int n = names(all).size();
            assertTrue(n > 20 && names(all).contains("阿杰"));
            // Changes to the shared users list are made under the Store's lock.
            synchronized (st) {
                st.users.removeAll(extra.subList(15, 25));
            }
            // A positive pull refreshes from the top. 男15 to 男24 are gone, so the count drops by
            // 10 and 男14 leads.
            pull(all.refreshLayout, 400);
            settle();
            assertEquals(n - 10, names(all).size());
            assertEquals("男14", names(all).get(0));

            // The ticker's first child renders the first gift log as sender, 送给, receiver, gift
            // name, × and count.
            TextView first = (TextView) ((ViewGroup) v.findViewById(R.id.cvf)).getChildAt(0);
            Store.GiftLog l = st.giftLogs.get(0);
            assertEquals(st.byId(l.from).nickname + " 送给 " + st.byId(l.to).nickname + " " + l.giftName + "×" + l.num, first.getText().toString());
            v.findViewById(R.id.cvf).performClick();
            assertEquals("如何上广播", opened());
        } finally {
            synchronized (st) {
                st.users.removeAll(extra);
            }
        }
    }

    @Test
    public void womanHomeFlipperMatchingTipEntriesAndBanners() throws Exception {
        // User 101 is the woman signed in by the first phone; her statuses are set so the flipper,
        // the pairing tip and the banners appear, and the finally block restores them.
        Store.User u = st.byId("101");
        u.avatarStatus = 2;
        u.realPersonStatus = 3;
        u.videoStatus = 0;
        u.fastPairTip = "1";
        try {
            View v = page(main("13800000001"), 0).getView();
            // An incoming message from 102 shows the flipper; clicking it hides the flipper and
            // opens that chat.
            V2TIMManager.getInstance().simulateIncoming("102", "阿杰", "", V2TIMManager.getMessageManager().createTextMessage("在吗"));
            idle();
            View flip = v.findViewById(R.id.im_message_flip);
            assertEquals(View.VISIBLE, flip.getVisibility());
            flip.performClick();
            assertEquals(View.GONE, flip.getVisibility());
            assertEquals("102", nextStarted().getStringExtra("chatId"));

            click(v, R.id.iv_online_pairing);
            View pop = shown("视频速配").getRootView();
            CheckBox box = pop.findViewById(R.id.cb_check);
            // Starting from tip "1", each checkbox click flips the stored tip to 0, 1, then 0, and
            // the box is checked exactly when the tip is "0".
            for (String tip : new String[]{"0", "1", "0"}) {
                box.performClick();
                settle();
                assertEquals(tip, u.fastPairTip);
                assertEquals(tip.equals("0"), box.isChecked());
            }
            tap("开始匹配");
            assertEquals("在线速配", opened());
            // With tip "0" left by the loop, this second tap goes straight to the matching screen
            // without the popup.
            click(v, R.id.iv_online_pairing);
            assertEquals("在线速配", opened());
            click(v, R.id.iv_video_matching);
            assertEquals("视频速配", opened());

            click(v, R.id.iv_family_square);
            assertEquals("家族广场", opened());
            click(v, R.id.iv_video_online);
            assertEquals(".ui.live.activity.LiveShengYanActivity", opened());
            click(v, R.id.image_rank);
            assertEquals("排行榜", opened());
            click(v, R.id.ll_filter);
            assertEquals(".ui.home.FilterShengYanActivity", opened());

            // profile banner: the first unmet step (video, then base info, then none)
            click(v, R.id.include_real_person);
            assertEquals("视频认证", opened());
            u.videoStatus = 3;
            // Posting 264 makes the home reread the user, and the banner then moves to the next
            // unmet step.
            post(new GeneralEventMessage<>(264));
            click(v, R.id.include_real_person);
            assertEquals("个人资料", opened());
            u.baseInfo = "170cm";
            post(new GeneralEventMessage<>(264));
            assertEquals(View.GONE, v.findViewById(R.id.include_real_person).getVisibility());

            View banner = v.findViewById(R.id.cl_location);
            assertEquals(View.VISIBLE, banner.getVisibility());
            grantLocation();
            // lat is zeroed so the assertion below shows the authorize click stored the property
            // value.
            u.lat = 0;
            click(v, R.id.tv_authorize);
            assertEquals(View.GONE, banner.getVisibility());
            assertEquals(31.2243, u.lat, 1e-9);
        } finally {
            u.avatarStatus = u.videoStatus = 0;
            u.realPersonStatus = 1;
            u.baseInfo = null;
            u.fastPairTip = "1";
            u.lat = 31.2304;
            u.lng = 121.4737;
        }
    }

    @Test
    public void manHomeHotAndSameCityRebuiltOn1540AndCallEvents() throws Exception {
        // The second phone signs in the man, whose home pager has types 4 and 5 and a 热门 tab.
        MainShengYanActivity m = main("13800000002");
        Fragment home = page(m, 0);
        View v = home.getView(), indicator = v.findViewById(R.id.magic_indicator);
        ViewPager vp = v.findViewById(R.id.vp);
        assertEquals(Arrays.asList(4, 5), types(vp));
        assertNotNull(withText(indicator, "热门"));
        List<String> sameCity = names(list(vp, 1));
        assertTrue((sameCity.size() == 20 || sameCity.contains("小雨")) && !sameCity.contains("晚晴") && !sameCity.contains("Mia"));

        // With showRecommend 0, event 1540 rebuilds the pager with only type 5. One list fragment
        // remains, and it keeps the same-city rows read earlier.
        AppShengYanApplication.showRecommend = 0;
        post(new GeneralEventMessage<>(1540));
        assertEquals(Arrays.asList(5), types(vp));
        assertNull(withText(indicator, "热门"));
        assertNotNull(withText(indicator, "同城"));
        assertEquals(1, home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof NearbyShengYanFragment).count());
        assertEquals(names(list(vp, 0)), sameCity);
        AppShengYanApplication.showRecommend = 1;
        // Setting the flag back and posting again restores both tabs and two list fragments.
        post(new GeneralEventMessage<>(1540));
        assertEquals(Arrays.asList(4, 5), types(vp));
        assertNotNull(withText(indicator, "热门"));
        assertEquals(2, home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof NearbyShengYanFragment).count());

        // Events 2449 and 2456 each show their own call message.
        post(new GeneralEventMessage<>(2449));
        assertNotNull(shown("通话已结束"));
        post(new GeneralEventMessage<>(2456));
        assertNotNull(shown("通话已取消"));

        View panel = v.findViewById(R.id.cl_authen);
        assertEquals(View.VISIBLE, panel.getVisibility());
        grantLocation();
        click(v, R.id.tv_authorize);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void manQuickFilterAppliesAgesAndCityToTheLists() throws Exception {
        View v = page(main("13800000002"), 0).getView();
        NearbyShengYanFragment hot = list(v.findViewById(R.id.vp), 0);
        click(v, R.id.ll_filter);
        // The quick filter is a popup window, reached through the shadow application's latest
        // popup.
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        // The left thumb moves 18 to 24 and the right thumb 80 to 26, giving 24-26 in the posted
        // filter.
        drag(pop.findViewById(R.id.rx_seek_bar), 18, 24);
        drag(pop.findViewById(R.id.rx_seek_bar), 80, 26);
        click(pop, R.id.tv_sure);
        assertEquals("24-26", lastFilter().getStartAge() + "-" + lastFilter().getEndAge());
        assertEquals(Arrays.asList("晚晴"), names(hot));

        click(v, R.id.ll_filter);
        click(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.tv_address);
        // Index 0 and then index 0 yields 北京,北京 in the popup and city 北京 in the filter.
        pickCity(0, 0);
        pop = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("北京,北京", ((TextView) pop.findViewById(R.id.tv_address)).getText().toString());
        click(pop, R.id.tv_sure);
        assertEquals("北京", lastFilter().getCity());
        assertEquals(Arrays.asList("Mia"), names(hot));
    }

    @Test
    public void makeFriendsListsEntriesAndLocationBanner() throws Exception {
        MainShengYanActivity m = main("13800000002");
        // Tab 1 holds a pager of types 1, 2 and 3, whose third list is marked from make.
        tab(m, 1).performClick();
        settle();
        View v = page(m, 1).getView();
        ViewPager vp = v.findViewById(R.id.vp);
        assertEquals(Arrays.asList(1, 2, 3), types(vp));
        assertEquals("make", list(vp, 2).getArguments().getString("from"));
        assertTrue(!names(list(vp, 0)).isEmpty() && !names(list(vp, 0)).contains("老王"));
        click(v, R.id.imgRank);
        assertEquals("排行榜", opened());
        click(v, R.id.ll_filter);
        assertEquals(".ui.home.FilterShengYanActivity", opened());

        // Selecting the indicator item moves the pager to page 2 and shows the location prompt;
        // event 148 then hides the banner.
        withText(v.findViewById(R.id.magic_indicator), "附近").performClick();
        idle();
        assertEquals(2, vp.getCurrentItem());
        assertNotNull(shown("获取定位权限，用户上传当前位置，授权后内容更精准"));
        View banner = v.findViewById(R.id.cl_location_authen);
        assertEquals(View.VISIBLE, banner.getVisibility());
        post(new GeneralEventMessage<>(148));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void filterScreenAppliesRestoresAndResetsTheLists() throws Exception {
        // User 103 is made verified and VIP so she passes both filter toggles; the finally block
        // restores her.
        Store.User w = st.byId("103");
        w.realPersonStatus = 3;
        w.vipFlag = 1;
        try {
            MainShengYanActivity m = main("13800000002");
            tab(m, 1).performClick();
            View mf = page(m, 1).getView();
            NearbyShengYanFragment all = list(mf.findViewById(R.id.vp), 0);
            click(mf, R.id.ll_filter);
            FilterShengYanActivity f = (FilterShengYanActivity) startNext();
            click(f.getWindow().getDecorView(), R.id.tv_address);
            // Province index 5 with city index 0 gives 浙江 and 杭州, as the filter assertion shows.
            pickCity(5, 0);
            click(f.getWindow().getDecorView(), R.id.tv_haveAttestation);
            click(f.getWindow().getDecorView(), R.id.tv_authentication);
            drag(f.findViewById(R.id.rx_seek_bar), 18, 20);
            drag(f.findViewById(R.id.rx_seek_bar), 80, 30);
            click(f.getWindow().getDecorView(), R.id.tv_confirm);
            assertTrue(f.isFinishing());
            HomeSearchUserBean b = lastFilter();
            // Both toggles are sent as "2", and 20 and 30 come from the two drags.
            assertEquals(Arrays.asList("浙江", "杭州", "2", "2", "20", "30"),
                    Arrays.asList(b.getProvince(), b.getCity(), b.getRealPersonStatus(), b.getIsVip(), b.getStartAge(), b.getEndAge()));
            assertEquals(Arrays.asList("晚晴"), names(all));

            // Reopening restores the last choices; white text marks each selected toggle.
            click(mf, R.id.ll_filter);
            f = (FilterShengYanActivity) startNext();
            assertEquals("浙江,杭州", ((TextView) f.findViewById(R.id.tv_address)).getText().toString());
            assertEquals("20-30岁", ((TextView) f.findViewById(R.id.tv_age_range)).getText().toString());
            assertEquals(0xFFFFFFFF, ((TextView) f.findViewById(R.id.tv_haveAttestation)).getCurrentTextColor());
            assertEquals(0xFFFFFFFF, ((TextView) f.findViewById(R.id.tv_authentication)).getCurrentTextColor());
            click(f.getWindow().getDecorView(), R.id.tv_reset);
            assertTrue(f.isFinishing());
            // The concatenation is empty only when all three fields are empty strings, since a
            // null would print as "null".
            assertEquals("", lastFilter().getCity() + lastFilter().getRealPersonStatus() + lastFilter().getStartAge());
            assertTrue(names(all).size() > 1);

            // After the reset, reopening shows the defaults: the whole-country address, 18-80 and
            // the tv_all option selected.
            click(mf, R.id.ll_filter);
            f = (FilterShengYanActivity) startNext();
            assertEquals("全部", ((TextView) f.findViewById(R.id.tv_address)).getText().toString());
            assertEquals("18-80岁", ((TextView) f.findViewById(R.id.tv_age_range)).getText().toString());
            assertEquals(0xFFFFFFFF, ((TextView) f.findViewById(R.id.tv_all)).getCurrentTextColor());
        } finally {
            w.realPersonStatus = 1;
            w.vipFlag = 0;
        }
    }

    @Test
    public void searchTabFindsUsersByNameOrId() throws Exception {
        signIn("13800000002");
        FilterShengYanActivity f = launch(FilterShengYanActivity.class);
        // The search tab is page 1 of the filter screen's pager; tapping it also shows its
        // underline.
        f.findViewById(R.id.tv_search).performClick();
        idle();
        ViewPager vp = f.findViewById(R.id.vp);
        assertEquals(1, vp.getCurrentItem());
        assertEquals(View.VISIBLE, f.findViewById(R.id.view_search_line).getVisibility());
        SearchShengYanFragment s = (SearchShengYanFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(1);
        EditText et = s.getView().findViewById(R.id.et_keyword);
        // Keywords match a nickname or an id: 8106 finds Mia and 101 finds 小雨.
        String[][] cases = {{"晚晴", "晚晴"}, {"8106", "Mia"}, {"101", "小雨"}};
        for (String[] c : cases) {
            et.setText(c[0]);
            click(s.getView(), R.id.tv_do_search);
            assertEquals(Arrays.asList(c[1]), names(s));
        }
        // A whitespace-only keyword counts as empty and is refused with a toast.
        et.setText(" ");
        click(s.getView(), R.id.tv_do_search);
        assertEquals("请输入昵称或ID", ShadowToast.getTextOfLatestToast());
    }
}
