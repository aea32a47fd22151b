/*
 * Shows a three-column grid of coin packages, the user's gold and, when offered, a first-recharge
 * reward, and pays for the chosen package. initViewsAndEvents wires two pay buttons and fires four
 * requests whose answers arrive through the IRechargeView and BuyCoinsView callbacks below. The
 * chosen package is held both in the selected field and in each package's selector flag, which
 * select keeps in step, and the list callback preselects the first package. onBuyCoinsSuccess
 * hands the Alipay order string to RxPay, while onBuyCoinsLalSuccess opens a cashier URL, and the
 * config answer decides whether the second pay button shows.
 */
package com.ixvera.shengyan.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cuieney.sdk.rxpay.RxPay;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.adapter.FirstRechargeAdapter;
import com.ixvera.shengyan.adapter.RechargeAdapter;
import com.ixvera.shengyan.common.BaseTitleShengYanActivity;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.model.FirstRewardBeans;
import com.ixvera.shengyan.ui.mine.bean.RechargeDialogListBean;
import com.ixvera.tencent.bean.BuyCoinsBean2;
import com.ixvera.tencent.bean.BuyCoinsLKLBean;
import com.ixvera.tencent.bean.FirstBenefitBean2;
import com.ixvera.tencent.bean.RechargeDialogListBean2;
import com.ixvera.tencent.bean.SystemConfigBean2;
import com.ixvera.tencent.bean.UserGoldInfo2;
import com.ixvera.tencent.presenter.BuyCoinsContract2;
import com.ixvera.tencent.presenter.RechargeDialogContract2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Coin recharge (route "/app/RechargeActivity"): gold balance, first-recharge benefit, the packages;
// pay the chosen one by Alipay, or at the cashier page when the "lklPaySwitch" config is on.
public class RechargeShengYanActivity extends BaseTitleShengYanActivity
        implements RechargeDialogContract2.IRechargeView, BuyCoinsContract2.BuyCoinsView {
    private final RechargeAdapter adapter = new RechargeAdapter();
    private BuyCoinsContract2.BuyCoinsPresenter buy;
    /**
     * Null until a package is chosen or the list arrives; both pay buttons do nothing while it is
     * null.
     */
    private RechargeDialogListBean selected;

    @Override
    protected String getActionBarTitle() {
        return "充值";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        RecyclerView rv = findViewById(R.id.rv_recharge);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);
        // The item is cast to the local package bean, so the list must hold only
        // RechargeDialogListBean rows, as onRechargeListSuccess builds it.
        adapter.setOnItemChildClickListener((a, view, position) -> select((RechargeDialogListBean) adapter.getItem(position)));
        buy = new BuyCoinsContract2.BuyCoinsPresenter(this, this);
        findViewById(R.id.tv_pay).setOnClickListener(v -> {
            // The two buttons differ only in the extra argument 1; each result comes back through
            // one of the two buy callbacks.
            if (selected != null) buy.buyCoins(selected.id, 1);
        });
        findViewById(R.id.tv_pay_la).setOnClickListener(v -> {
            if (selected != null) buy.buyCoins(selected.id);
        });
        RechargeDialogContract2.RechargeDialogPresenter p = new RechargeDialogContract2.RechargeDialogPresenter(this, this);
        p.getGoldUserInfo();
        p.getFirstGoldBenefit();
        p.getRechargeList();
        // Its answer arrives in getIsShowSuccess and decides whether tv_pay_la is shown.
        buy.getIsShow("lklPaySwitch");
    }

    private void select(RechargeDialogListBean bean) {
        // Clearing the old flag first keeps exactly one package marked; the full notify then
        // redraws both the old and the new row.
        if (selected != null) selected.selector = false;
        selected = bean;
        bean.selector = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRechargeListSuccess(List<RechargeDialogListBean2> list) {
        // Round-trips through JSON to turn each RechargeDialogListBean2 into a
        // RechargeDialogListBean by matching field names; fields without a match are dropped.
        List<RechargeDialogListBean> rows = new Gson().fromJson(new Gson().toJson(list), new TypeToken<List<RechargeDialogListBean>>() {}.getType());
        adapter.setList(new ArrayList<MultiItemEntity>(rows));
        // Preselects the first package; an empty list leaves the previous selection, or null, in
        // place.
        if (!rows.isEmpty()) select(rows.get(0));
    }

    @Override
    public void onGoldInfo(UserGoldInfo2 info) {
        ((TextView) findViewById(R.id.tv_gold)).setText("我的金币：" + info.gold);
    }

    @Override
    public void firstGoldBenefit(FirstBenefitBean2 bean) {
        // The reward block stays hidden unless firstFlag is exactly 1, or when the bean is null.
        if (bean == null || bean.firstFlag != 1) return;
        findViewById(R.id.ll_first).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_first)).setText(bean.title + "：" + bean.description);
        RecyclerView rv = findViewById(R.id.rv_first);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        FirstRechargeAdapter rewards = new FirstRechargeAdapter();
        // One reward tile shows sendGold, for example 100 becomes "100金币".
        rewards.setList(Collections.singletonList(new FirstRewardBeans(bean.sendGold + "金币", R.drawable.shape_vip_top_selector)));
        rv.setAdapter(rewards);
    }

    @Override
    public void onBuyCoinsSuccess(BuyCoinsBean2 bean) {
        // paid is true only for a completed payment; an error in the stream is reported the same
        // way as a failed payment.
        new RxPay(this).requestAlipay(bean.aliMsg).subscribe(paid -> {
            toast(paid ? "充值成功" : "支付失败");
            if (paid) {
                // On success, posts a plain string event for listeners that refresh the user, then
                // closes the screen.
                EventBus.getDefault().post("EB_REFRESH_USER");
                finish();
            }
        }, e -> toast("支付失败"));
    }

    @Override
    public void onBuyCoinsLalSuccess(BuyCoinsLKLBean bean) {
        // Opens the cashier page only when both the bean and its respData are present; otherwise
        // nothing happens.
        if (bean != null && bean.getRespData() != null) Goto.goPayLKLActivity(this, bean.getRespData().getCounter_url());
    }

    @Override
    public void getIsShowSuccess(SystemConfigBean2 config, String type) {
        // Only the exact string "1" shows the button; any other value, including null, hides it.
        findViewById(R.id.tv_pay_la).setVisibility("1".equals(config.configValue) ? View.VISIBLE : View.GONE);
    }
}
