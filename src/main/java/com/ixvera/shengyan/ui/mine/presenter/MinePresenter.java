// Requests behind the personal centre, the home tab and the main screen; each answer goes to the
// matching IMineView callback, which every implementer overrides only as it needs.
package com.ixvera.shengyan.ui.mine.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.example.framwork.bean.UserFamilyInfoBean2;
import com.example.framwork.bean.UserVoDTO;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.shengyan.bean.LiveShareLink;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.ui.family.bean.ChatMakeupBean;
import com.ixvera.shengyan.ui.home.bean.RecommendListBean;
import com.ixvera.shengyan.ui.mine.bean.UserSettingsBean;
import com.ixvera.shengyan.widget.sign.SignBean;

import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * All requests go out with the loading flag off, and most failures are silent. Only
 * settingRecommend and liveShareLink show the server message.
 */
public class MinePresenter extends BasePresenter {
    /** blankj SP key of the public chat-square group id. */
    private static final String KEY_SQUARE_ID = "squareId";
    /**
     * Target of every callback; set once in the constructor.
     */
    private final IMineView view;

    public MinePresenter(Activity activity, IMineView view) {
        super(activity);
        this.view = view;
    }

    /**
     * Only userInfoSuccess must be implemented; every other method defaults to doing nothing, so a
     * screen that never makes the matching request can ignore it.
     */
    public interface IMineView {
        void userInfoSuccess(UserVoDTO data);

        default void userSettingsSuuccess(UserSettingsBean result) {}

        default void getCustomerPhone(String phone) {}

        default void getInviteFriendSuccess(String value) {}

        default void setFamilyData(UserFamilyInfoBean2 data) {}

        default void onChatMakeup(ChatMakeupBean data) {}

        default void isSignOK(String sign) {}

        default void isSign(int sign) {}

        default void signUpListSuccess(List<SignBean> list) {}

        default void recommendListSuccess(List<RecommendListBean> list) {}

        default void liveShareLink(LiveShareLink data) {}
    }

    /**
     * params is a flat key/value array read two entries at a time: {"userId", "42"} adds
     * userId=42, an empty array adds nothing, and a trailing odd entry is skipped (length 3 adds
     * one param). Each key slot must hold a String, or the cast throws.
     */
    private <T> void post(String path, Object[] params, ICallback<GeneralTypeResponse<T>> callback) {
        ProRequest.Builder b = ProRequest.get(context).setUrl(AppConfig.getUrl(path)).setLoading(false);
        for (int i = 0; i + 1 < params.length; i += 2) b.addParam((String) params[i], params[i + 1]);
        b.build().postAsync(callback);
    }

    public void getUserInfo() {
        // No params, so the server answers for the current session's user.
        post("/api/v1/user/getUserInfo", new Object[0], new ICallback<GeneralTypeResponse<UserVoDTO>>() {
            @Override
            public void onFail(int code, String msg) {}

            @Override
            public void onSuccess(GeneralTypeResponse<UserVoDTO> r) {
                // A null profile is dropped instead of passed on, so userInfoSuccess always gets
                // an object.
                if (r.getData() != null) view.userInfoSuccess(r.getData());
            }
        });
    }

    public void userSettings(String userId) {
        post("/api/v1/user/userSettings", new Object[]{"userId", userId}, new ICallback<GeneralTypeResponse<UserSettingsBean>>() {
            @Override
            public void onFail(int code, String msg) {}

            @Override
            public void onSuccess(GeneralTypeResponse<UserSettingsBean> r) {
                // Same rule as getUserInfo: no settings object, no callback.
                if (r.getData() != null) view.userSettingsSuuccess(r.getData());
            }
        });
    }

    /** Reads one server config value by name. */
    private void config(String name, ICallback<GeneralTypeResponse<Map<String, String>>> callback) {
        // Unlike post, this sends a GET with configName as its parameter; every config reader in
        // this class shares this endpoint and then looks up the configValue key of the returned
        // map.
        ProRequest.get(context).setUrl(AppConfig.getUrl("/api/v1/config/config/queryGzxy")).setLoading(false)
                .addParam("configName", name).build().getAsync(callback);
    }

    public void getInviteFriend(String configName) {
        config(configName, new ICallback<GeneralTypeResponse<Map<String, String>>>() {
            @Override
            public void onFail(int code, String msg) {}

            @Override
            public void onSuccess(GeneralTypeResponse<Map<String, String>> r) {
                // Passes null when there is no data, so the view must cope with null here, unlike
                // getCustomerPhone, which skips the call.
                view.getInviteFriendSuccess(r.getData() == null ? null : r.getData().get("configValue"));
            }
        });
    }

    public void getCustomerPhone() {
        config("customerPhone", new ICallback<GeneralTypeResponse<Map<String, String>>>() {
            @Override
            public void onFail(int code, String msg) {}

            @Override
            public void onSuccess(GeneralTypeResponse<Map<String, String>> r) {
                // Both the map and its configValue must be present; if either is missing the view
                // hears nothing.
                if (r.getData() != null && r.getData().get("configValue") != null) {
                    view.getCustomerPhone(r.getData().get("configValue"));
                }
            }
        });
    }

    public void isSignOK() {
        config("signSwitch", new ICallback<GeneralTypeResponse<Map<String, String>>>() {
            @Override
            public void onFail(int code, String msg) {}

            @Override
            public void onSuccess(GeneralTypeResponse<Map<String, String>> r) {
                // Same null rule as getInviteFriend; the switch value is passed on as the raw
                // string from the server.
                view.isSignOK(r.getData() == null ? null : r.getData().get("configValue"));
            }
        });
    }

