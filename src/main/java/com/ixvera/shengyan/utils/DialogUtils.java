/*
 * Builds the confirmation, menu and input dialogs the screens use, and wires their buttons
 * straight back to a listener the caller supplies. Most dialogs attach to the topmost activity
 * that ActivityUtils finds; the permission dialog uses the context it is given, and the
 * family-level dialog uses the activity it is given. Bottom-list menus all go through one private
 * helper, and callers act on the position of each entry, so the order of every string array is
 * part of the contract with the caller. Only showFamilyGradingDialog does network work: it
 * requests the level table and builds the dialog when the reply arrives.
 */
package com.ixvera.shengyan.utils;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.framwork.dialog.OperatingHintsDialog;
import com.ixvera.shengyan.adapter.FamilyGradingAdapter;
import com.ixvera.shengyan.dialog.boottomlist.CommonBottomListDialog;
import com.ixvera.shengyan.model.FamilyGradingBean;
import com.ixvera.shengyan.ui.family.persenter.Req;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.framwork.dialog.CommonDialog;

// The app's dialogs, shown on the top activity unless a context is given.
public class DialogUtils {

    // Account-banned notice: left closes, right contacts customer service.
    public static void loginBanDialog(CommonDialog.OnClickListener listener, String message) {
        // Attaches to whichever activity is on top when this runs, which need not be the one that
        // sent the request.
        new CommonDialog(ActivityUtils.getTopActivity(), "账号已被封禁", message, "取消", "联系客服", listener).show();
    }

    // Confirms clearing the cache; right clears.
    public static void clearCrashDialog(CommonDialog.OnClickListener listener) {
        // Both buttons forward to the listener, so leftOnClick also runs when the user cancels;
        // the AlertDialog dismisses itself after either tap.
        new AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setMessage("确定清除缓存吗？")
                .setNegativeButton("取消", (d, w) -> listener.leftOnClick())
                .setPositiveButton("清除", (d, w) -> listener.rightOnClick())
                .show();
    }

    // Confirms logging out; right logs out.
    public static void loginOutDialog(CommonDialog.OnClickListener listener) {
        // Same shape as the cache dialog: both buttons call back, and only rightOnClick means
        // confirm.
        new AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setMessage("确定退出登录吗？")
                .setNegativeButton("取消", (d, w) -> listener.leftOnClick())
                .setPositiveButton("退出", (d, w) -> listener.rightOnClick())
                .show();
    }

    /**
     * Receives the clicked DialogInterface, typed as Object.
     */
    public interface OnSureListener {
        void onSure(Object dialog);
    }

    // Explains why a permission is wanted before the system asks; "去授权" hands over to the request.
    public static void showCustomPermissionDialog(android.content.Context context, String message, OnSureListener listener) {
        // Cancel has no listener and only closes the dialog; just the positive button calls back,
        // and it passes the dialog along.
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去授权", (d, w) -> listener.onSure(d))
                .show();
    }

    // --- social screens (family, profile, posts) ---
    private static void list(String[] items, CommonBottomListDialog.OnClickListener listener) {
        // Every bottom menu below goes through this helper, and the index of each string is the
        // position callers act on.
        new CommonBottomListDialog(ActivityUtils.getTopActivity(), items, listener).show();
    }

    // Picture source: 0 camera, 1 album.
    public static void photoDialog(CommonBottomListDialog.OnClickListener listener) {
        list(new String[]{"拍照", "从相册选择"}, listener);
    }

    // Leaving the post editor: left leaves, right keeps editing.
    public static void showSendDynamicCancelDialog(OperatingHintsDialog.OnClickListener listener) {
        // The reverse of the other confirmations, where the right button is the one that goes
        // ahead.
        new OperatingHintsDialog(ActivityUtils.getTopActivity(), "提示", "退出后编辑的内容将不会保存，确定退出吗？", "退出", "继续编辑", listener).show();
    }

    public interface OnTextListener {
        void onText(String text);
    }

    // Asks for the reason of a join application.
    public static void showApplicationJoinDialog(OnTextListener listener) {
        // The input field is built in code and read only when "提交" is tapped; its text is trimmed,
        // so input of nothing but spaces arrives as "".
        Activity top = ActivityUtils.getTopActivity();
        EditText input = new EditText(top);
        input.setHint("请输入申请理由");
        new AlertDialog.Builder(top).setTitle("申请加入家族").setView(input).setNegativeButton("取消", null)
                .setPositiveButton("提交", (d, w) -> listener.onText(input.getText().toString().trim())).show();
    }

