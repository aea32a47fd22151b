/*
 * Shows each first-recharge reward as its name plus an image.
 */
package com.ixvera.shengyan.adapter;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.model.FirstRewardBeans;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class FirstRechargeAdapter extends CommonQuickAdapter<FirstRewardBeans> {

    public FirstRechargeAdapter() {
        super(R.layout.item_first_reward_tui);
    }

    @Override
    protected void convert(BaseViewHolder holder, FirstRewardBeans item) {
        holder.setText(R.id.tv_name, item.getRewardName());
        // getRewardID is used directly as a drawable resource id.
        holder.setImageResource(R.id.iv_logo, item.getRewardID());
    }


}
