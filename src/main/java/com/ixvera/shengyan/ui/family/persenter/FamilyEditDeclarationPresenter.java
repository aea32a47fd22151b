// Saves a family's declaration.
package com.ixvera.shengyan.ui.family.persenter;

import com.example.framwork.mybase.MvpPresenter;
import com.ixvera.shengyan.ui.family.interfaceView.IFamilyEditDeclarationView;

public class FamilyEditDeclarationPresenter extends MvpPresenter<IFamilyEditDeclarationView> {
    /**
     * Sends the text as familyIntroduction with a loading indicator; editSuccess fires only on
     * success, and a failure just toasts the server message through Req's default fail.
     */
    public void editIntroduction(String familyId, String text) {
        Req.post(mContext, "/api/v1/family/editIntroduction", true, new Req<Object>() {
            public void ok(Object data) { mView.editSuccess(); }
        }, "familyId", familyId, "familyIntroduction", text);
    }
}
