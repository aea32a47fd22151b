/*
 * Shows another user's profile page, or the user's own. On start it reads the target id and task
 * id from the intent and asks the presenter for the profile and chat prices. The presenter answers
 * through the IHomePageView callbacks, which fill the views, build the three tab fragments and
 * record follow state in followTag. getPersonPageInfo also requests the visibility settings, and
 * userSettingsSuuccess then uses both the stored profile and those settings to lay out the angel
 * section, so the profile must always arrive first. Clicks go through onClickView to presenter
 * requests; a voice or video call passes a price pop-up, a permission check and a server check
 * before the call screen opens, and lifecycle methods stop voice and banner video playback.
 */
package com.ixvera.shengyan.ui.family.activiy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.databinding.ActivityHomePageBinding;
import com.ixvera.shengyan.dialog.GuardianAngelBankDialog;
import com.ixvera.shengyan.dialog.GuardianAngelDialog;
import com.ixvera.shengyan.pop.SelectMatchPop;
import com.ixvera.shengyan.ui.family.adapter.MZVideoAndImageBannerViewHolder;
import com.ixvera.shengyan.ui.family.bean.BeAngleBean;
import com.ixvera.shengyan.ui.family.bean.GuardianAngelRankBean;
import com.ixvera.shengyan.ui.family.bean.HomePageBannerBean;
import com.ixvera.shengyan.ui.family.bean.PersonPageInfoBean;
import com.ixvera.shengyan.ui.family.bean.ProtectListBean;
import com.ixvera.shengyan.ui.family.fragment.DynamicFragment;
import com.ixvera.shengyan.ui.family.fragment.OtherPhotoAlbumFragment;
import com.ixvera.shengyan.ui.family.fragment.PersonDataFragment;
import com.ixvera.shengyan.ui.family.interfaceView.IHomePageView;
import com.ixvera.shengyan.ui.family.persenter.HomePagePresenter;
import com.ixvera.shengyan.ui.home.bean.UpChargeBean;
import com.ixvera.shengyan.ui.mine.bean.UserSettingsBean;
import com.ixvera.shengyan.ui.tencent.IntimateBean;
import com.ixvera.shengyan.utils.BusinessUtils;
import com.ixvera.shengyan.utils.DialogUtils;
import com.ixvera.shengyan.utils.IMHelloUtils;
import com.ixvera.shengyan.utils.PlayVoiceUtils;
import com.ixvera.shengyan.utils.Utils;
import com.ixvera.shengyan.widget.Countdown;
import com.ixvera.shengyan.widget.ScaleTransitionPagerTitleView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.bean.UserVoDTO;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.noHttp.Bean.ChatBusBean;
import com.example.framwork.updater.SpUtils;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.widget.tabandviewpage.CustomViewPager;
import com.example.framwork.widget.tabandviewpage.ViewpagerFragmentAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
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
 * 个人主页
 */
