/*
 * Runs a store certification form that collects an online or offline store type, two levels of
 * store category, a region, an address picked on a map, a contact, and two uploaded photos, then
 * submits them through a presenter. doBusiness asks the presenter for the level-one category list,
 * and for saved certification data when needed. The presenter calls back into setStoreList,
 * setCertificationDataInfo and setStorePic, and on submit it reads the form through the getter
 * methods. Address state comes from three sources: the region popup, the map screen, and server
 * data. The getters prefer the first two over the third. Photo uploads remember which slot they
 * belong to, so that the returned URL fills the right image.
 */
package com.main.bbc.certification;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.quarator.addressmanage.choosemap.AreaInfo;
import com.quarator.addressmanage.choosemap.ChooseMapActivity;
import com.quarator.addressmanage.editaddress.AddressThinksAdapter;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.selectaddress.RequestAddressBean;
import com.quarator.views.selectaddress.SelectAddressPopupWindow;
import com.quarator.views.selectaddress.selectAddressListener;
import com.quarator.views.selectstore.SelectSorePopupWindow;
import com.quarator.views.selectstore.SelectStoreTypeBean;
import com.quarator.views.selectstore.SelectStoreTypePopupWindow;
import com.elrazo.supplychain.R;
import com.main.bbc.bean.CertificationInfoBean;
import com.rentelin.utils.StringUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CertificationInfoActivity extends BaseActivity implements CertificationInfoView, View.OnClickListener, selectAddressListener, Inputtips.InputtipsListener {

    /**
     * Created in initPresenter. Every server call made from doBusiness, onClick, the photo upload
     * and the category picker goes through it.
     */
    private CertificationInfoPresenter mPresenter;
    private boolean isSelectAddress = false;
    private LinearLayout ll_cerification;
    private ImageView backIcon;

    private TextView tv_online_store;
    private TextView tv_off_store;
    private View view_line_onlinestore;
    private View view_line_offstore;
    private LinearLayout ll_select_storeone;
    private LinearLayout ll_select_storetwo;
    private LinearLayout lay_at_location;
    private TextView tv_address_at_location;
    private TextView tv_firststore;
    private TextView tv_secondstore;
    private ImageView imge_add_pic;
    private ImageView im_business_license;
    private RelativeLayout rl_toupdate_business_license;
    private RelativeLayout rl_toupdate_door_photo;
    private ImageView imge_add_pict;
    private ImageView im_door_photo;
    private EditText ed_storename;
    private EditText ed_contactname;
    private EditText ed_contactmobile;
    private EditText ed_recommendnumber;
    private EditText ed_house;
    private AutoCompleteTextView et_address_detail;
    private LinearLayout group_lin;
    private ScrollView scview_info;
    private TextView tv_submit_certification;
    private LinearLayout rl_waitingfor_verification;
    private LinearLayout ll_finsh;
    private TextView tv_certification_nocer;
    private TextView tv_store_status;
    private LinearLayout ll_store_current_stutas;

    /**
     * URLs handed to the presenter by businessLicenseUrl() and signboardLicenseUrl(). They stay
     * null until an upload returns a URL or saved data carries one.
     */
    private String businessLicenseUrl;
    private String signboardLicenseUrl;
    /**
     * Photo slot chosen by the last tap: 0 is the business license, 1 is the door photo. onClick
     * sets it before the picker opens.
     */
    private int upPhotoType = 0;
    /**
     * The slot of the upload that was started last, recorded when the upload begins.
     */
    private int uploadPhotoType = 0;
    /**
     * Store type sent on submit: 2 when the offline tab is chosen, 1 when the online tab is
     * chosen. It starts at 2 and can be changed by a tab tap or by saved data.
     */
    private int currentType = 2;
    /**
     * Address values taken from saved certification data. The getters fall back to them only when
     * the user has not picked a region in this session.
     */
    private String cityName;
    private String provinceName;
    private String cityCode;
    private String mRegionCode;
    private String regionName;
    /**
     * Set from the map result, or from saved coordinates if no map pick came first. It is sent to
     * the map screen as extras and is submitted when poiItem is null.
     */
    private LatLonPoint latLonPoint;
    private String provinceCode;

    protected SelectAddressPopupWindow popwnd;
    /**
     * Set by the region popup (getAddress) or rebuilt from areaInfo after a map pick. When
     * non-null they win over the cached server fields in the getters.
     */
    private RequestAddressBean.Data mProvince, mCity, mRegion;
    /**
     * Place returned by the map screen. On submit its coordinates take precedence over
     * latLonPoint.
     */
    private PoiItem poiItem;
    private Tip tip;
    /**
     * Last suggestion list. It is the same list given to addressThinksAdapter, so a drop-down
     * position indexes it directly.
     */
    private List<Tip> tipList;

    /**
     * Request code for the photo picker. The map screen uses request code 365.
     */
    private static final int PICK_PHOTO = 100;
    private AreaInfo.DataBean areaInfo;
    private boolean et_detail_location_isFocus;
    private AddressThinksAdapter addressThinksAdapter;
    private LinearLayout ll_store_current_type;
    private TextView tv_store_type;
    private View view_line_store_status;
    private View view_line_store_type;
    private LinearLayout ll_show_select_storetype;
    private ImageView iv_select_category_one;
    private ImageView iv_select_category_two;
    private ImageView iv_select_store_fulladdress;

    @Override
    public void initPresenter() {
        mPresenter = new CertificationInfoPresenterImpl(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_certification_info;
    }

    /**
     * Binds every view and wires the click listeners. Tapping the detailed-address field opens the
     * map screen instead of relying on typing, and the field's drop-down is fed by onGetInputtips.
     */
    @Override
    public void initView(View view) {
        ll_cerification = view.findViewById(R.id.ll_cerification);
        backIcon = view.findViewById(R.id.back_icon);
        tv_online_store = view.findViewById(R.id.tv_online_store);
        tv_online_store.setOnClickListener(this);
        tv_off_store = view.findViewById(R.id.tv_off_store);
        tv_off_store.setOnClickListener(this);
        view_line_onlinestore = view.findViewById(R.id.view_line_onlinestore);
        view_line_offstore = view.findViewById(R.id.view_line_offstore);
        backIcon.setOnClickListener(this);
        ll_select_storeone = view.findViewById(R.id.ll_select_storeone);
        ll_select_storetwo = view.findViewById(R.id.ll_select_storetwo);
        ll_select_storeone.setOnClickListener(this);
        ll_select_storetwo.setOnClickListener(this);
        lay_at_location = view.findViewById(R.id.lay_at_location);
        lay_at_location.setOnClickListener(this);
        tv_address_at_location = view.findViewById(com.quarator.pay.R.id.tv_address_at_location);
        tv_firststore = view.findViewById(R.id.tv_firststore);
        tv_secondstore = view.findViewById(R.id.tv_secondstore);
        ed_storename = view.findViewById(R.id.ed_storename);
        ed_contactname = view.findViewById(R.id.ed_contactname);
        ed_contactmobile = view.findViewById(R.id.ed_contactmobile);
        ed_recommendnumber = view.findViewById(R.id.ed_recommendnumber);
        et_address_detail = view.findViewById(com.quarator.pay.R.id.et_address_detail);
        ed_house = view.findViewById(R.id.ed_house);
        group_lin = view.findViewById(com.quarator.pay.R.id.group_lin);
        scview_info = view.findViewById(R.id.scview_info);
        addressThinksAdapter = new AddressThinksAdapter(this);
        et_address_detail.setAdapter(addressThinksAdapter);
        et_address_detail.setDropDownBackgroundResource(com.quarator.pay.R.drawable.bg_white_radius_all_8dp);
        tv_submit_certification = view.findViewById(R.id.tv_submit_certification);
        tv_submit_certification.setOnClickListener(this);
        rl_waitingfor_verification =view.findViewById(R.id.rl_waitingfor_verification);
        ll_finsh = view.findViewById(R.id.ll_finsh);
        ll_finsh.setOnClickListener(this);
        tv_store_status = view.findViewById(R.id.tv_store_status);

        imge_add_pic = view.findViewById(R.id.imge_add_pic);
        im_business_license = view.findViewById(R.id.im_business_license);
        imge_add_pict = view.findViewById(R.id.imge_add_pict);
        im_door_photo = view.findViewById(R.id.im_door_photo);
        imge_add_pic.setOnClickListener(this);
        imge_add_pict.setOnClickListener(this);
        im_business_license.setOnClickListener(this);
        imge_add_pict.setOnClickListener(this);
        im_door_photo.setOnClickListener(this);
        popwnd = new SelectAddressPopupWindow(this);
        popwnd.setSelectAddressListener(this);
        ll_store_current_stutas = view.findViewById(R.id.ll_store_current_stutas);
        tv_certification_nocer = view.findViewById(R.id.tv_certification_nocer);
        ll_show_select_storetype = view.findViewById(R.id.ll_show_select_storetype);
        iv_select_category_one = view.findViewById(R.id.iv_select_category_one);
        iv_select_category_two =view.findViewById(R.id.iv_select_category_two);
        iv_select_store_fulladdress = view.findViewById(R.id.iv_select_store_fulladdress);
        rl_toupdate_business_license = view.findViewById(R.id.rl_toupdate_business_license);
        rl_toupdate_door_photo = view.findViewById(R.id.rl_toupdate_door_photo);
        ll_store_current_type = view.findViewById(R.id.ll_store_current_type);
        tv_store_type = view.findViewById(R.id.tv_store_type);
        view_line_store_status = view.findViewById(R.id.view_line_store_status);
        view_line_store_type = view.findViewById(R.id.view_line_store_type);
        // Keeps the tapped suggestion. tipList and the adapter data are replaced together in
        // onGetInputtips, so the position points to the same item in both.
        et_address_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tip = tipList.get(position);
                et_address_detail.dismissDropDown();
            }
        });
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        group_lin.measure(w, h);
        group_lin.getMeasuredHeight();
        // Opens ChooseMapActivity with request code 365. When coordinates are already known, they
        // are passed as Latitude and Longitude extras. The result is handled in onActivityResult.
        et_address_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CertificationInfoActivity.this, ChooseMapActivity.class);
                if (latLonPoint != null) {
                    intent.putExtra("Latitude", latLonPoint.getLatitude());
                    intent.putExtra("Longitude", latLonPoint.getLongitude());
                }
                startActivityForResult(intent, 365);
            }
        });
    }

    /**
     * Reads pageType from the intent extras. Saved data is fetched when the stored flag
     * certification_is_add is true or pageType is 1. Otherwise the status row and its divider are
     * hidden. The level-one category list is requested in both cases.
     */
    @Override
    public void doBusiness(Context mContext) {
		pageType= getIntent().getExtras().getInt("pageType");
        if (MyApplication.getValueByKey("certification_is_add", false) || pageType==1){
            mPresenter.getUserCertificationInfo();
        }else {
            ll_store_current_stutas.setVisibility(View.GONE);
            view_line_store_status.setVisibility(View.GONE);
        }
        Log.d(TAG, "doBusiness: =="+pageType);
        mPresenter.getListStoreMult();
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Routes taps on the back controls, the two photo slots, the region row, the two category
     * rows, the online and offline tabs, and submit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
            case R.id.ll_finsh:
                finish();
                break;
            case R.id.im_business_license:
            case R.id.imge_add_pic:
                // The slot is recorded before the picker opens. uploadingPhotos copies it when the
                // upload starts.
                upPhotoType = 0;
                openPhotos(1);
                break;
            case R.id.im_door_photo:
            case R.id.imge_add_pict:
                upPhotoType = 1;
                openPhotos(1);
                break;
            case R.id.lay_at_location:
                closeInput(v);
                popwnd.showAtLocation(ll_cerification, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_select_storeone:
                showStoreTypePopupWindow(selectStoreTypeFristBeans,0);
                break;
            case R.id.ll_select_storetwo:
                // The level-two list is loaded only after a level-one pick (getQueryInfoByStore),
                // so the level-two popup is blocked until firstStore is set.
                if (!StringUtil.isEmpty(firstStore)) {
                    showStoreTypePopupWindow(selectStoreTypeSecondBeans,1);
                } else {
                    ToastUtils.showShort("请先选择店铺一级类型");
                }
                break;
            // Offline tab: sets currentType to 2, highlights this tab and dims the online one.
            // setCertificationDataInfo applies the same styling when it restores the type.
            case R.id.tv_off_store:
                currentType=2;
                tv_off_store.setTextColor(getResources().getColor(com.quarator.pay.R.color.color_ff98));
                tv_off_store.setTypeface(Typeface.DEFAULT_BOLD);
                view_line_offstore.setVisibility(View.VISIBLE);
                tv_online_store.setTextColor(getResources().getColor(com.quarator.R.color.text9color));
                tv_online_store.setTypeface(Typeface.defaultFromStyle(0));
                view_line_onlinestore.setVisibility(View.INVISIBLE);

                break;
            case R.id.tv_online_store:
                currentType=1;
                tv_online_store.setTextColor(getResources().getColor(com.quarator.pay.R.color.color_ff98));
                tv_online_store.setTypeface(Typeface.DEFAULT_BOLD);
                tv_off_store.setTextColor(getResources().getColor(com.quarator.R.color.text9color));
                tv_off_store.setTypeface(Typeface.defaultFromStyle(0));
                view_line_offstore.setVisibility(View.INVISIBLE);
                view_line_onlinestore.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_submit_certification:

                // The presenter pulls the field values through this class's getters. The location
                // is the map pick's point when there is one. Otherwise it is latLonPoint, which
                // may come from saved data or may still be null.
                mPresenter.submitCertification(currentType, (poiItem == null ? latLonPoint : poiItem.getLatLonPoint()));

                break;
        }
    }

    /**
     * Hides the soft keyboard for the tapped view's window before the region popup is shown at the
     * bottom.
     */
    private void closeInput(View v) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Callback from the region popup. It replaces all three Data objects, which then take
     * precedence in the code and name getters. The label joins the three names with spaces.
     */
    @Override
    public void getAddress(RequestAddressBean.Data mProvince, RequestAddressBean.Data mCity, RequestAddressBean.Data mRegion) {
        isSelectAddress = true;
        tv_address_at_location.setText(mProvince.name + " " + mCity.name + " " + mRegion.name);
        this.mProvince = mProvince;
        this.mCity = mCity;
        this.mRegion = mRegion;
    }

    /**
     * Requests storage and camera permissions together. RxPermissions emits true only when all of
     * them are granted, and only then is the "pic_choose" picker opened with camera enabled and at
     * most num images. Otherwise a toast asks the user to grant them.
     */
    private void openPhotos(int num) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_show_camera", true);
                    bundle.putInt("select_mode", 1);
                    bundle.putInt("max_num", num);
                    JumpUtils.ToActivityFoResult("pic_choose", bundle, PICK_PHOTO, CertificationInfoActivity.this);
                } else {
                    ToastUtils.showShort("为了更好的使用体验，请开启相机和读取存储卡权限!");
                }
            }
        });
    }

    /**
     * Handles two results. PICK_PHOTO uploads each returned path in turn; the picker is opened
     * with max_num 1. Request 365 carries a "bundle" extra holding the chosen poiItem and
     * areaInfo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> result = data.getStringArrayListExtra("picker_result");
                if (result != null && result.size() > 0) {
                    // Each upload takes the slot set by the last tap, so every path in one result
                    // goes to the same slot.
                    for (String s : result) {
                        uploadingPhotos(s);
                    }
                }
            }
        } else if (requestCode == 365) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getBundleExtra("bundle");
                poiItem = bundle.getParcelable("poiItem");
                areaInfo = bundle.getParcelable("areaInfo");
                // The map pick replaces any coordinates loaded from saved data.
                latLonPoint = poiItem.getLatLonPoint();
                Log.e("latLonPoint", latLonPoint.toString());
                et_address_detail.setText(poiItem.getTitle());
                tv_address_at_location.setText(poiItem.getProvinceName() + " " + poiItem.getCityName() + " " + poiItem.getAdName());
                RequestAddressBean addressBean = new RequestAddressBean();
                // The region objects are rebuilt from areaInfo, with codes and ids turned into
                // strings by concatenation. The getters then return the map's region, not a popup
                // choice or saved data.
                mProvince=addressBean.new Data(areaInfo.provinceCode + "", areaInfo.provinceName, areaInfo.provinceId + "");
                mCity=addressBean.new Data(areaInfo.cityCode + "",areaInfo.cityName,areaInfo.cityId+"");
                mRegion=addressBean.new Data(areaInfo.regionCode + "", areaInfo.regionName, areaInfo.regionId + "");
            }
        }
    }

    /**
     * Copies the tapped slot into uploadPhotoType at the moment the upload starts, then hands the
     * path to the presenter. setStorePic reads that copy when the URL comes back.
     */
    public void uploadingPhotos(String path) {
        uploadPhotoType = upPhotoType;
        mPresenter.uploadPhote(path);
    }

    /**
     * Slot 0 fills the business license image; any other value fills the door photo. Each branch
     * hides the add button, shows the image, stores the URL for submit, loads it with Glide and
     * shows the re-upload row.
     */
    @Override
    public void setStorePic(String url) {
        // The upload result is applied on the UI thread. The slot it fills is decided by
        // the slot recorded when the upload started.
        final int slotType = uploadPhotoType;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (slotType == 0) {
                    imge_add_pic.setVisibility(View.GONE);
                    im_business_license.setVisibility(View.VISIBLE);
                    businessLicenseUrl = url;
                   GlideUtil.display(CertificationInfoActivity.this,im_business_license, url);
                    rl_toupdate_business_license.setVisibility(View.VISIBLE);
                } else {
                    imge_add_pict.setVisibility(View.GONE);
                    im_door_photo.setVisibility(View.VISIBLE);
                    signboardLicenseUrl = url;
                    GlideUtil.display(CertificationInfoActivity.this,im_door_photo, url);
                    rl_toupdate_door_photo.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    private int pageType=0;
    @Override
    public void setStoreList(List<SelectStoreTypeBean> selectStoreTypeBeans, int type) {
        if (type==0){
            selectStoreTypeFristBeans=selectStoreTypeBeans;
        }else {
            selectStoreTypeSecondBeans.clear();
            selectStoreTypeSecondBeans=selectStoreTypeBeans;
        }


    }

    @Override
    public String getStoreName() {
        return ed_storename.getText().toString().trim();
    }

    @Override
    public String businessLicenseUrl() {
        return businessLicenseUrl;
    }

    @Override
    public String signboardLicenseUrl() {
        return signboardLicenseUrl;
    }

    @Override
    public String getStoreTypeLevel1Name() {
        return tv_firststore.getText().toString();
    }

    @Override
    public String getStoreTypeLevel2Name() {
        return tv_secondstore.getText().toString();
    }

    @Override
    public String getContactName() {
        return ed_contactname.getText().toString();
    }

    @Override
    public String getContactMobile() {
        return ed_contactmobile.getText().toString();
    }

    /**
     * Returns the picked province's code if any, else the code from saved data. It may be null
     * when neither is set.
     */
    @Override
    public String getProvinceCode() {
        if (mProvince != null) {
            return mProvince.getCode();
        }
        return provinceCode;
    }

    @Override
    public String getProvinceName() {
        if (mProvince != null) {
            return mProvince.getName();
        } else
            return provinceName;
    }

    /**
     * Unlike the province and region-name getters, this one also overwrites the cached cityCode
     * with the picked value. For example, if saved data gave city A and the popup gave city B, it
     * returns B, and cityCode stays B afterwards.
     */
    @Override
    public String getCityCode() {
        if (mCity != null) {
            cityCode = mCity.getCode();
        }
        return cityCode;
    }

    @Override
    public String getCityName() {
        if (mCity != null) {
            cityName = mCity.getName();
        }
        return cityName;
    }

    @Override
    public String getRegionCode() {
        // Caches the picked region code the same way as getCityCode.
        if (mRegion != null) {
            mRegionCode = mRegion.getCode();
        }
        return mRegionCode;
    }

    @Override
    public String getRegionName() {
        if (mRegion != null) {
            return mRegion.getName();
        }
        return regionName;
    }

    @Override
    public String getDetailAddress() {
        return et_address_detail.getText().toString();
    }

    @Override
    public String getRecommendNumber() {
        return ed_recommendnumber.getText().toString();
    }

    @Override
    public void showMessageToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Shows the waiting-for-review panel once the presenter reports a successful submit.
     */
    @Override
    public void setAddCertificationSucess() {

        rl_waitingfor_verification.setVisibility(View.VISIBLE);
    }

    /**
     * Fills each form field only when the saved value is non-empty, so existing input is kept for
     * missing values. The six address fields are cached together, but only when a province name is
     * present. The region label concatenates the names with no separators.
     */
    @Override
    public void setCertificationDataInfo(CertificationInfoBean.CertificationData data) {
        ll_store_current_stutas.setVisibility(View.VISIBLE);
        view_line_store_status.setVisibility(View.VISIBLE);
        if (!StringUtil.isEmpty(data.getStoreName())) {
            ed_storename.setText(data.getStoreName());
            tv_firststore.setTextColor(getResources().getColor(com.quarator.pay.R.color.text3color));
        }
        if (!StringUtil.isEmpty(data.getContactName())) {
            ed_contactname.setText(data.getContactName());
        }
        if (!StringUtil.isEmpty(data.getDetailHouseNum())){
            ed_house.setText(data.getDetailHouseNum());
        }
        if (!StringUtil.isEmpty(data.getContactMobile())) {
            ed_contactmobile.setText(data.getContactMobile());
        }
        if (!StringUtil.isEmpty(data.getDetailAddress())) {
            et_address_detail.setText(data.getDetailAddress());
        }
        if (!StringUtil.isEmpty(data.getProvinceName())) {
            provinceCode = data.getProvinceCode();
            provinceName = data.getProvinceName();
            cityCode = data.getCityCode();
            cityName = data.getCityName();
            regionName = data.getRegionName();
            mRegionCode = data.getRegionCode();
            tv_address_at_location.setText(data.getProvinceName()+data.getCityName()+data.getRegionName());
        }

        if (!StringUtil.isEmpty(data.getStoreTypeLevel1Name())) {
            firstStoreId=data.getStoreTypeLevel1Id();
            firstStore=data.getStoreTypeLevel1Name();
            tv_firststore.setText(data.getStoreTypeLevel1Name());
            tv_secondstore.setText(data.getStoreTypeLevel2Name());
        }
        if (!StringUtil.isEmpty(data.getRecommendNumber())) {
            ed_recommendnumber.setText(data.getRecommendNumber());
        }
        // Both image views are shown even when a photo is missing. In that case a stub drawable is
        // shown, and no URL is set for submit.
        imge_add_pic.setVisibility(View.GONE);
        imge_add_pict.setVisibility(View.GONE);
        im_business_license.setVisibility(View.VISIBLE);
        im_door_photo.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.getBusinessLicense())) {
            businessLicenseUrl = data.getBusinessLicense();
            rl_toupdate_business_license.setVisibility(View.VISIBLE);
            GlideUtil.display(this, im_business_license, data.getBusinessLicense());
        } else
            im_business_license.setImageResource(com.quarator.pay.R.drawable.icon_stub);

        if (!TextUtils.isEmpty(data.getSignboardLicense())) {
            signboardLicenseUrl = data.getSignboardLicense();
            GlideUtil.display(this, im_door_photo, data.getSignboardLicense());
            rl_toupdate_door_photo.setVisibility(View.VISIBLE);
        } else
            im_door_photo.setImageResource(com.quarator.pay.R.drawable.icon_stub);

        Log.d(TAG, "setCertificationDataInfo: =="+ MyApplication.getValueByKey("authentication_status", 0));

        // A point already set by a map pick is kept. Saved coordinates are used only when both are
        // present.
        if(data.getLatitude() != null && data.getLongitude() != null && latLonPoint == null ){
            latLonPoint = new LatLonPoint(data.getLatitude(), data.getLongitude());
        }


        // The lock decision reads the stored authentication_status, not the data passed in. Status
        // 1 or 2 disables every input and picker, hides submit and the edit affordances, and shows
        // the store type read-only. Status 1 and status 2 show different status texts.
        if (MyApplication.getValueByKey("authentication_status", 0) == 1 || MyApplication.getValueByKey("authentication_status", 0) == 2) {
            tv_submit_certification.setVisibility(View.GONE);
            tv_online_store.setClickable(false);
            tv_off_store.setClickable(false);
            ll_select_storeone.setClickable(false);
            ll_select_storetwo.setClickable(false);
            ed_storename.setEnabled(false);
            ed_contactname.setEnabled(false);
            ed_contactmobile.setEnabled(false);
            et_address_detail.setEnabled(false);
            ed_recommendnumber.setEnabled(false);
            ed_house.setEnabled(false);
            lay_at_location.setClickable(false);
            imge_add_pic.setClickable(false);
            im_business_license.setClickable(false);
            imge_add_pict.setClickable(false);
            im_door_photo.setClickable(false);
            if (MyApplication.getValueByKey("authentication_status", 0) == 1) {
                tv_store_status.setText("待审核");
            }else {
                tv_store_status.setText("审核通过");
            }
            tv_certification_nocer.setVisibility(View.GONE);
            ll_show_select_storetype.setVisibility(View.GONE);
            iv_select_category_one.setVisibility(View.GONE);
            iv_select_category_two.setVisibility(View.GONE);
            iv_select_store_fulladdress.setVisibility(View.GONE);
            rl_toupdate_business_license.setVisibility(View.GONE);
            rl_toupdate_door_photo.setVisibility(View.GONE);
            ll_store_current_type.setVisibility(View.VISIBLE);
            view_line_store_type.setVisibility(View.VISIBLE);
            // Only the exact string "2" maps to offline. Any other value, including an empty one,
            // shows the online label.
            if (!StringUtil.isEmpty(data.getType()) && data.getType().equals("2")){
                tv_store_type.setText(getString(R.string.txt_certification_offline));
            }else {
                tv_store_type.setText(getString(R.string.txt_certification_line));
            }

        } else {
            // Restores the editable tab state: "2" selects offline (currentType 2), and anything
            // else selects online (currentType 1).
            if (!StringUtil.isEmpty(data.getType()) && data.getType().equals("2")){
                currentType=2;
                tv_off_store.setTextColor(getResources().getColor(com.quarator.pay.R.color.color_ff98));
                tv_off_store.setTypeface(Typeface.DEFAULT_BOLD);
                view_line_offstore.setVisibility(View.VISIBLE);
                tv_online_store.setTextColor(getResources().getColor(com.quarator.R.color.text9color));
                tv_online_store.setTypeface(Typeface.defaultFromStyle(0));
                view_line_onlinestore.setVisibility(View.INVISIBLE);
            }else {
                currentType=1;
                tv_online_store.setTextColor(getResources().getColor(com.quarator.pay.R.color.color_ff98));
                tv_online_store.setTypeface(Typeface.DEFAULT_BOLD);
                tv_off_store.setTextColor(getResources().getColor(com.quarator.R.color.text9color));
                tv_off_store.setTypeface(Typeface.defaultFromStyle(0));
                view_line_offstore.setVisibility(View.INVISIBLE);
                view_line_onlinestore.setVisibility(View.VISIBLE);
            }
            ll_store_current_type.setVisibility(View.GONE);
            view_line_store_type.setVisibility(View.GONE);
            imge_add_pic.setClickable(true);
            im_business_license.setClickable(true);
            tv_submit_certification.setVisibility(View.VISIBLE);
            tv_certification_nocer.setVisibility(View.VISIBLE);
            ll_show_select_storetype.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public String getStoreTypeLevel1Code() {
        return firstStoreId;
    }

    /**
     * True only when pageType is 0, which is the value doBusiness reads when no saved data was
     * requested by page type.
     */
    @Override
    public boolean getNewUserCertificationInfoPageType() {
        return pageType==0;
    }

    /**
     * Presenter-supplied default level-one category. Redrawing also resets the level-two label to
     * the placeholder when no level-two category is chosen.
     */
    @Override
    public void setNewUserCertificationDefultName(String storeName, String storeCode) {
        firstStore =storeName;
        firstStoreId=storeCode;
        setStoreNames();
    }

    @Override
    public String getHouseAddress() {
        return ed_house.getText().toString();
    }

    private String firstStoreId ;
    private String secondStoreId;
    private String firstStore,secondStore;
    /**
     * Shows each chosen category name in the normal text color, or a placeholder in the grey color
     * when it is empty.
     */
    private void setStoreNames() {
        if (!StringUtil.isEmpty(firstStore)) {
            tv_firststore.setText(firstStore);
            tv_firststore.setTextColor(getResources().getColor(com.quarator.pay.R.color.text3color));
        }else {
            tv_firststore.setText("请选择");
            tv_firststore.setTextColor(getResources().getColor(com.quarator.R.color.text9color));
        }
        if (!StringUtil.isEmpty(secondStore)) {
            tv_secondstore.setText(secondStore);
            tv_secondstore.setTextColor(getResources().getColor(com.quarator.pay.R.color.text3color));
        }else {
            tv_secondstore.setText("请选择");
            tv_secondstore.setTextColor(getResources().getColor(com.quarator.R.color.text9color));
        }
    }
    /**
     * Source lists for the two pickers. The selection handlers flag items in them by position.
     */
    List<SelectStoreTypeBean> selectStoreTypeFristBeans = new ArrayList<>();
    List<SelectStoreTypeBean> selectStoreTypeSecondBeans = new ArrayList<>();
    /**
     * Working copy handed to the popup. addAll copies references, so selection flags set on the
     * source items are visible to the popup.
     */
    private List<SelectStoreTypeBean> storeTypeBeans = new ArrayList<>();
    SelectStoreTypePopupWindow popupWindow;
    /**
     * A single popup is created once and reused, with its data swapped on each open. The listener
     * is replaced on every open, so the captured type always matches the list that was just shown.
     */
    private void showStoreTypePopupWindow(List<SelectStoreTypeBean> cselectStoreTypeBeans, final int type) {
        storeTypeBeans.clear();
        storeTypeBeans.addAll(cselectStoreTypeBeans);
        if (popupWindow == null) {
            popupWindow = new SelectStoreTypePopupWindow(this, storeTypeBeans);
        }else {
            popupWindow.setStoreDatas(storeTypeBeans);
        }
        if (popupWindow != null) {
            popupWindow.setSelectAddressListener(new SelectSorePopupWindow() {
                @Override
                public void showStoreName(int postion,String name, long id, String code) {
                    // A level-one pick clears the level-two choice, asks the presenter for that
                    // category's level-two list, and marks the chosen item.
                    if (type==0){
                        firstStore =name;
                        firstStoreId=code;
                        // postion indexes the source list directly, which works because
                        // storeTypeBeans was copied from it in the same order.
                        selectStoreTypeFristBeans.get(postion).setSelectCurrent(true);
                        secondStore="";
                        secondStoreId="";
                        mPresenter.getQueryInfoByStore(firstStoreId);
                        resetCurrentSelectionFrist(code);
                    }else {
                        secondStore=name;
                        secondStoreId=code;
                        selectStoreTypeSecondBeans.get(postion).setSelectCurrent(true);
                        resetCurrentSelectionSecond(code);
                    }
                    setStoreNames();
                }
            });
        }
        popupWindow.showAtLocation(ll_cerification, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the flag on every level-two item whose code equals code, and clears it on all others.
     * Duplicate codes would all be flagged.
     */
    private void resetCurrentSelectionSecond(String code) {
        for (int i=0;i<selectStoreTypeSecondBeans.size();i++){
            if (code.equals(selectStoreTypeSecondBeans.get(i).getCode())){
                selectStoreTypeSecondBeans.get(i).setSelectCurrent(true);
            }else {
                selectStoreTypeSecondBeans.get(i).setSelectCurrent(false);
            }
        }
    }

    /**
     * Same matching rule as resetCurrentSelectionSecond, applied to the level-one list.
     */
    private void resetCurrentSelectionFrist(String code) {
        for (int i=0;i<selectStoreTypeFristBeans.size();i++){
            if (code.equals(selectStoreTypeFristBeans.get(i).getCode())){
                selectStoreTypeFristBeans.get(i).setSelectCurrent(true);
            }else {
                selectStoreTypeFristBeans.get(i).setSelectCurrent(false);
            }
        }
    }

    /**
     * Only result code 1000 is handled; other codes leave the previous suggestions in place. The
     * list and the adapter are updated together, and the drop-down opens only while
     * et_detail_location_isFocus is true.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        if (i == 1000) {// 正确返回
            tipList = list;
            addressThinksAdapter.setData(list);
            if (et_detail_location_isFocus) {
                et_address_detail.showDropDown();
            }
        }
    }
}