    public void getJoinedFamily() {
        post("/api/v1/family/getJoinedFamily", new Object[0], new ICallback<GeneralTypeResponse<UserFamilyInfoBean2>>() {
            @Override
            public void onFail(int code, String msg) {}

            @Override
            public void onSuccess(GeneralTypeResponse<UserFamilyInfoBean2> r) {
                // Passes the data through even when it is null, so the view must handle a user
                // with no family.
                view.setFamilyData(r.getData());
            }
        });
    }

    /** Looks up the public chat-square group id and keeps it (blankj SP "squareId"). */
    public void getPublicChatGroup() {
        // The id is stored, not sent to the view; anything reading squareId sees the previous
        // value until this returns, and a null answer leaves the stored value unchanged.
        post("/api/v1/chatSquare/queryChatSquareId", new Object[0], new ICallback<GeneralTypeResponse<String>>() {
            @Override
            public void onFail(int code, String msg) {}

            @Override
            public void onSuccess(GeneralTypeResponse<String> r) {
                if (r.getData() != null) SPUtils.getInstance().put(KEY_SQUARE_ID, r.getData());
            }
        });
    }

    /** Asks the server to add the user to the chat-square group. */
    public void joinChatSqure() {
        // Success and failure are both ignored, so a caller cannot tell whether the user was
        // added.
        post("/api/v1/user/joinChatSquare", new Object[0], new ICallback<GeneralTypeResponse<Object>>() {
            @Override
            public void onFail(int code, String msg) {}

            @Override
            public void onSuccess(GeneralTypeResponse<Object> r) {
            }
        });
    }

    /** Hands the push registration id to the server. */
    public void upRegisterId() {
        // The registration id is taken when this method runs and sent as registrationId; the
        // answer is ignored.
        post("/api/v1/user/upRegisterId", new Object[]{"registrationId", JPushInterface.getRegistrationID(context)}, new ICallback<GeneralTypeResponse<Object>>() {
            @Override
            public void onFail(int code, String msg) {}

            @Override
            public void onSuccess(GeneralTypeResponse<Object> r) {
            }
        });
    }

    public void makeup(String userId) {
        post("/api/v1/dress/queryChatMakeup", new Object[]{"userId", userId}, new ICallback<GeneralTypeResponse<ChatMakeupBean>>() {
            @Override
            public void onFail(int code, String msg) {}

            @Override
            public void onSuccess(GeneralTypeResponse<ChatMakeupBean> r) {
                // Passes null data through as well, so onChatMakeup must accept null.
                view.onChatMakeup(r.getData());
            }
        });
    }

    public void isSign() {
        post("/api/v1/sign/isSign", new Object[0], new ICallback<GeneralTypeResponse<Integer>>() {
            @Override
            public void onFail(int code, String msg) {}

            @Override
            public void onSuccess(GeneralTypeResponse<Integer> r) {
                // A null answer becomes 0 before the call, which also avoids the
                // NullPointerException that unboxing null would throw. The view therefore cannot
                // tell 0 from a missing value.
                view.isSign(r.getData() == null ? 0 : r.getData());
            }
        });
    }

    public void get_signUpList() {
        post("/api/v1/sign/signUpList", new Object[0], new ICallback<GeneralTypeResponse<List<SignBean>>>() {
            @Override
            public void onFail(int code, String msg) {}

            @Override
            public void onSuccess(GeneralTypeResponse<List<SignBean>> r) {
                // An absent list is dropped; the view only ever receives a non-null list here.
                if (r.getData() != null) view.signUpListSuccess(r.getData());
            }
        });
    }

    public void getRecommendList() {
        post("/api/v1/user/recommendList", new Object[0], new ICallback<GeneralTypeResponse<List<RecommendListBean>>>() {
            @Override
            public void onFail(int code, String msg) {}

            @Override
            public void onSuccess(GeneralTypeResponse<List<RecommendListBean>> r) {
                // Unlike get_signUpList, a null list is passed through to the view.
                view.recommendListSuccess(r.getData());
            }
        });
    }

    public void settingRecommend(String value) {
        // The chosen value is sent as given; success gives no callback, and only a failure is
        // shown, as a short toast.
        post("/api/v1/user/settingRecommend", new Object[]{"value", value}, new ICallback<GeneralTypeResponse<Object>>() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onSuccess(GeneralTypeResponse<Object> r) {
            }
        });
    }

    public void liveShareLink(String code) {
        // The code argument is the request parameter; inside onFail the callback's own code
        // parameter hides it.
        post("/api/v1/live/liveShareLink", new Object[]{"code", code}, new ICallback<GeneralTypeResponse<LiveShareLink>>() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onSuccess(GeneralTypeResponse<LiveShareLink> r) {
                // The server message is toasted on failure; the link reaches the view only when it
                // is not null.
                if (r.getData() != null) view.liveShareLink(r.getData());
            }
        });
    }

    /** Asks the server to send the day's automatic greetings for this user. */
    public void sendMessage(Activity activity) {
        // No params and no callback to the view; both outcomes are ignored.
        post("/api/v1/chat/autoSendMessage", new Object[0], new ICallback<GeneralTypeResponse<Object>>() {
            @Override
            public void onFail(int code, String msg) {}

            @Override
            public void onSuccess(GeneralTypeResponse<Object> r) {
            }
        });
    }
}
