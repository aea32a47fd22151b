/*
 * Shows the home page of the family whose id arrives in the "id" intent extra. On start it asks
 * FamilyOtherPresenter for the family profile, level detail, top contributors and pending
 * application count, and the matching callbacks (setDataFamily, setLevelDataFamily,
 * memberSuccessConstribute, applyNum) fill the header views. The cached currentFamilyHomeBean
 * gates the click handlers and picks which role menu the more icon opens, while mIsOpt mirrors the
 * IM group's receive option and is toggled through V2TIMManager. A logo change runs picture
 * selection, then onActivityResult, UploadImagPresenter, handleImageSuccess and changeLogo. Edits,
 * quitting and dissolving post FamilyEventBus(0), which refreshList turns back into the same four
 * requests.
 */
package com.ixvera.shengyan.ui.family.activiy;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.databinding.ActivityFamilyOtherBinding;
import com.ixvera.shengyan.pop.SelectHeaderPop;
import com.ixvera.shengyan.ui.family.adapter.FamilyMemberAdapter;
import com.ixvera.shengyan.ui.family.bean.FamilyEventBus;
import com.ixvera.shengyan.ui.family.bean.FamilyHomeBean;
import com.ixvera.shengyan.ui.family.bean.FamilyLevelBean;
import com.ixvera.shengyan.ui.family.bean.FamilyMemberBean;
import com.ixvera.shengyan.ui.family.bean.MemberBean;
import com.ixvera.shengyan.ui.family.fragment.FamilyListFragment;
import com.ixvera.shengyan.ui.family.interfaceView.IFamilyOtherView;
import com.ixvera.shengyan.ui.family.persenter.FamilyOtherPresenter;
import com.ixvera.shengyan.ui.family.utils.FamilyUtils;
import com.ixvera.shengyan.ui.mine.presenter.UploadImagPresenter;
import com.ixvera.shengyan.utils.DialogUtils;
import com.ixvera.shengyan.utils.PhotoSelectUtils;
import com.ixvera.shengyan.widget.PhotoUtils;
import com.ixvera.shengyan.widget.ScaleTransitionPagerTitleView;
import com.blankj.utilcode.util.LogUtils;
import com.example.framwork.dialog.OperatingHintsDialog;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.utils.glide.GlideUtils;
import com.example.framwork.widget.tabandviewpage.ViewpagerFragmentAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both IFamilyOtherView for the family presenter and UploadImagView, so upload results
 * come back to this activity as well.
 */
public class FamilyOtherShengYanActivity extends BaseShengYanActivity<FamilyOtherPresenter, ActivityFamilyOtherBinding> implements IFamilyOtherView, UploadImagPresenter.UploadImagView {

    ViewpagerFragmentAdapter adapter;
    List<Fragment> fragments;
    /**
     * Handed to familyMemberAdapter by reference in onInitView; memberSuccessConstribute changes
     * it in place, so the adapter sees new entries without another setNewInstance call.
     */
    List<FamilyMemberBean> memberBeans = new ArrayList<>();
    private FamilyMemberAdapter familyMemberAdapter;
    /**
     * Every presenter request and refresh uses this id, while the role menu actions use
     * currentFamilyHomeBean.getId() from the loaded profile instead.
     */
    String id;
    private UploadImagPresenter uploadImagPresenter; // 上传图片presenter
    /**
     * Stays null until setDataFamily first runs; handlers return early while it is null, so taps
     * made before the profile loads do nothing.
     */
    FamilyHomeBean currentFamilyHomeBean;
    /**
     * Set to true by applyNum when applications are pending, then passed to the manager dialogs;
     * nothing in this class sets it back to false.
     */
    boolean showRead = false;
    /**
     * Its length drives getCount of the tab strip, so it must stay in step with the three
     * fragments built in onInitView, where titles[i] labels the fragment made with index i.
     */
    private final String[] titles = new String[]{"日榜", "周榜", "总榜"};

    @Override
    public FamilyOtherPresenter setPresenter() {
        return new FamilyOtherPresenter();
    }

