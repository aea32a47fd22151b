package com.ixvera.shengyan.adapter;

import android.widget.LinearLayout;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.mine.bean.GiveCarMonthBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

/**
 * Shows one selectable month option per item.
 */
public class GiveMonthAdapter extends CommonQuickAdapter<GiveCarMonthBean> {

    public GiveMonthAdapter() {
        super(R.layout.item_give_car_details);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiveCarMonthBean item) {

        LinearLayout view = (LinearLayout) holder.findView(R.id.ll_back);
        // The selected state follows isClick, so the ll_back background drawable can show the
        // chosen month.
        view.setSelected(item.isClick());
        // The month number gets a 月 suffix, so 3 shows as "3月".
        holder.setText(R.id.tv_month, item.getMonth() + "月");
    }
}
