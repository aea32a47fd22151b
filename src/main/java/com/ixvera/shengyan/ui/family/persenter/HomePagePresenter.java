// Requests about one user (profile, follow, block, remark, calls, guardian angel) for the profile-related screens.
package com.ixvera.shengyan.ui.family.persenter;

import com.example.framwork.mybase.MvpPresenter;
import com.example.framwork.noHttp.Bean.ChatBusBean;
import com.ixvera.shengyan.ui.family.bean.BeAngleBean;
import com.ixvera.shengyan.ui.family.bean.PersonPageInfoBean;
import com.ixvera.shengyan.ui.family.bean.ProtectListBean;
import com.ixvera.shengyan.ui.family.interfaceView.IHomePageView;
import com.ixvera.shengyan.ui.home.bean.UpChargeBean;
import com.ixvera.shengyan.ui.mine.bean.UserSettingsBean;
import com.ixvera.shengyan.ui.tencent.IntimateBean;

import java.util.List;

/**
 * Each method posts one request keyed by userId and reports to the matching IHomePageView method;
 * because those methods default to empty, a screen that does not override one simply ignores that
 * result.
 */
public class HomePagePresenter extends MvpPresenter<IHomePageView> {
    /** A failed load hands null on, which clears the stored profile. */
    public void getUserData(String userId, String lat, String lng) {
        // Runs with no loading indicator; lat and lng are sent as the caller's strings.
        Req.post(mContext, "/api/v1/user/homePage", false, new Req<PersonPageInfoBean>() {
            public void ok(PersonPageInfoBean data) { mView.getPersonPageInfo(data); }

            public void fail(int code, String msg) {
                super.fail(code, msg);
                mView.getPersonPageInfo(null);
            }
        }, "userId", userId, "lat", lat, "lng", lng);
    }

    public void queryChatSetPrice(String userId) {
        Req.post(mContext, "/api/v1/user/chatPrice", false, new Req<UpChargeBean>() {
            // A reply without data is dropped; userId is handed back with the bean.
            public void ok(UpChargeBean data) { if (data != null) mView.getChatPrice(data, userId); }

            // Empty fail: a price lookup error shows no toast and makes no callback.
            public void fail(int code, String msg) {}
        }, "userId", userId);
    }

    public void UserSettings(String userId) {
        Req.post(mContext, "/api/v1/user/userSettings", false, new Req<UserSettingsBean>() {
            public void ok(UserSettingsBean data) { if (data != null) mView.userSettingsSuuccess(data); }

            // Same as the price lookup, an error here is silent and makes no callback.
            public void fail(int code, String msg) {}
        }, "userId", userId);
    }

    public void visitorForStatics(String userId) {
        Req.post(mContext, "/api/v1/user/visitor", false, new Req<Object>() {
            // Both callbacks are empty, so neither success nor failure of this visit record is
            // visible to the user.
            public void ok(Object data) {}

            public void fail(int code, String msg) {}
        }, "userId", userId);
    }

    /**
     * Runs without an indicator, yet a failure still toasts through the default fail.
     */
    public void homeVoicePrise(String userId) {
        Req.post(mContext, "/api/v1/user/voiceLike", false, new Req<Object>() {
            public void ok(Object data) { mView.VoicePriceSuccess(); }
        }, "userId", userId);
    }

    /**
     * Follow, unfollow, add and remove block share one pattern: an indicator while the request
     * runs, the success callback, and a toast on failure.
     */
    public void addUserAttention(String userId) {
        Req.post(mContext, "/api/v1/user/follow", true, new Req<Object>() {
            public void ok(Object data) { mView.addAttentionSuccess(); }
        }, "userId", userId);
    }

    public void removeUserAttention(String userId) {
        Req.post(mContext, "/api/v1/user/unfollow", true, new Req<Object>() {
            public void ok(Object data) { mView.removeAttentionSuccess(); }
        }, "userId", userId);
    }

    public void addBlack(String userId) {
        Req.post(mContext, "/api/v1/user/addBlack", true, new Req<Object>() {
            public void ok(Object data) { mView.addBlackSuccess(); }
        }, "userId", userId);
    }

    public void removeBlackList(String userId) {
        Req.post(mContext, "/api/v1/user/removeBlack", true, new Req<Object>() {
            public void ok(Object data) { mView.removeBlackSuccess(); }
        }, "userId", userId);
    }

    public void changeRemark(String userId, String remark) {
        Req.post(mContext, "/api/v1/user/remark", true, new Req<Object>() {
            // remark is sent as given; the view is told only on success.
            public void ok(Object data) { mView.remarkSuccess(); }
        }, "userId", userId, "remark", remark);
    }

    public void canVoiceToSome(String userId) {
        canCall("/api/v1/chat/canVoice", userId, true);
    }

    public void canVideoToSome(String userId) {
        canCall("/api/v1/chat/canVideo", userId, false);
    }

    /**
     * Shared by both checks: voice chooses canVoice or canVideo for success, while every failure
     * goes to notCanVideo, which does not say which check failed.
     */
    private void canCall(String path, String userId, boolean voice) {
        Req.post(mContext, path, true, new Req<ChatBusBean>() {
            public void ok(ChatBusBean data) {
                // data can be null here, since Req passes the reply's data on without a check.
                if (voice) mView.canVoice(data);
                else mView.canVideo(data);
            }

            // No super call, so there is no toast; the view alone shows the refusal from code and
            // msg.
            public void fail(int code, String msg) { mView.notCanVideo(code, msg); }
        }, "userId", userId);
    }

    public void getIntimateValue(String userId) {
        // Intimate value, angel and protect-list requests all show an indicator and pass the data
        // on unchecked.
        Req.post(mContext, "/api/v1/user/intimate", true, new Req<IntimateBean>() {
            public void ok(IntimateBean data) { mView.intimateSuccess(data); }
        }, "userId", userId);
    }

    public void beAngle(String userId) {
        Req.post(mContext, "/api/v1/angel/beAngel", true, new Req<BeAngleBean>() {
            public void ok(BeAngleBean data) { mView.beAngle(data); }
        }, "userId", userId);
    }

    public void protectList(String userId) {
        Req.post(mContext, "/api/v1/angel/protectList", true, new Req<List<ProtectListBean>>() {
            public void ok(List<ProtectListBean> data) { mView.protectListSuuccess(data); }
        }, "userId", userId);
    }
}
