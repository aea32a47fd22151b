/*
 * Shows the live-stream list screen. It has three LiveFragment tabs in a ViewPager driven by a
 * MagicIndicator tab strip, a banner carousel above them, and a button that starts a broadcast.
 * onInitView wires the controls, builds the pager and asks LivePresenter for banners. The
 * presenter answers through the ILiveView callbacks bannersSuccess, basePersonInfo and
 * getLiveCheck. An EventBus message refreshes all three tabs, and RoomPopManager is torn down when
 * the activity is destroyed.
 */
package com.ixvera.shengyan.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.AccountManger;
import com.ixvera.shengyan.common.Constant;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.databinding.ActivityLiveBinding;
import com.ixvera.shengyan.ui.home.LiveViewPagerAdapter;
import com.ixvera.shengyan.ui.live.fragment.LiveFragment;
import com.ixvera.shengyan.ui.live.manager.RoomPopManager;
import com.ixvera.shengyan.ui.message.bean.BasePersonInfoBean;
import com.ixvera.shengyan.widget.ScaleTransitionPagerTitleView;
import com.example.framwork.banner.ADDataProvider;
import com.example.framwork.banner.BannerBean;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.bean.UserVoDTO;
import com.example.framwork.mybase.BaseFragment;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.gyf.immersionbar.ImmersionBar;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：直播列表
 */
public class LiveShengYanActivity extends BaseShengYanActivity<LivePresenter, ActivityLiveBinding> implements ILiveView {

    /**
     * These three views are filled in by LiveShengYanActivity_ViewBinding, which finds each one by
     * id. They stay null until that binding runs and are null again after unbind.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_live)
    ImageView iv_live;

    /**
     * Tab captions. Their order must match the order of fragmentList in initViewPager, because the
     * navigator uses the same index for a title and its page.
     */
    private static final String[] titles = {"关注", "热门", "附近"};
    private List<BaseFragment> fragmentList;
    private List<BannerBean> mBannerList;
    /**
     * The tab fragments are kept as fields, as well as in fragmentList, so that roomDetailsRefresh
     * can call refresh on each of them.
     */
    private LiveFragment mRecommendFragment;
    private LiveFragment mFollowFragment;
    private LiveFragment mNearbyFragment;

    @Override
    public LivePresenter setPresenter() {
        return new LivePresenter();
    }

    @Override
    protected void onEvent() {

    }

    /**
     * Returns true because roomDetailsRefresh is an EventBus subscriber on this activity.
     */
    @Override
    protected boolean isEventBUsOpen() {
        return true;
    }

    @Override
    protected int onLayoutId() {
        return R.layout.activity_live;
    }

    /**
     * No base action bar is shown; the layout supplies its own back button, imgBack.
     */
    @Override
    protected boolean isShowActionBar() {
        return false;
    }

