/*
 * Robolectric tests of the live-room screens, using users and rooms from the shared Store: the
 * room list reached from the home tab, the check before starting a broadcast, and the paged viewer
 * list. Each test edits Store records directly, clicks views or posts an event, and calls settle()
 * before reading the visible rows back. nextStarted() gives the Intent that the last action
 * started, or null when nothing was started. setUp calls reset() before every test, so one test's
 * edits to shared rooms need not be undone.
 */
package com.ixvera.shengyan.ui.live;

import static com.ixvera.shengyan.TestSupport.*;
import static com.ixvera.shengyan.ui.MainScreenTest.main;
import static com.ixvera.shengyan.ui.MainScreenTest.page;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.framwork.bean.GeneralEventMessage;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.live.activity.LiveShengYanActivity;
import com.ixvera.shengyan.ui.live.activity.WatchNumberShengYanActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    @Before
    public void setUp() throws Exception {
        reset();
    }

    /**
     * Asks the pager's adapter for the page fragment at this tab and returns the tv_title texts of
     * its list rows, top to bottom. The fragment's view must already exist, so callers settle
     * first.
     */
    static List<String> rooms(ViewPager vp, int tab) {
        Fragment f = (Fragment) vp.getAdapter().instantiateItem(vp, tab);
        return texts(list(f.getView()), R.id.tv_title);
    }

    @Test
    public void threeTabsOfRoomsBannerAndRefreshEvent() throws Exception {
        Store.User me = newUser("9201", "看直播", 1);
        me.lat = 30.27;
        me.lng = 120.15;
        me.follows.put("103", "2024-05-01 10:00:00");
        // home tab → 视频在线 → the live-room list
        page(main(me.phone), 0).getView().findViewById(R.id.iv_video_online).performClick();
        LiveShengYanActivity a = (LiveShengYanActivity) startNext();
        settle();
        ViewPager vp = a.findViewById(R.id.vp);
        // The pager opens on the middle tab, index 1, not on the first.
        assertEquals(1, vp.getCurrentItem());
        assertNotNull(withText(a.findViewById(R.id.magic_indicator), "附近"));
        // Before any change, every tab lists only the one live room.
        for (int tab = 0; tab < 3; tab++) assertEquals(List.of("晚安电台"), rooms(vp, tab));
        // The second room is made live with no viewers. Host 103 is moved onto the viewer's
        // position and this room's owner far away. Event code 4404 then makes the screen reload,
        // and tab 0 keeps one room while tabs 1 and 2 gain 北京夜话.
        Store.Room other = store().rooms.get(1);
        other.live = true;
        other.viewers.clear();
        Store.User host = store().byId("103"), far = store().byId(other.userId);
        host.lat = me.lat; host.lng = me.lng; far.lat = 39.9; far.lng = 116.4;
        EventBus.getDefault().post(new GeneralEventMessage<>(4404));
        settle();
        assertEquals(List.of("晚安电台"), rooms(vp, 0));
        assertEquals(List.of("晚安电台", "北京夜话"), rooms(vp, 1));
        assertEquals(List.of("晚安电台", "北京夜话"), rooms(vp, 2));
        other.live = false;
        // Row 0 of the middle tab is 晚安电台, whose room id is 501.
        row(list(((Fragment) vp.getAdapter().instantiateItem(vp, 1)).getView()), 0).performClick();
        Intent room = nextStarted();
        assertEquals("501", room.getStringExtra("roomId"));
        ArrayList<View> slides = new ArrayList<>();
        // Banner slides are matched by content description rather than visible text, hence
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION.
        a.findViewById(R.id.banner).findViewsWithText(slides, "晚安电台", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        slides.get(0).performClick();
        assertEquals("周星榜", nextStarted().getStringExtra("title"));
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void startingABroadcastNeedsBothVerifications() throws Exception {
        Store.User me = newUser("9202", "想开播", 0);
        signIn(me.phone);
        LiveShengYanActivity a = launch(LiveShengYanActivity.class);
        settle();
        String[] shown = new String[3];
        // Each pair is {realPersonStatus, realNameStatus}. {0,0} stops at the real-person check,
        // {3,0} passes it and stops at the real-name check, and {3,2} passes both, so the
        // broadcast screen opens directly.
        int[][] states = {{0, 0}, {3, 0}, {3, 2}};
        for (int i = 0; i < 3; i++) {
            me.realPersonStatus = states[i][0];
            me.realNameStatus = states[i][1];
            a.findViewById(R.id.iv_live).performClick();
            settle();
            Intent next = nextStarted();
            // When a screen starts at once, shown[i] is its title. Otherwise it is the dialog's
            // message followed by the title of the screen the positive button opens, e.g. the
            // real-person prompt plus 真人认证.
            shown[i] = next != null ? next.getStringExtra("title") : "";
            if (next == null) {
                AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
                shown[i] = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
                d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
                shown[i] += nextStarted().getStringExtra("title");
            }
        }
        assertEquals("您还未真人认证，认证审核通过后可发起直播真人认证", shown[0]);
        assertEquals("您还未实名认证，认证审核通过后可发起直播实名认证", shown[1]);
        assertEquals("开播", shown[2]);
    }

    @Test
    public void viewersArePagedAndATapOpensTheViewer() throws Exception {
        Store.Room room = store().rooms.get(0);
        // Room 0 is shared Store data, so its viewers are copied here and put back at the end.
        List<String> before = new ArrayList<>(room.viewers);
        // The room starts with one viewer, 102. With 20 copies of 106 there are 21 viewers, so the
        // first page of 20 is full and paging one more time adds the last Mia as row 20.
        room.viewers.addAll(Collections.nCopies(20, "106"));
        signIn("13800000003");
        WatchNumberShengYanActivity a = launch(WatchNumberShengYanActivity.class, "id", "501");
        settle();
        RecyclerView rv = a.findViewById(R.id.rv_content);
        assertEquals(20, rv.getAdapter().getItemCount());
        // A pull of -400 loads the next page, and a pull of 400 refreshes from the first page.
        pull(a.findViewById(R.id.srl_message), -400);
        settle();
        assertEquals(21, rv.getAdapter().getItemCount());
        assertEquals("Mia", ((TextView) row(rv, 20).findViewById(R.id.tv_name)).getText().toString());
        row(rv, 0).findViewById(R.id.tv_name).performClick();
        assertEquals("102", nextStarted().getStringExtra("userId"));
        room.viewers.clear();
        room.viewers.addAll(before);
        // With the viewers restored, the refresh returns one row, and that short page of 1 ends
        // paging.
        pull(a.findViewById(R.id.srl_message), 400);
        settle();
        assertEquals(1, rv.getAdapter().getItemCount());
        room.viewers.addAll(Collections.nCopies(20, "106")); // a refresh with a full page offers paging again
        pull(a.findViewById(R.id.srl_message), 400);
        settle();
        pull(a.findViewById(R.id.srl_message), -400);
        settle();
        assertEquals(21, rv.getAdapter().getItemCount());
        // Restore room 0's original viewers so the shared room is left as it was found.
        room.viewers.clear();
        room.viewers.addAll(before);
    }
}
