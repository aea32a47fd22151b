package com.ixvera.shengyan.ui.mine;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cuieney.sdk.rxpay.RxPay;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.adapter.RechargeAdapter;
import com.ixvera.shengyan.common.AppConfig;
import com.ixvera.shengyan.common.BaseTitleShengYanActivity;
import com.ixvera.shengyan.ui.mine.bean.BuyCoinsBean;
import com.ixvera.shengyan.ui.mine.bean.RechargeDialogListBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

// Coin recharge (route "/app/RechargeActivity"): pick a package, pay it by Alipay.
public class RechargeShengYanActivity extends BaseTitleShengYanActivity {
    private final RechargeAdapter adapter = new RechargeAdapter();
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
        adapter.setOnItemChildClickListener((a, view, position) -> select((RechargeDialogListBean) adapter.getItem(position)));
        findViewById(R.id.tv_pay).setOnClickListener(v -> pay());
        ProRequest.get(this).setUrl(AppConfig.getUrl("/api/v1/goldType/queryGoldTypeList")).setLoading(true).build()
                .getAsync(new ICallback<GeneralTypeResponse<List<RechargeDialogListBean>>>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<List<RechargeDialogListBean>> result) {
                        adapter.setList(new ArrayList<MultiItemEntity>(result.data));
                        if (!result.data.isEmpty()) select(result.data.get(0));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    private void select(RechargeDialogListBean bean) {
        if (selected != null) selected.selector = false;
        selected = bean;
        bean.selector = true;
        adapter.notifyDataSetChanged();
    }

    private void pay() {
        if (selected == null) return;
        ProRequest.get(this).setUrl(AppConfig.getUrl("/api/v1/pay/module/payGold"))
                .addParam("goldId", selected.id).addParam("payType", 1).setLoading(true).build()
                .postAsync(new ICallback<GeneralTypeResponse<BuyCoinsBean>>() {
                    @Override
                    public void onSuccess(GeneralTypeResponse<BuyCoinsBean> result) {
                        new RxPay(mActivity).requestAlipay(result.data.getAliMsg())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(paid -> {
                                    if (paid) {
                                        toast("充值成功");
                                        EventBus.getDefault().post("EB_REFRESH_USER");
                                        finish();
                                    } else {
                                        toast("支付失败");
                                    }
                                }, e -> toast("支付失败"));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }
}
