// Official notices: the list screen's view and its presenter (15 a page).
package com.ixvera.shengyan.ui.message.presenter;

import com.example.framwork.mybase.MvpPresenter;
import com.ixvera.shengyan.ui.family.bean.UserFamilyInfoBean;
import com.ixvera.shengyan.ui.family.persenter.Req;
import com.ixvera.shengyan.ui.message.bean.OfficeTipBean;

import java.util.List;

public class OfficeTipContract {
    public interface IOfficeTipView {
        void refreshSuccess(List<OfficeTipBean> data);

        void loadMoreSuccess(List<OfficeTipBean> data);

        void refreshError(int code, String msg);

        void loadMoreError(int code, String msg);

        void deleteSuccess(int position);

        void deleteAllSuccess();

        void getUserFamilyInfo(UserFamilyInfoBean bean);
    }

    public static class OfficeTipPresenter extends MvpPresenter<IOfficeTipView> {
        /**
         * Last page that loaded successfully; loadMore asks for the page after it, and refresh
         * resets it through load(1).
         */
        private int page = 1;

        public void refresh() {
            load(1);
        }

        public void loadMore() {
            load(page + 1);
        }

        private void load(int p) {
            Req.post(mContext, "/api/v1/message/officeTipList", false, new Req<List<OfficeTipBean>>() {
                public void ok(List<OfficeTipBean> data) {
                    // Updated only on success, so a failed load-more is retried with the same
                    // number: after page 2 loads, a failed request for 3 leaves page at 2 and the
                    // next loadMore asks for 3 again.
                    page = p;
                    // Page 1 is always reported as a refresh, so a refresh and a load-more use
                    // separate view callbacks even though they share this request.
                    if (p == 1) mView.refreshSuccess(data);
                    else mView.loadMoreSuccess(data);
                }

                public void fail(int code, String msg) {
                    // Errors are routed the same way, so the view can end the refresh or the
                    // load-more indicator that started the request.
                    if (p == 1) mView.refreshError(code, msg);
                    else mView.loadMoreError(code, msg);
                }
            }, "page", p, "size", 15);
        }

        public void deleteMessage(String id, int position) {
            Req.post(mContext, "/api/v1/message/deleteOfficeTip", true, new Req<Object>() {
                // The row index is echoed back unchanged, so the view removes the row it asked
                // about without searching by id.
                public void ok(Object data) { mView.deleteSuccess(position); }
            }, "id", id);
        }

        public void deleteAllMessage() {
            Req.post(mContext, "/api/v1/message/deleteAllOffice", true, new Req<Object>() {
                public void ok(Object data) { mView.deleteAllSuccess(); }
            });
        }

        /** No family answers null data. */
        public void getFamliyInfo(String userId) {
            Req.post(mContext, "/api/v1/family/getJoinedFamily", true, new Req<UserFamilyInfoBean>() {
                public void ok(UserFamilyInfoBean data) { mView.getUserFamilyInfo(data); }
            }, "userId", userId);
        }
    }
}
