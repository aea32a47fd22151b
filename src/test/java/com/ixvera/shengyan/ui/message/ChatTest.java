/*
 * Robolectric tests of the IM chat screen and the screens reached from it. They are fed by
 * messages injected through V2TIMManager.simulateIncoming and by records in the shared Store.
 * Helpers build custom messages from single-quoted JSON, open a chat through Goto, and read tip
 * rows, text rows and dialog rows back by view id. The chat's controller is kept in chatCtl so
 * tearDown can destroy it. setUp resets the Store and then re-runs the application's initSDK
 * before each test.
 */
package com.ixvera.shengyan.ui.message;

import static com.ixvera.shengyan.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.ui.family.activiy.FamilyOtherShengYanActivity;
import com.ixvera.shengyan.ui.live.activity.LiveDetailsShengYanActivity;
import com.ixvera.shengyan.ui.page.CallShengYanActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    AppShengYanApplication app;

    @Before
    public void setUp() throws Exception {
        app = (AppShengYanApplication) RuntimeEnvironment.getApplication();
        reset();
        app.initSDK();
    }

    /**
     * Turns every single quote into a double quote so JSON can be written in Java literals without
     * escaping, e.g. "{'a':'1'}" becomes {"a":"1"}. A value that itself contains an apostrophe
     * would be changed too.
     */
    static String q(String json) {
        return json.replace('\'', '"');
    }

    /** The cloud custom data envelope carrying an inner payload in "content". */
    static String wrap(String inner) {
        JsonObject o = new JsonObject();
        // The inner JSON is stored as a string property, so it ends up escaped inside the outer
        // object: wrap("{'price':'10'}") gives {"content":"{\"price\":\"10\"}"}.
        o.addProperty("content", q(inner));
        return o.toString();
    }

    /**
     * Injects a custom message whose element bytes are the quoted-converted elem. Cloud data is
     * set only when cloud is non-null, and a null group makes it a one-to-one message. The
     * sender's name follows from the id: 101 and 102 get fixed names and any other id gets 聊天庚,
     * the name of user 9307 in the payment test.
     */
    static void custom(String from, String group, String elem, String cloud) {
        V2TIMMessage m = V2TIMManager.getMessageManager().createCustomMessage(q(elem).getBytes());
        if (cloud != null) m.setCloudCustomData(cloud);
        V2TIMManager.getInstance().simulateIncoming(from, "101".equals(from) ? "小雨" : "102".equals(from) ? "阿杰" : "聊天庚", group, m);
        // Lets the delivery callbacks run before the caller reads any screen.
        idle();
    }

    ActivityController<?> chatCtl;

    /** The chat screen opens; it is closed after the test (its IM listener would hear later tests). */
    Activity chat(Runnable open) throws Exception {
        // Under Robolectric a click only records the started Intent. So open must start the chat,
        // nextStarted() takes that Intent, and the activity is built from it here.
        open.run();
        chatCtl = Robolectric.buildActivity(TUIChatActivity.class, nextStarted()).setup();
        settle();
        return chatCtl.get();
    }

    @After
    public void tearDown() {
        // chatCtl stays null in tests that never open a chat.
        if (chatCtl != null) chatCtl.destroy();
    }

    static List<String> tips(Activity chat) {
        return texts(chat.findViewById(R.id.tim_chat_list), R.id.tv_tip);
    }

    static List<String> lines(Activity chat) {
        return texts(chat.findViewById(R.id.tim_chat_list), R.id.tim_msg_text);
    }

    static void type(Activity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.tim_chat_input)).setText(text);
        chat.findViewById(R.id.tim_chat_send).performClick();
        settle();
    }

    /**
     * getConversation answers through a callback, so the result is caught in a one-element array
     * and idle() lets the callback run first. It returns null if onError was called instead.
     * Conversation ids are "c2c_" plus the partner's user id.
     */
    static V2TIMMessage last(String conversation) {
        V2TIMMessage[] out = {null};
        V2TIMManager.getConversationManager().getConversation(conversation, new V2TIMValueCallback<V2TIMConversation>() {
            public void onSuccess(V2TIMConversation c) { out[0] = c.getLastMessage(); }

            public void onError(int code, String desc) {}
        });
        idle();
        return out[0];
    }

    static View dialog() {
        // Robolectric does not lay out dialog windows, so the decor view is measured at 1080 wide
        // and up to 4000 tall and laid out by hand. That lets RecyclerViews inside the dialog
        // create their rows.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }

    /** Taps the list row (of the dialog shown last) holding this text. */
    static void tapRow(String text) {
        // Climbs from the matching text view to the child of the RecyclerView, because the click
        // listener is on the whole row. The text must sit inside a RecyclerView row.
        View v = withText(dialog(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static void tap(int id) throws Exception {
        dialog().findViewById(id).performClick();
        settle();
    }

    @Test
    public void customRowsShowTextByWhoseTheyAreAndPreviewsInTheList() throws Exception {
        Store.User me = newUser("9301", "聊天甲", 0);
        signIn(me.phone);
        custom("102", null, "{'businessID':'25','userId':'102'}", null);
        custom("101", null, "{'businessID':'25','userId':'101'}", null);
        custom("101", null, "{'businessID':'25','userId':'9301'}", null);
        custom("101", null, "{'businessID':'27'}", wrap("{'recieverid':'9301','giftName':'玫瑰','giftImg':''}"));
        custom("101", null, "{'businessID':'27'}", wrap("{'recieverid':'101','giftName':'跑车','giftImg':''}"));
        custom("101", null, "{'businessID':'28'}", wrap("{'price':'10'}"));
        custom("101", null, "{'businessID':'26','content':'对方未接听','targetUserId':'9301'}", null);
        custom("101", null, "{'businessID':'26','content':'你未接听','targetUserId':'101'}", null);
        custom("101", null, "{'businessID':'30','content':'好看'}", null);
        // Two conversations are listed, newest first. 101's preview comes from its last message,
        // type 30, and 102's preview comes from its single type 25 message.
        RecyclerView convs = list(MessagesTest.openTab().findViewById(R.id.csl));
        assertEquals(List.of("[回消息得积分]", "对方余额不足"), texts(convs, R.id.tim_conv_message));
        Activity chat = chat(() -> Goto.goSingleChatActivity(app, "101"));
        assertEquals("小雨", ((TextView) chat.findViewById(R.id.tim_chat_title)).getText().toString());
        // The tips appear in arrival order. For 25 and 27, wording follows whose id is named:
        // userId 101 gives 对方余额不足 and userId 9301 gives 您的余额不足; recieverid 9301 gives 你收到… and
        // recieverid 101 gives 对方收到….
        assertEquals(List.of("对方余额不足", "您的余额不足", "你收到玫瑰", "对方收到跑车",
                "对方发来付费消息，我方消息价格为10金币/条，24个小时内回复可获得收益。互相关注后可免费发消息", "对方未接听"), tips(chat));
        // The type 30 message is the only one drawn as a text line, prefixed by the sender's name.
        assertEquals(List.of("小雨：[回消息得积分]"), lines(chat));
        type(chat, "你好呀");
        assertEquals("我：你好呀", lines(chat).get(1));
        // The cloud data of the sent text carries the sender's sex "0", the same value passed to
        // newUser for this user, along with the receiver id and the text.
        String sent = last("c2c_101").getCloudCustomData();
        assertTrue(sent, sent.contains("\"sex\":\"0\"") && sent.contains("\"receiveUserId\":\"101\"") && sent.contains("\"content\":\"你好呀\""));
    }

    @Test
    public void aManPaysPerMessageAndAShortageShowsTheRowAndTheRechargeScreen() throws Exception {
        Store.User me = newUser("9302", "聊天乙", 1), her = newUser("9307", "聊天庚", 0);
        // Only her private-message price is set, 10 coins a message, and the chat header shows it.
        her.price.put("privatePrice", 10);
        signIn(me.phone);
        Activity chat = chat(() -> Goto.goSingleChatActivity(app, her.id));
        assertEquals("对方消息价格：10金币/条", ((TextView) chat.findViewById(R.id.tim_chat_price)).getText().toString());
        // A new user has no coins, as the recharge screen confirms, so the send is refused with a
        // tip and the recharge screen is started.
        type(chat, "你好");
        assertEquals(List.of("您的余额不足"), tips(chat));
        Activity recharge = startNext();
        settle();
        assertEquals("我的金币：0", ((TextView) recharge.findViewById(R.id.tv_gold)).getText().toString());
        assertEquals("首充福利：首次充值任意金额额外赠送100金币", ((TextView) recharge.findViewById(R.id.tv_first)).getText().toString());
        assertEquals(List.of("100金币"), texts(recharge.findViewById(R.id.rv_first), R.id.tv_name));
        assertEquals(List.of("60.00", "300.00", "980.00", "2980.00"), texts(recharge.findViewById(R.id.rv_recharge), R.id.tv_time));
        // Row 1 is chosen. The resulting order records item 702 and money 30.00 for this user and
        // stays unpaid.
        row(recharge.findViewById(R.id.rv_recharge), 1).findViewById(R.id.ll_manager).performClick();
        // tv_pay ends with the 支付失败 toast but still leaves the order in the Store. tv_pay_la
        // instead opens a page whose url carries the order id.
        recharge.findViewById(R.id.tv_pay).performClick();
        settle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Store.Order order = store().orders.get(store().orders.size() - 1);
        assertEquals(List.of("9302", "702", "30.00", "unpaid"), List.of(order.userId, order.itemId, order.money, order.status));
        recharge.findViewById(R.id.tv_pay_la).performClick();
        settle();
        assertTrue(nextStarted().getStringExtra("url").contains("/pay/counter?orderId="));
        // With 15 coins and a price of 10, the send goes through: 15 − 10 leaves 5, her income
        // rises by 10, and goldBean "10" travels in the message's cloud data.
        me.coins = 15;
        type(chat, "在吗");
        assertEquals("我：在吗", lines(chat).get(0));
        assertEquals(5, me.coins);
        assertEquals(10, her.income);
        assertTrue(last("c2c_9307").getCloudCustomData().contains("\"goldBean\":\"10\""));
        // The same type 28 payload that showed the 对方发来付费消息… tip to the woman in the first test
        // shows the 对方设置了消息价格… tip to this man. It is at index 1 because 您的余额不足 is still at index
        // 0.
        custom("9307", null, "{'businessID':'28'}", wrap("{'price':'10'}"));
        custom("9307", null, "{'businessID':'30','content':'好看'}", null);
        assertEquals("对方设置了消息价格为10金币/条，24个小时内不回复会退还对应金额，互相关注后可免费发消息", tips(chat).get(1));
        assertEquals("聊天庚：好看", lines(chat).get(1));
    }

    @Test
    public void familyChatWelcomesNewcomersAndSendsAGiftToAChosenMember() throws Exception {
        Store.User me = newUser("9303", "聊天丙", 0), him = newUser("9306", "聊天己", 1);
        me.coins = 100;
        // Family 0's member list is shared Store data. Both users are added for this test, and the
        // finally block removes every member whose id starts with "930".
        List<Store.Member> members = store().families.get(0).members;
        for (Store.User u : List.of(me, him)) {
            Store.Member m = new Store.Member();
            m.userId = u.id;
            members.add(m);
        }
        try {
            signIn(me.phone);
            Activity chat = chat(() -> Goto.goFamilyChatActivity(app, "201", "family_201", "星河家族"));
            // A welcome for someone else ends with a clickable 点击欢迎 prompt, while a welcome naming
            // the viewer does not.
            custom("101", "family_201", "{'businessID':'29'}", wrap("{'welcomeId':'103','welcomeName':'晚晴'}"));
            custom("101", "family_201", "{'businessID':'29'}", wrap("{'welcomeId':'9303','welcomeName':'聊天丙'}"));
            assertEquals(List.of("欢迎家族新成员晚晴的加入,点击欢迎!", "欢迎家族新成员聊天丙的加入!"), tips(chat));
            // Tapping the prompt sends a fixed welcome line as the viewer.
            withText(chat.findViewById(R.id.tim_chat_list), "欢迎家族新成员晚晴的加入,点击欢迎!").performClick();
            settle();
            assertEquals(List.of("我：欢迎新成员加入家族！"), lines(chat));
            chat.findViewById(R.id.tim_chat_gift).performClick();
            settle();
            assertNotNull(withText(dialog(), "金币余额：100"));
            // Sending with neither a gift nor a target chosen only shows a toast.
            tap(R.id.tv_send);
            assertEquals("请选择礼物和赠送对象", ShadowToast.getTextOfLatestToast());
            tapRow("聊天己");
            RecyclerView gifts = dialog().findViewById(R.id.rv_gift);
            // Sending gift row 3 leaves the 100-coin balance untouched.
            row(gifts, 3).performClick();
            tap(R.id.tv_send);
            assertEquals(100, me.coins);
            // Row 0 is 玫瑰 at 10 coins, so the send takes 100 to 90, adds 10 to his income, and
            // writes the first gift log.
            row(gifts, 0).performClick();
            assertNotNull(withText(dialog(), "玫瑰 10金币 送给聊天己"));
            tap(R.id.tv_send);
            assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
            assertEquals(90, me.coins);
            Store.GiftLog log = store().giftLogs.get(0);
            assertEquals(List.of("9303", "9306", "玫瑰"), List.of(log.from, log.to, log.giftName));
            assertEquals(10, him.income);
            // Index 2 follows the two welcome tips.
            assertEquals("对方收到玫瑰", tips(chat).get(2));
        } finally {
            members.removeIf(x -> x.userId.startsWith("930"));
        }
    }

    @Test
    public void moreMenuFillsAPhraseOpensSettingsAndGivesACar() throws Exception {
        Store.User me = newUser("9304", "聊天丁", 1);
        signIn(me.phone);
        Activity chat = chat(() -> Goto.goSingleChatActivity(app, "101"));
        chat.findViewById(R.id.tim_chat_more).performClick();
        // The menu labels are read from views with id iv_delete.
        assertEquals(List.of("常用语", "充值", "送座驾", "送装扮", "聊天设置"), texts(dialog(), R.id.iv_delete));
        tapRow("常用语");
        Activity words = startNext();
        settle();
        // Picking row 0 closes the phrase screen and puts the phrase into the chat input.
        row(words.findViewById(R.id.rv_content), 0).performClick();
        assertEquals("你好，很高兴认识你", ((EditText) chat.findViewById(R.id.tim_chat_input)).getText().toString());
        chat.findViewById(R.id.tim_chat_more).performClick();
        tapRow("聊天设置");
        Intent settings = nextStarted();
        // The settings screen is opened for the chat partner, 101.
        assertEquals("101", settings.getStringExtra("userId"));
        chat.findViewById(R.id.tim_chat_more).performClick();
        tapRow("充值");
        assertTrue(nextStarted().getComponent().getClassName().endsWith("RechargeShengYanActivity"));
        chat.findViewById(R.id.tim_chat_more).performClick();
        tapRow("送座驾");
        settle();
        tap(R.id.tv_send);
        // Sending before any car is chosen only shows a toast.
        assertEquals("请选择座驾", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("￥30", "￥88"), texts(dialog(), R.id.tv_price));
        // A car and a 3-month period are chosen. The order's kind names partner 101 and the 3
        // months, and its money 90.00 is 3 × 30.
        tapRow("红色跑车");
        tapRow("3月");
        tap(R.id.tv_send);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Store.Order order = store().orders.get(store().orders.size() - 1);
        assertEquals(List.of("9304", "dress:101:3", "90.00", "unpaid"), List.of(order.userId, order.kind, order.money, order.status));
    }

    @Test
    public void interactionsInviteCallsAndTheLiveRoomReachTheirScreens() throws Exception {
        Store.User me = newUser("9305", "聊天戊", 0);
        // A type 3 Store message from 102 with type 4 is rendered on the interaction screen as a
        // follow notice.
        Store.Msg follow = store().message(me.id, 3, "阿杰关注了你", "");
        follow.fromId = "102";
        follow.type = 4;
        signIn(me.phone);
        Goto.goOfficeDyMessage(app);
        Activity a = startNext();
        settle();
        RecyclerView rv = a.findViewById(R.id.rv_content);
        assertEquals(List.of("阿杰关注了您，快去和他打个招呼吧!"), texts(rv, R.id.tv_sign));
        row(rv, 0).findViewById(R.id.lin_info).performClick();
        assertEquals("102", nextStarted().getStringExtra("userId"));
        custom("102", null, "{'businessID':'30','content':'hi'}", null);
        Goto.goEditFamilyInviting(app, "201");
        a = startNext();
        rv = a.findViewById(R.id.rv_content);
        assertEquals(List.of("希望您加入大家庭"), texts(rv, R.id.tv_content));
        row(rv, 0).performClick();
        idle();
        assertEquals("已邀请阿杰", ShadowToast.getTextOfLatestToast());
        // The invite message carries only the family id in its cloud data.
        assertEquals("{\"familyId\":\"201\"}", last("c2c_102").getCloudCustomData());
        Goto.chatByVoice(app, "102", "room-9305");
        // While the call screen is up, the Store holds a task for room-9305. Tapping tv_content
        // and destroying the screen removes that task.
        ActivityController<CallShengYanActivity> call = Robolectric.buildActivity(CallShengYanActivity.class, nextStarted()).setup();
        settle();
        assertTrue(store().modTasks.stream().anyMatch(t -> "room-9305".equals(t.get("roomId"))));
        call.get().findViewById(R.id.tv_content).performClick();
        call.destroy();
        settle();
        assertFalse(store().modTasks.stream().anyMatch(t -> "room-9305".equals(t.get("roomId"))));
        // The live details screen opens the viewer list for room 501, passed as "id".
        launch(LiveDetailsShengYanActivity.class, "roomId", "501").findViewById(R.id.tv_content).performClick();
        assertEquals("501", nextStarted().getStringExtra("id"));
        launch(FamilyOtherShengYanActivity.class, "id", "201").findViewById(R.id.ll_help).performClick();
        settle();
        // The help dialog of another family lists levels 1 to 5.
        assertEquals(List.of("1", "2", "3", "4", "5"), texts(list(dialog()), R.id.tv_level_name));
    }
}