    @Override
    protected void onInitView() {
        // Makes the status bar transparent so the layout draws under it.
        ImmersionBar.with(this).transparentBar().init();
        //开播
        iv_live.setOnClickListener(new View.OnClickListener() {
            // Reads the cached account. Status 3 and status 2 are the passing values that
            // basePersonInfo also checks. If both pass, the open-live screen opens at once.
            // Otherwise the server copy is fetched and basePersonInfo decides what to show.
            @Override
            public void onClick(View v) {
                UserVoDTO userVo = AccountManger.getInstance(LiveShengYanActivity.this).getUserInfo().getUserVo();
                //先判断真人认证和实名认证
                if (userVo.getRealPersonStatus() == 3 && userVo.getRealNameStatus() == 2) {
                    Goto.goOpenLiveActivity(LiveShengYanActivity.this);
                } else {
                    mPresenter.getBaseUserInfo(userVo.getId());
                }
            }
        });
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveShengYanActivity.this.finish();
            }
        });
        // Builds the pager first, then requests banners. Each runs once per onInitView.
        initViewPager();
        initBanner();
    }

    /**
     * Callback for getBaseUserInfo. The checks run in order. A failing real-person status shows
     * the type-1 auth popup, even if the real-name status also fails. Only when the real-person
     * status is 3 is the real-name status checked, which can show the type-2 popup. For example,
     * statuses 3 and 1 give the type-2 popup, and 3 and 2 open the live screen.
     */
    @Override
    public void basePersonInfo(BasePersonInfoBean basePersonInfoBean) {
        // A null reply does nothing, so the tap has no visible result.
        if (basePersonInfoBean == null) return;
        int realPersonStatus = basePersonInfoBean.getRealPersonStatus();//3真人认证通过
        int realNameStatus = basePersonInfoBean.getRealNameStatus(); //实名认证 2-审核通过
        if (realPersonStatus != 3) {
            // 跳转真人认证
            RoomPopManager.getInstance().showLiveAuthPop(LiveShengYanActivity.this, 1, "您还未真人认证，认证审核通过后可发起直播");
        } else if (realNameStatus != 2) {
            //跳转实名认证
            RoomPopManager.getInstance().showLiveAuthPop(LiveShengYanActivity.this, 2, "您还未实名认证，认证审核通过后可发起直播");
        } else {
            Goto.goOpenLiveActivity(LiveShengYanActivity.this);
        }
    }

    private void initBanner() {
        mPresenter.getBanners(1);
        mBannerList = new ArrayList<>();
        // The position indexes mBannerList. bannersSuccess fills that list with the same list it
        // hands to the banner view, so tapped positions line up with the slides.
        mBinding.banner.setOnItemClickL((position) -> {
            BannerBean bean = mBannerList.get(position);
            if (bean == null) return;
            // linkType is compared as a string. A null value, or any value outside 1 to 5, does
            // nothing when tapped.
            if (TextUtils.equals("1", bean.getLinkType())) {//周星
                Goto.goWeekStarActivity(LiveShengYanActivity.this);
            } else if (TextUtils.equals("2", bean.getLinkType())) {//机构违规
                Goto.goIllegalActivity(LiveShengYanActivity.this);
            } else if (TextUtils.equals("3", bean.getLinkType())) {//防诈宣传
                Goto.goAvoidFraudActivity(LiveShengYanActivity.this, bean.getDescription());
            } else if (TextUtils.equals("4", bean.getLinkType())) {//h5链接
                // For type 4 the description is passed to the web view as the page address, and
                // the title as its heading.
                Goto.goNormalWebViewActivity(LiveShengYanActivity.this,  bean.getDescription(),  bean.getTitle(), true);
            } else if (TextUtils.equals("5", bean.getLinkType())) {//判断直播间是否存在
                // Type 5 does not open the room directly. The presenter checks it first, and
                // getLiveCheck opens it when the check passes.
                mPresenter.getLiveCheck(bean.getDirectSeedingId());
            }
        });
    }

    // 判断直播间是否存在
    @Override
    public void getLiveCheck(String id) {
        // The presenter calls this after the room check; it opens the live details screen for the
        // given room id.
        Goto.goOpenLiveDetailsActivity(this, id, true, true, 2);
    }

    /**
     * Hides the banner when the list is null or empty; a null list also leaves mBannerList
     * cleared. Otherwise mBannerList is replaced with the new list so that click positions match
     * the carousel.
     */
    @Override
    public void bannersSuccess(List<BannerBean> bannerBeans) {
        if (bannerBeans == null || bannerBeans.isEmpty()) {
            mBinding.banner.setVisibility(View.GONE);
        }
        mBannerList.clear();
        if (bannerBeans == null) {
            return;
        }
        mBannerList.addAll(bannerBeans);
        ADDataProvider.initAdvertisementRound(mBinding.banner, bannerBeans);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the singleton popup manager, which was given this activity when it showed the
        // auth popups.
        RoomPopManager.getInstance().onDestroy();
    }

    public void initViewPager() {
        fragmentList = new ArrayList<>();
        // Fragment ids "0", "1" and "2" line up with title indexes 0, 1 and 2.
        mFollowFragment = LiveFragment.get("0");
        mRecommendFragment = LiveFragment.get("1");
        mNearbyFragment = LiveFragment.get("2");
        fragmentList.add(mFollowFragment);
        fragmentList.add(mRecommendFragment);
        fragmentList.add(mNearbyFragment);

        initMagicIndicator();
        vp.setAdapter(new LiveViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // A limit of 3 is more than the two neighbours any page can have. All three tabs therefore
        // stay alive once created and keep their state when the user switches.
        vp.setOffscreenPageLimit(3);
        // Opens on index 1, the middle tab, which holds mRecommendFragment.
        vp.setCurrentItem(1);
    }

    /**
     * Delivered on the main thread. Only code ROOM_REFRESH_LIVE_LIST triggers the refresh; any
     * other code is ignored. The null checks cover an event that arrives before initViewPager has
     * run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomDetailsRefresh(GeneralEventMessage eventMessage) {
        if (eventMessage.getCode() == Constant.ROOM_REFRESH_LIVE_LIST) {
            if (mFollowFragment != null) {
                mFollowFragment.refresh();
            }
            if (mRecommendFragment != null) {
                mRecommendFragment.refresh();
            }
            if (mNearbyFragment != null) {
                mNearbyFragment.refresh();
            }
        }
    }

    /**
     * Builds the tab strip with one title view per titles entry; tapping a title switches the
     * pager. ViewPagerHelper.bind passes pager scrolls and selections back to the indicator, so
     * the underline and the title scaling follow swipes.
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
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black_font_color));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(view -> vp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is as wide as the title text, not the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The large radius fully rounds the ends of the line.
                indicator.setRoundRadius(180);
                indicator.setColors(getResources().getColor(R.color.color_8f6bff));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vp);
    }

    /**
     * This screen reads no intent extras.
     */
    @Override
    protected void getIntentData(Intent intent) {

    }


}
