// View of the publish-post screen.
package com.ixvera.shengyan.ui.family.interfaceView;

import com.ixvera.shengyan.model.SuccessTaskBean;

public interface IDynamicCreateView {
    void upSuccess();

    /** Publishing failed. */
    void dismissDialog();

    void rewardTask(SuccessTaskBean data);
}
