// Requests of the live screens: banners, room list and check, viewers, and the broadcaster's verification state.
package com.ixvera.shengyan.ui.live.activity;

import com.example.framwork.banner.BannerBean;
import com.example.framwork.mybase.MvpPresenter;
import com.example.framwork.noHttp.Bean.BaseListRecordBean;
import com.ixvera.shengyan.ui.family.persenter.Req;
import com.ixvera.shengyan.ui.live.bean.LiveRoomBean;
import com.ixvera.shengyan.ui.live.bean.LiveUserBean;
import com.ixvera.shengyan.ui.message.bean.BasePersonInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method posts one request through Req, with trailing name and value pairs as parameters, and
 * forwards the result to the matching ILiveView method. A view handles only the callbacks it
 * overrides.
 */
public class LivePresenter extends MvpPresenter<ILiveView> {
    public void getBaseUserInfo(String userId) {
        Req.post(mContext, "/api/v1/user/baseInfo", true, new Req<BasePersonInfoBean>() {
            public void ok(BasePersonInfoBean data) { mView.basePersonInfo(data); }
        }, "userId", userId);
    }

    public void getBanners(int type) {
        Req.post(mContext, "/api/v1/common/banners", false, new Req<List<BannerBean>>() {
            public void ok(List<BannerBean> data) { mView.bannersSuccess(data); }

            // A failure still reaches the view, as null, so bannersSuccess runs whether or not the
            // request worked.
            public void fail(int code, String msg) { mView.bannersSuccess(null); }
        }, "type", type);
    }

    /** Answers the room id when the room is live. */
    public void getLiveCheck(String roomId) {
        // The string the server returns is passed to the view unchanged.
        Req.post(mContext, "/api/v1/live/check", true, new Req<String>() {
            public void ok(String data) { mView.getLiveCheck(data); }
        }, "id", roomId);
    }

    public void getLiveViewsList(String roomId, int page) {
        Req.post(mContext, "/api/v1/live/viewers", false, new Req<BaseListRecordBean<List<LiveUserBean>>>() {
            // Fixed at 20 viewers per page. fail is not overridden here, so a failed request makes
            // no view call.
            public void ok(BaseListRecordBean<List<LiveUserBean>> data) { mView.getViewList(data); }
        }, "id", roomId, "page", page, "size", 20);
    }

    /** type "0" followed, "1" hot, "2" nearby (by the stored position). */
    public void getRoomList(String type, int page, String lat, String lng) {
        Req.post(mContext, "/api/v1/live/list", false, new Req<BaseListRecordBean<List<LiveRoomBean>>>() {
            public void ok(BaseListRecordBean<List<LiveRoomBean>> data) {
                // Null data or null records become an empty list, so roomList always gets a
                // non-null list.
                mView.roomList(data == null || data.getRecords() == null ? new ArrayList<>() : data.getRecords());
            }

            public void fail(int code, String msg) {
                // The default failure handling in Req still runs, and then the view gets an empty
                // list, as if no rooms came back.
                super.fail(code, msg);
                mView.roomList(new ArrayList<>());
            }
        }, "type", type, "page", page, "size", 20, "lat", lat, "lng", lng);
    }
}
