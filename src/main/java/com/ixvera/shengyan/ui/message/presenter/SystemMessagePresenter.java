// Pages and deletes the system messages (20 a page).
package com.ixvera.shengyan.ui.message.presenter;

import com.example.framwork.mybase.MvpPresenter;
import com.ixvera.shengyan.ui.family.persenter.Req;
import com.ixvera.shengyan.ui.message.bean.SystemBean;
import com.ixvera.shengyan.ui.message.interfaceview.ISystemMessageView;

import java.util.ArrayList;

public class SystemMessagePresenter extends MvpPresenter<ISystemMessageView> {
    public void loadSystemMessage(String page) {
        Req.post(mContext, "/api/v1/message/systemList", false, new Req<SystemBean>() {
            public void ok(SystemBean data) {
                // A null body or a null records list both yield an empty list.
                mView.dataSuccess(data == null || data.records == null ? new ArrayList<>() : data.records);
            }

            public void fail(int code, String msg) {
                // Calls the superclass first, so whatever Req's own failure handling does still
                // runs before the view update.
                super.fail(code, msg);
                // The view then gets an empty list, the same call as an empty page, so it can stop
                // its loading state.
                mView.dataSuccess(new ArrayList<>());
            }
        }, "page", page, "size", 20);
    }

    public void deleteSystemMessage(String id, int position) {
        Req.post(mContext, "/api/v1/message/deleteSystem", true, new Req<Object>() {
            // position is passed back as given, so the view removes the row it asked about.
            public void ok(Object data) { mView.deleteSuccess(position); }
        }, "id", id);
    }

    public void deleteSystemAllMessage() {
        Req.post(mContext, "/api/v1/message/deleteAllSystem", true, new Req<Object>() {
            public void ok(Object data) { mView.deleteAllSuccess(); }
        });
    }
}
