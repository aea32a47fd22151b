/*
 * Starts each of the app's screens from any Context. Many targets are named as class strings under
 * the package prefix and launched with String extras through open(). Others reuse
 * PageShengYanActivity with a title, web pages go to WebShengYanActivity with a url, often built
 * by AppConfig.getUrl, and chats go to TUIChatService. Every Intent built here passes through
 * start(), which skips a null context and adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity.
 */
package com.ixvera.shengyan.common;

import android.content.Context;
import android.content.Intent;

import com.ixvera.shengyan.ui.family.fragment.FamilySquareFragment;
import com.ixvera.shengyan.ui.page.CallShengYanActivity;
import com.ixvera.shengyan.ui.page.PageShengYanActivity;
import com.ixvera.shengyan.ui.page.WebShengYanActivity;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.ArrayList;
import java.util.List;

// Opens the app's screens. Screens outside this program open one plain titled page; web pages open the web screen.
public class Goto {
    /**
     * Joined to the relative names below: ".ui.MainShengYanActivity" becomes
     * com.ixvera.shengyan.ui.MainShengYanActivity.
     */
    private static final String PKG = "com.ixvera.shengyan";

    private static Intent intent(Context ctx, String cls) {
        // The class is named by a string, so a misspelt name or a screen missing from the manifest
        // is not caught at compile time; startActivity then throws ActivityNotFoundException.
        return new Intent().setClassName(ctx, PKG + cls);
    }

