// Callbacks of the VIP centre's presenter.
package com.ixvera.shengyan.ui.mine.interfaceview;

import com.example.framwork.bean.UserVoDTO;
import com.ixvera.shengyan.ui.family.bean.VipPowerBean;
import com.ixvera.shengyan.ui.mine.bean.BuyCoinsBean;
import com.ixvera.shengyan.ui.mine.bean.BuyVipTypeBean;
import com.ixvera.tencent.bean.BuyCoinsLKLBean;

import java.util.List;

public interface IVIPView {
    void setData(List<VipPowerBean> vipPowerBeans);

    void userInfoSuccess(UserVoDTO userInfo);

    /**
     * Each plan's selector flag marks the one chosen in the pay dialog.
     */
    void vipList(List<BuyVipTypeBean> list);

    void onBuyCoinsLalSuccess(BuyCoinsLKLBean bean);

    /**
     * Delivers a VIP order's payment parameters as BuyCoinsBean, which holds either an Alipay
     * order string or a WeChat request, plus the amount.
     */
    void buyVipParms(BuyCoinsBean bean);
}
