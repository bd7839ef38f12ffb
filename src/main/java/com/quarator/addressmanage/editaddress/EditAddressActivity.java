package com.quarator.addressmanage.editaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.quarator.R;
import com.quarator.addressmanage.bean.AddressBean;
import com.quarator.addressmanage.bean.AddressLabelBean;
import com.quarator.addressmanage.bean.SaveAddressBackBean;
import com.quarator.addressmanage.choosemap.AreaInfo;
import com.quarator.addressmanage.choosemap.ChooseMapActivity;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseRequestBean;
import com.quarator.receiver.ConfirmOrderBean;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.selectaddress.RequestAddressBean;
import com.quarator.views.selectaddress.SelectAddressPopupWindow;
import com.quarator.views.selectaddress.selectAddressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 新增、编辑收货地址（extra "address" 为要编辑的地址）
 */
public class EditAddressActivity extends BaseActivity implements EditAddressView, View.OnClickListener, selectAddressListener {
    public static final int REQUEST_MAP = 365;
    private EditAddressPresenterImpl mPresenter;
    private EditText et_name, et_phone, et_detail, et_label;
    private TextView tv_region;
    private CheckBox cb_default;
    private AddressLabelAdapter labelAdapter;
    private AddressBean.Address address;
    private RequestAddressBean.Data province, city, region;
    private String longitude = "", latitude = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initView(View view) {
        address = (AddressBean.Address) getIntent().getSerializableExtra("address");
        ((TextView) findViewById(R.id.tv_head_title)).setText(address == null ? "新增收货地址" : "编辑收货地址");
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_detail = (EditText) findViewById(R.id.et_detail);
        et_label = (EditText) findViewById(R.id.et_label);
        tv_region = (TextView) findViewById(R.id.tv_region);
        cb_default = (CheckBox) findViewById(R.id.cb_default);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_label);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        labelAdapter = new AddressLabelAdapter(new ArrayList<AddressLabelBean.AddressLabel>());
        labelAdapter.setMyOnClickListener(new AddressLabelAdapter.MyOnClickListener() {
            @Override
            public void onClick(String labName) {
                labelAdapter.setSelLabName(labName.equals(labelAdapter.getSelLabName()) ? "" : labName);
            }
        });
        rv.setAdapter(labelAdapter);
        for (int id : new int[]{R.id.iv_head_back, R.id.tv_region, R.id.iv_map, R.id.tv_add_label, R.id.tv_save, R.id.tv_delete}) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_delete).setVisibility(address == null ? View.GONE : View.VISIBLE);
        if (address != null) {
            et_name.setText(address.getUserName());
            et_phone.setText(address.getMobile());
            et_detail.setText(address.getDetailAddress());
            cb_default.setChecked(address.getIsDefault() == 1);
            RequestAddressBean bean = new RequestAddressBean();
            getAddress(bean.new Data(address.getProvinceCode(), address.getProvinceName(), ""),
                    bean.new Data(address.getCityCode(), address.getCityName(), ""),
                    bean.new Data(address.getRegionCode(), address.getRegionName(), ""));
            labelAdapter.setSelLabName(address.getLabelName() == null ? "" : address.getLabelName());
            longitude = address.getLongitude();
            latitude = address.getLatitude();
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new EditAddressPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        mPresenter.getAllAddressLabel();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_head_back) {
            finish();
        } else if (id == R.id.tv_region) {
            SelectAddressPopupWindow popupWindow = new SelectAddressPopupWindow(this);
            popupWindow.setSelectAddressListener(this);
            popupWindow.showAtLocation((View) findViewById(R.id.ll_edit_address), Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.iv_map) {
            startActivityForResult(new Intent(this, ChooseMapActivity.class), REQUEST_MAP);
        } else if (id == R.id.tv_add_label) {
            if (!StringUtils.isEmpty(et_label.getText().toString().trim())) {
                mPresenter.addAddressLabel(et_label.getText().toString().trim());
            }
        } else if (id == R.id.tv_save) {
            save();
        } else if (id == R.id.tv_delete) {
            mPresenter.delete(address.getId());
        }
    }

    private void save() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String detail = et_detail.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入收货人姓名");
            return;
        }
        if (!StringUtils.checkPhone(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        if (region == null) {
            ToastUtils.showToast("请选择所在地区");
            return;
        }
        if (StringUtils.isEmpty(detail)) {
            ToastUtils.showToast("请输入详细地址");
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (address != null) {
            params.put("id", address.getId() + "");
        }
        params.put("userName", name);
        params.put("mobile", phone);
        params.put("provinceCode", province.getCode());
        params.put("provinceName", province.getName());
        params.put("cityCode", city.getCode());
        params.put("cityName", city.getName());
        params.put("regionCode", region.getCode());
        params.put("regionName", region.getName());
        params.put("detailAddress", detail);
        params.put("labelName", labelAdapter.getSelLabName());
        params.put("isDefault", cb_default.isChecked() ? "1" : "0");
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        mPresenter.save(params);
    }

    @Override
    public void getAddress(RequestAddressBean.Data province, RequestAddressBean.Data city, RequestAddressBean.Data region) {
        this.province = province;
        this.city = city;
        this.region = region;
        tv_region.setText(province.getName() + " " + city.getName() + " " + region.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MAP && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            PoiItem poiItem = bundle.getParcelable("poiItem");
            AreaInfo.DataBean area = bundle.getParcelable("areaInfo");
            RequestAddressBean bean = new RequestAddressBean();
            getAddress(bean.new Data(area.provinceCode, area.provinceName, area.provinceId),
                    bean.new Data(area.cityCode, area.cityName, area.cityId),
                    bean.new Data(area.regionCode, area.regionName, area.regionId));
            et_detail.setText(poiItem.getSnippet() + poiItem.getTitle());
            longitude = poiItem.getLatLonPoint().getLongitude() + "";
            latitude = poiItem.getLatLonPoint().getLatitude() + "";
        }
    }

    @Override
    public void finishActivity(ConfirmOrderBean.DataEntity.Errors errors) {
        if (errors != null) {
            ToastUtils.showToast(errors.message);
        }
        finish();
    }

    @Override
    public void save(SaveAddressBackBean object) {
        ToastUtils.showToast("保存成功");
        finish();
    }

    @Override
    public void getAllAddressLabel(AddressLabelBean responseInfo) {
        if (responseInfo.getData() != null) {
            labelAdapter.setNewData(responseInfo.getData());
        }
    }

    @Override
    public void addAddressLabelSuccess() {
        et_label.setText("");
        mPresenter.getAllAddressLabel();
    }

    @Override
    public void showToast(String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void delete(BaseRequestBean baseRequestBean) {
        ToastUtils.showToast("删除成功");
        finish();
    }
}
