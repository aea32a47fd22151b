// Creates a family with the uploaded avatar and a name; the creator becomes its patriarch.
package com.ixvera.shengyan.ui.family.persenter;

import com.example.framwork.mybase.MvpPresenter;
import com.ixvera.shengyan.ui.family.interfaceView.ICreateFamilyView;

public class CreateFamilyPresenter extends MvpPresenter<ICreateFamilyView> {
    public void onCreateFamily(String avatarUrl, String name) {
        Req.post(mContext, "/api/v1/family/create", true, new Req<Object>() {
            public void ok(Object data) { mView.createSuccess(); }
        }, "familyHeader", avatarUrl, "familyName", name);
    }
}
