/*
 * Lets the user pick a place on a map or from a nearby-place list, then returns it to the caller.
 * Once location permission is held, a one-shot fix does three things: it sets the city, places a
 * custom marker and searches for places within 1000 m. Each time the map stops moving, a centre
 * marker is dropped and the same search runs around the new centre. Typing in the search box runs
 * a city-wide keyword search instead. Every search replies through onPoiSearched, which refills
 * the list and preloads the first result into the shared bean; tapping a row overwrites the bean,
 * and send returns it as JSON.
 */
package com.ixvera.shengyan.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.databinding.ActivitySelectAddressBinding;
import com.ixvera.shengyan.ui.mine.adapter.ChatNearbyAdapter;
import com.ixvera.shengyan.ui.mine.presenter.SelectAddressPresenter;
import com.ixvera.shengyan.utils.DialogUtils;
import com.ixvera.shengyan.utils.PermissionConstants;
import com.ixvera.tencent.bean.SymbolCommentLocationBean;
import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.framwork.mybase.BaseShengYanActivity;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class SelectAddressShengYanActivity extends BaseShengYanActivity<SelectAddressPresenter, ActivitySelectAddressBinding> implements PoiSearch.OnPoiSearchListener {
    /**
     * Latest query built by either search; onPoiSearched compares each reply with it, so only the
     * newest search reaches the list.
     */
    private PoiSearch.Query mQuery;
    private PoiSearch mPoiSearch;
    private PoiResult poiResult; // poi返回的结果
    private AMap mAMap;
    private Marker mMarker;
    /**
     * City from the last location fix; it stays null until a fix arrives, and every query is built
     * with whatever it holds.
     */
    private String mCity;
    private MyLocationStyle myLocationStyle;
    /**
     * Page number sent with every query; nothing in this class moves it past 1.
     */
    private int mPage = 1;
    private ChatNearbyAdapter mNearbyAdapter;
    /**
     * Plain marker at the map centre, replaced each time the camera settles.
     */
    private Marker centerMarker;
    private List<PoiItem> poiItems;// poi数据
    private UiSettings mUiSettings;//定义一个UiSettings对象
    /**
     * Place the send button returns; created in onCreate, then filled by the first search result
     * or by a tapped row.
     */
    private SymbolCommentLocationBean bean;

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    private int mPostion = -1;
    /**
     * Set on a row tap, so onPoiSearched drops the nearby reply that follows the camera move and
     * the tapped place stays in bean and in the list; that reply or a keyword search clears it.
     */
    private boolean isClik = false;

    @Override
    protected int onLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onEvent() {

    }


    @Override
    public SelectAddressPresenter setPresenter() {
        return new SelectAddressPresenter();
    }

    //声明定位回调监听器
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    if (amapLocation != null) {
                        // Kept so that later nearby and keyword searches are scoped to this city.
                        mCity = amapLocation.getCity();
                        LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        doSearch(latLng);
                        // Only the first fix adds the custom marker and zooms to level 14; a later
                        // fix just moves that marker and leaves the camera alone.
                        if (mMarker == null) {
                            //自定义定位图标
                            mMarker = mAMap.addMarker(new MarkerOptions()
                                    .position(latLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_here)));
                            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                        }else{
                            mMarker.setPosition(latLng);
                        }
                    }
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    toast("定位失败");
                    // Reached only when a non-null location carries a non-zero error code; the
                    // code and text go to the log after the user sees a short failure toast.
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Runs an empty-keyword search in mCity, 20 places per page, limited to a 1000 m circle around
     * latLng when one is given. For example, a centre of 30.0, 120.0 asks for places within 1 km
     * of that point. A new PoiSearch is made and mQuery replaced on every call, so a slower reply
     * to an older query is later dropped. Errors while building the search are only printed.
     */
    private void doSearch(LatLng latLng) {
        // 搜索查询
        mQuery = new PoiSearch.Query("", "", mCity);
        mQuery.setPageSize(20); // 设置每页最多返回多少条poiitem
        mQuery.setPageNum(mPage);// 设置查第一页
        try {
            mPoiSearch = new PoiSearch(mActivity, mQuery);
            mPoiSearch.setOnPoiSearchListener(this);
            if (latLng != null) {
                mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 1000));
            }
            mPoiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches the typed text across all of mCity with no bound, restarting at page 1.
     */
    private void doKeyWordSearch() {
        // 搜索查询
        mPage = 1;
        isClik = false;
        mQuery = new PoiSearch.Query(mBinding.editSearch.getText().toString().trim(), "", mCity);
        mQuery.setPageSize(20); // 设置每页最多返回多少条poiitem
        mQuery.setPageNum(mPage);// 设置查第一页
        try {
            mPoiSearch = new PoiSearch(mActivity, mQuery);
            mPoiSearch.setOnPoiSearchListener(this);
            mPoiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wires the place list so that tapping a row highlights it. If the row has coordinates, the
     * tap also copies them with its title and snippet into bean and centres the map there at zoom
     * 14. A row without coordinates is highlighted but leaves bean and the map unchanged.
     */
    private void initRecyclerView() {
        mBinding.rlvAddress.setLayoutManager(new LinearLayoutManager(mActivity));
        mNearbyAdapter = new ChatNearbyAdapter();
        mBinding.rlvAddress.setAdapter(mNearbyAdapter);
        mNearbyAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
                mPostion = postion;
                isClik = true;
                mNearbyAdapter.setSelectPosition(postion);
                mNearbyAdapter.notifyDataSetChanged();
                if (mNearbyAdapter.getItem(postion).getLatLonPoint() != null) {
                    PoiItem poiItem = mNearbyAdapter.getItem(postion);
                    bean.setLat(poiItem.getLatLonPoint().getLatitude() + "");
                    bean.setLog(poiItem.getLatLonPoint().getLongitude() + "");
                    bean.setName(poiItem.getTitle());
                    bean.setAddress(poiItem.getSnippet());
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mNearbyAdapter.getItem(postion).getLatLonPoint().getLatitude(), mNearbyAdapter.getItem(postion).getLatLonPoint().getLongitude()), 14));
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecyclerView();
        mBinding.tvCancel.setOnClickListener(v -> {
            finish();
        });
        mBinding.tvSend.setOnClickListener(v -> {
            // Blocks sending until some place has filled bean, either from a search reply or from
            // a tap.
            if (TextUtils.isEmpty(bean.getLat())) {
                toast("请选择位置");
                return;
            }
            Intent intent = new Intent();
            // The caller gets the chosen place as a JSON string under the key "data", with
            // RESULT_OK.
            intent.putExtra("data", JSONObject.toJSONString(bean));
            setResult(RESULT_OK, intent);
            finish();
        });
        // bean must exist before a row tap or search reply writes to it; both arrive only after
        // onCreate returns.
        bean = new SymbolCommentLocationBean();
        mBinding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit; an edit that leaves only blanks starts no search and keeps
                // the current list.
                if (!StringUtils.isEmpty(mBinding.editSearch.getText().toString().trim())) {
                    doKeyWordSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both branches set up the map the same way. mapView.onCreate runs only once permission is
        // held, and the null check keeps a single AMap with zoom buttons hidden. initLocation must
        // follow, because it attaches a listener to mAMap.
        if (AndPermission.hasPermissions(this, PermissionConstants.LOCATION_GROUP)) {// 有权限
            AMapLocationClient.updatePrivacyShow(mActivity, true, true);
            mBinding.mapView.onCreate(savedInstanceState);
            if (mAMap == null) {
                mAMap = mBinding.mapView.getMap();
                mUiSettings = mAMap.getUiSettings();//实例化UiSettings类对象
                mUiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
            }
            initLocation();
        } else {
            // Without permission, an explanation dialog comes first, and the runtime request
            // starts only from its callback.
            DialogUtils.showCustomPermissionDialog(this, "获取定位权限，用户上传当前位置", callback -> {
                AndPermission.with(SelectAddressShengYanActivity.this).runtime()
                        .permission(PermissionConstants.LOCATION_GROUP)
                        .onGranted(permissions -> {
                            AMapLocationClient.updatePrivacyShow(mActivity, true, true);
                            mBinding.mapView.onCreate(savedInstanceState);
                            if (mAMap == null) {
                                mAMap = mBinding.mapView.getMap();
                                mUiSettings = mAMap.getUiSettings();//实例化UiSettings类对象
                                mUiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
                            }
                            initLocation();
                        }).rationale((context, data, executor) -> {

                }).onDenied(permissions -> {
                    //当用户不允许权限的时候，可以使用AndPermission.hasAlwaysDeniedPermission(Activity, data)方法，判断用户是点击禁止还是禁止并勾选了不再提示。
                    if (AndPermission.hasAlwaysDeniedPermission(SelectAddressShengYanActivity.this, PermissionConstants.LOCATION_GROUP)) {

                        new AlertDialog.Builder(SelectAddressShengYanActivity.this)
                                .setTitle("权限获取失败")
                                .setMessage("没有定位该功能不能使用，是否进入应用设置中进行权限中设置!")
                                .setPositiveButton("好的", (dialog, which) -> {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                })
                                .setNegativeButton("取消", null)
                                .create().show();
                    } else {
                        ToastUtil.show(SelectAddressShengYanActivity.this, "拒绝相关权限， 功能暂不可使用");
                    }
                }).start();
            });
        }

    }

    /**
     * Removes the previous centre marker before adding the new one, so at most one stays on the
     * map.
     */
    private void setMarker(LatLng latLng) {
        if (centerMarker != null) {
            centerMarker.remove();
        }
        // 中心点图标
        // 设置新的图标
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title("")
                .snippet("");
        // 将新的 Marker 添加到地图
        centerMarker = mAMap.addMarker(markerOptions);
    }

    /**
     * Asks for a single fresh high-accuracy fix, with caching off, delivered to mLocationListener.
     * Failures while starting the client are only printed, and the camera listener is still
     * attached.
     */
    private void initLocation() {
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
//设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置是否打开定位缓存
        mLocationOption.setLocationCacheEnable(false);
//单次定位时返回最近的高精度结果
        mLocationOption.setOnceLocationLatest(true);

        try {
            //初始化client
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When a pan or zoom ends, marks the new centre and searches 1000 m around it. The reply
        // is ignored once a row has been tapped.
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                setMarker(cameraPosition.target);
                LatLng latLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                doSearch(latLng);
            }
        });
    }


    /**
     * Each lifecycle step below is forwarded to the map view, as the map SDK expects; the view's
     * onCreate runs only after permission is granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        if (mBinding.mapView != null)
            mBinding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        if (mBinding.mapView != null)
            mBinding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        if (mBinding.mapView != null)
            mBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        if (mBinding.mapView != null)
            mBinding.mapView.onDestroy();
        if (mLocationClient != null)
            mLocationClient.onDestroy();
    }

    /**
     * Handles replies from both search kinds. The first reply after a row tap is ignored (unless a
     * keyword search came first); otherwise
     * only the reply to the current mQuery is used. If places come back, the list is replaced, row
     * 0 is highlighted and its data is preloaded into bean, so send works without a tap. If none
     * come back, suggested cities are shown when there are any, and a not-found toast when there
     * are none. A failing code is shown as its bare number.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (isClik) {
            isClik = false;
            return;
        }
        if (rCode == 1000) {// 搜索成功
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A reply to a superseded query is dropped silently, leaving the list as it is.
                if (result.getQuery().equals(mQuery)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得poiitem数据
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    if (poiItems != null && poiItems.size() > 0) {
                        mNearbyAdapter.setNewInstance(poiItems);
                        mNearbyAdapter.setSelectPosition(0);
                        mNearbyAdapter.notifyItemChanged(0);
                        bean.setLat("" + poiItems.get(0).getLatLonPoint().getLatitude());
                        bean.setLog("" + poiItems.get(0).getLatLonPoint().getLongitude());
                        bean.setName(poiItems.get(0).getTitle());
                        bean.setAddress(poiItems.get(0).getSnippet());
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        showSuggestCity(suggestionCities);
                    } else {
                        toast("对不起，没有搜索到相关数据！");
                    }
                }
            } else {
                toast("对不起，没有搜索到相关数据！");
            }
        } else {
            toast(rCode + "");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Builds one toast holding a heading line plus one line per city with its name, area code and
     * adcode; two cities give three lines in all.
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        String infomation = "热门城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        toast(infomation);
    }


}
