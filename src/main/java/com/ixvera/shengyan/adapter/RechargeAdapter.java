/*
 * Binds two kinds of recharge rows in one list. Type 1 rows are RechargeDialogListBean packages
 * with gold, price, bonus and selection styling. Type 0 rows are RechargeBean offers with a
 * struck-through old price. Taps on ll_manager are reported as child clicks.
 */
package com.ixvera.shengyan.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.model.RechargeBean;
import com.ixvera.shengyan.ui.mine.bean.RechargeDialogListBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.DecimalFormat;

public class RechargeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Always two decimals, so 60 becomes "60.00" and 6.5 becomes "6.50".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public RechargeAdapter() {
        addItemType(0, R.layout.item_recharge_tui);
        addItemType(1, R.layout.item_recharge2_tui);
        addChildClickViewIds(R.id.ll_manager);
    }


    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        if (item.getItemType() == 1) {
            RechargeDialogListBean mRechargeDialogListBean = (RechargeDialogListBean) item;
            holder.setText(R.id.tv_time, "" + decimalFormat.format(mRechargeDialogListBean.getGold()));
            holder.setText(R.id.tv_money, "" + decimalFormat.format(mRechargeDialogListBean.getPrice()));
            // The bonus gold is formatted the same way, so a bonus of 10 shows as "多送10.00".
            holder.setText(R.id.tv_coupon, "多送" + decimalFormat.format(mRechargeDialogListBean.getSendGold()));

            // isSelector switches both the row border and the bonus tag to their selected
            // drawables.
            holder.setBackgroundResource(R.id.ll_bg, mRechargeDialogListBean.isSelector() ? R.drawable.shape_47fee6b8_border_fee6b8_8 : R.drawable.shape_fff_border_eee_8);
            holder.setBackgroundResource(R.id.tv_coupon, mRechargeDialogListBean.isSelector() ? R.drawable.shape_vip_top_selector : R.drawable.shape_vip_top_no_selector);
        } else if (item.getItemType() == 0) {
            RechargeBean mRechargeBean = (RechargeBean) item;
            // The old price text is set, then its paint flags are replaced with strike-through to
            // show it as crossed out.
            holder.setText(R.id.tv_money_old, mRechargeBean.rechargeOldMoney());
            ((TextView) holder.getView(R.id.tv_money_old)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setText(R.id.tv_alarm, mRechargeBean.rechargeReward());
        }
    }
}
