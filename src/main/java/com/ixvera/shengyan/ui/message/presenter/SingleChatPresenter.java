// The signed-in user's common chat phrases: list (20 a page), add, delete.
package com.ixvera.shengyan.ui.message.presenter;

import com.example.framwork.mybase.MvpPresenter;
import com.ixvera.shengyan.ui.family.persenter.Req;
import com.ixvera.shengyan.ui.message.bean.ChatCommonBean;
import com.ixvera.shengyan.ui.message.interfaceview.ISingleChatView;

import java.util.ArrayList;

public class SingleChatPresenter extends MvpPresenter<ISingleChatView> {
    public void getCommonLanguageList(int page) {
        Req.post(mContext, "/api/v1/chat/commonLanguageList", false, new Req<ChatCommonBean>() {
            public void ok(ChatCommonBean data) {
                // A null body or null records become empty values, so the view always gets a bean
                // with a non-null records list.
                if (data == null) data = new ChatCommonBean();
                if (data.records == null) data.records = new ArrayList<>();
                // page goes to the server as given with a fixed size of 20; this presenter keeps
                // no page state, so the caller tracks which page it asked for.
                mView.getCommonLanguageList(data);
            }
        }, "page", page, "size", 20);
    }

    public void addCommonLanguage(String content) {
        Req.post(mContext, "/api/v1/chat/addCommonLanguage", true, new Req<Object>() {
            // The view only learns that the add succeeded; nothing from the response is passed on.
            public void ok(Object data) { mView.addCommonLanguage(); }
        }, "content", content);
    }

    public void deleteCommon(String id) {
        Req.post(mContext, "/api/v1/chat/deleteCommonLanguage", true, new Req<Object>() {
            // Like the add, the view gets no payload or id back and must work out which entry
            // went.
            public void ok(Object data) { mView.deleteCommonLanguage(); }
        }, "id", id);
    }
}
