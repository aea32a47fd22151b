/*
 * Robolectric tests of the main screen's messages tab and the screens it leads to: the
 * conversation list, the summary rows for system, notice and interaction messages, the chat
 * square, partner info, system messages, notices and common phrases. Incoming IM text arrives
 * through simulateIncoming, and other messages are placed in the shared Store. Each test reads
 * rows back by view id and follows the Intent that a tap starts. openTab keeps the main screen's
 * controller in a static field so a test can later pause and resume it.
 */
package com.ixvera.shengyan.ui.message;

import static com.ixvera.shengyan.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.bean.GeneralEventMessage;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.MainShengYanActivity;
import com.ixvera.shengyan.ui.message.ativity.*;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Before
    public void setUp() throws Exception {
        reset();
    }

    /**
     * A null group makes the message one-to-one. idle() lets it be delivered before the caller
     * goes on.
     */
    static void incoming(String from, String name, String group, String text) {
        V2TIMManager.getInstance().simulateIncoming(from, name, group, V2TIMManager.getMessageManager().createTextMessage(text));
        idle();
    }

    /**
     * Returns the class name relative to the app package, e.g.
     * ".ui.message.ativity.SystemMessageShengYanActivity", or null when nothing was started.
     */
    static String opened() {
        Intent i = nextStarted();
        return i == null ? null : i.getComponent().getShortClassName();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in a fresh user and opens the messages tab of the main screen. */
    static Activity messagesTab(Store.User me) throws Exception {
        signIn(me.phone);
        return openTab();
    }

    static ActivityController<MainShengYanActivity> mainCtl;

    static Activity openTab() throws Exception {
        mainCtl = Robolectric.buildActivity(MainShengYanActivity.class).setup();
        MainShengYanActivity main = mainCtl.get();
        // The tab bar is reached by position: the fourth child of the third child of ctv. A change
        // to that layout moves the click to another view.
        settle();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctv)).getChildAt(2)).getChildAt(3).performClick();
        // Advances the main looper by 1500 ms so delayed work posted by the tab switch can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Every Intent recorded so far is taken off the queue, so a later nextStarted() sees only
        // what the test itself starts.
        settle();
        while (nextStarted() != null) ;
        return main;
    }

    @Test
    public void conversationListOpensPinsDeletesAndDropsTheNamedOnes() throws Exception {
        Store.User me = newUser("9101", "消息甲", 0);
        signIn(me.phone);
        incoming("102", "阿杰", null, "你好");
        incoming("administrator", "administrator", null, "通知");
        incoming("kefu_1", "众芳盛艳客服小美", null, "有事找我");
        incoming("x", null, "@TGS#2PNWJV4HR", "广场");
        incoming("103", "晚晴", null, "在吗");
        // The administrator, the kefu_1 account and the @TGS# group are left out, so only the two
        // ordinary partners are listed, newest first.
        RecyclerView rv = list(openTab().findViewById(R.id.csl));
        assertEquals(List.of("晚晴", "阿杰"), texts(rv, R.id.tim_conv_title));
        // tv_top pins 阿杰 above the newer 晚晴.
        row(rv, 1).findViewById(R.id.tv_top).performClick();
        idle();
        assertEquals(List.of("阿杰", "晚晴"), texts(rv, R.id.tim_conv_title));
        // tv_delete on row 1 removes 晚晴's conversation.
        row(rv, 1).findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals(List.of("阿杰"), texts(rv, R.id.tim_conv_title));
        row(rv, 0).performClick();
        Intent chat = nextStarted();
        assertEquals(TUIChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("102", chat.getStringExtra(TUIChatActivity.CHAT_ID));
    }

    @Test
    public void longPressMenuMarksAllReadAndClearsAllMessages() throws Exception {
        Store.User me = newUser("9102", "消息乙", 1);
        signIn(me.phone);
        incoming("106", "Mia", null, "你好");
        incoming("106", "Mia", null, "在吗");
        RecyclerView rv = list(openTab().findViewById(R.id.csl));
        // Two unread texts from one partner give a badge of 2.
        assertEquals(List.of("2"), texts(rv, R.id.tim_conv_unread));
        row(rv, 0).performLongClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv_second marks the conversation read. A second try on a row with nothing unread only
        // shows the 无需标记 toast.
        pop.getContentView().findViewById(R.id.tv_second).performClick();
        idle();
        assertEquals("标记成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), texts(rv, R.id.tim_conv_unread));
        row(rv, 0).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_second).performClick();
        idle();
        assertEquals("当前会话未读数为0，无需标记", ShadowToast.getTextOfLatestToast());
        row(rv, 0).performLongClick();
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv_first clears the messages: the popup closes and the row stays with an empty preview.
        pop.getContentView().findViewById(R.id.tv_first).performClick();
        idle();
        assertEquals("删除中", ShadowToast.getTextOfLatestToast());
        assertFalse(pop.isShowing());
        assertEquals(List.of(""), texts(rv, R.id.tim_conv_message));
    }

    @Test
    public void summaryRowsShowUnreadOpenTheirScreensAndDeleteAll() throws Exception {
        Store.User me = newUser("9103", "消息丙", 0);
        // The Store's message() takes the owner's id, a category number, a title and a content.
        // Category 1 feeds the system row and category 3 feeds the interaction row.
        store().message(me.id, 1, "资料审核通过", "你的头像已通过审核");
        store().message(me.id, 3, "阿杰赞了你的动态", "周末");
        Activity main = messagesTab(me);
        assertEquals("资料审核通过", text(main, R.id.tv_system));
        assertEquals("2", text(main, R.id.tv_red_system));
        View office = main.findViewById(R.id.include_office_tip), dynamic = main.findViewById(R.id.include_dymaic_message);
        assertEquals(List.of("五一活动公告"), texts(office, R.id.tv_office_tip));
        assertEquals(List.of("2"), texts(office, R.id.tv_red_office_tip));
        assertEquals(List.of("1"), texts(dynamic, R.id.tv_red_office_tip));
        main.findViewById(R.id.rl_system).performClick();
        assertEquals(".ui.message.ativity.SystemMessageShengYanActivity", opened());
        office.findViewById(R.id.rl_office_tip).performClick();
        assertEquals(".ui.message.ativity.OfficeTipsShengYanActivity", opened());
        dynamic.findViewById(R.id.rl_office_tip).performClick();
        assertEquals(".ui.message.ativity.InteractionShengYanActivity", opened());
        // Opening the interaction screen clears its badge at once.
        assertEquals(List.of(), texts(dynamic, R.id.tv_red_office_tip));
        // The two delete buttons hide the notice row and the system badge, and the Store records
        // message ids 401 to 403 as deleted for this user.
        office.findViewById(R.id.tv_delete1).performClick();
        main.findViewById(R.id.tv_delete2).performClick();
        settle();
        assertEquals(View.GONE, office.findViewById(R.id.rl_office_tip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_red_system).getVisibility());
        assertTrue(me.deletedMsgs.containsAll(List.of("401", "402", "403")));
        // After a refresh the notice row's mu_office_tip is gone as well.
        pull(main.findViewById(R.id.sml), 400);
        settle();
        assertEquals(View.GONE, office.findViewById(R.id.mu_office_tip).getVisibility());
    }

    @Test
    public void chatSquareRowCountsUnreadAndOpensTheSquare() throws Exception {
        Store.User me = newUser("9104", "消息丁", 1);
        signIn(me.phone);
        // Three unread messages in group square_1 give the square row a badge of 3.
        for (int i = 0; i < 3; i++) incoming("101", "小雨", "square_1", "大家好" + i);
        Activity main = openTab();
        assertEquals("3", text(main, R.id.tv_red));
        main.findViewById(R.id.rl_family).performClick();
        idle();
        Intent chat = nextStarted();
        assertEquals("square_1", chat.getStringExtra(TUIChatActivity.CHAT_ID));
        assertEquals("完美邂逅", chat.getStringExtra(TUIChatActivity.CHAT_NAME));
        assertTrue(chat.getBooleanExtra(TUIChatActivity.IS_GROUP, false));
        // Resuming the main screen re-reads the count, and after the square was opened the badge
        // is hidden.
        mainCtl.pause().resume();
        settle();
        assertEquals(View.GONE, main.findViewById(R.id.tv_red).getVisibility());
    }

    @Test
    public void partnerInfoFollowsBlocksAndLeadsOn() throws Exception {
        Store.User me = newUser("9105", "消息戊", 1);
        signIn(me.phone);
        incoming("106", "Mia", null, "hi");
        Activity main = openTab();
        PersonalInfoShengYanActivity info = launch(PersonalInfoShengYanActivity.class, "userId", "106");
        settle();
        assertEquals("Mia", text(info, R.id.tv_name));
        assertEquals("白羊座", text(info, R.id.tv_star_sign));
        info.findViewById(R.id.tv_follow).performClick();
        settle();
        assertEquals("取消关注", text(info, R.id.tv_follow));
        assertTrue(me.follows.containsKey("106"));
        info.findViewById(R.id.tv_follow).performClick();
        settle();
        assertEquals("关注", text(info, R.id.tv_follow));
        assertFalse(me.follows.containsKey("106"));
        info.findViewById(R.id.lin_black).performClick();
        // Blocking needs the dialog's confirm button, and the blocked partner then drops out of
        // the conversation list.
        tapInDialog("确定拉黑");
        settle();
        assertEquals("取消拉黑", text(info, R.id.tv_black));
        assertTrue(me.blacks.contains("106"));
        assertEquals(List.of(), texts(list(main.findViewById(R.id.csl)), R.id.tim_conv_title));
        info.findViewById(R.id.lin_black).performClick();
        tapInDialog("取消拉黑");
        settle();
        assertEquals("拉黑", text(info, R.id.tv_black));
        assertFalse(me.blacks.contains("106"));
        info.findViewById(R.id.lin_home).performClick();
        assertEquals(".ui.family.activiy.HomePageShengYanActivity", opened());
        info.findViewById(R.id.lin_report).performClick();
        Intent report = nextStarted();
        assertEquals("106", report.getStringExtra("dataId"));
        info.findViewById(R.id.lin_remarks).performClick();
        // The remark screen saves to the Store, shows a toast and finishes itself.
        RemarkShengYanActivity remark = (RemarkShengYanActivity) startNext();
        ((EditText) remark.findViewById(R.id.ed_remark)).setText("北京的Mia");
        remark.getRight().performClick();
        settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(remark.isFinishing());
        assertEquals("北京的Mia", me.remarks.get("106"));
        // On the user's own profile the block and report rows are hidden.
        PersonalInfoShengYanActivity self = launch(PersonalInfoShengYanActivity.class, "userId", me.id);
        assertEquals(View.GONE, self.findViewById(R.id.lin_black).getVisibility());
        assertEquals(View.GONE, self.findViewById(R.id.lin_report).getVisibility());
    }

    @Test
    public void systemMessagesPageAndDeleteOneAfterConfirming() throws Exception {
        Store.User me = newUser("9106", "消息己", 0);
        // Twenty-one system messages are added. The list shows the newest first, so row 0 is 通知21.
        for (int i = 1; i <= 21; i++) store().message(me.id, 1, "通知" + i, "内容" + i);
        signIn(me.phone);
        SystemMessageShengYanActivity a = launch(SystemMessageShengYanActivity.class);
        settle();
        RecyclerView rv = a.findViewById(R.id.rv_content);
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals("通知21", texts(rv, R.id.tv_title).get(0));
        pull(a.findViewById(R.id.sml), -400);
        settle();
        // Twenty-two rows exist in all, so after the first page of 20 the second page holds 2.
        assertEquals(22, rv.getAdapter().getItemCount());
        row(rv, 0).performLongClick();
        tapInDialog("确定");
        settle();
        assertTrue(me.deletedMsgs.contains(store().msgs.get(0).id));
        // After a confirmed delete the list reloads from the first page, so 通知20 is on top and one
        // row fewer remains, 21.
        assertEquals("通知20", texts(rv, R.id.tv_title).get(0));
        pull(a.findViewById(R.id.sml), -400); // the first page is full again, so paging is offered again
        settle();
        assertEquals(21, rv.getAdapter().getItemCount());
    }

    @Test
    public void noticesPageDeleteAndOpenTheScreenTheirTypeNames() throws Exception {
        Store.User me = newUser("9107", "消息庚", 0);
        int[] types = {1, 3, 4, 5, 6};
        // Types cycle through 1, 3, 4, 5, 6 by index. Row 0 is 公告14 (14 % 5 = 4, type 6), row 1 is
        // 公告13 (type 5), down to row 4, 公告10 (type 1).
        for (int i = 0; i < 15; i++) store().message(me.id, 2, "公告" + i, "内容").type = types[i % 5];
        signIn(me.phone);
        OfficeTipsShengYanActivity a = launch(OfficeTipsShengYanActivity.class);
        settle();
        RecyclerView rv = a.findViewById(R.id.rv_content);
        assertEquals(15, rv.getAdapter().getItemCount());
        pull(a.findViewById(R.id.refresh_layout), -400);
        settle();
        // Paging past the 15 added notices brings in 2 more rows.
        assertEquals(17, rv.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            row(rv, i).performClick();
            settle();
            Intent next = nextStarted();
            // An entry is the toast text when nothing started, or the started screen's title
            // (empty if it has none) plus its short class name. Type 6 gives a toast when the user
            // has no family.
            titles.add(next == null ? ShadowToast.getTextOfLatestToast() : java.util.Objects.toString(next.getStringExtra("title"), "") + next.getComponent().getShortClassName());
        }
        assertEquals(List.of("你暂时还没有加入的家族哦~", ".ui.mine.VIPShengYanActivity", "任务中心.ui.page.PageShengYanActivity",
                "交友等级.ui.page.PageShengYanActivity", "动态详情.ui.page.PageShengYanActivity"), titles);
        row(rv, 0).performLongClick();
        tapInDialog("确定");
        settle();
        assertEquals(15, rv.getAdapter().getItemCount());
        assertEquals("公告13", texts(rv, R.id.tv_title).get(0));
        // A third member slot is added to family 0 for this user, so a type 6 notice now opens the
        // family chat. Row 4 is 公告9, type 6, after the delete.
        store().families.get(0).members.add(new Store.Member());
        store().families.get(0).members.get(2).userId = me.id;
        row(rv, 4).performClick();
        settle();
        assertEquals("family_201", nextStarted().getStringExtra(TUIChatActivity.CHAT_ID));
        store().families.get(0).members.remove(2);
    }

    public static class Picked {
        /**
         * Collects every GeneralEventMessage posted while this subscriber is registered.
         */
        final List<GeneralEventMessage<?>> got = new ArrayList<>();

        @Subscribe
        public void on(GeneralEventMessage<?> m) {
            got.add(m);
        }
    }

    @Test
    public void commonPhrasesPickDeleteOwnAndAdd() throws Exception {
        Store.User me = newUser("9108", "消息辛", 1);
        Store.Phrase p = new Store.Phrase();
        p.id = "9901";
        p.userId = me.id;
        p.content = "晚上好";
        me.phrases.add(p);
        signIn(me.phone);
        // The index extra, 77, comes back as the code of the event posted when a phrase is picked.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommonWordShengYanActivity.class).putExtra("index", 77);
        ActivityController<CommonWordShengYanActivity> ctl = Robolectric.buildActivity(CommonWordShengYanActivity.class, i).setup();
        CommonWordShengYanActivity a = ctl.get();
        settle();
        RecyclerView rv = a.findViewById(R.id.rv_content);
        // The user's own phrase comes first, then two phrases that the user does not own.
        assertEquals(List.of("晚上好", "你好，很高兴认识你", "在忙吗？有空聊聊天吧"), texts(rv, R.id.tv_content));
        // Long-pressing a phrase the user does not own opens no menu and returns false.
        assertFalse(row(rv, 1).performLongClick());
        row(rv, 0).performLongClick();
        tapInDialog("确定");
        settle();
        assertTrue(me.phrases.isEmpty());
        assertEquals(2, rv.getAdapter().getItemCount());
        a.getRight().performClick();
        AddCommonShengYanActivity add = (AddCommonShengYanActivity) startNext();
        add.getRight().performClick();
        assertEquals("请输入常用语", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_common)).setText("明天见呀");
        // The counter shows the entered length over the limit: four characters give 4/20.
        assertEquals("4/20", text(add, R.id.tv_size));
        add.getRight().performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // Resuming the list makes it reload and show the saved phrase.
        ctl.pause().resume();
        settle();
        for (int k = 0; k < 19; k++) { // 22 phrases now: a refresh finds a full first page and offers paging again
            Store.Phrase q = new Store.Phrase();
            q.id = "99" + (10 + k);
            q.userId = me.id;
            q.content = "常用" + k;
            me.phrases.add(q);
        }
        pull(a.findViewById(R.id.srl_message), 400);
        settle();
        pull(a.findViewById(R.id.srl_message), -400);
        settle();
        assertEquals(22, rv.getAdapter().getItemCount());
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        // The EventBus subscriber is registered only around the tap, so it catches just the pick
        // event.
        row(rv, 0).performClick();
        EventBus.getDefault().unregister(picked);
        assertEquals(77, picked.got.get(0).getCode());
        assertEquals("明天见呀", picked.got.get(0).getContent());
        assertTrue(a.isFinishing());
        assertNotNull(launch(SeverShengYanActivity.class).findViewById(android.R.id.content));
    }
}
