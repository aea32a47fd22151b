/*
 * Shows settings for another user whose id arrives in the "userId" extra. Name and avatar come
 * from the IM ProfileManager, while follow and block state come from HomePagePresenter.getUserData
 * via getPersonPageInfo. mIsFollow and mIsBlack cache that server state. onClick reads them to
 * choose follow or unfollow and block or unblock, and each success callback updates the flag and
 * the button text so the next tap does the opposite. Blocking also deletes the one-to-one IM
 * conversation with that user and, on success, posts an EventBus message. The rows also lead to
 * the user's home page, remark editing and reporting.
 */
package com.ixvera.shengyan.ui.message.ativity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.databinding.ActivityPersonalInfoBinding;
import com.ixvera.shengyan.dialog.boottomlist.CommonBottomListDialog;
import com.ixvera.shengyan.ui.family.bean.PersonPageInfoBean;
import com.ixvera.shengyan.ui.family.interfaceView.IHomePageView;
import com.ixvera.shengyan.ui.family.persenter.HomePagePresenter;
import com.ixvera.shengyan.ui.home.bean.UpChargeBean;
import com.ixvera.shengyan.ui.tencent.IntimateBean;
import com.ixvera.shengyan.utils.DialogUtils;
import com.ixvera.tencent.base.UserModel;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.noHttp.Bean.ChatBusBean;
import com.previewlibrary.utile.ImageLoader;
import com.tencent.imsdk.v2.V2TIMConversationOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.ProfileManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoShengYanActivity extends BaseShengYanActivity<HomePagePresenter, ActivityPersonalInfoBinding>
        implements IHomePageView, View.OnClickListener {
    /**
     * One conversation id, the target id with a "c2c_" prefix, deleted as a list when a block
     * succeeds.
     */
    private List<String> mConversationIdList;

    /**
     * "0" means not followed. It stays null until getPersonPageInfo runs, and follow taps are
     * ignored while it is empty.
     */
    private String mIsFollow;
    private int mIsBlack;//0否,1是

    /**
     * Id of the viewed user; every presenter call and every navigation on this screen targets it.
     */
    String uid = "";

    @Override
    public HomePagePresenter setPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void onInitView() {
        uid = getIntent().getStringExtra("userId");
        mConversationIdList = new ArrayList<>();
        // Built once here so addBlackSuccess can delete that user's chat conversation without
        // recomputing the id.
        mConversationIdList.add("c2c_" + uid);
        initClick();
        // Two independent requests: the IM profile fills the name and avatar, and the presenter
        // fills the follow, block, age, sex and star-sign fields.
        getTargetInfo(uid);
        mPresenter.getUserData(uid, "", "");
        // When the viewed id equals the logged-in user's id, the report and block rows are hidden.
        if (uid.equals(AccountManger.getInstance(this).getUserId())) {
            mBinding.linReport.setVisibility(View.GONE);
            mBinding.linBlack.setVisibility(View.GONE);
        }
    }

    @Override
    protected int onLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected int getCenterTitleText() {
        return R.string.personal_info;
    }

    @Override
    protected int setCenterTitleColor() {
        return R.color.color_333333;
    }

    @Override
    protected int getLeftIconSrc() {
        return R.drawable.icon_back_black;
    }

    /**
     * These IHomePageView callbacks are required by the interface but do nothing on this screen.
     */
    @Override
    public void intimateSuccess(IntimateBean data) {

    }

    @Override
    public void canVoice(ChatBusBean data) {

    }

    @Override
    public void canVideo(ChatBusBean data) {

    }

    @Override
    public void notCanVideo(int code, String msg) {

    }

    @Override
    public void getChatPrice(UpChargeBean data, String type) {

    }

    @Override
    public void getPersonPageInfo(PersonPageInfoBean info) {
        // With null info the cached flags stay unset, so the follow button ignores taps and the
        // block row takes the "block" path.
        if (info == null) return;
        mIsFollow = info.getIsFollow();
        mIsBlack = info.getIsBlack();
        // Only "0" shows the follow label; any other value is treated as already followed.
        mBinding.tvFollow.setText(mIsFollow.equals("0") ? "关注" : "取消关注");

        mBinding.tvNickName.setText("" + info.getNickname());
        mBinding.tvAge.setText("" + info.getAge());
        mBinding.tvStarSign.setText("" + info.getStarSign());
        // Sex 1 selects the male icon and background; any other value selects the female ones.
        mBinding.ivSex.setImageResource(info.getSex() == 1 ? R.mipmap.ic_men_logo : R.mipmap.ic_sex_women);
        mBinding.linSex.setBackgroundResource(info.getSex() == 1 ? R.mipmap.ic_family_sex_men_bg : R.mipmap.ic_family_sex_women_bg);
        mBinding.tvBlack.setText(info.getIsBlack() == 1 ? "取消拉黑" : "拉黑");
    }

    //获取好友信息
    private void getTargetInfo(String userId) {
        // Failures are ignored, leaving the name and avatar views as the layout defines them.
        ProfileManager.getInstance().getUserInfoByUserId(userId, new ProfileManager.GetUserInfoCallback() {
            @Override
            public void onSuccess(UserModel model) {
                if (model == null) return;
                mBinding.tvName.setText(model.userName);
                ImageLoader.getLoader().loadAvatar(PersonalInfoShengYanActivity.this, model.userAvatar, mBinding.rivHead);
            }

            @Override
            public void onFailed(final int code, final String msg) {
            }
        });
    }

    private void initClick() {
        mBinding.linHome.setOnClickListener(this);
        mBinding.linRemarks.setOnClickListener(this);
        mBinding.linReport.setOnClickListener(this);
        mBinding.linBlack.setOnClickListener(this);
        mBinding.tvFollow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lin_home) {
            Goto.goHomePageActivity(this, uid);
        } else if (view.getId() == R.id.lin_remarks) {
            Goto.goRemarkActivity(this, uid);
        } else if (view.getId() == R.id.lin_report) {
            Goto.goReportRecord(this, uid, "1", uid);
        } else if (view.getId() == R.id.lin_black) {
            // A block flag of 1 offers unblocking, anything else offers blocking; in both bottom
            // lists only position 1 confirms the action.
            if (mIsBlack == 1) {
                DialogUtils.blackListCancelDialog(new CommonBottomListDialog.OnClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1) {
                            mPresenter.removeBlackList(uid);
                        }
                    }
                });
            } else {
                DialogUtils.blackListSureDialog(position -> {
                    if (position == 1) {
                        mPresenter.addBlack(uid);
                    }
                });
            }
        } else if (view.getId() == R.id.tv_follow) {
            // Guards taps that arrive before getPersonPageInfo has set the follow state.
            if (TextUtils.isEmpty(mIsFollow)) return;
            if (mIsFollow.equals("0")) {
                mPresenter.addUserAttention(uid);
            } else {
                mPresenter.removeUserAttention(uid);
            }
        }
    }

    @Override
    public void addBlackSuccess() {//拉黑
        // State and label change before the conversation is deleted, so the screen shows the block
        // even if that deletion fails.
        mIsBlack = 1;
        mBinding.tvBlack.setText("取消拉黑");
        //删除会话
        V2TIMManager.getConversationManager().deleteConversationList(mConversationIdList, false,
                new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMConversationOperationResult> v2TIMConversationOperationResults) {
                        // 会话删除成功
                        Log.e("删除会话消息1", "onSuccess: 删除会话消息成功");
                        // The MESSAGE_BLACK EventBus message is posted only when the deletion
                        // succeeds; a failure is only logged.
                        EventBus.getDefault().post(new GeneralEventMessage<>(Constant.MESSAGE_BLACK));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // 会话删除失败
                        Log.e("删除会话消息2", "onSuccess: 删除会话消息失败" + desc + "，code：" + code);
                    }
                });
    }

    @Override
    public void removeBlackSuccess() {
        mIsBlack = 0;
        mBinding.tvBlack.setText("拉黑");
    }

    @Override
    public void addAttentionSuccess() {
        setFollowText("1", "关注成功", "取消关注");
    }

    @Override
    public void removeAttentionSuccess() {
        setFollowText("0", "已取消关注", "关注");
    }

    //设置关注按钮文字
    public void setFollowText(String isFollow, String message, String btnText) {
        mIsFollow = isFollow;
        mBinding.tvFollow.setText(btnText);
    }
}
