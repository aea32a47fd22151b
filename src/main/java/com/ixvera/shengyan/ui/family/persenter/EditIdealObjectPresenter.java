// Saves one text field of the signed-in user's profile ("signature" or "idealLover").
package com.ixvera.shengyan.ui.family.persenter;

import com.example.framwork.mybase.MvpPresenter;
import com.ixvera.shengyan.ui.family.interfaceView.IEditIdealObjectView;

public class EditIdealObjectPresenter extends MvpPresenter<IEditIdealObjectView> {
    public void update(String field, String value) {
        Req.post(mContext, "/api/v1/user/updateUserInfo", true, new Req<Object>() {
            public void ok(Object data) { mView.onUpdateUserSuccess(); }
        }, field, value);
    }
}
