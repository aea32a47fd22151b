// View of the system-message list.
package com.ixvera.shengyan.ui.message.interfaceview;

import com.ixvera.shengyan.ui.message.bean.SystemBean;

import java.util.List;

/**
 * position is the row index the view passed in when the delete was requested.
 */
public interface ISystemMessageView {
    /**
     * SystemMessagePresenter sends an empty list, never null, when the request fails or the page
     * has no records.
     */
    void dataSuccess(List<SystemBean.RecordsDTO> list);

    void deleteSuccess(int position);

    void deleteAllSuccess();
}
