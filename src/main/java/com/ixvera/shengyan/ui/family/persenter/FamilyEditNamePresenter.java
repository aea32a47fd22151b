// Renames a family.
package com.ixvera.shengyan.ui.family.persenter;

import com.example.framwork.mybase.MvpPresenter;
import com.ixvera.shengyan.ui.family.interfaceView.IFamilyEditNameView;

public class FamilyEditNamePresenter extends MvpPresenter<IFamilyEditNameView> {
    /**
     * Posts familyName for the family with a loading indicator; modifySuccess fires only on
     * success, and a failure shows the server message as a toast.
     */
    public void editName(String familyId, String name) {
        Req.post(mContext, "/api/v1/family/editName", true, new Req<Object>() {
            public void ok(Object data) { mView.modifySuccess(); }
        }, "familyId", familyId, "familyName", name);
    }
}