    // Family role menus; the entries' order is what the family page's switch expects.
    public static void familyManagerMemberDialog(boolean shielded, CommonBottomListDialog.OnClickListener listener) {
        // Members: 0 quit, 1 shield toggle.
        list(new String[]{"退出该家族", shield(shielded)}, listener);
    }

    public static void familyManagerElderDialog(boolean shielded, boolean newApply, CommonBottomListDialog.OnClickListener listener) {
        // Elders: 0 applications, 1 quit, 2 shield toggle.
        list(new String[]{apply(newApply), "退出该家族", shield(shielded)}, listener);
    }

    public static void familyManagerDeputyChiefDialog(boolean shielded, boolean newApply, CommonBottomListDialog.OnClickListener listener) {
        // Deputy chiefs: 0 applications, 1 avatar, 2 declaration, 3 quit, 4 shield toggle.
        list(new String[]{apply(newApply), "修改家族头像", "修改家族宣言", "退出该家族", shield(shielded)}, listener);
    }

    public static void familyManagerPatriarchDialog(boolean shielded, boolean newApply, CommonBottomListDialog.OnClickListener listener) {
        // Patriarch: 0 applications, 1 avatar, 2 name, 3 declaration, 4 dissolve, 5 shield toggle.
        // The shield entry is always last, so its position depends on the role.
        list(new String[]{apply(newApply), "修改家族头像", "修改家族名称", "修改家族宣言", "解散家族", shield(shielded)}, listener);
    }

    private static String shield(boolean shielded) {
        // The label shows the current state, so the same position means shield or unshield
        // depending on that state.
        return shielded ? "取消屏蔽消息" : "屏蔽消息";
    }

    private static String apply(boolean newApply) {
        // A new application changes only the label; the entry's position stays the same.
        return newApply ? "申请列表（有新申请）" : "申请列表";
    }

    // Confirms quitting / dissolving a family: right confirms.
    public static void showExitGroupDialog(String familyName, OperatingHintsDialog.OnClickListener listener) {
        // The family name is placed inside Chinese quotation marks; a null name would be printed
        // as "null".
        new OperatingHintsDialog(ActivityUtils.getTopActivity(), "退出家族", "确定退出家族“" + familyName + "”吗？", "取消", "退出", listener).show();
    }

    public static void showDissolveDialog(String familyName, OperatingHintsDialog.OnClickListener listener) {
        new OperatingHintsDialog(ActivityUtils.getTopActivity(), "解散家族", "解散后家族“" + familyName + "”将不复存在，确定解散吗？", "取消", "解散", listener).show();
    }

    // The family level table, as the server gives it.
    public static void showFamilyGradingDialog(Activity activity) {
        // Nothing is shown until the request succeeds; this callback handles only the success
        // case.
        Req.post(activity, "/api/v1/family/gradingList", true, new Req<List<FamilyGradingBean>>() {
            public void ok(List<FamilyGradingBean> levels) {
                FamilyGradingBean title = new FamilyGradingBean();
                // A header row of item type 1 is placed ahead of the level rows.
                title.itemType = 1;
                List<MultiItemEntity> rows = new ArrayList<>();
                rows.add(title);
                // If the level list is null, the dialog still shows the header row on its own.
                if (levels != null) rows.addAll(levels);
                FamilyGradingAdapter adapter = new FamilyGradingAdapter();
                adapter.setList(rows);
                // The list is built in code on the given activity and becomes the dialog's entire
                // content.
                RecyclerView rv = new RecyclerView(activity);
                rv.setLayoutManager(new LinearLayoutManager(activity));
                rv.setAdapter(adapter);
                new AlertDialog.Builder(activity).setTitle("家族等级说明").setView(rv).setPositiveButton("知道了", null).show();
            }
        });
    }

    // Another user's menu: 0 report, 1 block.
    public static void blackListDialog(CommonBottomListDialog.OnClickListener listener, int isBlack) {
        // isBlack 1 shows "已拉黑" and any other value shows "拉黑"; the entry stays at position 1
        // either way.
        list(new String[]{"举报", isBlack == 1 ? "已拉黑" : "拉黑"}, listener);
    }

    // Confirms blocking / unblocking: position 1 confirms.
    public static void blackListSureDialog(CommonBottomListDialog.OnClickListener listener) {
        // Position 0 is an explanatory line, not an action; only position 1 confirms.
        list(new String[]{"拉黑后将不再收到对方的消息", "确定拉黑"}, listener);
    }

    public static void blackListCancelDialog(CommonBottomListDialog.OnClickListener listener) {
        // Same layout as the confirmation sheet: 0 explains and 1 removes the block.
        list(new String[]{"取消拉黑后可正常收发消息", "取消拉黑"}, listener);
    }
}
