// Bottom sheet of the VIP purchase: pick a plan and a payment channel, then hand both to ToBuyInterface.
// Channels: "1" Alipay (aliPay), "2" WeChat and "3" the Lakala web counter (weChatPay).
package com.ixvera.shengyan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.mine.bean.BuyVipTypeBean;

import java.util.List;

/**
 * A bottom sheet that marks one plan selected inside the caller's beans and reads a channel from
 * rg_channel. It hands the payment type and the plan id to the ToBuyInterface set through onclick.
 */
public class VipPayDialog extends Dialog {
    public interface ToBuyInterface {
        void weChatPay(String payType, String vipType);

        void aliPay(String payType, String vipType);
    }

    private ToBuyInterface toBuy;

    public VipPayDialog(Activity activity, String vipFlag, List<BuyVipTypeBean> list) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vip_pay);
        // Full width and content height, and with the next line pinned to the bottom of the
        // screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        ((TextView) findViewById(R.id.tv_title)).setText("1".equals(vipFlag) ? "续费VIP" : "开通VIP");
        RecyclerView rv = findViewById(R.id.rv_plans);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        BaseQuickAdapter<BuyVipTypeBean, BaseViewHolder> adapter = new BaseQuickAdapter<BuyVipTypeBean, BaseViewHolder>(R.layout.item_vip_plan, list) {
            @Override
            protected void convert(BaseViewHolder holder, BuyVipTypeBean item) {
                // Each row's background follows that bean's selector flag, so the caller's beans
                // decide which plan starts highlighted.
                holder.setText(R.id.tv_name, item.name).setText(R.id.tv_price, "¥" + item.price)
                        .setBackgroundResource(R.id.ll_plan, item.selector ? R.drawable.shape_plan_selected : R.drawable.shape_plan_normal);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // Writes the selection back into the caller's list so exactly one plan is selected.
            // Tapping position 1 of three sets false, true, false, and then every row is redrawn.
            for (int i = 0; i < list.size(); i++) list.get(i).setSelector(i == position);
            a.notifyDataSetChanged();
        });
        rv.setAdapter(adapter);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_pay).setOnClickListener(v -> {
            BuyVipTypeBean plan = null;
            // If several beans arrive with selector true, the last one wins.
            for (BuyVipTypeBean b : list) if (b.selector) plan = b;
            // With no plan chosen or no listener set, the tap does nothing and the sheet stays
            // open.
            if (plan == null || toBuy == null) return;
            // getCheckedRadioButtonId returns -1 when no channel is ticked; that falls to the else
            // branch and sends "3".
            int checked = ((RadioGroup) findViewById(R.id.rg_channel)).getCheckedRadioButtonId();
            dismiss();
            // The dismiss happens before the callback. payType is "1" for rb_alipay through
            // aliPay, or "2" for rb_wechat and "3" for any other id, both through weChatPay;
            // plan.id is passed as vipType.
            if (checked == R.id.rb_alipay) toBuy.aliPay("1", plan.id);
            else toBuy.weChatPay(checked == R.id.rb_wechat ? "2" : "3", plan.id);
        });
    }

    /**
     * The listener is read when the pay button is tapped, so it must be set before then.
     */
    public void onclick(ToBuyInterface toBuy) {
        this.toBuy = toBuy;
    }
}
