/*
 * Robolectric tests for the user profile screen, run against the test server's Store. Each test
 * seeds a viewer and a second user. The second user gets an album, call prices, a post and a short
 * voice clip. The test then opens one of their profiles, clicks its views, and checks both the
 * shown text and the changed Store records. The helpers force a layout so the tab pager builds its
 * fragments before they are read. Teardown stops audio and removes the seeded records, so the next
 * test starts from the shared fixtures alone.
 */
package com.ixvera.shengyan.ui.family;

import static com.ixvera.shengyan.TestSupport.*;
import static com.ixvera.shengyan.ui.family.FamilyTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.family.activiy.EditSignShengYanActivity;
import com.ixvera.shengyan.ui.family.activiy.HomePageShengYanActivity;
import com.ixvera.shengyan.ui.family.fragment.DynamicFragment;
import com.ixvera.shengyan.ui.family.fragment.OtherPhotoAlbumFragment;
import com.ixvera.shengyan.ui.family.fragment.PersonDataFragment;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Shared test server data; the seeded users and post are added to it here and removed again in
     * tearDown.
     */
    Store st;
    Store.User me, her;

    @Before
    public void setUp() throws Exception {
        reset();
        st = store();
        // Each id comes from pre-incrementing the counter shared with FamilyTest, so ids made here
        // do not repeat ones it already handed out.
        me = newUser("" + ++FamilyTest.next, "阿明", 1);
        // Status 3 lets the call test reach the call menu; that test drops it to 1 to see the gate
        // message instead.
        me.realPersonStatus = 3;
        me.coins = 1000;
        // Both users get coordinates so the profile can show a distance, which is later checked
        // against a pattern such as 12.3km.
        me.lat = 31.23;
        me.lng = 121.47;
        her = newUser("" + ++FamilyTest.next, "晓月", 0);
        her.age = 24;
        her.city = "杭州";
        her.lat = 30.27;
        her.lng = 120.15;
        her.online = true;
        her.signature = "爱看书";
        her.album.add("https://oss.example/p1.png");
        her.album.add("https://oss.example/p2.png");
        her.price.put("voicePrice", 50);
        her.price.put("videoPrice", 80);
        her.voiceStatus = 2;
        her.voiceDuration = 5;
        // The voice URL is built from the Store's base and bucket, and the bytes are stored in
        // st.objects under the same key path so the player can fetch them.
        her.voice = st.base + "/" + st.bucket + "/voice/" + her.id + ".wav";
        // Builds a standard 44-byte WAV header for 8-bit mono PCM at 8000 Hz, followed by 40000
        // zeroed data bytes: 40000 / 8000 bytes per second is 5 seconds, which matches
        // voiceDuration and the 5″ label asserted later.
        ByteBuffer wav = ByteBuffer.allocate(44 + 40000).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 40000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(40000);
        st.objects.put("voice/" + her.id + ".wav", wav.array());
        Store.Post p = new Store.Post();
        p.id = "" + ++FamilyTest.next;
        p.userId = her.id;
        p.content = "今天读完一本书";
        // Her single post, expected later as the only row of the posts tab.
        st.posts.add(p);
    }

    @After
    public void tearDown() {
        closeAll();
        // Stops the singleton player so playback started by a profile does not carry into the next
        // test.
        AudioPlayer.getInstance().stopPlay();
        // Removes only the posts, gift logs and users whose user ids mine(...) accepts, leaving
        // the shared fixtures in place.
        st.posts.removeIf(p -> mine(p.userId));
        st.giftLogs.removeIf(l -> mine(l.to));
        st.users.removeIf(u -> mine(u.id));
    }

    HomePageShengYanActivity open(Store.User who) throws Exception {
        // Passes the user's id as the userId extra, then settles so the screen's loads finish
        // before any assertion.
        HomePageShengYanActivity a = launch(HomePageShengYanActivity.class, "userId", who.id);
        settle();
        return a;
    }

    /**
     * Settling after the click puts the Store changes and UI updates it triggers in place for the
     * next assertion.
     */
    static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        settle();
    }

    /** The view of the last tab fragment of this type, after the pager laid its pages out. */
    static View tab(Activity a, Class<?> type) {
        View root = a.getWindow().getDecorView();
        // A fixed 1080 by 2000 measure and layout makes the ViewPager populate its pages; idle
        // then runs the work they posted.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        idle();
        View v = null;
        // Keeps the last match, so after a reload adds fresh fragments the newest one is used;
        // returns null if no fragment of the type exists.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) if (type.isInstance(f)) v = f.getView();
        return v;
    }

    @Test
    public void othersProfileShowsDataTabsFollowsLikesAndPlaysTheVoice() throws Exception {
        signIn(me.phone);
        HomePageShengYanActivity a = open(her);
        assertEquals("晓月", text(a, R.id.tv_name));
        assertEquals("24岁", text(a, R.id.tv_age));
        assertEquals("杭州", text(a, R.id.tv_location));
        // Only the format is checked, one decimal and a km suffix, since the exact distance
        // depends on how it is computed.
        assertTrue(text(a, R.id.tv_distance).matches("\\d+\\.\\dkm"));
        assertEquals("5″", text(a, R.id.tv_voice_time));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_online).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_more).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_more).getVisibility());
        // The banner pager has one page per album photo, two here.
        assertEquals(2, find(a.findViewById(R.id.banner), ViewPager.class).getAdapter().getCount());
        // three tabs: data, posts, album
        assertEquals(3, ((ViewPager) a.findViewById(R.id.mViewpager)).getAdapter().getCount());
        // This first call only lays out the pager so its fragments start loading; settle lets them
        // finish before their views are read.
        tab(a, Fragment.class);
        settle();
        // find returns the data tab's first TextView, which is the signature row.
        assertEquals("个性签名：爱看书", find(tab(a, PersonDataFragment.class), TextView.class).getText().toString());
        assertEquals(List.of("今天读完一本书"), texts(tab(a, DynamicFragment.class).findViewById(R.id.rv_content), R.id.tv_content));
        assertEquals(2, ((RecyclerView) tab(a, OtherPhotoAlbumFragment.class).findViewById(R.id.rv_content)).getAdapter().getItemCount());
        // her voice plays on its own; the voice button stops and restarts it
        waitUntil(() -> AudioPlayer.getInstance().isPlaying());
        click(a, R.id.iv_voice);
        assertFalse(AudioPlayer.getInstance().isPlaying());
        click(a, R.id.iv_voice);
        assertTrue(AudioPlayer.getInstance().isPlaying());
        // follow, then unfollow
        click(a, R.id.ll_add_attention);
        assertTrue(me.follows.containsKey(her.id));
        assertEquals("已关注", text(a, R.id.tv_follow_status));
        assertEquals("1", text(a, R.id.tv_followed));
        click(a, R.id.ll_add_attention);
        assertFalse(me.follows.containsKey(her.id));
        assertEquals("关注", text(a, R.id.tv_follow_status));
        assertEquals("0", text(a, R.id.tv_followed));
        // like the voice once
        click(a, R.id.tv_voice_like_size);
        // The second tap leaves the count at 1, so a repeated like is not counted twice.
        click(a, R.id.tv_voice_like_size);
        assertTrue(her.voiceLikes.contains(me.id));
        assertEquals("1", text(a, R.id.tv_voice_like_size));
        // gift and chat lead to the chat with her
        click(a, R.id.iv_gift);
        assertEquals(her.id, nextStarted().getStringExtra("chatId"));
        click(a, R.id.sl_chat);
        assertEquals(her.id, nextStarted().getStringExtra("chatId"));
    }
    @Test
    public void visibilitySettingsAndTheGuardianAngelSection() throws Exception {
        signIn(me.phone);
        HomePageShengYanActivity a = open(her);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_attention).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.sl_wealth).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_flatterer).getVisibility());
        // Before any gift, the angel popup shows the 520-coin rule.
        click(a, R.id.img_angle_do);
        assertNotNull(shown("送TA价值520金币以上的礼物，即可成为TA的守护天使，并获赠0金币"));
        Store.GiftLog g = new Store.GiftLog();
        g.from = me.id;
        g.to = her.id;
        // 600 gold is above the 520 in the rule, so after reopening, the angel badge shows and the
        // other section is hidden.
        g.gold = 600;
        st.giftLogs.add(g);
        // Reopened so the profile loads the newly added gift log.
        a = open(her);
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_angle).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_flatterer).getVisibility());
        click(a, R.id.img_angle_do);
        assertNotNull(shown("守护值 600"));
        // The first row of the guardian list is the viewer, so clicking it starts a profile with
        // the viewer's id.
        row(find(shown("守护值 600").getRootView(), RecyclerView.class), 0).performClick();
        assertEquals(me.id, nextStarted().getStringExtra("userId"));
        // Each hide flag removes its own rows; one reopen is enough for the loop to check all five
        // views.
        her.settings.put("hideFollow", 1);
        her.settings.put("hideLevel", 1);
        her.settings.put("hideAngel", 1);
        a = open(her);
        for (int id : new int[]{R.id.ll_attention, R.id.ll_followed, R.id.sl_wealth, R.id.sl_charm, R.id.rl_angle}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
    }

    @Test
    public void moreMenuReportsOrBlocks() throws Exception {
        signIn(me.phone);
        HomePageShengYanActivity a = open(her);
        // The report choice starts the report screen for her id, which is compared by simple class
        // name because the package prefix is stripped.
        click(a, R.id.ll_more);
        tap("举报");
        Intent report = nextStarted();
        assertEquals("ReportShengYanActivity", report.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(her.id, report.getStringExtra("userId"));
        click(a, R.id.ll_more);
        tap("拉黑");
        // Blocking needs a confirmation tap; after it her id is in the viewer's blacklist, a toast
        // appears and the profile closes.
        tap("确定拉黑");
        settle();
        assertTrue(me.blacks.contains(her.id));
        assertTrue(ShadowToast.showedToast(" 拉黑成功"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void callsPassRealPersonPricesPermissionAndServerCheck() throws Exception {
        // With status 1, tapping the call button shows the verification message instead of the
        // call menu.
        me.realPersonStatus = 1;
        signIn(me.phone);
        HomePageShengYanActivity a = open(her);
        click(a, R.id.sl_video);
        assertNotNull(shown("完成真人认证后才能使用该功能"));
        // After reset, the viewer signs in again, now with status 3, and the profile is reopened.
        reset();
        me.realPersonStatus = 3;
        signIn(me.phone);
        a = open(her);
        click(a, R.id.sl_video);
        tap("语音通话（50金币/分钟）");
        // Without permissions, only the authorization prompt shows and no call screen is started.
        assertNotNull(shown("去授权"));
        assertNull(nextStarted());
        // Granting camera, audio and storage lets the same menu choice start the call screen
        // titled for a voice call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.sl_video);
        tap("语音通话（50金币/分钟）");
        settle();
        assertEquals("语音通话", nextStarted().getStringExtra("title"));
        // The switch is changed without reopening, so her setting is checked when the video option
        // is tapped; the refusal message shows and nothing starts.
        her.price.put("videoSwitch", 0);
        click(a, R.id.sl_video);
        tap("视频通话（80金币/分钟）");
        settle();
        assertNotNull(shown("对方已关闭视频通话"));
        assertNull(nextStarted());
    }

    @Test
    public void ownProfileOffersEditingAndTheEditorsSaveToTheUserRecord() throws Exception {
        me.signature = "旧签名";
        signIn(me.phone);
        HomePageShengYanActivity a = open(me);
        // On one's own profile the more icon, the gift button and the bottom bar are hidden, and
        // the text more button opens the data editor.
        assertEquals(View.GONE, a.findViewById(R.id.img_more).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_gift).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bttom).getVisibility());
        click(a, R.id.tv_more);
        assertEquals("个人资料", nextStarted().getStringExtra("title"));
        // the data tab's signature row opens the editor in signature mode, filled in
        tab(a, Fragment.class);
        settle();
        find(tab(a, PersonDataFragment.class), TextView.class).performClick();
        // startNext builds the editor from the last started intent. Its title and the 3/30 counter
        // show signature mode, prefilled with the three-character old signature out of 30 allowed.
        Activity e = startNext();
        assertEquals("个性签名", text(e, R.id.fw_tv_title));
        assertEquals("3/30", text(e, R.id.tv_number));
        ((EditText) e.findViewById(R.id.et_content)).setText("");
        // An empty save is refused with a toast and leaves the record unchanged.
        tap("保存");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.et_content)).setText("温柔又可爱");
        tap("保存");
        settle();
        // A valid save writes straight to the Store user and closes the editor.
        assertEquals("温柔又可爱", me.signature);
        assertTrue(e.isFinishing());
        tab(a, Fragment.class);
        settle();
        assertEquals(3, ((ViewPager) a.findViewById(R.id.mViewpager)).getAdapter().getCount()); // the reload (264) keeps three tabs
        View data = tab(a, PersonDataFragment.class);
        // On one's own profile the signature row ends with an arrow, unlike the plain row seen on
        // another user's profile.
        assertEquals("个性签名：温柔又可爱  ›", find(data, TextView.class).getText().toString());
        ((android.view.ViewGroup) data).getChildAt(1).performClick();
        e = startNext();
        assertEquals("理想对象", text(e, R.id.fw_tv_title));
        ((EditText) e.findViewById(R.id.et_content)).setText("善良");
        tap("保存");
        settle();
        assertEquals("善良", me.idealLover);
        // the signature screen of its own
        EditSignShengYanActivity sign = launch(EditSignShengYanActivity.class);
        tap("保存");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) sign.findViewById(R.id.et_content)).setText("新签名");
        tap("保存");
        settle();
        assertEquals("新签名", me.signature);
        assertTrue(sign.isFinishing());
    }
}
