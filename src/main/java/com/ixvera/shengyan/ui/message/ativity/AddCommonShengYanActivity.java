/*
 * Lets the user write one custom common phrase and save it. A text watcher keeps a live character
 * counter beside the input. The title bar's right-hand button checks the input and sends it to
 * SingleChatPresenter. The presenter reports success through addCommonLanguage, which closes the
 * screen. The activity implements the whole ISingleChatView interface shared with other chat
 * screens, so every callback it does not need is empty.
 */
package com.ixvera.shengyan.ui.message.ativity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.databinding.ActivityAddCommonBinding;
import com.ixvera.shengyan.ui.family.bean.ChatMakeupBean;
import com.ixvera.shengyan.ui.family.bean.SomeOneDynamicHomeBean;
import com.ixvera.shengyan.ui.family.bean.UsingVehicleBean;
import com.ixvera.shengyan.ui.home.bean.UpChargeBean;
import com.ixvera.shengyan.ui.home.bean.UserGoldInfo;
import com.ixvera.shengyan.ui.message.bean.BasePersonInfoBean;
import com.ixvera.shengyan.ui.message.interfaceview.ISingleChatView;
import com.ixvera.shengyan.ui.message.presenter.SingleChatPresenter;
import com.ixvera.shengyan.ui.mine.bean.FirstBenefitBean;
import com.ixvera.shengyan.ui.mine.bean.RechargeDialogListBean;
import com.ixvera.shengyan.ui.tencent.IntimateBean;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.noHttp.Bean.ChatBusBean;
import com.example.framwork.utils.ToastUtil;
import com.tencent.qcloud.tuikit.tuisearch.bean.MessageInfo;

import java.util.List;

public class AddCommonShengYanActivity extends BaseShengYanActivity<SingleChatPresenter, ActivityAddCommonBinding> implements ISingleChatView {
    /**
     * Filled by AddCommonShengYanActivity_ViewBinding by view id and set back to null on unbind.
     */
    @BindView(R.id.edit_common)
    EditText editCommon;
    @BindView(R.id.tv_size)
    TextView tvSize;
    /**
     * Supplies the presenter whose requests drive the save and whose callbacks come back to this
     * activity.
     */
    @Override
    public SingleChatPresenter setPresenter() {
        return new SingleChatPresenter();
    }

    @Override
    protected int onLayoutId() {
        return R.layout.activity_add_common;
    }

    @Override
    protected int getCenterTitleText() {
        return R.string.custom_common;
    }

    /**
     * The right subtitle shows the confirm label in the primary color and is made visible, because
     * it serves as the save button.
     */
    @Override
    protected int getRightSubtitleText() {
        return R.string.sure;
    }

    @Override
    protected int getRightSubtitleTextColor() {
        return R.color.colorPrimary;
    }

    @Override
    protected int getRightSubtitleVisible() {
        return View.VISIBLE;
    }

    @Override
    protected void onInitView() {
        editCommon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The counter shows the current length over 20; typing five characters shows "5/20",
            // and null or empty text counts as 0. This watcher only displays the 20 and does not
            // cut the text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int length = 0;
                if (TextUtils.isEmpty(s)){
                    length = 0;
                }else{
                    length = s.length();
                }
                tvSize.setText(length +"/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTvRightSubTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phrase stops here with a toast, so the presenter is never called with
                // empty text.
                if (TextUtils.isEmpty(editCommon.getText().toString())){
                    ToastUtil.toastShortMessage("请输入常用语");
                    return;
                }
                // Sends the phrase as typed; the result arrives in addCommonLanguage below.
                mPresenter.addCommonLanguage(editCommon.getText().toString());
            }
        });
    }

    @Override
    protected void onEvent() {

    }

    /**
     * This and the following callbacks belong to the shared chat view interface and do nothing on
     * this screen.
     */
    @Override
    public void onGoldInfo(UserGoldInfo bean) {

    }

    @Override
    public void onChatBusSuccess(ChatBusBean bean, MessageInfo info) {

    }

    @Override
    public void onRechargeListSuccess(List<RechargeDialogListBean> bean) {

    }

    @Override
    public void firstGoldBenefit(FirstBenefitBean bean) {

    }

    @Override
    public void intimateSuccess(IntimateBean bean) {

    }

    @Override
    public void basePersonInfo(BasePersonInfoBean bean) {

    }

    @Override
    public void myBaseUserInfo(BasePersonInfoBean bean) {

    }

    @Override
    public void onChatMakeup(ChatMakeupBean bean) {

    }

    @Override
    public void dynamaicSucess(SomeOneDynamicHomeBean.RecordsDTO bean) {

    }

    @Override
    public void getUsingVehicle(UsingVehicleBean bean) {

    }

    @Override
    public void getChatPrice(UpChargeBean model, String charge_type) {

    }

    /**
     * Success callback from the presenter: confirms the save and finishes. When the previous
     * screen is CommonWordShengYanActivity, its onResume then reloads the list.
     */
    @Override
    public void addCommonLanguage() {
        ToastUtil.show(this, "保存成功");
        finish();
    }
}
