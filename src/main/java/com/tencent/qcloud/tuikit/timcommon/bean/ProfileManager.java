// The chat kit's profiles: the logged-in user's (set by AccountManger) and other users' names and
// avatars, fetched once from the app server (user/queryUserById) and kept.
package com.tencent.qcloud.tuikit.timcommon.bean;

import android.text.TextUtils;

import com.example.framwork.bean.UserVoDTO;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.ixvera.tencent.base.UserModel;
import com.ixvera.tencent.utils.MyNetUtils;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.HashMap;
import java.util.Map;

public class ProfileManager {
    /**
     * Eager singleton, so every caller shares one cache of other users and one current userModel.
     */
    private static final ProfileManager INSTANCE = new ProfileManager();
    /**
     * Profiles fetched from the server, keyed by userId. Entries are only added here, never
     * removed, so a profile fetched once is served for the rest of the process.
     */
    private final Map<String, UserModel> users = new HashMap<>();
    private UserModel userModel;

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public void getUserInfoByUserId(String userId, GetUserInfoCallback callback) {
        // The logged-in user is checked first. TextUtils.equals treats two nulls as equal. On a
        // hit in either place the callback runs synchronously, before this method returns.
        UserModel known = userModel != null && TextUtils.equals(userId, userModel.userId) ? userModel : users.get(userId);
        if (known != null) {
            callback.onSuccess(known);
            return;
        }
        MyNetUtils.getUserInfoById(TUIChatService.getAppContext(), userId, new ICallback<GeneralTypeResponse<UserVoDTO>>() {
            @Override
            public void onSuccess(GeneralTypeResponse<UserVoDTO> response) {
                // A null response or null data is reported as code -1 and nothing is cached, so
                // the next call for that id goes to the server again.
                UserVoDTO vo = response == null ? null : response.getData();
                if (vo == null) {
                    callback.onFailed(-1, "no such user");
                    return;
                }
                UserModel model = new UserModel();
                model.userId = userId;
                model.userName = vo.getNickname();
                model.userAvatar = vo.getAvatar();
                model.sex = vo.getSex();
                // The profile is cached before the callback runs. Two lookups for the same id made
                // before either reply arrives both reach the server, and the later reply
                // overwrites the entry.
                users.put(userId, model);
                callback.onSuccess(model);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    public interface GetUserInfoCallback {
        void onSuccess(UserModel model);

        void onFailed(int code, String msg);
    }
}
