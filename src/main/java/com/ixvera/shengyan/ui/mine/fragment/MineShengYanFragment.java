/*
 * Builds the personal-center screen. On creation it asks the presenter for user settings and the
 * invite switch, fills a fixed grid of service shortcuts, and wires pull-to-refresh to reload
 * settings and profile. The presenter answers through the IMineView callbacks. userInfoSuccess
 * writes the profile into the views and the account store and picks the next onboarding step.
 * userSettingsSuuccess rebuilds the social-feature grid from visibility flags, and
 * getInviteFriendSuccess shows or hides the invite entry. The click handler later reads values
 * these callbacks leave behind (mStep, ifHideRecharge), and EventBus messages plus every onResume
 * request a fresh profile.
 */
package com.ixvera.shengyan.ui.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.BaseShengYanFragment;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.ui.mine.adapter.TextIconAdapter;
import com.ixvera.shengyan.ui.mine.bean.TextIconBean;
import com.ixvera.shengyan.ui.mine.bean.UserSettingsBean;
import com.ixvera.shengyan.ui.mine.presenter.MinePresenter;
import com.ixvera.shengyan.utils.BusinessUtils;
import com.ixvera.shengyan.utils.PublicHttpUtils;
import com.ixvera.shengyan.utils.Utils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.framwork.base.QuickShengYanActivity;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.bean.UserFamilyInfoBean2;
import com.example.framwork.bean.UserInfo;
import com.example.framwork.bean.UserVoDTO;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.noHttp.Bean.GeneralTypeResponse;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MineShengYanFragment extends BaseShengYanFragment implements MinePresenter.IMineView {
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_show_id)
    TextView mTvShowId;
    @BindView(R.id.textView3)
    TextView mTv3;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.tv_be_attention)
    TextView mTvBeAttention;
    @BindView(R.id.tv_unclaimed)
    TextView mTvUnClaimed;
    @BindView(R.id.tv_block)
    TextView mTvBlock;
    @BindView(R.id.tv_shield)
    TextView mTvShield;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.riv_header)
    RoundedImageView rivHeader;

    @BindView(R.id.tvHeaderStatus)
    TextView tvHeaderStatus;
    @BindView(R.id.tvInviteMoney)
    TextView tvInviteMoney;
    @BindView(R.id.tvInviteNum)
    TextView tvInviteNum;

    @BindView(R.id.ll_to_invite_friend)
    LinearLayout llInviteFriend;

    private MinePresenter presenter;
    @BindView(R.id.rv_other)
    RecyclerView rvOther;
    @BindView(R.id.rv_make_friends)
    RecyclerView rvMakeFriends;
    /**
     * Last profile handed to userInfoSuccess; it is stored before that method's null check, so it
     * can hold null.
     */
    private UserVoDTO data;
    @BindView(R.id.tv_send)
    TextView tv_send;

    @BindView(R.id.include_home_top_to_set_person_info)
    LinearLayout mLLSetRealPerson;//设置真人和信息
    @BindView(R.id.tvTips)
    TextView tvTips;
    /**
     * Stays "0" until userInfoSuccess picks a step, and only the sex 0 path there sets it; "0"
     * matches no branch in onViewClicked, so the tip click then does nothing.
     */
    private String mStep = "0";//步骤 1完善头像  2完成真人认证  3上传视频介绍 4完善资料
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.iv_open_vip)
    ImageView iv_open_vip;
    @BindView(R.id.tv_open_vip)
    TextView mTvIsOpenVip;//显示是否开通会员
    /**
     * Text form of hideRecharge from the settings response; it stays empty until
     * userSettingsSuuccess runs, and the recharge click is ignored while it is empty.
     */
    private String ifHideRecharge = "";
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;

    /**
     * Returns a new fragment on every call, with no arguments bundle.
     */
    public static MineShengYanFragment getInstance() {
        return new MineShengYanFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    /**
     * Returning true tells the base fragment to use EventBus, which is how refreshName receives
     * GeneralEventMessage events.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // The presenter must exist before any request below; onResume skips its request while this
        // field is still null.
        presenter = new MinePresenter(getActivity(), this);
        // Settings are requested only for a logged-in user with a UserVo, using that user's id;
        // the reply arrives in userSettingsSuuccess.
        if (AppShengYanApplication.getInstance().getUserInfo() != null && AppShengYanApplication.getInstance().getUserInfo().getUserVo() != null) {
            presenter.userSettings(AppShengYanApplication.getInstance().getUserInfo().getUserVo().getId());
        }
        // The invitation switch is queried even without a login; the answer goes to
        // getInviteFriendSuccess.
        presenter.getInviteFriend("invitationSwitch");

        if (AppShengYanApplication.getInstance().getUserInfo() != null && AppShengYanApplication.getInstance().getUserInfo().getUserVo() != null) {
            // An unbound name view ends setup here, which also skips initAdapter and the refresh
            // listener below.
            if (tvName == null) {
                return;
            }
            // String concatenation renders the nickname as text even when it is null, which
            // becomes "null".
            tvName.setText("" + AppShengYanApplication.getInstance().getUserInfo().getUserVo().getNickname());
        }

        initAdapter();

        // The layout is used only for pull-to-refresh; load-more is turned off.
        sml.setEnableLoadMore(false);
        sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads settings and profile; userInfoSuccess calls finishRefresh to
                // stop the spinner.
                if (AppShengYanApplication.getInstance().getUserInfo() != null && AppShengYanApplication.getInstance().getUserInfo().getUserVo() != null) {
                    presenter.userSettings(AppShengYanApplication.getInstance().getUserInfo().getUserVo().getId());
                    presenter.getUserInfo();
                }
            }
        });
    }

    @Override
    public void loginRefreshView() {

    }

    /**
     * Runs on the main thread. REFRSH_USERINFO and REFRESH_FOLLOW_COUNTS reload the profile and the
     * joined family, REFRESH_CHANGESETTING (the same code as REFRESH_FOLLOW_COUNTS) also reloads
     * settings, and 91 and 276 reload the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshName(GeneralEventMessage message) {
        if (message.getCode() == Constant.REFRSH_USERINFO || message.getCode() == Constant.REFRESH_FOLLOW_COUNTS) {
            LogPlus.e("getUserInfo");
            presenter.getUserInfo();
            presenter.getJoinedFamily();
        }
        if (message.getCode() == Constant.REFRESH_CHANGESETTING) {
            // Reads the id from the application's current user, as initViewsAndEvents does, but
            // without the null checks used there.
            presenter.userSettings(AppShengYanApplication.getInstance().getUserInfo().getUserVo().getId());
        }

        if (message.getCode() == 91) {
            presenter.getUserInfo();
            LogPlus.e("getUserInfo");
        }

        if (message.getCode() == Constant.REFRSH_USERINFO || message.getCode() == 276) {
            presenter.getUserInfo();
            LogPlus.e("getUserInfo");
        }

        if (message.getCode() == 91) {
            presenter.getUserInfo();
            LogPlus.e("getUserInfo");
        }
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }


    /**
     * Keeps the joined-family result from getJoinedFamily in the application singleton for use
     * elsewhere.
     */
    @Override
    public void setFamilyData(UserFamilyInfoBean2 data) {
        AppShengYanApplication.getInstance().setFamilyBean(data);
    }

    /**
     * Fills the fixed five-item service grid. With five columns the items fit in one row, and
     * vertical scrolling is disabled so the grid does not scroll inside the page.
     */
    private void initAdapter() {
        TextIconAdapter otherAdapter = new TextIconAdapter();
        rvOther.setLayoutManager(new GridLayoutManager(mActivity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<TextIconBean> otherList = new ArrayList<>();

        otherList.add(new TextIconBean("真人认证", R.mipmap.ic_real_person, "realPerson"));
        otherList.add(new TextIconBean("实名认证", R.mipmap.ic_identity, "realName"));
        otherList.add(new TextIconBean("联系客服", R.mipmap.ic_customer_service, "connect"));
        otherList.add(new TextIconBean("意见反馈", R.mipmap.ic_feedback, "feedback"));
        otherList.add(new TextIconBean("设置", R.mipmap.ic_setting, "settings"));
        otherAdapter.addNewData(otherList);
        rvOther.setAdapter(otherAdapter);
        // The click looks up the captured otherList by position; this works because the list is
        // never changed after being handed to the adapter.
        otherAdapter.setOnItemClickListener((adapter, view, position) -> {
            TextIconBean itemData = otherList.get(position);
            if (itemData == null)
                return;
            String type = itemData.type;
            // Dispatch uses the type key, not the displayed label, so labels can change without
            // touching this switch.
            switch (type) {
                case "realName":
                    // Real-name verification opens only when realPersonStatus is 3. The status is
                    // read from AccountManger, which userInfoSuccess updates with each profile.
                    if (AccountManger.getInstance(getActivity()).getUserInfo().getUserVo().getRealPersonStatus() != 3) {
                        ToastUtil.toastShortMessage("请先进行真人认证!");
                        return;
                    }
                    Goto.goRealNameCertificationActivity(mActivity);
                    break;
                case "realPerson":
                    // Status 1 opens the real-person authentication flow; any other status opens
                    // the approval status page with argument "2".
                    if (AccountManger.getInstance(getActivity()).getUserInfo().getUserVo().getRealPersonStatus() == 1) {
                        Goto.goRealPersonAuthenticationActivity(mActivity);
                    } else {
                        Goto.goApprovalStatusActivity(getContext(), "2");
                    }
                    break;
                case "connect":
                    // The number comes back asynchronously in getCustomerPhone, which shows the
                    // call dialog.
                    presenter.getCustomerPhone();
                    break;
                case "feedback":
                    Goto.goFeedbackActivity(mActivity);
                    break;
                case "settings":
                    Goto.goSettingActivity(mActivity);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Asks the server for a customer-service account id and opens a single chat with it. An empty
     * id shows a toast instead, and a failure shows the server message.
     */
    private void getCustomerInfoAndIn() {
        PublicHttpUtils.queryKefu(getActivity(), new ICallback<GeneralTypeResponse<String>>() {
            @Override
            public void onSuccess(GeneralTypeResponse<String> data) {
                String kefutId = data.getData();
                if (TextUtils.isEmpty(kefutId)) {
                    ToastUtil.toastShortMessage("客服失联");
                    return;
                }
                Goto.goSingleChatActivity(getActivity(), kefutId, true);
            }

            @Override
            public void onFail(int faultcode, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /**
     * One handler for all bound clickable views, dispatched by view id.
     */
    @OnClick({R.id.ll_task_center, R.id.linearLayout3,
            R.id.linearLayout2, R.id.linearLayout, R.id.ll_income, R.id.tv_copy, R.id.min_information,
            R.id.tv_to_set_real_perosn, R.id.ll_to_recharge, R.id.ll_to_invite_friend, R.id.rl_open_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_task_center:
                Goto.goTaskCenter(mActivity);
                break;
            case R.id.linearLayout3:
                Goto.goAngel(mActivity);
                break;
            case R.id.linearLayout2:
                // Both attention entries open the same list screen for the current user's id; only
                // the last argument differs, "1" here and "2" for linearLayout.
                if (!Utils.isEmpty("" + userInfo)) {
                    Goto.goAttention(getActivity(), userInfo.getUserVo().getId(), "1");
                }
                break;
            case R.id.linearLayout:
                if (!Utils.isEmpty("" + userInfo)) {
                    Goto.goAttention(getActivity(), userInfo.getUserVo().getId(), "2");
                }
                break;
            case R.id.ll_income:
                Goto.goIncomeActivity(mActivity);
                break;
            case R.id.ll_to_invite_friend:
                Goto.goInviteFriend(mActivity);
                break;
            case R.id.min_information:
                if (userInfo != null) {
                    Goto.goHomePageActivity(getContext(), "" + userInfo.getUserVo().getId());
                }
                break;
            case R.id.tv_copy:
                // Copies the stored account's IdNum, the same value userInfoSuccess shows in
                // mTvShowId.
                UserVoDTO user = AccountManger.getInstance(getActivity()).getUserInfo().getUserVo();
                if (user == null) return;
                ClipboardUtils.copyText("" + user.getIdNum());
                ToastUtil.toastShortMessage("已复制");
                break;
            case R.id.tv_to_set_real_perosn:
                // Maps the onboarding step chosen in userInfoSuccess to its screen; steps 1 and 4
                // both open personal information.
                if (mStep.equals("1")) {
                    Goto.goPersonalInformationActivity(getActivity());
                } else if (mStep.equals("2")) {
                    Goto.goRealPersonAuthenticationActivity(getActivity());
                } else if (mStep.equals("3")) {
                    Goto.goVideoSettingActivity(getActivity());
                } else if (mStep.equals("4")) {
                    Goto.goPersonalInformationActivity(getActivity());
                }
                break;
            case R.id.ll_to_recharge:
                // Recharge opens only after settings have arrived, and it passes on the
                // hideRecharge value.
                if (!Utils.isEmpty("" + ifHideRecharge)) {
                    Goto.goRecharge(mActivity, ifHideRecharge);
                }
                break;
            case R.id.rl_open_vip:
                Goto.goVIPCenter(getContext());
                break;
        }
    }

    /**
     * Requests the profile every time the fragment resumes, so changes made on other screens show
     * up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.getUserInfo();
        }
    }

    /**
     * The sml check guards against views that are no longer bound. finishRefresh runs before the
     * data null check, so the spinner stops even when no profile came back.
     */
    @Override
    public void userInfoSuccess(UserVoDTO data) {
        if (sml == null) return;
        this.data = data;
        sml.finishRefresh();

        if (data == null) return;

        // The onboarding banner is hidden first and shown again only if one of the step checks
        // below applies.
        mLLSetRealPerson.setVisibility(View.GONE);

        tvInviteMoney.setText("" + data.getAllInivitePoints());
        tvInviteNum.setText("" + data.getAllInvitNum());

        // Replaces the stored account with a new UserInfo that has only this UserVo set; later
        // reads here (sex, realPersonStatus, vipFlag, IdNum) then see this profile.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserVo(data);
        AccountManger.getInstance(getContext()).setUserInfo(userInfo);

        // Status 0 or 2 shows the approved avatar with no label. Any other status shows the
        // pending avatarAudit image, labelled as under review for 1 and as rejected otherwise; for
        // example, status 3 shows the audit image marked rejected.
        if (data.getAvatarStatus() == 2 || data.getAvatarStatus() == 0) {
            ImageLoaderUtils.display(getActivity(), rivHeader, data.getAvatar());
            tvHeaderStatus.setVisibility(View.GONE);
        } else {
            ImageLoaderUtils.display(getActivity(), rivHeader, data.getAvatarAudit());
            tvHeaderStatus.setVisibility(View.VISIBLE);
            if (data.getAvatarStatus() == 1) {
                tvHeaderStatus.setText("审核中");
            } else {
                tvHeaderStatus.setText("审核拒绝");
            }
        }

        // Sex is read back from the store written just above, so it matches data. The first unmet
        // requirement decides the step: with avatarStatus 2, realPersonStatus 3 and videoStatus 1,
        // the step is "3", upload a video.
        if (AccountManger.getInstance(getContext()).getUserInfo().getUserVo().getSex() == 0) {
            if (data.getAvatarStatus() != 2) {
                mStep = "1";
                tvTips.setText("完成头像认证，展示机会更多~ ");
                mLLSetRealPerson.setVisibility(View.VISIBLE);
            } else if (data.getRealPersonStatus() != 3) {
                mStep = "2";
                tvTips.setText("完成真人认证，展示机会更多~ ");
                mLLSetRealPerson.setVisibility(View.VISIBLE);
            } else if (data.getVideoStatus() != 3) {
                mStep = "3";
                tvTips.setText("上传介绍视频，展示机会更多~ ");
                mLLSetRealPerson.setVisibility(View.VISIBLE);
            } else if (Utils.isEmpty(data.getBaseInfo())) {
                mStep = "4";
                tvTips.setText("完善个人资料，展示机会更多~ ");
                mLLSetRealPerson.setVisibility(View.VISIBLE);
            }
        }

        // Each counter goes through string concatenation, so numeric or null values display as
        // text.
        tvName.setText("" + data.getNickname());
        mTvAttention.setText("" + data.getFollowNum());//关注
        mTvBeAttention.setText("" + data.getConceFollowNum());//被关注
        mTv3.setText("" + data.getCharmLevel());//魅力等级
        mTvShield.setText("" + data.getAngelNum());//我的守护
        mTvBlock.setText("" + data.getWealthLevel());//财富等级
        mTvShowId.setText("" + data.getIdNum());//id
        mTvRecharge.setText("" + data.getGold());//余额
        mTvProfit.setText("" + data.getExchangeMoney());//收益

        // With vipFlag 1 the month count picks the label. "1" means monthly, 12 or more means
        // yearly, and "6" gives the six-month text. Any value other than "1" must be numeric text
        // for Integer.valueOf.
        if (data.getVipFlag() == 1) {
            mTvUnClaimed.setVisibility(View.INVISIBLE);
            tv_send.setVisibility(View.GONE);
            if ("1".equals(data.getVipMothNum())) {
                mTvIsOpenVip.setText("已开通月会员");
            } else if (Integer.valueOf(data.getVipMothNum()) >= 12) {
                mTvIsOpenVip.setText("已开通年会员");
            } else {
                mTvIsOpenVip.setText("已开通" + data.getVipMothNum() + "个月会员");
            }

        } else {
            mTvUnClaimed.setVisibility(View.VISIBLE);
            tv_send.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void userSettingsSuuccess(UserSettingsBean result) {
        // hideRecharge is saved in SPUtils under "hideRecharge" and kept in ifHideRecharge for the
        // recharge click.
        SPUtils.getInstance().put("hideRecharge", "" + result.getHideRecharge());
        ifHideRecharge = "" + result.getHideRecharge();
        // Each settings response builds a new adapter and layout manager, so a repeated response
        // replaces the grid instead of appending to it.
        TextIconAdapter mMakeFriendsAdapter = new TextIconAdapter();
        rvMakeFriends.setLayoutManager(new GridLayoutManager(mActivity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<TextIconBean> makeList = new ArrayList<>();
        makeList.add(new TextIconBean("家族广场", R.mipmap.ic_family, "family"));
        // A hide flag of 0 shows its entry. For example, hideIntimate 0 with hideGift 1 gives
        // family, intimacy, friend level, call log, angel and so on, without gifts.
        if (result.getHideIntimate() == 0) {
            makeList.add(new TextIconBean("亲密榜单", R.mipmap.ic_intimate, "top"));
        }
        makeList.add(new TextIconBean("交友等级", R.mipmap.ic_crown, "friend"));

        if (result.getHideGift() == 0) {
            makeList.add(new TextIconBean("我的礼物", R.mipmap.ic_gif, "gift"));
        }
        makeList.add(new TextIconBean("通话记录", R.mipmap.ic_call_log, "record"));
        makeList.add(new TextIconBean("守护天使", R.mipmap.ic_guard, "angle"));
        // For sex 0, "who likes me" always appears; for other users it needs vipFlag 1 in the
        // stored profile, so it depends on whether a profile has already been stored.
        if (AccountManger.getInstance(mActivity).getSex() == 0) {
            makeList.add(new TextIconBean("谁喜欢我", R.mipmap.ic_like, "likeMe"));
        } else {
            if (AccountManger.getInstance(mActivity).getUserInfo().getUserVo().getVipFlag() == 1) {
                makeList.add(new TextIconBean("谁喜欢我", R.mipmap.ic_like, "likeMe"));
            }
        }
        // Greeting settings are added only when BusinessUtils reports a female login.
        if (BusinessUtils.loginUserIsFemale()) {
            makeList.add(new TextIconBean("招呼设置", R.mipmap.ic_greets, "hello"));
        }
        makeList.add(new TextIconBean("个性装扮", R.mipmap.ic_personality, "dress"));
        mMakeFriendsAdapter.addNewData(makeList);
        rvMakeFriends.setAdapter(mMakeFriendsAdapter);
        mMakeFriendsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The type is read from the adapter's own data, which is the makeList built in this
            // call.
            String type = mMakeFriendsAdapter.getData().get(position).type;
            switch (type) {
                case "gift":
                    Goto.goMyGiftActivity(mActivity);
                    break;
                case "top":
                    Goto.goIntimacyListActivity(mActivity);
                    break;
                case "friend":
                    Goto.goDatingLevel(mActivity);
                    break;
                case "rechargeSetting":
                    Goto.goChargeSettingActivity(mActivity);
                    break;
                case "record":
                    Goto.goCallLogActivity(mActivity);
                    break;
                case "dress":
                    Goto.goPersonalizedDressActivity(mActivity);
                    break;
                case "family":
                    Goto.goFamilyActivity(mActivity);
                    break;
                case "angle":
                    Goto.goAngel(mActivity);
                    break;
                case "likeMe":
                    Goto.goWhoLikesActivity(mActivity);
                    break;
                case "hello":
                    Goto.goGreetingSettingsActivity(mActivity);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Shows a one-button dialog with the number, and confirming hands the number to Utils.toCall.
     */
    @Override
    public void getCustomerPhone(String configValue) {
        showOneBtnDialog("", "是否拨打：" + configValue, "拨打电话", 0, 0, 0, 0,
                false, true, new QuickShengYanActivity.IOneDialogListener() {
                    @Override
                    public void clickLisenter() {
                        Utils.toCall(mActivity, configValue);
                    }
                });
    }

    @Override
    public void getInviteFriendSuccess(String value) {
        // The value "1" hides the invite-friend entry; any other value, including null, shows it.
        if ("1".equals(value)) {
            llInviteFriend.setVisibility(View.GONE);
        } else {
            llInviteFriend.setVisibility(View.VISIBLE);
        }
    }
}
