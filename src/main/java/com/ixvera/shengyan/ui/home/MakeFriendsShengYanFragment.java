/*
 * Hosts a three-page ViewPager of NearbyShengYanFragment pages (types 1, 2 and 3, all with "make")
 * under a MagicIndicator tab strip, plus a banner that asks for location permission. Tapping the
 * third tab or the banner's authorize button asks for the location permission group through a
 * custom dialog and AndPermission. When the permission is granted, toStartLocation starts a
 * location request. The request's result is stored in SpUtils, posted as event code 148 on
 * EventBus, and uploaded through PublicHttpUtils. The banner is hidden when permission is already
 * held at start, when a location arrives, or when event 1537 or 148 is received.
 */
package com.ixvera.shengyan.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.BaseShengYanFragment;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.utils.DialogUtils;
import com.ixvera.shengyan.utils.GaoDeLocationUtils;
import com.ixvera.shengyan.utils.PermissionConstants;
import com.ixvera.shengyan.utils.PublicHttpUtils;
import com.ixvera.shengyan.widget.HelloGiftView;
import com.ixvera.shengyan.widget.ScaleTransitionPagerTitleView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.updater.SpUtils;
import com.example.framwork.utils.ToastUtil;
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

public class MakeFriendsShengYanFragment extends BaseShengYanFragment {


    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.hello_gif)
    HelloGiftView helloGiftView;

    @BindView(R.id.cl_location_authen)
    ConstraintLayout mClAuthen;

    /**
     * Pages of the pager, in the same order as titles: the indicator and the pager are tied
     * together only by position, so index i here must match titles[i].
     */
    private final List<BaseShengYanFragment> fragments = new ArrayList<>();
    /**
     * Tab labels; getCount returns this length, so adding a title without a matching page, or the
     * reverse, leaves the strip and the pager out of step. The click handler also compares tab
     * text against the third entry.
     */
    private final String[] titles = {"全部", "活跃", "附近"};
    @BindView(R.id.imgRank)
    ImageView imgRank;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {


        // The int argument picks the page content; 1, 2 and 3 go with titles index 0, 1 and 2.
        fragments.add(NearbyShengYanFragment.get(1, "make"));
        fragments.add(NearbyShengYanFragment.get(2, "make"));
        fragments.add(NearbyShengYanFragment.get(3, "make"));
        vp.setAdapter(new MainViewPagerAdapter(getChildFragmentManager(), fragments));
        // With only three pages, a limit of 3 keeps every page alive once created, so switching
        // tabs never rebuilds one.
        vp.setOffscreenPageLimit(3);

        //有定位权限则隐藏授权提示，否则显示
        if (AndPermission.hasPermissions(this, PermissionConstants.LOCATION_GROUP)){
            mClAuthen.setVisibility(View.GONE);
        }else {
            mClAuthen.setVisibility(View.VISIBLE);
        }
        // Runs after the adapter is set, because ViewPagerHelper.bind hooks the indicator to vp's
        // page changes.
        initMagicIndicator();
    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(requireActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A ScaleTransitionPagerTitleView is used through the SimplePagerTitleView API;
                // the selected and normal colors below are applied to it as the selection moves.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black_font_color));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(v -> {
                    // The page switch happens first, so the third tab still opens even if the
                    // permission prompt that follows is declined.
                    vp.setCurrentItem(index);
                    // Only the third tab starts the permission flow. The test compares the shown
                    // text, so it depends on that label staying equal to titles[2].
                    if (simplePagerTitleView.getText().toString().equals("附近")) {
                        // If the permission is already held, the tap only switches the page and
                        // starts no new location request.
                        if (AndPermission.hasPermissions(mActivity, PermissionConstants.LOCATION_GROUP)) {
                            return;
                        }
                        // Confirming the dialog runs the runtime request. On grant a location
                        // request starts. On denial a toast appears only when the permission is
                        // reported as always denied; an ordinary denial does nothing.
                        DialogUtils.showCustomPermissionDialog(mActivity, "获取定位权限，用户上传当前位置，授权后内容更精准", dialog -> AndPermission.with(mActivity)
                                .runtime()
                                .permission(PermissionConstants.LOCATION_GROUP)
                                .onGranted(permissions -> toStartLocation())
                                .onDenied(permissions -> {
                                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, PermissionConstants.LOCATION_GROUP)) {
                                        ToastUtil.toastShortMessage("请手动去设置中打开相应权限");
                                    }
                                }).start());
                    }
                });
                return simplePagerTitleView;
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
        // Binding makes the indicator follow swipes and keeps its selected title in step with vp.
        ViewPagerHelper.bind(magicIndicator, vp);
    }

    /**
     * One handler serves three views; the binding class attaches it to each one, and the switch
     * routes by view id.
     */
    @OnClick({R.id.ll_filter, R.id.tv_authorize, R.id.imgRank})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ll_filter:
                Goto.goFilterActivity(getContext());
                break;
            case R.id.tv_authorize:
                // With permission present, the button goes straight to locating; the banner is
                // hidden later, by the location listener.
                if (AndPermission.hasPermissions(this, PermissionConstants.LOCATION_GROUP)){
                    toStartLocation();
                }else {
                    // Unlike the tab path, this request adds a rationale that just continues the
                    // request. On permanent denial it offers a dialog that leads to the app's
                    // system settings page; an ordinary denial only shows a toast.
                    DialogUtils.showCustomPermissionDialog(mActivity, "获取定位权限，用户上传当前位置", dialog -> AndPermission.with(this).runtime().permission(PermissionConstants.LOCATION_GROUP).onGranted(permissions -> toStartLocation()).rationale((context, permissions, executor) -> executor.execute()).onDenied(permissions -> {
                        if (AndPermission.hasAlwaysDeniedPermission(requireContext(), PermissionConstants.LOCATION_GROUP)) {
                            new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                                    .setTitle("权限获取失败")
                                    .setMessage("没有定位权限该功能不能使用，是否进入应用设置中进行权限中设置!")

                                    .setPositiveButton("好的", (dialog1, which) -> {

                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package"
                                        // URI carrying this app's package name to know which app's
                                        // page to open.
                                        Uri uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);

                                    })
                                    .setNegativeButton("取消", null)
                                    .create().show();
                         } else {
                            ToastUtil.show(requireContext(), "拒绝相关权限， 功能暂不可使用");
                        }
                    }).start());
                }
                break;
            case R.id.imgRank:
                Goto.goRichListActivity(getContext());
                break;
        }
    }

    private void toStartLocation() {
        // Every call adds a new anonymous listener to the shared GaoDeLocationUtils instance
        // (replacing one from here still waiting) before starting a request.
        GaoDeLocationUtils.get().addListener(new GaoDeLocationUtils.CustomLocationListener() {
            @Override
            public void onLocationListener(Object... list) {
                // The views may already be unbound when the result arrives, so the banner is
                // touched only if the field is still set.
                if (mClAuthen!= null){
                mClAuthen.setVisibility(View.GONE);}
                // Values arrive by position: 0 latitude, 1 longitude, 2 address, 3 province, each
                // cast to String. Fewer than four entries throws ArrayIndexOutOfBoundsException,
                // and a non-String value throws ClassCastException.
                String lat = (String) list[0];
                String lng = (String) list[1];
                String address = (String) list[2];
                String province = (String) list[3];
                // The location is saved under these keys before event 148 is posted, so
                // subscribers to that event can already read it from SpUtils.
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_lat", lat);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_lng", lng);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_addr", address);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("province", province);
                // This fragment subscribes to code 148 as well, and its handler hides the banner
                // again.
                EventBus.getDefault().post(new GeneralEventMessage<>(148));
                postLatLngToServer(lat,lng,address,province);
            }

            @Override
            public void onLocationError(int errorCode, String errorMsg) {
                //定位回调错误，不需要处理该回调
                LogUtils.i("MakeFriendsShengYanFragment" + errorMsg);
            }
        });

        // The listener is registered before the request starts, so the first result has a
        // receiver.
        GaoDeLocationUtils.get().toStartLocate();
    }

    /**
     * 向服务器传递坐标
     */
    private void postLatLngToServer(String lat, String lng, String address, String province) {

        // The response is only logged either way; a failed upload is not retried here, and the
        // values stay stored in SpUtils.
        PublicHttpUtils.updateLatLng(AppShengYanApplication.getInstance(), lat, lng, address, province, new ICallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i("postLatLngToServer-->"+response);
            }

            @Override
            public void onFail(int code, String response) {
                LogUtils.i("postLatLngToServer--> error:"+response);

            }
        });

    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_make_friends;
    }

    @Override
    protected boolean isUseEventBus() {
        // Opts in to the base class's EventBus handling, which refreshName needs in order to
        // receive messages.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshName(GeneralEventMessage message) {
        // Code 1537 hides the banner and starts a location request. Any exception from the banner
        // call is caught and ignored, so toStartLocation still runs.
        if (message.getCode() == 1537) {
            try {
                mClAuthen.setVisibility(View.GONE);
            } catch (Exception e) {

            }

            toStartLocation();
        }

        // 148 is the code this fragment posts after a location result, so its own posts reach this
        // branch; here it only hides the banner.
        if (message.getCode() == 148) {
            if (mClAuthen!= null){
                mClAuthen.setVisibility(View.GONE);}

        }

    }
}
