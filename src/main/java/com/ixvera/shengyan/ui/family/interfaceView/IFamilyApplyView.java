// View of the join-application list.
package com.ixvera.shengyan.ui.family.interfaceView;

import com.ixvera.shengyan.ui.family.adapter.ApplyBeanImp;

import java.util.List;

public interface IFamilyApplyView {
    /**
     * Receives one page of applications; FamilyApplyPresenter passes an empty list when the
     * request fails or has no records.
     */
    void dataSuccess(List<ApplyBeanImp> list);

    void replySuccess();

    void applyNum(Integer num);
}
