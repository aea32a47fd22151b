// Cell of the VIP privilege grid; the card (id shaow) is the clickable child.
package com.ixvera.shengyan.ui.family.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.family.bean.VipPowerBean;

public class VIpAdapter extends CommonQuickAdapter<VipPowerBean> {
    public VIpAdapter() {
        super(R.layout.item_vip_power);
        addChildClickViewIds(R.id.shaow);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipPowerBean item) {
        holder.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_intro, item.getIntro());
    }
}