    @Override
    protected void onInitView() {

        ImmersionBar.with(this).statusBarColor(R.color.white).init();


        uploadImagPresenter = new UploadImagPresenter(this, this);

        // If the extra is absent, id is null and is passed as is to every request below.
        id = getIntent().getStringExtra("id");
        // The four requests are independent and their callbacks may arrive in any order, so each
        // callback checks its own input for null.
        mPresenter.getFamilyData(false, id);
        mPresenter.getFamilyLevelDetail(id);
        mPresenter.getFamilyMembersByConstribute(id);
        mPresenter.applyNum(id);
        fragments = new ArrayList<>();
        fragments.add(FamilyListFragment.getInstance(0));
        fragments.add(FamilyListFragment.getInstance(1));
        fragments.add(FamilyListFragment.getInstance(2));
        adapter = new ViewpagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mBinding.bottom.cvp.setAdapter(adapter);
        initMagicIndicator();

        familyMemberAdapter = new FamilyMemberAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.family.rcvNumber.setLayoutManager(manager);
        mBinding.family.rcvNumber.setAdapter(familyMemberAdapter);
        // Registers memberBeans as the adapter's data, which is why later updates only clear and
        // refill that same list.
        familyMemberAdapter.setNewInstance(memberBeans);
        mBinding.family.clFamilyMembers.setOnClickListener(v -> {
            if (null == currentFamilyHomeBean) return;
            // A non-member gets a toast instead; members open the member list with their job value
            // so that screen can tailor what it offers.
            if (currentFamilyHomeBean.getJoinFlag() == 0) {
                ToastUtil.toastShortMessage("您还未加入该家族");
                return;
            }
            int familyJob = currentFamilyHomeBean.getFamilyJob(); //1族长，2副族长，3长老，4族员
            Goto.goFamilyMember(this, id, familyJob);
        });

        // A limit of 3 keeps all three ranking fragments alive, so switching tabs does not rebuild
        // them.
        mBinding.bottom.cvp.setOffscreenPageLimit(3);
        mBinding.bottom.cvp.setCurrentItem(0);

    }

    @Override
    protected boolean setStatusBarColor() {

        return super.setStatusBarColor();
    }

