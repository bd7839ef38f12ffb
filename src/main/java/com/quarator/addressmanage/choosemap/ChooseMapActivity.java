/*
 * Lets the user pick a delivery address on an AMap 2D map and returns it to the calling screen.
 * The map starts at coordinates passed in the intent or at a one-shot device location. Each time
 * the camera stops, the centre pin pulses and a 500 m POI search fills the nearby list. Typing in
 * the search box runs a keyword POI search, shown in a second list and scoped to the city in
 * tv_address. Tapping an item in either list makes the presenter fetch its region, then any
 * sub-regions (offered in a picker), then area info, which is returned with the tapped POI before
 * the screen finishes.
 */
package com.quarator.addressmanage.choosemap;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.quarator.R;
import com.quarator.base.BaseActivity;
import com.quarator.utils.LocationManager;
import com.quarator.utils.ToastUtils;
import com.quarator.views.selectaddress.RequestAddressBean;
import com.quarator.views.selectaddress.SelectAddress12PopupWindow;
import com.quarator.views.selectaddress.selectAddress12Listener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class ChooseMapActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, selectAddress12Listener, ChooseMapView {
    private MapView mMapView;
    private ImageView ivLocation;
    private NearbyAddressAdapter nearbyAddressAdapter;
    private SearchAddressAdapter searchAddressAdapter;
    private RecyclerView nearbyAddressRecycler, searchAddressRecycler;
    private TextView address_cancel, tv_address, tv_title;
    private EditText et_search_address;
    private LinearLayout lin_address;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private LatLng latLng;
    /**
     * Latitude and longitude come from intent extras; both being 0 means no start position was
     * given.
     */
    private double latitude;
    private double longitude;
    private String regionName;
    private Intent intent;
    private ImageView iv_back, iv_locator;
    private SelectAddress12PopupWindow popwnd;
    private LocationManager locationManager;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;// POI搜索
    private AnimatorSet animatorSet;
    /**
     * True only when the screen opened with given coordinates, so the first nearby-search result
     * replaces tv_address with that POI's city; cleared right after.
     */
    private boolean isOne = false;
    private ChooseMapPresenterImpl chooseMapPresenter;
    private RegionInfo regionInfo;
    /**
     * The POI the user tapped; a picked sub-region may overwrite its ad code and name before it is
     * returned in the result bundle.
     */
    private PoiItem clickPoiItem;
    private AreaInfo areaInfo;
    private LocationManager.MapLocation location;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;

    @Override
    public void initPresenter() {
        this.chooseMapPresenter = new ChooseMapPresenterImpl(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_addressctivity;
    }

    @Override
    public void initView(View view) {
        intent = getIntent();
        // A missing extra defaults to 0, which sends initMapData into the current-location branch.
        latitude = intent.getDoubleExtra("Latitude", 0);
        longitude = intent.getDoubleExtra("Longitude", 0);
        regionName = intent.getStringExtra("RegionName");
        iv_back = (ImageView) findViewById(R.id.iv_head_back);
        tv_title = (TextView) findViewById(R.id.tv_head_title);
        tv_title.setText("新建收货地址");
        ivLocation = (ImageView) findViewById(R.id.iv_location);
        iv_locator = (ImageView) findViewById(R.id.iv_locator);
        nearbyAddressRecycler = (RecyclerView) findViewById(R.id.nearbyAddressRecycler);
        searchAddressRecycler = (RecyclerView) findViewById(R.id.searchAddressRecycler);
        address_cancel = (TextView) findViewById(R.id.address_cancel);
        et_search_address = (EditText) findViewById(R.id.et_search_address);
        tv_address = (TextView) findViewById(R.id.tv_address);
        lin_address = (LinearLayout) findViewById(R.id.lin_address);
        mMapView = (MapView) findViewById(R.id.mapView);
        // The MapView needs the host's lifecycle calls, beginning with onCreate here; resume and
        // destroy forward onResume and onDestroy.
        mMapView.onCreate(getSavedInstanceState());
        nearbyAddressAdapter = new NearbyAddressAdapter(this);
        searchAddressAdapter = new SearchAddressAdapter(this);
        nearbyAddressRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        nearbyAddressRecycler.setAdapter(nearbyAddressAdapter);
        searchAddressRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchAddressRecycler.setAdapter(searchAddressAdapter);
        et_search_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box hides the result list and starts no search.
                if (TextUtils.isEmpty(et_search_address.getText().toString())) {
                    searchAddressRecycler.setVisibility(View.GONE);
                } else {
                    searchAddressRecycler.setVisibility(View.VISIBLE);
                    // A new query is built on each keystroke and kept in the field, so
                    // onPoiSearched can drop results from older queries. The city argument is the
                    // text of tv_address, which limits the search to the city shown.
                    query = new PoiSearch.Query(et_search_address.getText().toString(), "", tv_address.getText().toString());
                    query.setPageSize(30);// 设置每页最多返回多少条poiitem
                    query.setPageNum(1);//设置查询页码
                    poiSearch = new PoiSearch(ChooseMapActivity.this, query);
                    poiSearch.setOnPoiSearchListener(ChooseMapActivity.this);
                    // Asynchronous: results arrive in this activity's onPoiSearched.
                    poiSearch.searchPOIAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_back.setOnClickListener(this);
        address_cancel.setOnClickListener(this);
        lin_address.setOnClickListener(this);
        iv_locator.setOnClickListener(this);
        initMapData();
        // Both lists lead into the same flow: remember the POI, then the presenter's getRegeoInfo,
        // which calls back getRegeoInfo(RegionInfo) below.
        nearbyAddressAdapter.setNaSaClickLinstener(poiItem -> {
            clickPoiItem = poiItem;
            chooseMapPresenter.getRegeoInfo(poiItem);
        });
        searchAddressAdapter.setNaSaClickLinstener(poiItem -> {
            clickPoiItem = poiItem;
            chooseMapPresenter.getRegeoInfo(poiItem);

        });
    }

    private void initMapData() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Zoom level 15 matches the level used by every later camera animation.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        UiSettings mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
        mUiSettings.setMyLocationButtonEnabled(false); //隐藏定位按钮
        aMap.setMyLocationEnabled(false);// 不显示定位层
        mUiSettings.setScaleControlsEnabled(true);//显示比例尺
        mUiSettings.setLogoPosition(0);//logo 位于地图左下角
        // (0, 0) is treated as "no position supplied", so a real point at exactly 0,0 would also
        // trigger device location.
        if (latitude == 0 && longitude == 0) {
            //当前位置
            goLocation();
        } else {
            isOne = true;
            tv_address.setText(regionName);
            // Animating the camera ends in onCameraChangeFinish, which runs the first nearby
            // search.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 15f, 0, 0)), 300, null);
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.e("地图移动监听", cameraPosition.toString());
                // Runs after every finished camera move, including the programmatic ones from this
                // method and from setMapCenter.
                latLng = cameraPosition.target;
                animTranslate();
                getGeocodeSearch(cameraPosition.target);
            }
        });
    }

    /**
     * 地图动画效果
     */
    public void animTranslate() {
        // The AnimatorSet is built once and reused; each start shrinks the pin to half size and
        // back over 300 ms.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(ivLocation, "scaleX", 1, 0.5f, 1).setDuration(300),
                    ObjectAnimator.ofFloat(ivLocation, "scaleY", 1, 0.5f, 1).setDuration(300)
            );
        }
        animatorSet.start();
    }

    /**
     * 周边地址搜索
     */
    private void getGeocodeSearch(LatLng target) {
        // Empty keyword with a list of place types, so any POI of those types inside the bound
        // matches; this local PoiSearch leaves the keyword search's query field untouched.
        PoiSearch.Query querys = new PoiSearch.Query("", "门牌信息|地名门牌|道路门牌|楼栋号|城市中心|热点地名", "");
        querys.setPageSize(30);// 设置每页最多返回多少条poiitem
        PoiSearch poiSearch = new PoiSearch(this, querys);
        // Search circle of 500 m around the new camera target.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(target.latitude, target.longitude), 500));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Any error code or an empty result leaves the nearby list as it was.
                if (i != AMapException.CODE_AMAP_SUCCESS || poiResult.getPois().isEmpty()) return; // no POI found
                if (isOne) {
                    isOne = false;
                    tv_address.setText(poiResult.getPois().get(0).getCityName());
                }
                // Replaces the nearby list with at most 30 POIs from the first page.
                nearbyAddressAdapter.setData(poiResult.getPois());
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * 获取当前位置
     */
    private void goLocation() {
        // Created once and reused when the locator button calls this again.
        if (locationManager == null) {
            locationManager = new LocationManager(getContext());
        }
        locationManager.setLocationListener(new LocationManager.LocationListener() {
            @Override
            public void onLocationChanged(LocationManager.MapLocation location) {
                if (null != location) {
                    Log.e("onLocationChanged", location.toString());
                    // The label takes the device's city; centring the map then triggers a nearby
                    // search through the camera listener.
                    tv_address.setText(location.city);
                    ChooseMapActivity.this.location = location;
                    setMapCenter(location);
                }
            }
        }).setOnceLocation(true).startLocation(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The popup exists only after doBusiness, so it must have run before lin_address is
        // tapped.
        popwnd = new SelectAddress12PopupWindow(this);
        popwnd.setSelectAddressListener(this);
    }

    @Override
    public void resume() {
        mMapView.onResume();
    }

    @Override
    public void destroy() {
        mMapView.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_head_back) {
            finish();
        } else if (view.getId() == R.id.address_cancel) {
            // With an active search the first tap only clears it; a tap with no search shown
            // closes the screen, same as the back key.
            if (!TextUtils.isEmpty(et_search_address.getText().toString()) && searchAddressRecycler.getVisibility() != View.GONE) {
                et_search_address.setText("");
                searchAddressRecycler.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else if (view.getId() == R.id.lin_address) {
            // Anchored to the bottom of lay_relative; a choice comes back through getAddress.
            popwnd.showAtLocation((View) findViewById(R.id.lay_relative), Gravity.BOTTOM, 0, 0);
        } else if (view.getId() == R.id.iv_locator) {
            goLocation();
        }
    }

    /**
     * 移动地图中心点
     */
    private void setMapCenter(LocationManager.MapLocation amapLocation) {
        // The lan and lon fields are used as latitude and longitude, at the same zoom 15 as
        // elsewhere.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(amapLocation.lan, amapLocation.lon), 15f, 0, 0)), 300, null);
    }

    /**
     * 根据经纬度得到地址信息
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        // Any code other than 1000 ends the callback without touching the list.
        if (code != 1000) {
            return;
        }
        List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
        // Missing province, city, district or ad code on each POI is filled from the
        // reverse-geocoded address, so the adapter's joined text and later ad-code use have
        // values.
        for (int j = 0; j < pois.size(); j++) {
            if (TextUtils.isEmpty(pois.get(j).getProvinceName())) {
                pois.get(j).setProvinceName(regeocodeResult.getRegeocodeAddress().getProvince());
            }
            if (TextUtils.isEmpty(pois.get(j).getCityName())) {
                pois.get(j).setCityName(regeocodeResult.getRegeocodeAddress().getCity());
            }

            if (TextUtils.isEmpty(pois.get(j).getAdName())) {
                pois.get(j).setAdName(regeocodeResult.getRegeocodeAddress().getDistrict());
            }
            if (TextUtils.isEmpty(pois.get(j).getAdCode())) {
                pois.get(j).setAdCode(regeocodeResult.getRegeocodeAddress().getAdCode());
            }
        }
        nearbyAddressAdapter.setData(pois);
        Log.e("当前位置", "当前位置：" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
    }

    /**
     * 搜索城市
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        Log.e("onGeocodeSearched", "onGeocodeSearched：" + result.toString());
    }

    /**
     * 搜索地址
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        Log.e("onPoiSearched", String.valueOf(result));
        // The equality check drops stale replies: typing "a" then "ab" quickly replaces query, so
        // a late answer for "a" is ignored.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getQuery() != null && result.getQuery().equals(query)) {
            searchAddressAdapter.setData(result.getPois());
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        Log.e("onPoiItemSearched", poiItem.toString());
        if (i != AMapException.CODE_AMAP_SUCCESS) {
            return;
        }
    }

    @Override
    public void getAddress(RequestAddressBean.Data address12, RequestAddressBean.Data address) {
        Log.e("getAddress", address12.getName() + address.getName());
        // The label takes the second-level name, which then scopes the next keyword searches.
        tv_address.setText(address.getName());
    }

    /**
     * 重写返回键功能
     */
    @Override
    public void onBackPressed() {
        // Same two-step behaviour as the cancel button.
        if (!TextUtils.isEmpty(et_search_address.getText().toString()) && searchAddressRecycler.getVisibility() != View.GONE) {
            et_search_address.setText("");
            searchAddressRecycler.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * 得到经纬度中的区域信息
     */
    @Override
    public void getRegeoInfo(RegionInfo regionInfo) {
        // Kept because showRegion needs its ad code when no sub-regions come back.
        this.regionInfo = regionInfo;
        chooseMapPresenter.getRegionAddress(regionInfo);
    }

    @Override
    public void getAreaInfo(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
        // The caller reads the result from the "bundle" extra under the keys "poiItem" and
        // "areaInfo".
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiItem", clickPoiItem);
        bundle.putParcelable("areaInfo", areaInfo.data);
        Intent intent = new Intent();
        intent.putExtra("bundle", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showRegion(RequestAddressBean requestAddressBean) {
        // With no sub-regions, the reverse-geocoded ad code goes straight to the area lookup.
        if (requestAddressBean.data.size() <= 0) {
            chooseMapPresenter.getAreaInfo(regionInfo.data.regeocode.addressComponent.adcode);
        } else {
            // Otherwise a single-level picker lists the sub-regions, and the area lookup waits for
            // a choice.
            OptionsPickerView<RequestAddressBean.Data> pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String addressee = "";
                    if (requestAddressBean.data.size() > 0) {
                        addressee = requestAddressBean.data.get(options1).getName();
                    }
                    ToastUtils.showToast(addressee);
                    // The chosen sub-region's code and name overwrite the tapped POI's, so the
                    // returned poiItem matches the picked region.
                    clickPoiItem.setAdCode(requestAddressBean.data.get(options1).getCode());
                    clickPoiItem.setAdName(requestAddressBean.data.get(options1).getName());
                    // The area lookup ends in getAreaInfo above, which sets the result and
                    // finishes.
                    chooseMapPresenter.getAreaInfo(requestAddressBean.data.get(options1).getCode());
                }
            }).setTitleText("请选择地区").setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
            pvOptions.setPicker(requestAddressBean.data);//一级选择器
            pvOptions.show();
        }
    }

}