public class HomePageShengYanActivity extends BaseShengYanActivity<HomePagePresenter, ActivityHomePageBinding> implements IHomePageView {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mViewpager)
    CustomViewPager mViewpager;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.lin_sex_bg)
    LinearLayout lin_sex_bg;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_attetion)
    TextView tv_attetion;
    @BindView(R.id.tv_followed)
    TextView tv_followed;
    @BindView(R.id.tv_voice_time)
    TextView tv_voice_time;
    /**
     * Bound to the voice-like counter, despite its name. Its selected state means the viewer has
     * already liked the voice, and onClickView skips the like request while it is selected.
     */
    @BindView(R.id.tv_voice_like_size)
    TextView getTv_voice_time;
    @BindView(R.id.img_follow_status)
    ImageView img_follow_status;
    @BindView(R.id.tv_follow_status)
    TextView tv_follow_status;
    @BindView(R.id.ll_add_attention)
    LinearLayout ll_add_attention;
    @BindView(R.id.tv_wealth_level)
    TextView tv_wealth_level;
    @BindView(R.id.tv_charm_level)
    TextView tv_charm_level;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.ly_online)
    LinearLayout ly_online;
    @BindView(R.id.img_more)
    ImageView img_more;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.img_angle)
    ImageView img_angle;
    @BindView(R.id.img_angle_do)
    ImageView img_angle_do;

    @BindView(R.id.rl_angle)
    RelativeLayout rl_angle;


    @BindView(R.id.iv_gift)
    ImageView iv_gift;
    @BindView(R.id.sl_wealth)
    ShadowLayout sl_wealth;
    @BindView(R.id.sl_charm)
    ShadowLayout sl_charm;
    @BindView(R.id.tv_flatterer)
    TextView tv_flatterer;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;

    @BindView(R.id.iv_online_status)
    ImageView mIvOnlineStatus;
    @BindView(R.id.tv_online_status)
    TextView mTvOnlineStatus;

    @BindView(R.id.iv_video_time_bg)
    ImageView mIvVoiceBg;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;

    @BindView(R.id.tv_private_chat_name)
    TextView mTvPrivateChatName;
    @BindView(R.id.iv_hello_logo)
    ImageView mIvHelloLogo;
    @BindView(R.id.chat_name)
    TextView mTvChatTypeName;
    @BindView(R.id.iv_private_chat)
    ImageView mIvPrivateChat;

    @BindView(R.id.ll_attention)
    LinearLayout ll_attention;
    @BindView(R.id.ll_followed)
    LinearLayout ll_followed;

    /**
     * Order must match the fragments added in fragmentInit (data, dynamic, album), because the
     * indicator takes its count from this array and switches pages by index.
     */
    private final String[] titles = {"资料", "动态", "相册"};
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Holds "1" when the viewer follows the target and "0" when not. It stays null until the
     * profile loads, so follow taps before then do nothing.
     */
    private String followTag;
    private String taskId;
    /**
     * Requested as one group before either a voice or a video call is started.
     */
    private final String[] needPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final List<HomePageBannerBean> bannerDatas = new ArrayList<>();

    ViewpagerFragmentAdapter adapter;
    /**
     * Banner height, used as the scroll distance over which the title bar background fades in. It
     * stays -1 until the first profile with a banner list arrives, and the offset listener ignores
     * scrolling until then.
     */
    private int mHeight = -1;
    /**
     * Created at most once, so later profile reloads cannot start a second visit timer.
     */
    private Countdown countdown;
    /**
     * Target user id from the "userId" extra. Every presenter call and self check on this page
     * uses it.
     */
    String uid = "";
    PersonPageInfoBean personPageInfoBean;
    /**
     * A single holder instance is returned for every banner page and is also paused and resumed in
     * the lifecycle methods.
     */
    MZVideoAndImageBannerViewHolder mzVideoAndImageBannerViewHolder = new MZVideoAndImageBannerViewHolder();
    UserSettingsBean userSettingsBean;

    /**
     * True when uid equals the logged-in user's id. It decides what the more button does.
     */
    private boolean ifSelf = false;

    @Override
    public HomePagePresenter setPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected boolean isShowActionBar() {
        return false;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int onLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void changeBaseStatusBar() {
        ImmersionBar.with(this).transparentBar().init();
    }

    @Override
    protected void onEvent() {

    }

    /**
     * voiceNum is the voice like count, shown and incremented locally after a like. isClick is 1
     * when the viewer has already liked.
     */
    public int voiceNum;
    public int isClick;

    @Override
    protected void onInitView() {
        // Both extras may be null. uid then stays null, and the self checks below are skipped.
        uid = getIntent().getStringExtra("userId");
        taskId = getIntent().getStringExtra("taskId");
        // The stored location goes with the profile request, presumably so the server can work out
        // distance; both values default to empty strings.
        String key_lat = SpUtils.getInstance(AppShengYanApplication.getInstance()).getString("key_lat", "");
        String key_lng = SpUtils.getInstance(AppShengYanApplication.getInstance()).getString("key_lng", "");
        mPresenter.getUserData(uid, key_lat,key_lng);
        //  queryChatSetPrice
        if (BusinessUtils.loginUserIsFemale()) {
            mPresenter.queryChatSetPrice(AppShengYanApplication.getInstance().getUserID());
        } else {
            mPresenter.queryChatSetPrice(uid);
        }


        iv_gift.setOnClickListener(v -> {
            if (personPageInfoBean != null)
                Goto.goSingleChatActivity(this, personPageInfoBean.getId());
        });

        app_bar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // No fading happens until mHeight has been measured from the banner.
                if (mHeight == -1) return;
                // Example: mHeight 600 and verticalOffset -150 give num 150 and alpha 150/600*255
                // = 63.75, which is cast to 63 for a partly transparent black. Past 600 the bar
                // becomes opaque dark gray.
                int num = Math.abs(verticalOffset);
                if (num <= 0) {
                    mBinding.rlBg.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0x00));//透明
                } else if (num > 0 && num <= mHeight) {
                    float alpha = ((float) num / (float) mHeight) * 255f;
                    mBinding.rlBg.setBackgroundColor(Color.argb((int) alpha, 0x00, 0x00, 0x00));//忽隐忽现
                } else {
                    mBinding.rlBg.setBackgroundColor(Color.argb(0xff, 0x1f, 0x1f, 0x1f));//黑色
                }
            }
        });
        // On the user's own page the more icon, bottom action bar and gift button are hidden and
        // the text more button is shown.
        if (!Utils.isEmpty(uid)) {
            if (uid.equals(AccountManger.getInstance(this).getUserInfo().getUserVo().getId())) {
                img_more.setVisibility(View.GONE);
                tv_more.setVisibility(View.VISIBLE);
                mBinding.hBottom.bttom.setVisibility(View.GONE);
                ifSelf = true;
                iv_gift.setVisibility(View.GONE);
            } else {
                img_more.setVisibility(View.VISIBLE);
                tv_more.setVisibility(View.GONE);
                ifSelf = false;
                mBinding.hBottom.bttom.setVisibility(View.VISIBLE);
                iv_gift.setVisibility(View.VISIBLE);
            }
        }

        mBinding.llBack.setOnClickListener(v -> finish());
        mBinding.banner.setBannerPageClickListener((view, position) -> {
        });
        // Debounced so repeated taps send one greeting. After success it waits 200 ms on the UI
        // thread, then shows a toast and opens the chat with the target.
        ClickUtils.applySingleDebouncing(mBinding.hBottom.slHello, v -> {
            if (personPageInfoBean == null) {
                return;
            }
            List<String> users = new ArrayList<>();
            users.add("" + personPageInfoBean.getId());
            IMHelloUtils.get().sayHello(users, new IMHelloUtils.IMySendCallback() {
                @Override
                public void onSuccess(Object o) {
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        ToastUtil.show(HomePageShengYanActivity.this, "已打招呼");

                        Goto.goSingleChatActivity(HomePageShengYanActivity.this, personPageInfoBean.getId());

                    }, 200);
                }
            });
        });


    }

    /**
     * Builds the tab strip from titles. Tapping a title moves the pager to that index, and
     * ViewPagerHelper keeps the indicator in step with pager scrolling. It runs each time a
     * profile arrives.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.black_font_color));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                colorTransitionPagerTitleView.setTextSize(18f);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(v -> mViewpager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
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

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewpager);
    }

    /**
     * Starts a 30 000 ms countdown whose finish sends a visitor statistic for uid. Only
     * opposite-sex views call this, and the null guard keeps it to one timer per page.
     */
    private void toDownTimeAndAddStatics() {
        if (countdown != null) return;
        countdown = new Countdown();
        countdown.countdown(new Countdown.CountdownListener() {
            @Override
            public void onFinish() {
                mPresenter.visitorForStatics(uid);
            }

            @Override
            public void onTick(String text) {

            }
        }, 30_000, "");
    }

    /**
     * Fills the list with the data, dynamic and album fragments for the given id. The album fragment also gets
     * taskId.
     */
    private void fragmentInit(String ID) {
        fragmentList.clear();
        fragmentList.add(new PersonDataFragment(ID));
        fragmentList.add(new DynamicFragment(ID));
        fragmentList.add(new OtherPhotoAlbumFragment(ID, taskId));
        adapter = new ViewpagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        // The adapter is built first, but it is only attached when the pager view is bound.
        if (mViewpager == null) return;
        mViewpager.setAdapter(adapter);
        // A limit of 3 keeps all three tabs alive, so switching tabs does not recreate them.
        mViewpager.setOffscreenPageLimit(3);
    }

    /**
     * Sex 1 is treated as male. A missing user record gives false.
     */
    private boolean loginUserIsMale() {
        UserVoDTO userVo = AccountManger.getInstance(this).getUserInfo().getUserVo();
        if (userVo == null) return false;
        return userVo.getSex() == 1;
    }


    /**
     * A single handler for every listed view. Cases whose ids are not in this list are never
     * reached through it.
     */
    @OnClick({R.id.ll_add_attention, R.id.ll_more, R.id.ll_attention, R.id.ll_followed, R.id.ll_back,
            R.id.tv_more, R.id.img_angle_do, R.id.sl_video, R.id.sl_chat, R.id.iv_voice,
            R.id.tv_voice_like_size
    })
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_voice_like_size:
                // A selected counter means already liked, so the request is not sent again.
                if (getTv_voice_time.isSelected()) return;
                mPresenter.homeVoicePrise(uid);
                break;
            case R.id.iv_family_square:
                Goto.goFamilyActivity(mActivity);
                mViewpager.setCurrentItem(2);
                break;
            case R.id.iv_voice:
                 // Needs the real-name check to pass. With no voice on the profile it opens the
                 // recording screen; otherwise a tap stops the shared player if it is playing, or
                 // starts the target's voice.
                 if (BusinessUtils.ifRealName(this, String.valueOf(AccountManger.getInstance(this).getUserInfo().getUserVo().getRealPersonStatus()))) {
                     if (personPageInfoBean == null) {
                         toast("正在加载中，请稍等..");
                         return;
                     }
                     if (TextUtils.isEmpty(personPageInfoBean.getVoice())) {
                         Goto.goRecordingActivity(this);
                         return;
                     }
                     if (AudioPlayer.getInstance().isPlaying()) {
                         AudioPlayer.getInstance().stopPlay();
                     } else {
                         PlayVoiceUtils.toPlayVoice(this, personPageInfoBean.getVoice(), null);
                     }

                 }
                break;
            case R.id.tv_more:
            case R.id.ll_more:
                // On the user's own page this opens personal-info editing; on another user's page
                // it opens the report and block menu.
                if (ifSelf) {
                    Goto.goPersonalInformationActivity(this);
                } else {
                    reportAndBlack();
                }


                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_angle_do:
                //守护天使
                handleAngeLogic();
                break;
            case R.id.ll_attention:
                // "1" opens the list behind the attention count and "2" the list behind the
                // followed count, both for uid.
                Goto.goAttention(this, uid, "1");
                break;
            case R.id.ll_followed:
                Goto.goAttention(this, uid, "2");
                break;

            case R.id.ll_add_attention:
                // followTag decides the direction: "1" unfollows and anything else follows. Before
                // the profile loads the tag is empty and nothing happens.
                if (!Utils.isEmpty(followTag)) {
                    if (followTag.equals("1")) {
                        mPresenter.removeUserAttention(uid);
                    } else {
                        mPresenter.addUserAttention(uid);
                    }
                }

                break;

            case R.id.sl_chat:
                if (personPageInfoBean == null) {
                    toast("正在加载中，请稍等..");
                    return;
                }
                if (personPageInfoBean != null)
                    Goto.goSingleChatActivity(this, personPageInfoBean.getId());
                break;
            case R.id.iv_filter:
                //筛选
                Goto.goFilterActivity(mActivity);
                break;
            case R.id.iv_online_pairing:
                //跳转至速配
                Goto.goOnlinePairingActivity(mActivity);
                break;
            // A video or voice call needs the loaded profile and a passed real-name check before
            // the price choice appears.
            case R.id.sl_video:
                if (personPageInfoBean == null) {
                    toast("正在加载中，请稍等..");
                    return;
                }
                if (BusinessUtils.ifRealName(this, String.valueOf(AccountManger.getInstance(this).getUserInfo().getUserVo().getRealPersonStatus()))) {
                    showChoose();
                }

                break;
        }
    }

    @Override
    public void VoicePriceSuccess() {
        voiceNum++;
        getTv_voice_time.setSelected(true);
        getTv_voice_time.setText(String.valueOf(voiceNum));
    }


    @Override
    public void notCanVideo(int code, String msg) {
        // 检测不通过
        SnackbarUtils.with(getWindow().getDecorView()).setMessage("" + msg).setBgColor(getResources().getColor(R.color.read_dot_bg)).setMessageColor(getResources().getColor(R.color.white)).show(true);
    }

    @Override
    public void intimateSuccess(IntimateBean bean) {
        if (bean.getValue() < bean.getCardMinMacy()) {
            toast("亲密值达到" + bean.getCardMinMacy() + "解锁视频通话快去私聊Ta吧");
        } else {
            showChoose();
        }
    }

    /**
     * Filled as strings by getChatPrice. They are still null if the price answer has not arrived
     * when the pop-up opens.
     */
    private String voicePrice, videoPrice;

    @Override
    public void getChatPrice(UpChargeBean bean, String userID) {
        voicePrice = bean.getVoicePrice() + "";
        videoPrice = bean.getVideoPrice() + "";
    }

    /**
     * The pop-up's voice choice leads to the voice-call check and its video choice to the
     * video-call check. Each first dismisses the pop-up, then asks for the permissions if any are
     * missing. The presenter answers through canVoice, canVideo or notCanVideo.
     */
    private void showChoose() {
        SelectMatchPop matchPop = new SelectMatchPop(this, voicePrice, videoPrice);
        matchPop.setSelectMatchListener(new SelectMatchPop.SelectMatchListener() {

            @Override
            public void onSelectVoice() {
                matchPop.dismiss();
                if (!AndPermission.hasPermissions(mActivity, needPermissions)) {
                    DialogUtils.showCustomPermissionDialog(mActivity, "相册权限，相机权限，麦克风权限（本权限适用于会话聊天，音视频通话）", (dialog) ->
                            AndPermission.with(mActivity)
                                    .runtime()
                                    .permission(needPermissions)
                                    .onGranted((permissions) -> {
                                        mPresenter.canVoiceToSome(uid);
                                    })
                                    .onDenied((permissions) -> {
                                                // When a permission is permanently denied, this
                                                // dialog offers the app's system settings page,
                                                // opened through a package URI built from the app's
                                                // own package name.
                                                if (AndPermission.hasAlwaysDeniedPermission(HomePageShengYanActivity.this, needPermissions)) {
                                                    new AlertDialog.Builder(HomePageShengYanActivity.this)
                                                            .setTitle("麦克风权限获取失败")
                                                            .setMessage("没有麦克风权限该功能不能使用，是否进入应用设置中进行权限中设置!")
                                                            .setPositiveButton("好的", (dialog1, which) -> {
                                                                // 跳转到应用设置界面
                                                                Intent intent = new Intent();
                                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                                intent.setData(Uri.fromParts("package", AppUtils.getAppPackageName(), null));
                                                                HomePageShengYanActivity.this.startActivity(intent);
                                                            })
                                                            .setNegativeButton("取消", null)
                                                            .create()
                                                            .show();
                                                } else {
                                                    // Denied without a permanent denial: only a toast,
                                                    // and no call check is made.
                                                    ToastUtil.show(HomePageShengYanActivity.this, "拒绝相关权限， 功能暂不可使用");
                                                }
                                            }
                                    )
                                    .start());

                } else {
                    mPresenter.canVoiceToSome(uid);
                }
            }

            @Override
            public void onSelectVideo() {
                matchPop.dismiss();
                if (!AndPermission.hasPermissions(mActivity, needPermissions)) {
                    DialogUtils.showCustomPermissionDialog(mActivity, "相册权限，相机权限，麦克风权限（本权限适用于会话聊天，音视频通话）", (dialog) ->
                            AndPermission.with(HomePageShengYanActivity.this)
                                    .runtime()
                                    .permission(needPermissions)
                                    .onGranted(permissions -> {
                                        // The video path reports a denial with a toast only and
                                        // never offers the settings screen.
                                        mPresenter.canVideoToSome(uid);
                                    })
                                    .onDenied(permissions -> {
                                        ToastUtil.toastShortMessage("权限被拒绝，请手动打开相应权限");
                                    })
                                    .start()
                    );


                } else {
                    mPresenter.canVideoToSome(uid);

                }


            }
        });
        // Anchored at the bottom of the window's decor view.
        matchPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 视频聊天
     */
    private void handleVideoLogic() {
        // Asks for the intimacy value; intimateSuccess then decides whether the call choice
        // appears.
        mPresenter.getIntimateValue(uid);

    }

    /**
     * The menu receives the current block flag. Choice 0 opens the report screen for uid. Choice 1
     * asks for confirmation, and addBlack runs only when the confirmation returns 1 and the user
     * is not already blocked.
     */
    private void reportAndBlack() {
        if (personPageInfoBean == null) {
            toast("正在加载中，请稍等..");
            return;
        }
        DialogUtils.blackListDialog((position) -> {
            switch (position) {
                case 0:
                    //举报
                    Goto.goReportRecord(this, uid, "1", uid);
                    break;
                case 1:
                    //拉黑
                    DialogUtils.blackListSureDialog((state) -> {
                        if (state == 1) {
                            if (personPageInfoBean.getIsBlack() == 0) {
                                mPresenter.addBlack(uid);
                            }

                        }
                    });
                    break;
            }
        }, personPageInfoBean.getIsBlack());

    }

    /**
     * On the user's own page this opens the angel ranking. For another user, isAngel 0 requests
     * the become-angel offer; any other value loads the guard list.
     */
    private void handleAngeLogic() {
        if (personPageInfoBean == null) {
            toast("正在加载中，请稍等..");
            return;
        }
        if (Utils.isEmpty(uid)) return;
        if (uid.equals(AccountManger.getInstance(this).getUserInfo().getUserVo().getId())) {
            //跳转至天使榜
            Goto.goAngel(this);
        } else {
            if (personPageInfoBean.getIsAngel() == 0) {
                //成为天使
                mPresenter.beAngle(uid);
            } else {
                //守护列表
                mPresenter.protectList(uid);
            }
        }
    }

    @Override
    public void userSettingsSuuccess(UserSettingsBean data) {
        this.userSettingsBean = data;
        // Returns early when the views are not bound, and the settings stay stored.
        if (ll_attention == null) return;
        if (sl_wealth == null) return;
        if (data.getHideFollow() == 0) {
            //关注
            ll_attention.setVisibility(View.VISIBLE);
            ll_followed.setVisibility(View.VISIBLE);
        } else {
            ll_attention.setVisibility(View.GONE);
            ll_followed.setVisibility(View.GONE);
        }
        if (data.getHideLevel() == 0) {
            //等级
            sl_wealth.setVisibility(View.VISIBLE);
            sl_charm.setVisibility(View.VISIBLE);
        } else {
            sl_wealth.setVisibility(View.GONE);
            sl_charm.setVisibility(View.GONE);
        }
        if (data.getHideAngel() == 0) {
            //守护天使

        } else {

        }
        angleViewShowOrHide(personPageInfoBean);
    }

    @Override
    public void getPersonPageInfo(PersonPageInfoBean data) {
        // Ignores answers that arrive while the activity is finishing or after its views are
        // unbound.
        if (isFinishing()) return;
        if (mViewpager == null) return;
        // Stored even when null, so a failed reload clears the profile, and the loading guards on
        // clicks take effect again.
        this.personPageInfoBean = data;
        if (data == null) return;
        // The settings request waits for a non-null profile, which keeps the callback order
        // userSettingsSuuccess depends on.
        mPresenter.UserSettings(uid);
        // The banner list is rebuilt from scratch. Each entry carries one URL plus the profile
        // avatar.
        if (data.getBannerList() != null) {
            bannerDatas.clear();
            for (String url : data.getBannerList()) {
                HomePageBannerBean homePageBannerBean = new HomePageBannerBean();
                homePageBannerBean.setUrl(url);
                homePageBannerBean.setAvatar(data.getAvatar());
                bannerDatas.add(homePageBannerBean);
            }

            mBinding.banner.setPages(bannerDatas, () -> mzVideoAndImageBannerViewHolder);
            // Measured only once, on the first profile that has a banner list.
            if (mHeight == -1) {
                mHeight = mBinding.banner.getHeight();
            }
        }
        fragmentInit("" + data.getId());

        // The visit timer starts only when the viewer's sex differs from the target's.
        int gender = data.getSex();
        int localGender = AccountManger.getInstance(this).getUserInfo().getUserVo().getSex();
        if (localGender != gender) {
            toDownTimeAndAddStatics();
        }
        initMagicIndicator();
        tv_name.setText(data.getNickname());
        tv_age.setText(data.getAge() + "岁");
        // Sex 1 gets the blue boy styling; any other value gets the purple girl styling.
        iv_sex.setImageResource(gender == 1 ? R.mipmap.ic_home_boy : R.mipmap.ic_home_girl);
        lin_sex_bg.setBackgroundResource(gender == 1 ? R.drawable.shape_4_d5eaff : R.drawable.shape_4_f8f3ff);
        tv_location.setBackgroundResource(gender == 1 ? R.drawable.shape_4_d5eaff : R.drawable.shape_4_f8f3ff);
        tv_distance.setBackgroundResource(gender == 1 ? R.drawable.shape_4_d5eaff : R.drawable.shape_4_f8f3ff);
        tv_age.setTextColor(gender == 1 ? getResources().getColor(R.color.color_5AA9FF) : getResources().getColor(R.color.color_8f6bff));
        tv_location.setTextColor(gender == 1 ? getResources().getColor(R.color.color_5AA9FF) : getResources().getColor(R.color.color_8f6bff));
        tv_distance.setTextColor(gender == 1 ? getResources().getColor(R.color.color_5AA9FF) : getResources().getColor(R.color.color_8f6bff));
        if (!Utils.isEmpty(data.getLastLoginCity())) {
            tv_location.setText(data.getLastLoginCity());
            tv_location.setVisibility(View.VISIBLE);
        } else {
            tv_location.setVisibility(View.GONE);
        }
        // Zero in any of the three listed forms, or an empty value, hides the distance. Otherwise
        // "km" is added when missing, so "3.2" shows as "3.2km".
        if ("0".equals(data.getDistance()) || "0.0".equals(data.getDistance()) || "0.00".equals(data.getDistance()) || Utils.isEmpty(data.getDistance())) {
            tv_distance.setVisibility(View.GONE);
        } else {
            tv_distance.setVisibility(View.VISIBLE);
            if (!data.getDistance().contains("km")) {
                tv_distance.setText(data.getDistance() + "" + "km");
            } else {
                tv_distance.setText(data.getDistance());
            }
        }
        tv_attetion.setText("" + data.getFollowNum());
        tv_followed.setText("" + data.getConceFollowNum());

        tv_wealth_level.setText("" + data.getWealthCurrentLevel());
        tv_charm_level.setText("" + data.getCharmCurrentLevel());

        // Without a voice the voice row is hidden. With one, it shows the duration, the like count
        // and the liked state.
        if (TextUtils.isEmpty(data.getVoice())) {
            mIvVoiceBg.setVisibility(View.INVISIBLE);
            llVoice.setVisibility(View.INVISIBLE);
        } else {
            mIvVoiceBg.setVisibility(View.INVISIBLE);
            llVoice.setVisibility(View.VISIBLE);
            tv_voice_time.setText(data.getVoiceDuration() + "″");
            voiceNum = data.getVoiceNum();
            getTv_voice_time.setText(String.valueOf(voiceNum));

            isClick = data.getIsClick();
            getTv_voice_time.setSelected(isClick == 1 ? true : false);

            // The voice plays automatically only when viewing someone else.
            if (!uid.equals(AccountManger.getInstance(this).getUserId())) { //自己不播放
                PlayVoiceUtils.toPlayVoice(this, data.getVoice(), null);
            }
        }
        if (data.getVipFlag() == 0) {
            iv_vip.setVisibility(View.GONE);
        } else {
            iv_vip.setVisibility(View.VISIBLE);
        }
        if (data.getOnlineFlag() == 0) {
            ly_online.setVisibility(View.GONE);
        } else {
            ly_online.setVisibility(View.VISIBLE);
        }
        // isFollow "0" means not followed; any other value, including null, counts as followed.
        if ("0".equals(data.getIsFollow())) {
            //未关注
            img_follow_status.setImageResource(R.mipmap.img_no_attention);
            tv_follow_status.setText("关注");
            followTag = "0";
        } else {
            img_follow_status.setImageResource(R.mipmap.ic_attention);
            tv_follow_status.setText("已关注");
            followTag = "1";
        }
        helloUIByGender(data.getSex());
        changeHellType();
    }

    /**
     * 根据性别显示不同的图标
     */
    private void helloUIByGender(int sex) {
        // The label is the same for both cases; only the icon changes, with 0 taking the first
        // icon.
        if (sex == 0) {
            mTvChatTypeName.setText("打招呼");//女
            mIvHelloLogo.setImageResource(R.mipmap.icon_da_shan);
        } else {
            mTvChatTypeName.setText("打招呼");//男
            mIvHelloLogo.setImageResource(R.mipmap.ic_home_emoj);
        }
    }

    /**
     * 是否显示天使
     */
    private void angleViewShowOrHide(PersonPageInfoBean data) {
        // Hidden entirely unless the settings allow it. On the user's own page the current angel's
        // avatar shows, and the section hides when there is no angel. On another user's page,
        // isNotAngel decides between the text view and the angel avatar.
        if (isNotHideAngle()) {
            rl_angle.setVisibility(View.VISIBLE);
            if (isSelf()) {
                if (data.getAngel() != null) {
                    img_angle.setVisibility(View.VISIBLE);
                    tv_flatterer.setVisibility(View.GONE);
                    rl_angle.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.display(this, img_angle, data.getAngel().getAvatar());

                } else {
                    rl_angle.setVisibility(View.GONE);
                }
            } else {
                if (isNotAngel(data)) {
                    img_angle.setVisibility(View.GONE);
                    tv_flatterer.setVisibility(View.VISIBLE);
                } else {
                    img_angle.setVisibility(View.VISIBLE);
                    tv_flatterer.setVisibility(View.GONE);
                    if (data.getAngel() != null) {
                        ImageLoaderUtils.display(this, img_angle, data.getAngel().getAvatar());
                    }
                }

            }
        } else {
            rl_angle.setVisibility(View.GONE);
        }
    }

    /**
     * True exactly when getIsAngel() returns 0.
     */
    private boolean isNotAngel(PersonPageInfoBean data) {
        return data.getIsAngel() == 0 ? true : false;

    }


    /**
     * True only when settings have been loaded and their hideAngel flag is 0.
     */
    private boolean isNotHideAngle() {
        LogUtils.e(userSettingsBean.getHideAngel());
        return userSettingsBean != null && userSettingsBean.getHideAngel() == 0;
    }

    private boolean isSelf() {
        // TextUtils.equals treats two nulls as equal and does not throw on a null uid.
        return TextUtils.equals(uid, AccountManger.getInstance(this).getUserInfo().getUserVo().getId());

    }

    /**
     * A "0" mutual-follow flag shows the private-chat label and icon. Any other value shows the
     * message label and icon.
     */
    private void changeHellType() {
        if (personPageInfoBean == null) {
            return;
        }
        if (TextUtils.equals("0", personPageInfoBean.getFollowEachOther())) {
            //没有互相关注。都是陌生人
            mTvPrivateChatName.setText("私聊");
            mIvPrivateChat.setImageResource(R.mipmap.icon_private_cha_icon);
        } else {
            mTvPrivateChatName.setText("私信");
            mIvPrivateChat.setImageResource(R.mipmap.icon_small_email_red);
        }
    }

    @Override
    public void addAttentionSuccess() {
        BusinessUtils.showTopSnackBar(this, "关注成功");
        img_follow_status.setImageResource(R.mipmap.ic_attention);
        tv_follow_status.setText("已关注");
        followTag = "1";
        if (!Utils.isEmpty(tv_followed.getText().toString() + "")) {
            tv_followed.setText("" + (Integer.valueOf(tv_followed.getText().toString()) + 1));
        }

        EventBus.getDefault().post(new GeneralEventMessage(Constant.REFRESH_FOLLOW_COUNTS));
        EventBus.getDefault().post(new GeneralEventMessage(Constant.REFRESH_STAR));
        changeHellType();
    }

    @Override
    public void removeAttentionSuccess() {
        BusinessUtils.showTopSnackBar(this, "已取消关注");
        img_follow_status.setImageResource(R.mipmap.img_no_attention);
        tv_follow_status.setText("关注");
        followTag = "0";
        if (!Utils.isEmpty(tv_followed.getText().toString() + "")) {
            tv_followed.setText("" + (Integer.valueOf(tv_followed.getText().toString()) - 1));
        }
        EventBus.getDefault().post(new GeneralEventMessage(Constant.REFRESH_FOLLOW_COUNTS));
        EventBus.getDefault().post(new GeneralEventMessage(Constant.REFRESH_STAR));

    }

    @Override
    public void addBlackSuccess() {
        ToastUtil.show(HomePageShengYanActivity.this, " 拉黑成功");
        EventBus.getDefault().post(new GeneralEventMessage(Constant.HOME_USER_LIST));
        finish();
    }

    @Override
    public void beAngle(BeAngleBean data) {
        if (!Utils.isEmpty(personPageInfoBean + "")) {
            GuardianAngelDialog dialog = new GuardianAngelDialog(this, personPageInfoBean.getAvatar(), data.getMinGold() + "", data.getGiveGold() + "");
            dialog.show();
            dialog.setOnclick(() -> {
                Goto.goSingleChatActivity(this, personPageInfoBean.getId() + "");
            });
        }
    }

    @Override
    public void canVideo(ChatBusBean bean) {
        Goto.chatByVideo(this, uid, bean.getBussId());
    }

    @Override
    public void canVoice(ChatBusBean bean) {
        Goto.chatByVoice(this, uid, bean.getBussId());
    }


    @Override
    public void protectListSuuccess(List<ProtectListBean> protectListBeans) {
        List<GuardianAngelRankBean> list = new ArrayList<>();
        list.addAll(protectListBeans);
        GuardianAngelBankDialog dialog = new GuardianAngelBankDialog(this, list);
        dialog.show();
        dialog.Onclick(new GuardianAngelBankDialog.OnclickInterface() {
            @Override
            public void ItemClick(String userId) {
                Goto.goHomePageActivity(HomePageShengYanActivity.this, userId);
            }

            @Override
            public void close() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the voice and banner video. A NoClassDefFoundError from either call is caught and
        // ignored.
        try {
            PlayVoiceUtils.stopPlay();
            mzVideoAndImageBannerViewHolder.stopPlayVideo();
        } catch (NoClassDefFoundError e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the superclass teardown, and ignores the same class-loading error.
        try {
            PlayVoiceUtils.stopPlay();
            mzVideoAndImageBannerViewHolder.stopPlayVideo();
        } catch (NoClassDefFoundError e) {

        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        try {
            // Resumes banner video before the superclass resume.
            mzVideoAndImageBannerViewHolder.resumePlayVideo();
        } catch (NoClassDefFoundError e) {
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the shared chat audio player, and ignores any exception.
        try {
            AudioPlayer.getInstance().stopPlay();
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshName(GeneralEventMessage event) {
        if (event.getCode() == Constant.DYNAMIC_HELLO) {
            mBinding.helloGiftView.play(1);
        } else if (event.getCode() == Constant.REFRSH_USERINFO) {
            mPresenter.getUserData(uid, "", "");
        } else if (event.getCode() == 2449) {
            SnackbarUtils.with(getWindow().getDecorView()).setMessage("通话已结束").setBgColor(getResources().getColor(R.color.green)).setMessageColor(getResources().getColor(R.color.white)).show(true);
        } else if (event.getCode() == 2456) {
            SnackbarUtils.with(getWindow().getDecorView()).setMessage("通话已取消").setBgColor(getResources().getColor(R.color.green)).setMessageColor(getResources().getColor(R.color.white)).show(true);
        }
    }

}
