/*
 * Hosts three DynamicListFragment pages ("全部", "附近", "关注") in a view pager tied to a
 * MagicIndicator tab strip, plus a send button that opens the publish screen. Tapping the nearby
 * tab checks location permission. If it is missing, an explanation dialog is shown and the
 * permission is requested; on grant a location fix starts, and its result is saved to SpUtils,
 * announced with GeneralEventMessage code 148 and sent to the server. The fragment also subscribes
 * to EventBus and shakes the send button when code 1282 arrives or the fragment is shown again.
 */
package com.ixvera.shengyan.ui.family.dynamic;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvera.shengyan.AppShengYanApplication;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.Goto;
import com.ixvera.shengyan.databinding.FragmentDynamicHomeBinding;
import com.ixvera.shengyan.ui.family.interfaceView.IDynamicHomeView;
import com.ixvera.shengyan.ui.family.persenter.DynamicHomePresenter;
import com.ixvera.shengyan.utils.DialogUtils;
import com.ixvera.shengyan.utils.GaoDeLocationUtils;
import com.ixvera.shengyan.utils.PermissionConstants;
import com.ixvera.shengyan.utils.PublicHttpUtils;
import com.ixvera.shengyan.widget.MyAnimationUtils;
import com.ixvera.shengyan.widget.ScaleTransitionPagerTitleView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.framwork.bean.GeneralEventMessage;
import com.example.framwork.mybase.BaseFragment;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.updater.SpUtils;
import com.example.framwork.utils.CommonUtil;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.widget.tabandviewpage.ViewpagerFragmentAdapter;
import com.yanzhenjie.permission.AndPermission;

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

public class DynamicHomeFragment extends BaseFragment<DynamicHomePresenter, FragmentDynamicHomeBinding> implements IDynamicHomeView {

    /**
     * Order must match the indices 0–2 passed to DynamicListFragment.getInstance in onInitView,
     * whose loop count of 3 equals this array's length.
     */
    private static final String[] titles = new String[]{"全部", "附近", "关注"};
    List<Fragment> fragments;
    ViewpagerFragmentAdapter adapter;

    @Override
    protected int onLayoutId() {
        return R.layout.fragment_dynamic_home;
    }

