/*
 * Shows the user's VIP status and a three-column grid of VIP privileges, and runs the purchase
 * flow. onEvent asks the presenter for the privilege list and the user info, which come back
 * through setData and userInfoSuccess. Once the agreement box is ticked, the confirm button
 * requests the purchasable plans; vipList receives them and opens VipPayDialog. The dialog's
 * choice is stored in mpayType before buyVip is called, and the presenter answers through either
 * onBuyCoinsLalSuccess with a counter URL or buyVipParms with payment SDK parameters. buyVipParms
 * reads mpayType later to pick the SDK, so that field must be set before the request goes out.
 */
package com.ixvera.shengyan.ui.mine;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.databinding.ActivityVipBinding;
import com.ixvera.shengyan.dialog.VipPayDialog;
import com.ixvera.shengyan.ui.family.adapter.VIpAdapter;
import com.ixvera.shengyan.ui.family.bean.VipPowerBean;
import com.ixvera.shengyan.ui.family.persenter.VIPPresenter;
import com.ixvera.shengyan.ui.mine.bean.BuyCoinsBean;
import com.ixvera.shengyan.ui.mine.bean.BuyVipTypeBean;
import com.ixvera.shengyan.ui.mine.bean.WechatMsgBean;
import com.ixvera.shengyan.ui.mine.interfaceview.IVIPView;
import com.ixvera.tencent.bean.BuyCoinsLKLBean;
import com.blankj.utilcode.util.StringUtils;
import com.bytedance.applog.game.GameReportHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cuieney.sdk.rxpay.RxPay;
import com.example.framwork.bean.UserVoDTO;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class VIPShengYanActivity extends BaseShengYanActivity<VIPPresenter, ActivityVipBinding> implements IVIPView {


    /**
     * Payment result stream built in buyVipParms; it emits true when the SDK reports success.
     */
    private Flowable<Boolean> booleanFlowable;


    VIpAdapter vIpAdapter;
    /**
     * Channel code chosen in the dialog: "1" takes the Alipay branch and "2" the WeChat branch in
     * buyVipParms. "3" is sent through the one-argument buyVip. The default is "1".
     */
    private String mpayType = "1";
    /**
     * Agreement checkbox state, false at start; the confirm button refuses to load plans until it
     * is true.
     */
    private boolean isAgree = false;


    /**
     * Last user info from userInfoSuccess; vipList reads its VIP flag to build the dialog.
     */
    private UserVoDTO userVoDTO;


    @Override
    public VIPPresenter setPresenter() {
        return new VIPPresenter();
    }


    @Override
    protected void onInitView() {
        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        setViewHeight(mBinding.rlTop);
        vIpAdapter = new VIpAdapter();
        mBinding.rcv.setLayoutManager(new GridLayoutManager(this,3));
        mBinding.rcv.setAdapter(vIpAdapter);

        vIpAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only taps on the child view with id shaow open the detail page. It passes the
                // whole adapter list and the tapped position as a string, which VipPowerActivity
                // parses as its start page; for example, the third item sends "2".
                if (view.getId()==R.id.shaow){
                    Goto.goVipPowerActivity(VIPShengYanActivity.this,vIpAdapter.getData(),position+"");
                }
            }
        });


        showVip();

    }


    @Override
    protected void onEvent() {

        // Both requests are asynchronous, and their results may arrive in either order through
        // setData and userInfoSuccess.
        mPresenter.getVipPowerList();
        mPresenter.getUserInfo();

        mBinding.llBack.setOnClickListener(view -> {
            finish();
        });

        mBinding.tvBuyRecord.setOnClickListener(view -> {
            Goto.goBuyRecordActivity(VIPShengYanActivity.this);
        });

        // Flips the flag and swaps the checkbox icon so the image always matches isAgree.
        mBinding.ivAgree.setOnClickListener(view -> {
            if (isAgree) {
                isAgree = false;
                mBinding.ivAgree.setImageResource(R.mipmap.icon_checked_no);


            } else {
                isAgree = true;
                mBinding.ivAgree.setImageResource(R.mipmap.icon_pop_checked);

            }
        });
        mBinding.tvAgree.setOnClickListener(v -> {
            Goto.goNewUserGuideActivity(mActivity, "ktfuxy");
        });
        mBinding.btSure.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without agreement a toast is shown and no plan request is sent.
                if (!isAgree) {
                    ToastUtil.show(mActivity, "请阅读并同意《会员服务协议》");
                    return;
                }
                mPresenter.getBuyVipList();

            }
        });

    }


    @Override
    public void setData(List<VipPowerBean> vipPowerBeans) {
        vIpAdapter.addNewData(vipPowerBeans);
    }

    @Override
    public void userInfoSuccess(UserVoDTO userInfo) {
        userVoDTO = userInfo;
        // A vipFlag of 1 shows the expiry date and the renew label; any other value, including 0,
        // shows the not-yet-opened prompt and the open label.
        if (userInfo.getVipFlag()==1){
            mBinding.tvName.setText("VIP");
            mBinding.tvTime.setText(userInfo.getVipEndTime()+"到期");
            mBinding.btSure.setText("立即续费");
        }else{
            mBinding.tvName.setText("您当前未开通VIP");
            mBinding.tvTime.setText("开通享5大特权，更有超值金币之赠送");
            mBinding.btSure.setText("立即开通");
        }
        // Both labels are made visible here, so they appear only after user info arrives.
        mBinding.tvName.setVisibility(View.VISIBLE);
        mBinding.tvTime.setVisibility(View.VISIBLE);
        //头像
        ImageLoaderUtils.display(this, mBinding.rivHeader, userInfo.getAvatar());
    }

    @Override
    public void vipList(List<BuyVipTypeBean> list) {
        // Marks only the first plan as selected so the dialog opens with a default; three plans
        // become true, false, false. An empty list leaves nothing selected.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelector(i == 0 ? true : false);
        }
        // The VIP flag is passed as a string, so 1 becomes "1".
        VipPayDialog vipPayDialog = new VipPayDialog(this, userVoDTO.getVipFlag() + "", list);
        vipPayDialog.show();
        vipPayDialog.onclick(new VipPayDialog.ToBuyInterface() {
            @Override
            public void weChatPay(String payType, String vipType) {
                // Channel "3" calls buyVip with only the plan type, while other channels also pass
                // the channel. mpayType is assigned first on both branches so that the later
                // buyVipParms callback sees the chosen channel.
                if ("3".equals(payType)) {
                    mpayType = payType;
                    mPresenter.buyVip(vipType);
                } else {
                    mpayType = payType;
                    mPresenter.buyVip(payType, vipType);
                }
            }

            @Override
            public void aliPay(String payType, String vipType) {
                mpayType = payType;
                mPresenter.buyVip(payType, vipType);
            }
        });
    }


    @Override
    public void onBuyCoinsLalSuccess(BuyCoinsLKLBean buyCoinsLKLBean) {
        // Navigates only when the response, its respData and a non-empty counter URL are all
        // present; otherwise the callback does nothing.
        if (buyCoinsLKLBean != null && buyCoinsLKLBean.getRespData() != null && !StringUtils.isEmpty(buyCoinsLKLBean.getRespData().getCounter_url())) {
            Goto.goPayLKLActivity(mActivity, buyCoinsLKLBean.getRespData().getCounter_url());
        }
    }

    @Override
    public void buyVipParms(BuyCoinsBean buyCoinsBean) {
        // A null response ends the flow with a toast before any SDK is touched.
        if (buyCoinsBean == null) {
            toast("支付异常，请稍后再试");
            return;
        }


        // RxPay wraps the Alipay and WeChat SDK calls, and each returns a Flowable<Boolean> of the
        // payment outcome.
        RxPay rxPay = new RxPay(this);

        if ("1".equals(mpayType)) {//支付宝
            if (buyCoinsBean.getAliMsg() == null) {
                toast("支付宝支付错误，请联系开发人员");
                return;
            }
            booleanFlowable = rxPay.requestAlipay(buyCoinsBean.getAliMsg());
        } else if ("2".equals(mpayType)) {//微信
            if (buyCoinsBean.getWechatMsg() == null) {
                toast("微信支付错误，请联系开发人员");
                return;
            }
            // The WeChat parameters are turned into a JSON string with Gson, because requestWXpay
            // takes a string rather than the bean.
            WechatMsgBean wechatMsg = buyCoinsBean.getWechatMsg();
            Gson gson = new GsonBuilder().create();
            String reqJson = gson.toJson(wechatMsg);
            booleanFlowable = rxPay.requestWXpay(reqJson);
        }
        // Results are observed on the main thread because the callback shows toasts, starts an
        // activity and finishes this one.
        booleanFlowable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Reports the purchase with the label "alipay" only when mpayType is "1"
                        // and "wechat" otherwise. Integer.parseInt fails on amounts such as "9.9";
                        // the empty catch swallows that, so the result page still opens.
                        try {
                            //购买埋点
                            GameReportHelper.onEventPurchase("vip", "vip", "id", 1,
                                    mpayType.equals("1") ? "alipay" : "wechat", "¥", true, Integer.parseInt(buyCoinsBean.getPayMoney()));
                        } catch (Exception e) {
                        }
                        // On success opens the result page with the "buyVip" tag, the amount and
                        // the channel, then closes this screen.
                        Goto.goPayResultActivity(mActivity, "buyVip", buyCoinsBean.getPayMoney() + "", mpayType);
                        finish();
                    } else {
                        //支付失败
                        ToastUtil.toastShortMessage("支付失败");
                    }
                }, throwable -> {
                    // Stream errors are only logged, and the user sees no message.
                    Log.e("支付异常", "11111");
                });

    }


    @Override
    protected boolean isShowActionBar() {
        return false;
    }

    @Override
    protected int onLayoutId() {
        return R.layout.activity_vip;
    }


    private void showVip() {

    }

}