    @Override
    protected void onEvent() {
        mBinding.family.llHelp.setOnClickListener(v -> showFamilyHelp());
        mBinding.family.tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == currentFamilyHomeBean) return;
                // The same button serves two roles: a join application for non-members and a daily
                // sign-in for members, matching the label chosen in setDataFamily.
                if (currentFamilyHomeBean.getJoinFlag() == 0) {
                    DialogUtils.showApplicationJoinDialog(s -> {
                        // An empty reason is rejected here, so applyJoinFamily never receives a
                        // blank text.
                        if (TextUtils.isEmpty(s)) {
                            ToastUtil.toastShortMessage("请输入申请理由");
                            return;
                        }
                        mPresenter.applyJoinFamily(currentFamilyHomeBean.getId(), s);
                    });
                } else { // 签到
                    // Signs only when isSign is 0; after signSuccess sets it to 1, further taps do
                    // nothing.
                    if (currentFamilyHomeBean.getIsSign() == 0) {
                        mPresenter.signFamily(id);
                    }
                }
            }
        });

        mBinding.family.rivLogo.setOnClickListener(v -> {
        });

        mIvFamilyMore.setOnClickListener(v -> {
            // The red dot is hidden on every tap, even before the bean check, so opening the menu
            // clears the pending-application hint.
            getmIvRightRedDot().setVisibility(View.GONE);
            if (null == currentFamilyHomeBean) return;
            int familyJob = currentFamilyHomeBean.getFamilyJob(); //1族长，2副族长，3长老，4族员
            switch (familyJob) {
                case 1:  // 族长
                    showPatriarchOption();
                    break;
                case 2:  // 副族长
                    showDeputyChiefOption();
                    break;
                case 3: // 长老
                    showOlderOpthion();
                    break;
                case 4: // 族员

                    // Plain members get only quit and message shielding; the dialog receives
                    // mIsOpt so it can show the current shield state.
                    DialogUtils.familyManagerMemberDialog(mIsOpt, position -> { // 0退出该家族  1屏蔽消息  2 取消
                        switch (position) {
                            case 0:
                                mPresenter.quitFamily(currentFamilyHomeBean.getId());
                                break;
                            case 1:
                                // mIsOpt ? 0 : 2 asks for the opposite of the current state; the
                                // flag flips only in onSuccess, so a failed call leaves it
                                // matching the group's actual setting.
                                V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(currentFamilyHomeBean.getImGroupId(), mIsOpt ? 0 : 2, new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        mIsOpt = !mIsOpt;
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                    }
                                });
                                break;
                        }
                    });
                    break;
            }
        });

        mLLFamilySqure.setOnClickListener(v -> {
            Goto.goFamilyActivity(this);
        });

        mBinding.bottomView.llToChat.setOnClickListener(v -> {
            if (null == currentFamilyHomeBean) return;
            Goto.goFamilyChatActivity(this, currentFamilyHomeBean.getId(), currentFamilyHomeBean.getImGroupId(), currentFamilyHomeBean.getFamilyName());
        });
        mBinding.bottomView.llShowInvite.setOnClickListener(v -> {
            if (null == currentFamilyHomeBean) return;
            Goto.goEditFamilyInviting(this, currentFamilyHomeBean.getId());
        });
    }

    private void showFamilyHelp() {
        DialogUtils.showFamilyGradingDialog(this);
    }

    // 长老操作
    private void showOlderOpthion() {
        // Elders get the applicant list, quit and shielding; here quitFamily is called at once,
        // without the confirmation dialog the deputy path shows.
        DialogUtils.familyManagerElderDialog(mIsOpt, showRead, position -> {
            switch (position) { // 0申请列表  1退出该家族  2屏蔽消息
                case 0:
                    Goto.goFamilyApplier(this, currentFamilyHomeBean.getId());
                    break;
                case 1:
                    mPresenter.quitFamily(currentFamilyHomeBean.getId());
                    break;
                case 2:
                    V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(currentFamilyHomeBean.getImGroupId(), mIsOpt ? 0 : 2, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            mIsOpt = !mIsOpt;
                        }

                        @Override
                        public void onError(int i, String s) {
                        }
                    });
                    break;
            }
        });
    }

    // 副族长操作
    private void showDeputyChiefOption() {
        DialogUtils.familyManagerDeputyChiefDialog(mIsOpt, showRead, position -> {
            switch (position) { // 0申请列表  1修改头像  2修改简介  3退出该家族  4屏蔽消息
                case 0:
                    Goto.goFamilyApplier(this, currentFamilyHomeBean.getId());
                    break;
                case 1:
                    showSelectPicturePop();
                    break;
                case 2:
                    Goto.goEditFamilyIntro(this, currentFamilyHomeBean.getId());
                    break;
                case 3:
                    // The deputy quits only when the confirming right button is pressed; the left
                    // button closes the dialog without a request.
                    DialogUtils.showExitGroupDialog(currentFamilyHomeBean.getFamilyName(), new OperatingHintsDialog.OnClickListener() {
                        @Override
                        public void rightOnClick() {
                            mPresenter.quitFamily(currentFamilyHomeBean.getId());
                        }

                        @Override
                        public void leftOnClick() {

                        }
                    });
                    break;
                case 4:
                    V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(currentFamilyHomeBean.getImGroupId(), mIsOpt ? 0 : 2, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            mIsOpt = !mIsOpt;
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                    break;
            }
        });
    }

    // 族长操作
    private void showPatriarchOption() {
        // The patriarch menu is the only one offering rename and dissolve, and it has no quit
        // option.
        DialogUtils.familyManagerPatriarchDialog(mIsOpt, showRead, position -> {  // 0申请列表  1修改头像  2修改名称  3修改简介  4解散家族  5屏蔽消息
            switch (position) {
                case 0:
                    Goto.goFamilyApplier(this, currentFamilyHomeBean.getId());
                    break;
                case 1:
                    showSelectPicturePop();
                    break;
                case 2:
                    Goto.goEditFamilyName(this, currentFamilyHomeBean.getId());
                    break;
                case 3:
                    Goto.goEditFamilyIntro(this, currentFamilyHomeBean.getId());
                    break;
                case 4:
                    // Dissolving happens only on the right button; the result arrives in
                    // deleteFamilySuccess, which notifies listeners and closes this screen.
                    DialogUtils.showDissolveDialog(currentFamilyHomeBean.getFamilyName(), new OperatingHintsDialog.OnClickListener() {
                        @Override
                        public void rightOnClick() {
                            mPresenter.deleteFamily(currentFamilyHomeBean.getId());
                        }

                        @Override
                        public void leftOnClick() {

                        }
                    });
                    break;
                case 5:
                    V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(currentFamilyHomeBean.getImGroupId(), mIsOpt ? 0 : 2, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            mIsOpt = !mIsOpt;
                        }

                        @Override
                        public void onError(int i, String s) {
                            LogUtils.e("symbol recvOpt", "-->" + s);
                        }
                    });
                    break;
            }
        });
    }

    // 弹出选择图片
    private void showSelectPicturePop() {
        // Camera or gallery picking is started from here, and the popup is dismissed right after;
        // the picked image comes back through onActivityResult.
        final SelectHeaderPop selectHeaderPop = new SelectHeaderPop(this);
        selectHeaderPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        selectHeaderPop.setSelectHeaderListener(new SelectHeaderPop.SelectHeaderListener() {
            @Override
            public void onSelectPhoto() {
                PhotoSelectUtils.cameraHeadPhoto(mActivity);
                selectHeaderPop.dismiss();
            }

            @Override
            public void onSelectAlbum() {
                PhotoSelectUtils.selectHeadPhoto(mActivity);
                selectHeaderPop.dismiss();
            }
        });
    }

    /**
     * Read by every role menu; setDataFamily sets it from the IM group's recvOpt, and each
     * successful toggle inverts it.
     */
    private boolean mIsOpt = false;//是否屏蔽消息

    private void initMagicIndicator() {

        // Builds the tab strip over the three ranking pages; the titles scale between the normal
        // and the selected colour.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setSelectedColor(getResources().getColor(R.color.black_font_color));
                titleView.setNormalColor(getResources().getColor(R.color.color_666666));
                titleView.setTextSize(18);
                titleView.setText(titles[index]);
                // Tapping a title moves the pager, and ViewPagerHelper.bind below keeps the
                // indicator in step when the user swipes instead.
                titleView.setOnClickListener(v -> mBinding.bottom.cvp.setCurrentItem(index));

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(180);
                indicator.setColors(getResources().getColor(R.color.color_8f6bff));
                return indicator;
            }
        });

        mBinding.bottom.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mBinding.bottom.magicIndicator, mBinding.bottom.cvp);
    }


    @Override
    public void memberSuccess(List<MemberBean> list) {
    }

    @Override
    public void setDataFamily(FamilyHomeBean familyHomeBean) {
        if (null == familyHomeBean) return;
        // Cached for the click handlers, and replaced on every reload so role and sign-in state
        // stay current.
        currentFamilyHomeBean = familyHomeBean;
        ArrayList<String> groupIDList = new ArrayList<>();
        groupIDList.add(currentFamilyHomeBean.getImGroupId());
        // Asks for the IM group info of this family's single group, so the first result is the one
        // read in onSuccess.
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupResultInfos) {
                int recvOpt = v2TIMGroupResultInfos.get(0).getGroupInfo().getRecvOpt();
                LogUtils.e("symbol recvOpt", "-->" + recvOpt);
                // A recvOpt of 0 means messages are not shielded; any other value is treated as
                // shielded.
                if (recvOpt == 0) {
                    mIsOpt = false;
                } else {
                    mIsOpt = true;
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("symbol recvOpt", "-->" + desc);
            }
        });
        /**
         * 头像状态标签："1"显示，其他不显示
         */
        if (familyHomeBean.getFamilyImgStatus().equals("1")) {
            // The logo status label shows only when getFamilyImgStatus is exactly "1"; any other
            // value hides it.
            mBinding.family.tvLogoStatus.setVisibility(View.VISIBLE);
        } else {
            mBinding.family.tvLogoStatus.setVisibility(View.GONE);
        }

        // 加入与签到
        if (familyHomeBean.getJoinFlag() == 0) {
            // When not joined and getJoinFamily is 1 the join button is hidden entirely; otherwise
            // it offers the application.
            if(familyHomeBean.getJoinFamily() == 1){
                mBinding.family.tvJoin.setVisibility(View.GONE);
            }else{
                mBinding.family.tvJoin.setVisibility(View.VISIBLE);
                mBinding.family.tvJoin.setText("申请加入");
            }
            // 未加入则没有更多
            mIvFamilyMore.setVisibility(View.GONE);
        } else { // 已加入
            // Members get the button back as sign-in, plus the more icon and the bottom chat and
            // invite bar.
            mBinding.family.tvJoin.setVisibility(View.VISIBLE);
            mIvFamilyMore.setVisibility(View.VISIBLE);
            mBinding.bottomView.allBottomView.setVisibility(View.VISIBLE);
            if (familyHomeBean.getFamilyJob() < 4) {
                mIvFamilyMore.setVisibility(View.VISIBLE);
            }
            // An isSign of 1 shows the signed label on a grey background; any other value shows
            // the active sign-in button.
            if (familyHomeBean.getIsSign() == 1) {
                mBinding.family.tvJoin.setText("已签到");
                mBinding.family.tvJoin.setBackground(getResources().getDrawable(R.drawable.shape_radius_22_grey));
            } else {
                mBinding.family.tvJoin.setText("签到");
                mBinding.family.tvJoin.setBackground(getResources().getDrawable(R.drawable.shape_radius_22));
            }
        }


        mBinding.family.tvName.setText(familyHomeBean.familyName());
        mBinding.family.familyId.setText("家族ID：" + familyHomeBean.getIdNum());
        mBinding.family.tvAlarm.setText(familyHomeBean.familyIntroduction());
        mBinding.family.tvFamilyCreate.setText(familyHomeBean.familyPatriarchName());
        // FamilyUtils maps the numeric level to a background drawable resource.
        mBinding.family.ivLevelBg.setImageResource(FamilyUtils.getFamilyLevelBackground(familyHomeBean.familyLevel()));
        GlideUtils.loadTransverseImage(this, mBinding.family.rivLogo, familyHomeBean.familyHeader());
        // For example joinPerson 12 and totalPerson 50 produce "成员(12/50)".
        mBinding.family.tvNumber.setText("成员(" + familyHomeBean.getJoinPerson() + "/" + familyHomeBean.getTotalPerson() + ")");

    }

    @Override
    public void setLevelDataFamily(FamilyLevelBean familyLevelBean) {
        if (null == familyLevelBean) return;
        // The same level text fills both the badge and the left end of the progress row.
        mBinding.family.tvLevel.setText("LV." + familyLevelBean.getFamilyLevel());
        mBinding.family.tvCurrentLevel.setText("LV." + familyLevelBean.getFamilyLevel());
        // A highLevelFlag of "1" shows MAX; otherwise for example level 3 shows LV.4 on the right.
        if (TextUtils.equals(familyLevelBean.getHighLevelFlag(), "1")) {  // 最高等级
            mBinding.family.tvNextLevel.setText("MAX");
        } else {  // 下一等级 = 当前等级+1
            mBinding.family.tvNextLevel.setText("LV." + (familyLevelBean.getFamilyLevel() + 1));
        }
        // For example contributionTotal 350 and upperExperience 1000 show "350/1000" and fill the
        // bar to 35 percent.
        mBinding.family.tvProgressText.setText(familyLevelBean.getContributionTotal() + "/" + familyLevelBean.getUpperExperience());
        // The values are joined with "" and parsed back, so they must be plain integer text or
        // Integer.valueOf throws NumberFormatException.
        mBinding.family.progress.setMax(Integer.valueOf(familyLevelBean.getUpperExperience() + ""));
        mBinding.family.progress.setProgress(Integer.valueOf(familyLevelBean.getContributionTotal() + ""));
        // The rank is wrapped by htmlLString and rendered by Html.fromHtml, so only the number
        // appears in colour.
        mBinding.family.tvWeekContribution.setText(Html.fromHtml("周贡献：第" + htmlLString(familyLevelBean.getWeekContrib()) + "名"));
        mBinding.family.tvAllContribution.setText(Html.fromHtml("总贡献：第" + htmlLString(familyLevelBean.getAllContrib()) + "名"));
    }


    // 两种颜色的字
    public static String htmlLString(String labelNameOne) {
        // Wraps the label in a coloured font tag, so for example "5" renders as a coloured 5.
        // 当需要在字符串中使用双引号"时]，必须使用转义字符\"
        return "<font color=\"#FF76B0\">" + labelNameOne + "</font>";
    }

    @Override
    public void memberSuccessConstribute(List<FamilyMemberBean> list) {
        // A null or empty result keeps the previous contributors on screen rather than clearing
        // them.
        if (null == list || list.isEmpty()) return;
        memberBeans.clear();
        memberBeans.addAll(list);
        familyMemberAdapter.notifyDataSetChanged();
    }

    @Override
    public void signSuccess() {
        mBinding.family.tvJoin.setText("已签到");
        mBinding.family.tvJoin.setBackground(getResources().getDrawable(R.drawable.shape_radius_22_grey));
        // Setting isSign to 1 on the cached bean makes later taps on the button skip signFamily.
        currentFamilyHomeBean.setIsSign(1);
    }

    @Override
    public void applyNum(Integer num) {
        if (null == num) return;
        // Any positive count turns showRead on, and the red dot on the more icon follows it.
        if (num > 0) {
            showRead = true;
        }
        if (showRead) {
            // The red dot view can be null here, in which case the update is skipped.
            if (null == getmIvRightRedDot()) return;
            getmIvRightRedDot().setVisibility(View.VISIBLE);
        } else {
            if (null == getmIvRightRedDot()) return;
            getmIvRightRedDot().setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLeftIconSrc() {
        return R.drawable.icon_back_black;
    }

    @Override
    protected int getCenterTitleText() {
        return R.string.str_family;
    }

    @Override
    protected int setCenterTitleColor() {
        return R.color.color_333333;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int onLayoutId() {
        return R.layout.activity_family_other;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int showFamilyRight() {
        return 0;
    }

    // 退出成功后通知刷新并关闭
    @Override
    public void quitSuccess() {
        // Type 0 is the refresh signal that refreshList and other family screens react to; the
        // activity then closes because the user is no longer a member.
        EventBus.getDefault().post(new FamilyEventBus(0));
        finish();
    }

    @Override
    public void deleteFamilySuccess() {
        // Dissolving also ends membership, so it posts the same refresh signal and closes.
        EventBus.getDefault().post(new FamilyEventBus(0));
        finish();
    }

    // 修改图片
    @Override
    public void modifyFamilyImgSuccess() {
        // Re-runs the same four requests as onInitView so the new logo and its status label show,
        // then tells other screens to refresh.
        mPresenter.getFamilyData(false, id);
        mPresenter.getFamilyLevelDetail(id);
        mPresenter.getFamilyMembersByConstribute(id);
        mPresenter.applyNum(id);
        // 刷新
        EventBus.getDefault().post(new FamilyEventBus(0));
        ToastUtil.toastShortMessage("修改成功");
    }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK and only for the gallery or camera request codes; only the first
        // selected image is used.
        if (RESULT_OK == resultCode) {
            if (PictureConfig.CHOOSE_REQUEST == requestCode || PictureConfig.REQUEST_CAMERA == requestCode) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = selectList.get(0);
                String picPath = PhotoUtils.getSinglePhotoUri(mActivity, media);
                // Upload success arrives in handleImageSuccess with the remote URL.
                uploadImagPresenter.uploadSingleImage(mActivity, picPath);
            }
        }
    }

    @Override public void handleImageSuccess(String picUrl) {
        // Needs the loaded profile for the family id; success then comes back through
        // modifyFamilyImgSuccess.
        if (null == currentFamilyHomeBean) return;
        mPresenter.changeLogo(currentFamilyHomeBean.getId(), picUrl);
    }
    /**
     * Runs on the main thread so presenter calls and view updates happen on the UI thread; only
     * type 0 triggers a reload, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(FamilyEventBus eventBus) {
        if (eventBus.getType() == 0) {
            mPresenter.getFamilyData(false, id);
            mPresenter.getFamilyLevelDetail(id);
            mPresenter.getFamilyMembersByConstribute(id);
            mPresenter.applyNum(id);

        }
    }
}
