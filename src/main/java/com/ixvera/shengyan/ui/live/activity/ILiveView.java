// View of LivePresenter, shared by the live list and viewer list: each overrides what it uses.
package com.ixvera.shengyan.ui.live.activity;

import com.example.framwork.banner.BannerBean;
import com.example.framwork.noHttp.Bean.BaseListRecordBean;
import com.ixvera.shengyan.ui.live.bean.LiveRoomBean;
import com.ixvera.shengyan.ui.live.bean.LiveUserBean;
import com.ixvera.shengyan.ui.message.bean.BasePersonInfoBean;

import java.util.List;

public interface ILiveView {
    default void basePersonInfo(BasePersonInfoBean bean) {}

    default void getLiveCheck(String roomId) {}

    default void bannersSuccess(List<BannerBean> list) {}

    default void getViewList(BaseListRecordBean<List<LiveUserBean>> response) {}

    default void roomList(List<LiveRoomBean> list) {}
}