    @Override
    protected void onInitView() {
        fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            fragments.add(DynamicListFragment.getInstance(i));
        }
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        adapter = new ViewpagerFragmentAdapter(getChildFragmentManager(), fragments);
        mBinding.crv.setAdapter(adapter);
        mBinding.crv.setCurrentItem(0);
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
            public IPagerTitleView getTitleView(Context context, int position) {
                // Tab text is 18 and switches between the two colours set below as the tab is
                // selected.
                SimplePagerTitleView view = new ScaleTransitionPagerTitleView(context);
                view.setSelectedColor(getResources().getColor(R.color.black_font_color));
                view.setNormalColor(getResources().getColor(R.color.color_666666));
                view.setTextSize(18);
                view.setText(titles[position]);
                // The page switches first. The permission logic is keyed on the tab's text, so
                // renaming "附近" in titles would disable it.
                view.setOnClickListener(v -> {
                    mBinding.crv.setCurrentItem(position);
                    //判断点击（附近）tab是否打开定位权限
                    if (view.getText().toString().equals("附近")) {
                        //需要判断如果没有打开相关权限则弹出对话框提示打开，如果已经打开则可以定位展示附近动态，否则无法展示
                        if (AndPermission.hasPermissions((Context) mContext, PermissionConstants.LOCATION_GROUP)) {
                            // When permission is already held the tap only changes pages; location
                            // is started only from the grant callback below.
                            return;
                        } else {
                            // The system permission request runs only after the user confirms the
                            // explanation dialog.
                            DialogUtils.showCustomPermissionDialog(mContext, "获取定位权限，用户上传当前位置，授权后内容更精准", os -> {
                                AndPermission.with((Context) mContext)
                                        .runtime()
                                        .permission(PermissionConstants.LOCATION_GROUP)
                                        .onGranted(permissions -> {
                                            //同意授权.
                                            toStartLocation();

                                        })
                                        .onDenied(permissions -> {
                                            //否定授权
                                            if (AndPermission.hasAlwaysDeniedPermission((Context) mContext, PermissionConstants.LOCATION_GROUP)) {
                                                // Only a permanent denial gets a toast; an ordinary
                                                // denial is silent.
                                                ToastUtil.toastShortMessage("请手动去设置中打开相应权限");
                                            }
                                        })
                                        .start();
                            });
                        }
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline is as wide as the tab text, and a radius of 180 rounds its ends
                // fully.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setRoundRadius(180);
                linePagerIndicator.setColors(getResources().getColor(R.color.color_8f6bff));
                return linePagerIndicator;

            }
        });

        mBinding.magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with swipes as well as taps.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.crv);
    }

    @Override
    protected void onEvent() {
        mBinding.slSendDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters rapid double taps so the publish screen is not opened twice.
                if (!CommonUtil.isFastClick()) {
                    //跳转到发布动态
                    Goto.goPublicDynamic(getActivity());
                }
            }
        });
    }

    @Override
    protected DynamicHomePresenter setPresenter() {
        return new DynamicHomePresenter();
    }

    @Override
    public boolean isShowBar() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns true so that receiveMessage below is subscribed to EventBus.
     */
    @Override
    public boolean isOpenEventBus() {
        return true;
    }

    /**
     * After 200 ms both animators start together on the same view. A repeat count of 3 plays each
     * one 4 times.
     */
    private void playPublishAnim() {
        ThreadUtils.runOnUiThreadDelayed(() -> {
            //200ms后开始播放发布动画
            ObjectAnimator animator = MyAnimationUtils.tada(mBinding.slSendDynamic, 1f);
            animator.setRepeatCount(3);
            animator.start();
            ObjectAnimator animator2 = MyAnimationUtils.nope(mBinding.slSendDynamic);
            animator2.setRepeatCount(3);
            animator2.start();
        }, 200);

    }

    /**
     * Delivered on the main thread, so the animation can touch views directly; codes other than
     * 1282 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(GeneralEventMessage eventMessage) {
        if (eventMessage.getCode() == 1282) {
            playPublishAnim();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again after being hidden, replaying the
        // send-button animation.
        if (!hidden) {
            playPublishAnim();
        }
    }


    /**
     * A new listener is added on every grant. The callback casts objects 0–3 to String, so the
     * utility must supply them in that order and type.
     */
    private void toStartLocation() {
        //开始定位
        //获取定位信息，0纬度，1经度，2地址信息，3省份
        GaoDeLocationUtils.get().addListener(new GaoDeLocationUtils.CustomLocationListener() {
            @Override
            public void onLocationListener(Object... objects) {
                String lat = (String) objects[0];
                String lng = (String) objects[1];
                String addrStr = (String) objects[2];
                String province = (String) objects[3];
                //保存得到经纬度到sp文件
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_lat", lat);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_lng", lng);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("key_addr", addrStr);
                SpUtils.getInstance(AppShengYanApplication.getInstance()).putString("province", province);

                //发出已经获取定位信息的事件
                EventBus.getDefault().post(new GeneralEventMessage(148));
                //上传定位信息到服务器
                postLatLngToServer(lat, lng, addrStr, province);
            }

            @Override
            public void onLocationError(int errorCode, String msg) {
                LogUtils.i("MakeFriendsShengYanFragment" + msg);
            }
        });
        // The listener is registered before the fix starts, so the first result is not missed.
        GaoDeLocationUtils.get().toStartLocate();
    }

    /**
     * 上传定位信息到服务器
     */
    private void postLatLngToServer(String lat, String lng, String addrStr, String province) {
        // The server reply is only logged: success and failure both leave the UI and stored values
        // untouched, and nothing is retried.
        PublicHttpUtils.updateLatLng(requireContext(), lat, lng, addrStr, province, new ICallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("postLatLngToServer-->" + s);
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.i("postLatLngToServer--> error:" + msg);
            }
        });
    }


}
