// View of SingleChatPresenter, shared by chat screens: each overrides what it uses.
package com.ixvera.shengyan.ui.message.interfaceview;

import com.example.framwork.noHttp.Bean.ChatBusBean;
import com.ixvera.shengyan.ui.family.bean.ChatMakeupBean;
import com.ixvera.shengyan.ui.family.bean.SomeOneDynamicHomeBean;
import com.ixvera.shengyan.ui.family.bean.UsingVehicleBean;
import com.ixvera.shengyan.ui.home.bean.UpChargeBean;
import com.ixvera.shengyan.ui.home.bean.UserGoldInfo;
import com.ixvera.shengyan.ui.message.bean.BasePersonInfoBean;
import com.ixvera.shengyan.ui.message.bean.ChatCommonBean;
import com.ixvera.shengyan.ui.mine.bean.FirstBenefitBean;
import com.ixvera.shengyan.ui.mine.bean.RechargeDialogListBean;
import com.ixvera.shengyan.ui.tencent.IntimateBean;
import com.tencent.qcloud.tuikit.tuisearch.bean.MessageInfo;

import java.util.List;

/**
 * Every callback has an empty default, so a chat screen overrides only the results it uses. Any
 * other result reaches the screen and is dropped.
 */
public interface ISingleChatView {
    default void onGoldInfo(UserGoldInfo bean) {}

    /**
     * Delivers the bus result together with the MessageInfo it belongs to.
     */
    default void onChatBusSuccess(ChatBusBean bean, MessageInfo info) {}

    default void onRechargeListSuccess(List<RechargeDialogListBean> list) {}

    default void firstGoldBenefit(FirstBenefitBean bean) {}

    default void intimateSuccess(IntimateBean bean) {}

    default void basePersonInfo(BasePersonInfoBean bean) {}

    default void myBaseUserInfo(BasePersonInfoBean bean) {}

    default void onChatMakeup(ChatMakeupBean bean) {}

    default void dynamaicSucess(SomeOneDynamicHomeBean.RecordsDTO bean) {}

    default void getUsingVehicle(UsingVehicleBean bean) {}

    /**
     * Passes the price bean together with the charge type string.
     */
    default void getChatPrice(UpChargeBean bean, String chargeType) {}

    /**
     * Both common-phrase edit callbacks carry no data. They only report that the edit succeeded.
     */
    default void addCommonLanguage() {}

    default void deleteCommonLanguage() {}

    /**
     * Delivers a page of phrases, where a userId of "-1" marks a system phrase.
     */
    default void getCommonLanguageList(ChatCommonBean bean) {}
}
