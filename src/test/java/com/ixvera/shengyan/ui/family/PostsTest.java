/*
 * Robolectric tests of posts. They cover the hub tab on the main screen (paging, pull-to-refresh,
 * likes, the author link, reload on event 336) and the create screen's rules and nine-image
 * upload. They also check that a new post appears in the hub and on the author's home page, and
 * that a video post tied to a task adds its score. setUp seeds two users and 22 posts by the
 * second one, with ids from FamilyTest.next; tearDown logs out of the chat kit and removes seeded
 * posts and users through FamilyTest.mine.
 */
package com.ixvera.shengyan.ui.family;

import static com.ixvera.shengyan.TestSupport.*;
import static com.ixvera.shengyan.ui.family.FamilyTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.bean.GeneralEventMessage;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.MainShengYanActivity;
import com.ixvera.shengyan.ui.family.activiy.HomePageShengYanActivity;
import com.ixvera.shengyan.ui.family.dynamic.DynamicCreateShengYanActivity;
import com.ixvera.shengyan.ui.family.dynamic.DynamicHomeFragment;
import com.ixvera.shengyan.ui.family.dynamic.DynamicListFragment;
import com.ixvera.shengyan.ui.family.fragment.DynamicFragment;
import com.tencent.qcloud.tuicore.TUILogin;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class PostsTest {
    Store st;
    Store.User me, her;

    @Before
    public void setUp() throws Exception {
        reset();
        st = store();
        me = newUser("" + ++FamilyTest.next, "发帖人", 1);
        her = newUser("" + ++FamilyTest.next, "她", 0);
        // Counting down while inserting at the front leaves "帖子0" first: "帖子21" goes in first and
        // is pushed back 21 places.
        for (int i = 21; i >= 0; i--) post(her, "帖子" + i);
    }

    @After
    public void tearDown() {
        closeAll();
        TUILogin.logout((com.tencent.imsdk.v2.V2TIMCallback) null);
        st.posts.removeIf(p -> mine(p.userId));
        st.users.removeIf(u -> mine(u.id));
    }

    /**
     * Inserts at index 0 so st.posts stays newest first; the hub tests expect the newest post in
     * row 0.
     */
    Store.Post post(Store.User u, String content) {
        Store.Post p = new Store.Post();
        p.id = "" + ++FamilyTest.next;
        p.userId = u.id;
        p.type = 1;
        p.content = content;
        st.posts.add(0, p);
        return p;
    }

    /** The posts hub inside the main screen, its tab chosen as a user would. */
    MainShengYanActivity postsTab() throws Exception {
        signIn(me.phone);
        MainShengYanActivity m = launch(MainShengYanActivity.class);
        settle();
        ((ViewGroup) ((ViewGroup) m.findViewById(R.id.ctv)).getChildAt(2)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        while (nextStarted() != null) ;
        return m;
    }

    static View list(Activity a, Class<?> type) {
        return ProfileTest.tab(a, type);
    }

    static View hub(MainShengYanActivity m) {
        return ProfileTest.tab(m, DynamicHomeFragment.class);
    }

    /** The "all posts" page of the hub (index 0). */
    static View all(MainShengYanActivity m) throws Exception {
        hub(m);
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof DynamicHomeFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof DynamicListFragment && c.requireArguments().getInt("index") == 0) return c.getView();
            }
        }
        throw new AssertionError("no post list");
    }

    @Test
    public void postsTabPagesRefreshesLikesAndReloadsOnNewPosts() throws Exception {
        MainShengYanActivity m = postsTab();
        View page = all(m);
        RecyclerView rv = page.findViewById(R.id.rv_content);
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals("帖子0", texts(rv, R.id.tv_content).get(0));
        row(rv, 19);
        pull(page.findViewById(R.id.srl), -400);
        settle();
        // The second page is capped by the number of posts in the store, which is why the expected
        // count is min(40, size).
        assertEquals(Math.min(40, st.posts.size()), rv.getAdapter().getItemCount());
        post(her, "刚刚发的");
        // Pulling down refreshes from page 1, so the count returns to 20 with the newest post at
        // the top.
        pull(page.findViewById(R.id.srl), 400);
        settle();
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals("刚刚发的", texts(rv, R.id.tv_content).get(0));
        // like and take it back
        TextView like = row(rv, 0).findViewById(R.id.tv_like);
        like.performClick();
        settle();
        assertTrue(st.posts.get(0).likes.contains(me.id));
        assertEquals("赞 1", ((TextView) row(rv, 0).findViewById(R.id.tv_like)).getText().toString());
        row(rv, 0).findViewById(R.id.tv_like).performClick();
        settle();
        assertEquals("赞 0", ((TextView) row(rv, 0).findViewById(R.id.tv_like)).getText().toString());
        // the author opens her profile
        row(rv, 0).findViewById(R.id.tv_name).performClick();
        assertEquals(her.id, nextStarted().getStringExtra("userId"));
        // 336 (a post was published) reloads
        post(her, "事件刷新");
        EventBus.getDefault().post(new GeneralEventMessage(336));
        settle();
        assertEquals("事件刷新", texts(rv, R.id.tv_content).get(0));
    }

    @Test
    public void publishFollowsTheRulesUploadsAndShowsTheNewPost() throws Exception {
        MainShengYanActivity m = postsTab();
        hub(m).findViewById(R.id.sl_send_dynamic).performClick();
        DynamicCreateShengYanActivity c = (DynamicCreateShengYanActivity) startNext();
        TextView publish = c.findViewById(R.id.tv_publish);
        EditText text = c.findViewById(R.id.et_content);
        publish.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        text.setText("春天");
        publish.performClick();
        assertEquals("加油还差3个字，就可以发布了", ShadowToast.getTextOfLatestToast());
        text.setText("春天来了真好");
        assertEquals("6/200", text(c, R.id.tv_counts));
        assertEquals(0xff333333, publish.getCurrentTextColor());
        publish.performClick();
        assertEquals("请选择图片或视频", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = c.findViewById(R.id.rcv);
        row(grid, 0).performClick();
        pickMedia(c, "image/png", 10);
        // Picking ten images leaves nine items in the grid, and nine URLs are stored.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(Color.WHITE, publish.getCurrentTextColor());
        text.setText("春天");
        assertEquals(0xff333333, publish.getCurrentTextColor());
        text.setText("春天来了真好");
        publish.performClick();
        // Publish is disabled once tapped and stays so until the screen finishes.
        assertFalse(publish.isEnabled());
        waitUntil(c::isFinishing);
        Store.Post p = st.posts.get(0);
        assertEquals(me.id, p.userId);
        assertEquals("春天来了真好", p.content);
        assertEquals(1, p.type);
        // The images are stored as one comma-joined string of URLs, each backed by an uploaded
        // object in the store.
        String[] urls = p.imgs.split(",");
        assertEquals(9, urls.length);
        for (String u : urls) assertTrue(st.objects.containsKey(u.replace("https://oss.example/", "")));
        assertTrue(ShadowToast.showedToast("发布成功"));
        settle();
        assertEquals("春天来了真好", texts(all(m).findViewById(R.id.rv_content), R.id.tv_content).get(0));
        HomePageShengYanActivity h = launch(HomePageShengYanActivity.class, "userId", me.id);
        settle();
        list(h, Fragment.class);
        settle();
        assertEquals("春天来了真好", texts(list(h, DynamicFragment.class).findViewById(R.id.rv_content), R.id.tv_content).get(0));
    }

    @Test
    public void videoPostForATaskClaimsTheScoreThenCloses() throws Exception {
        signIn(me.phone);
        int score = me.score;
        DynamicCreateShengYanActivity c = launch(DynamicCreateShengYanActivity.class, "taskId", "1");
        ((EditText) c.findViewById(R.id.et_content)).setText("我的第一个视频");
        row(c.findViewById(R.id.rcv), 0).performClick();
        pickMedia(c, "video/mp4", 1);
        c.findViewById(R.id.tv_publish).performClick();
        waitUntil(c::isFinishing);
        Store.Post p = st.posts.get(0);
        assertEquals(2, p.type);
        assertTrue(p.videoUrl.startsWith("https://oss.example/uploads/video/"));
        assertEquals(score + st.tasks.get("1"), me.score);
    }
}
