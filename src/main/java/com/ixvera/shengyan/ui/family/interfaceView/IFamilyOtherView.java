// View of a family's home page.
package com.ixvera.shengyan.ui.family.interfaceView;

import com.ixvera.shengyan.ui.family.bean.FamilyHomeBean;
import com.ixvera.shengyan.ui.family.bean.FamilyLevelBean;
import com.ixvera.shengyan.ui.family.bean.FamilyMemberBean;
import com.ixvera.shengyan.ui.family.bean.MemberBean;

import java.util.List;

public interface IFamilyOtherView {
    /**
     * Gets the detail reply's data exactly as Req hands it on, without a null check, so it can be
     * null.
     */
    void setDataFamily(FamilyHomeBean bean);

    void setLevelDataFamily(FamilyLevelBean bean);

    void memberSuccessConstribute(List<FamilyMemberBean> list);

    void memberSuccess(List<MemberBean> list);

    /**
     * Called only when the count request succeeds; a failed count shows no toast and makes no call
     * here.
     */
    void applyNum(Integer num);

    void signSuccess();

    void quitSuccess();

    void deleteFamilySuccess();

    void modifyFamilyImgSuccess();
}
