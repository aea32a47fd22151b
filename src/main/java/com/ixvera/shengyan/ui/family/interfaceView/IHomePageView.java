// View of HomePagePresenter, shared by the profile, chat-settings and remark screens: each overrides what it uses.
package com.ixvera.shengyan.ui.family.interfaceView;

import com.example.framwork.noHttp.Bean.ChatBusBean;
import com.ixvera.shengyan.ui.family.bean.BeAngleBean;
import com.ixvera.shengyan.ui.family.bean.PersonPageInfoBean;
import com.ixvera.shengyan.ui.family.bean.ProtectListBean;
import com.ixvera.shengyan.ui.home.bean.UpChargeBean;
import com.ixvera.shengyan.ui.mine.bean.UserSettingsBean;
import com.ixvera.shengyan.ui.tencent.IntimateBean;

import java.util.List;

/**
 * Every method has an empty default, so each screen overrides only the callbacks for the
 * HomePagePresenter requests it makes, and any other result is dropped.
 */
public interface IHomePageView {
    /**
     * Also called with null after a failed homePage request, right after the failure toast.
     */
    default void getPersonPageInfo(PersonPageInfoBean data) {}

    /**
     * Called only with non-null data; a failed settings request makes no call and shows no toast.
     */
    default void userSettingsSuuccess(UserSettingsBean data) {}

    default void getChatPrice(UpChargeBean bean, String userId) {}

    default void VoicePriceSuccess() {}

    default void addAttentionSuccess() {}

    default void removeAttentionSuccess() {}

    default void addBlackSuccess() {}

    default void removeBlackSuccess() {}

    default void remarkSuccess() {}

    default void beAngle(BeAngleBean data) {}

    default void protectListSuuccess(List<ProtectListBean> list) {}

    default void canVoice(ChatBusBean bean) {}

    default void canVideo(ChatBusBean bean) {}

    /**
     * Called on any failure of the voice check or the video check, with the server's code and
     * message, and without a toast.
     */
    default void notCanVideo(int code, String msg) {}

    default void intimateSuccess(IntimateBean bean) {}
}
