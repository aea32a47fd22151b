/*
 * Robolectric tests of the family feature against the shared server Store. They cover creating a
 * family with an uploaded avatar, and the chief's home page with sign-in, mute, rename,
 * declaration, logo and dissolve. They also cover an outsider applying, a member quitting, and
 * paging, accepting and refusing join requests. Helpers seed users, families and applies straight
 * into the Store with ids from the static counter next. tearDown removes every family with a
 * matching member and every user whose id passes mine(), so seeded data does not reach other test
 * classes.
 */
package com.ixvera.shengyan.ui.family;

import static com.ixvera.shengyan.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.ui.family.activiy.CreateFamilyShengYanActivity;
import com.ixvera.shengyan.ui.family.activiy.FamilyApplyShengYanActivity;
import com.ixvera.shengyan.ui.family.activiy.FamilyOtherShengYanActivity;
import com.ixvera.shengyan.ui.login.PhoneLoginShengYanActivity;
import com.ixvera.shengyan.ui.mine.MineTest;
import com.ixvera.shengyan.ui.page.PageShengYanActivity;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class FamilyTest {
    /**
     * Static, so ids stay distinct across test methods and across PostsTest, which also increments
     * it; each helper pre-increments, so the first id handed out is "8901".
     */
    static int next = 8900;
    Store st;

    @Before
    public void setUp() throws Exception {
        reset();
        st = store();
    }

    @After
    public void tearDown() {
        closeAll();
        // Families are matched by member rather than family id, so a family created through the UI
        // is removed too, since its chief is a seeded user.
        st.families.removeIf(f -> f.members.stream().anyMatch(m -> mine(m.userId)));
        st.users.removeIf(u -> mine(u.id));
    }

    /**
     * Accepts exactly four digits starting with 89: "8901" matches, "890" and "89012" do not.
     */
    static boolean mine(String id) {
        return id.matches("89\\d\\d");
    }

    /**
     * Each seeded user gets the next counter value as its id and realPersonStatus 3.
     */
    Store.User user(String name, int sex) throws Exception {
        Store.User u = newUser("" + ++next, name, sex);
        u.realPersonStatus = 3;
        return u;
    }

    /**
     * Builds a family whose counter id drives the other ids: id "8902" gives idNum "68902" and
     * group "family_8902". The loop runs members.length + 1 times: index 0 is the chief with job
     * 1, the rest have job 4. Experience 350 is what the home shows as LV.1 and 350/1000.
     */
    Store.Family family(Store.User chief, Store.User... members) {
        Store.Family f = new Store.Family();
        f.id = "" + ++next;
        f.idNum = "6" + f.id;
        f.imGroupId = "family_" + f.id;
        f.familyName = "家族" + f.id;
        f.familyHeader = "https://oss.example/f.png";
        f.familyIntroduction = "一起玩";
        f.experience = 350;
        for (int i = 0; i <= members.length; i++) {
            Store.Member m = new Store.Member();
            m.userId = (i == 0 ? chief : members[i - 1]).id;
            m.job = i == 0 ? 1 : 4;
            f.members.add(m);
        }
        st.families.add(f);
        return f;
    }

    /**
     * Appends a pending request with a fixed reason; auditStatus is left at its default until the
     * chief acts.
     */
    Store.Apply apply(Store.Family f, Store.User u) {
        Store.Apply a = new Store.Apply();
        a.id = "" + ++next;
        a.userId = u.id;
        a.reason = "想加入";
        f.applies.add(a);
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the top-right menu; idle() lets the popup appear before tap() searches for its
     * entries.
     */
    static void more(Activity a) {
        a.findViewById(R.id.fw_iv_more).performClick();
        idle();
    }

    /**
     * Consumes the next started intent. The generic page activity is identified by its title
     * extra, anything else by simple class name, for example
     * ...activiy.FamilyApplyShengYanActivity gives "FamilyApplyShengYanActivity".
     */
    static String opened() {
        Intent i = nextStarted();
        String cls = i.getComponent().getClassName();
        return cls.equals(PageShengYanActivity.class.getName()) ? i.getStringExtra("title") : cls.substring(cls.lastIndexOf('.') + 1);
    }

    /**
     * The callback writes into a one-element array, and idle() runs it before the read; -1 remains
     * if onError is called or no result arrives.
     */
    static int recvOpt(String group) {
        int[] opt = {-1};
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(group), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            public void onSuccess(List<V2TIMGroupInfoResult> r) { opt[0] = r.get(0).getGroupInfo().getRecvOpt(); }

            public void onError(int code, String desc) {}
        });
        idle();
        return opt[0];
    }

    @Test
    public void createFamilyUploadsTheAvatarAndMakesTheCreatorChief() throws Exception {
        Store.User me = user("族长甲", 1);
        signIn(me.phone);
        Goto.goFamilyActivity(RuntimeEnvironment.getApplication());
        Activity square = startNext();
        settle();
        tap("创建家族");
        CreateFamilyShengYanActivity a = (CreateFamilyShengYanActivity) startNext();
        View create = a.findViewById(R.id.tv_create);
        create.performClick();
        assertEquals("请选择家族头像", toast());
        a.findViewById(R.id.riv).performClick();
        idle();
        tap("从相册选择");
        pickMedia(a, "image/png", 1);
        Field up = CreateFamilyShengYanActivity.class.getDeclaredField("upPath");
        up.setAccessible(true);
        waitUntil(() -> { try { return up.get(a) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        create.performClick();
        assertEquals("请输入家族名称", toast());
        ((EditText) a.findViewById(R.id.family_name)).setText(" 星火家族 ");
        // Create is clicked inside the block, so upPath must already be null while the second
        // upload is still pending.
        synchronized (st) { // another pick, its upload held up at the server: create waits for it, not the earlier image
            Thread.sleep(800); // the picker ignores an open within 800 ms of the last
            a.findViewById(R.id.riv).performClick();
            idle();
            tap("从相册选择");
            pickMedia(a, "image/png", 1);
            create.performClick();
            assertEquals("请选择家族头像", toast());
        }
        // Leaving the block lets the held upload finish; only then may create succeed.
        waitUntil(() -> { try { return up.get(a) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        create.performClick();
        settle();
        assertTrue(ShadowToast.showedToast("创建成功"));
        assertTrue(a.isFinishing());
        Store.Family f = st.families.stream().filter(x -> x.familyName.equals("星火家族")).findFirst().get();
        assertEquals("family_" + f.id, f.imGroupId);
        // The stored header URL, minus its host prefix, must be a key of an uploaded object.
        assertTrue(st.objects.containsKey(f.familyHeader.replace("https://oss.example/", "")));
        assertEquals(me.id, f.members.get(0).userId);
        assertEquals(1, f.members.get(0).job);
        assertTrue(texts(list(square.getWindow().getDecorView()), R.id.tv_name).contains("星火家族")); // the square reloaded
    }

    @Test
    public void chiefSeesTheHomeSignsInAndRunsTheMenu() throws Exception {
        Store.User chief = user("族长乙", 0), member = user("族员乙", 1);
        Store.Family f = family(chief, member);
        apply(f, user("申请乙", 1));
        f.members.get(0).byDay.put(LocalDate.now().toString(), 40L);
        signIn(chief.phone);
        FamilyOtherShengYanActivity a = launch(FamilyOtherShengYanActivity.class, "id", f.id);
        settle();
        assertEquals(f.familyName, text(a, R.id.tv_name));
        assertEquals("家族ID：" + f.idNum, text(a, R.id.family_id));
        assertEquals("一起玩", text(a, R.id.tv_alarm));
        assertEquals("族长乙", text(a, R.id.tv_family_create));
        assertEquals("成员(2/50)", text(a, R.id.tv_number));
        assertEquals("LV.1", text(a, R.id.tv_level));
        assertEquals("LV.2", text(a, R.id.tv_next_level));
        assertEquals("350/1000", text(a, R.id.tv_progress_text));
        assertTrue(text(a, R.id.tv_week_contribution).matches("周贡献：第\\d+名"));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rcv_number)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.getmIvRightRedDot().getVisibility());
        // daily sign-in
        assertEquals("签到", text(a, R.id.tv_join));
        a.findViewById(R.id.tv_join).performClick();
        settle();
        assertEquals("已签到", text(a, R.id.tv_join));
        assertEquals(LocalDate.now().toString(), f.members.get(0).signDate);
        // mute and unmute the group through the chat kit's receive option
        more(a);
        // Opening the menu hides the red dot.
        assertEquals(View.GONE, a.getmIvRightRedDot().getVisibility());
        tap("屏蔽消息");
        // Mute sets the group's receive option to 2 through the chat kit, and unmute sets it back
        // to 0.
        assertEquals(2, recvOpt(f.imGroupId));
        more(a);
        tap("取消屏蔽消息");
        assertEquals(0, recvOpt(f.imGroupId));
        // rename: empty is refused, the counter stops at 10, the home reloads
        more(a);
        tap("修改家族名称");
        Activity e = startNext();
        tap("保存");
        assertEquals("请输入名字", toast());
        ((EditText) e.findViewById(R.id.et_content)).setText("一二三四五六七八九十十一");
        assertEquals("10/10", text(e, R.id.tv_number));
        tap("保存");
        settle();
        assertTrue(e.isFinishing());
        assertEquals("一二三四五六七八九十", f.familyName);
        assertEquals("一二三四五六七八九十", text(a, R.id.tv_name));
        // declaration
        more(a);
        tap("修改家族宣言");
        e = startNext();
        tap("保存");
        assertEquals("请输入宣言", toast());
        ((EditText) e.findViewById(R.id.et_content)).setText("每天签到");
        // The declaration counter counts characters against a limit of 200, so four characters
        // give 4/200.
        assertEquals("4/200", text(e, R.id.tv_number));
        tap("保存");
        settle();
        assertEquals("每天签到", f.familyIntroduction);
        assertEquals("每天签到", text(a, R.id.tv_alarm));
        // new logo: picker, upload, change
        more(a);
        tap("修改家族头像");
        tap("从相册选择");
        pickMedia(a, "image/png", 1);
        waitUntil(() -> f.familyHeader.contains("uploads/photo/"));
        settle();
        assertTrue(ShadowToast.showedToast("修改成功"));
        // other entries
        more(a);
        tap("申请列表（有新申请）");
        assertEquals("FamilyApplyShengYanActivity", opened());
        a.findViewById(R.id.cl_family_members).performClick();
        assertEquals("家族成员", opened());
        a.findViewById(R.id.ll_show_invite).performClick();
        assertEquals("InviteFriendShengYanActivity", opened());
        // dissolve after confirming
        more(a);
        tap("解散家族");
        // The dissolve entry asks for confirmation first; after it the family is gone from the
        // Store and the home finishes.
        tap("解散");
        settle();
        assertTrue(a.isFinishing());
        assertFalse(st.families.contains(f));
    }

    @Test
    public void outsiderFindsTheFamilyOnTheSquareAppliesAndMemberQuits() throws Exception {
        Store.User chief = user("族长丙", 0), member = user("族员丙", 1), outsider = user("路人丙", 1);
        Store.Family f = family(chief, member);
        // mine tab → 家族广场 → the family's row → its home
        row(MineTest.mineTab(outsider.phone).findViewById(R.id.rv_make_friends), 0).performClick();
        RecyclerView square = list(startNext().getWindow().getDecorView());
        settle();
        int i = texts(square, R.id.tv_name).indexOf(f.familyName);
        assertEquals("成员(2/50)", texts(square, R.id.tv_number).get(i));
        row(square, i).performClick();
        FamilyOtherShengYanActivity a = (FamilyOtherShengYanActivity) startNext();
        settle();
        assertEquals(View.GONE, a.findViewById(R.id.fw_iv_more).getVisibility());
        a.findViewById(R.id.cl_family_members).performClick();
        assertEquals("您还未加入该家族", toast());
        assertEquals("申请加入", text(a, R.id.tv_join));
        a.findViewById(R.id.tv_join).performClick();
        idle();
        tap("提交");
        assertEquals("请输入申请理由", toast());
        a.findViewById(R.id.tv_join).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), EditText.class).setText("喜欢这里");
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("申请已提交"));
        assertEquals("喜欢这里", f.applies.get(0).reason);
        assertEquals(outsider.id, f.applies.get(0).userId);

        // A plain member's menu has no dissolve entry; quitting leaves only the chief.
        reset();
        signIn(member.phone);
        a = launch(FamilyOtherShengYanActivity.class, "id", f.id);
        settle();
        more(a);
        assertNull(shown("解散家族"));
        tap("退出该家族");
        settle();
        assertTrue(a.isFinishing());
        assertEquals(1, f.members.size());
    }

    @Test
    public void joinRequestsPageAndAcceptOneThenRefuseTheRest() throws Exception {
        Store.User chief = user("族长丁", 0);
        Store.Family f = family(chief);
        Store.Apply first = null;
        for (int i = 0; i < 25; i++) {
            Store.Apply ap = apply(f, user("申请" + i, 1));
            if (i == 0) first = ap;
        }
        FamilyApplyShengYanActivity out = launch(FamilyApplyShengYanActivity.class, "key_family_id", f.id); // no one signed in yet
        assertTrue(out.isFinishing());
        assertEquals(PhoneLoginShengYanActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn(chief.phone);
        FamilyApplyShengYanActivity a = launch(FamilyApplyShengYanActivity.class, "key_family_id", f.id);
        settle();
        RecyclerView rv = find(a.findViewById(R.id.crv), RecyclerView.class);
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals(List.of("申请0", "申请1"), texts(rv, R.id.tv_name).subList(0, 2));
        // Fetches row 19 before pulling up by 400, so the second page is loaded and the count
        // reaches 25.
        row(rv, 19);
        pull(a.findViewById(R.id.crv), -400);
        settle();
        assertEquals(25, rv.getAdapter().getItemCount());
        // Accepting the first request sets auditStatus 1, adds a member and reloads page 1, so the
        // count drops back to 20.
        row(rv, 0).findViewById(R.id.tv_sure).performClick();
        settle();
        assertEquals(1, first.auditStatus);
        assertEquals(2, f.members.size());
        assertEquals("已同意", ((TextView) row(rv, 0).findViewById(R.id.tv_sure)).getText().toString());
        assertEquals(20, rv.getAdapter().getItemCount()); // reloaded from page 1, not appended
        tap("全部拒绝");
        settle();
        assertEquals(2, f.members.size());
        // After refusing all, every request except the accepted first one has auditStatus 2, and
        // membership stays at two.
        assertTrue(f.applies.stream().allMatch(x -> x == f.applies.get(0) || x.auditStatus == 2));
        assertEquals("已拒绝", ((TextView) row(rv, 1).findViewById(R.id.tv_sure)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T r = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (r != null) return r;
            }
        }
        return null;
    }
}