    private static void start(Context ctx, Intent intent) {
        if (ctx == null) return;
        // The platform requires the new-task flag when starting from an application or service
        // context; an Activity context keeps the new screen in its own task.
        if (!(ctx instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    private static void open(Context ctx, String cls, String... extras) {
        Intent intent = intent(ctx, cls);
        // Extras are read as key/value pairs: open(ctx, cls, "userId", "42") puts userId=42. A
        // trailing key with no value is dropped, because the loop needs i + 1 inside the array.
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        start(ctx, intent);
    }

    private static void page(Context ctx, String title) {
        // The page-based screens below differ only in this title extra.
        start(ctx, new Intent(ctx, PageShengYanActivity.class).putExtra("title", title));
    }

    private static void web(Context ctx, String url, String title) {
        start(ctx, new Intent(ctx, WebShengYanActivity.class).putExtra("url", url).putExtra("title", title));
    }

    // Login and launch
    public static void goChooseMethodActivity(Context ctx) {
        // Both overloads open the phone login screen.
        goLogin(ctx);
    }

    public static void goChooseMethodActivity(Context ctx, int type) {
        goLogin(ctx);
    }

    public static void goLogin(Context ctx) {
        // With single-top, a login screen already on top is reused rather than a second copy being
        // stacked.
        start(ctx, intent(ctx, ".ui.login.PhoneLoginShengYanActivity").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public static void goMain(Context ctx) {
        open(ctx, ".ui.MainShengYanActivity");
    }

    public static void goBindPhoneActivity(Context ctx, String openId) {
        page(ctx, "绑定手机号");
    }

    public static void goNewUserGuideActivity(Context ctx, String key) {
        String title;
        // key must not be null, because a switch on a null String throws NullPointerException. An
        // unknown key still opens its page, with an empty title.
        switch (key) {
            case "zcxy": title = "用户注册协议"; break;
            case "yszc": title = "隐私政策"; break;
            case "xsgl": title = "新手攻略"; break;
            case "dzhsm": title = "常见问题"; break;
            case "ktfuxy": title = "会员服务协议"; break;
            case "ptxwgf": title = "平台行为规范"; break;
            case "zbglgz": title = "直播管理规则"; break;
            default: title = "";
        }
        // The key is also the path: "yszc" loads the server address followed by "/h5/yszc".
        web(ctx, AppConfig.getUrl("/h5/" + key), title);
    }

    // Profile, user and verification
    public static void goHomePageActivity(Context ctx, String userId) {
        // The profile screen gets the user id as a String extra, null included.
        open(ctx, ".ui.family.activiy.HomePageShengYanActivity", "userId", userId);
    }

    /** type "1" edits the signature, any other the ideal partner; content fills the field. */
    public static void goEditIdealObject(Context ctx, String content, String type) {
        // Both values travel as String extras named content and type.
        open(ctx, ".ui.family.activiy.EditIdealObjectShengYanActivity", "content", content, "type", type);
    }

    public static void goPersonalInformationActivity(Context ctx) {
        page(ctx, "个人资料");
    }

    public static void goRealPersonAuthenticationActivity(Context ctx) {
        page(ctx, "真人认证");
    }

    public static void goRealNameCertificationActivity(Context ctx) {
        page(ctx, "实名认证");
    }

    public static void goApprovalStatusActivity(Context ctx, String status) {
        page(ctx, "审核状态");
    }

    public static void goRemarkActivity(Context ctx, String userId) {
        open(ctx, ".ui.message.ativity.RemarkShengYanActivity", "userId", userId);
    }

    public static void goReportRecord(Context ctx, String userId, String type, String dataId) {
        // The three values go as given under userId, type and dataId; null values are put as well.
        open(ctx, ".ui.mine.ReportShengYanActivity", "userId", userId, "type", type, "dataId", dataId);
    }

    public static void goAttention(Context ctx, String userId, String type) {
        // Any type other than "1", null included, picks the second title; calling equals on the
        // literal cannot throw for null.
        page(ctx, "1".equals(type) ? "关注" : "粉丝");
    }

    public static void goAngel(Context ctx) {
        page(ctx, "守护天使");
    }

    public static void goRecordingActivity(Context ctx) {
        open(ctx, ".ui.mine.RecordingShengYanActivity");
    }

    // Chat and calls
    public static void goSingleChatActivity(Context ctx, String userId) {
        // TUIChatService opens the chat with no title; the last argument is false for a one-to-one
        // chat and true for the group chats below.
        TUIChatService.startChat(ctx, userId, null, false);
    }

    public static void goSingleChatActivity(Context ctx, String userId, boolean isService) {
        // Service chats get a fixed title; other chats get none.
        TUIChatService.startChat(ctx, userId, isService ? "客服" : null, false);
    }

    public static void goFamilyChatActivity(Context ctx, String groupId, String name) {
        TUIChatService.startChat(ctx, groupId, name, true);
    }

    public static void goFamilyChatActivity(Context ctx, String familyId, String groupId, String familyName) {
        // The group id keys the chat, and the family name becomes its title.
        TUIChatService.startChat(ctx, groupId, familyName, true);
    }

    public static void chatByVideo(Context ctx, String uid, String bussId) {
        // Video calls send type 2 and voice calls type 1, as the int type extra.
        call(ctx, "视频通话", uid, bussId, 2);
    }

    public static void chatByVoice(Context ctx, String uid, String bussId) {
        call(ctx, "语音通话", uid, bussId, 1);
    }

    private static void call(Context ctx, String title, String uid, String bussId, int type) {
        // Every call screen gets the same fixed content text, plus the callee id and business id
        // as given.
        start(ctx, new Intent(ctx, CallShengYanActivity.class).putExtra("title", title).putExtra("content", "呼叫中，点击挂断")
                .putExtra("userId", uid).putExtra("bussId", bussId).putExtra("type", type));
    }

    public static void goAddCommon(Context ctx) {
        open(ctx, ".ui.message.ativity.AddCommonShengYanActivity");
    }

    public static void goSystemPage(Context ctx) {
        open(ctx, ".ui.message.ativity.SystemMessageShengYanActivity");
    }

    public static void goOfficeTip(Context ctx) {
        open(ctx, ".ui.message.ativity.OfficeTipsShengYanActivity");
    }

    public static void goOfficeDyMessage(Context ctx) {
        open(ctx, ".ui.message.ativity.InteractionShengYanActivity");
    }

    public static void goDynamicDetail(Context ctx, String linkId) {
        page(ctx, "动态详情");
    }

    public static void goPublicDynamic(Context ctx) {
        open(ctx, ".ui.family.dynamic.DynamicCreateShengYanActivity");
    }

    // Family
    /** The family square: PageShengYanActivity holding FamilySquareFragment. */
    public static void goFamilyActivity(Context ctx) {
        // Unlike page(), this also names the fragment class in the fragment extra.
        start(ctx, new Intent(ctx, PageShengYanActivity.class).putExtra("title", "家族广场").putExtra("fragment", FamilySquareFragment.class.getName()));
    }

    public static void goFamilyApplier(Context ctx, String familyId) {
        // The family screens all use the key_family_id extra name for the family id.
        open(ctx, ".ui.family.activiy.FamilyApplyShengYanActivity", "key_family_id", familyId);
    }

    public static void goEditFamilyName(Context ctx, String familyId) {
        open(ctx, ".ui.family.activiy.FamilyEditNameShengYanActivity", "key_family_id", familyId);
    }

    public static void goEditFamilyIntro(Context ctx, String familyId) {
        open(ctx, ".ui.family.activiy.FamilyEditDeclarationShengYanActivity", "key_family_id", familyId);
    }

    public static void goEditFamilyInviting(Context ctx, String familyId) {
        open(ctx, ".ui.message.ativity.InviteFriendShengYanActivity", "key_family_id", familyId);
    }

    public static void goFamilyMember(Context ctx, String familyId, int familyJob) {
        page(ctx, "家族成员");
    }

    // Home and matching
    public static void goFilterActivity(Context ctx) {
        open(ctx, ".ui.home.FilterShengYanActivity");
    }

    public static void goOnlinePairingActivity(Context ctx) {
        page(ctx, "在线速配");
    }

    public static void goVideoMatchingActivity(Context ctx) {
        page(ctx, "视频速配");
    }

    public static void goWomenVideoMatchingActivity(Context ctx) {
        page(ctx, "视频速配");
    }

    public static void goVideoOnLineActivity(Context ctx) {
        // Launched by class name with no extras.
        open(ctx, ".ui.live.activity.LiveShengYanActivity");
    }

    public static void goVideoSettingActivity(Context ctx) {
        page(ctx, "视频认证");
    }

    public static void goHowToBroadCast(Context ctx) {
        // A fixed h5 path under the configured server, opened with its own title.
        web(ctx, AppConfig.getUrl("/h5/rhsgb"), "如何上广播");
    }

    public static void goRichListActivity(Context ctx) {
        page(ctx, "排行榜");
    }

    // Live
    public static void goOpenLiveActivity(Context ctx) {
        page(ctx, "开播");
    }

    public static void goOpenLiveDetailsActivity(Context ctx, String roomId, boolean b1, boolean b2, int type) {
        // Only roomId is put in the intent.
        open(ctx, ".ui.live.activity.LiveDetailsShengYanActivity", "roomId", roomId);
    }

    public static void goWeekStarActivity(Context ctx) {
        page(ctx, "周星榜");
    }

    public static void goIllegalActivity(Context ctx) {
        // The same pattern as the other h5 pages: the server address plus a fixed path.
        web(ctx, AppConfig.getUrl("/h5/wggs"), "违规公示");
    }

    public static void goAvoidFraudActivity(Context ctx, String text) {
        // The warning text goes in the content extra beside the title.
        start(ctx, new Intent(ctx, PageShengYanActivity.class).putExtra("title", "防骗提醒").putExtra("content", text));
    }

    public static void goNormalWebViewActivity(Context ctx, String url, String title, boolean showTitle) {
        // The url and title go through unchanged; the url is not joined to the server address.
        web(ctx, url, title);
    }

    // VIP and payment
    public static void goVIPCenter(Context ctx) {
        open(ctx, ".ui.mine.VIPShengYanActivity");
    }

    public static void goVipPowerActivity(Context ctx, List<?> data, String index) {
        // data is copied into an ArrayList, which is Serializable, so the Serializable putExtra
        // overload applies. data must not be null, and its elements must be serializable or the
        // start fails when the intent is packed.
        start(ctx, intent(ctx, ".ui.mine.VipPowerActivity").putExtra("data", new ArrayList<>(data)).putExtra("index", index));
    }

    public static void goBuyRecordActivity(Context ctx) {
        page(ctx, "购买记录");
    }

    public static void goPayLKLActivity(Context ctx, String counterUrl) {
        // The cashier URL is used as given, not built from the server address as the h5 pages are.
        web(ctx, counterUrl, "收银台");
    }

    public static void goPayResultActivity(Context ctx, String type, String money, String payType) {
        // Opens the result screen with no extras.
        open(ctx, ".ui.mine.ResultShengYanActivity");
    }

    public static void goRecharge(Context ctx, String ifHideRecharge) {
        // Opens the recharge screen with no extras.
        open(ctx, ".ui.mine.RechargeShengYanActivity");
    }

    // Mine
    public static void goWhoLikesActivity(Context ctx) {
        open(ctx, ".ui.mine.WhoLikesShengYanActivity");
    }

    public static void goSettingActivity(Context ctx) {
        open(ctx, ".ui.mine.SettingShengYanActivity");
    }

    public static void goTaskCenter(Context ctx) {
        page(ctx, "任务中心");
    }

    public static void goDatingLevel(Context ctx) {
        page(ctx, "交友等级");
    }

    public static void goCallLogActivity(Context ctx) {
        page(ctx, "通话记录");
    }

    public static void goChargeSettingActivity(Context ctx) {
        // Lives under the ui.home package, so its class string uses that path even though it is
        // grouped with the mine screens.
        open(ctx, ".ui.home.ChargeSettingShengYanActivity");
    }

    public static void goFeedbackActivity(Context ctx) {
        page(ctx, "意见反馈");
    }

    public static void goGreetingSettingsActivity(Context ctx) {
        page(ctx, "招呼设置");
    }

    public static void goIncomeActivity(Context ctx) {
        page(ctx, "我的收益");
    }

    public static void goIntimacyListActivity(Context ctx) {
        page(ctx, "亲密度");
    }

    public static void goInviteFriend(Context ctx) {
        page(ctx, "邀请好友");
    }

    public static void goMyGiftActivity(Context ctx) {
        page(ctx, "我的礼物");
    }

    public static void goPersonalizedDressActivity(Context ctx) {
        // A plain titled page, like the other mine entries that open through page().
        page(ctx, "个性装扮");
    }

    // Settings
    public static void goAboutUsActivity(Context ctx) {
        page(ctx, "关于我们");
    }

    public static void goAccountActivity(Context ctx) {
        page(ctx, "账号与安全");
    }

    public static void goBlackListActivity(Context ctx) {
        page(ctx, "黑名单");
    }

    public static void goHelpCenterActivity(Context ctx) {
        // The help center is an h5 page under the server address, not a native screen.
        web(ctx, AppConfig.getUrl("/h5/bzzx"), "帮助中心");
    }

    public static void goInforSettingsActivity(Context ctx) {
        // Opened as a plain page carrying only its title, like the other settings entries above.
        page(ctx, "消息设置");
    }
}
