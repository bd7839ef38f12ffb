package com.quarator.addressmanage.location;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quarator.R;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.eventbus.EventMessage;
import com.quarator.retrofit.city.Address;
import com.quarator.retrofit.city.Area;
import com.quarator.retrofit.city.Province;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 选择所在地区：收货地址或省份，再选城市、区县；选中后保存区域编码并发出定位变化（1005）
 */
public class ProvinceListActivity extends BaseActivity implements ProvinceListView, View.OnClickListener {
    private ProvinceListPresenterImpl mPresenter;
    private RecyclerView rv_province, rv_second;
    private TextView tv_index, tv_current;
    private ProvinceAdapter provinceAdapter;
    private SecondLevelAdapter secondLevelAdapter;
    private Province province;

    @Override
    public int bindLayout() {
        return R.layout.activity_province_list;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_head_title)).setText("选择地区");
        findViewById(R.id.iv_head_back).setOnClickListener(this);
        tv_index = (TextView) findViewById(R.id.tv_index);
        tv_current = (TextView) findViewById(R.id.tv_current);
        tv_current.setText("当前：" + MyApplication.getValueByKey("province", "") + " " + MyApplication.getValueByKey("city", "")
                + " " + MyApplication.getValueByKey("area_name", ""));
        rv_province = (RecyclerView) findViewById(R.id.rv_province);
        rv_second = (RecyclerView) findViewById(R.id.rv_second);
        rv_province.setLayoutManager(new LinearLayoutManager(this));
        rv_second.setLayoutManager(new LinearLayoutManager(this));
        provinceAdapter = new ProvinceAdapter();
        secondLevelAdapter = new SecondLevelAdapter();
        rv_province.setAdapter(provinceAdapter);
        rv_second.setAdapter(secondLevelAdapter);
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiAddress item = provinceAdapter.getData().get(position);
                if (item.itemType == MultiAddress.TEXT_LOCATION) {
                    province = item.province;
                    mPresenter.getCityList(province.areaCode);
                } else if (item.itemType == MultiAddress.TEXT_ADDRESS) {
                    Address a = item.address;
                    saveLocation(a.provinceName, a.provinceCode, a.cityName, a.cityCode, a.regionName, a.regionCode, a.longitude, a.latitude);
                }
            }
        });
        secondLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = secondLevelAdapter.getData().get(position);
                if (item instanceof CityLevel) {
                    CityLevel city = (CityLevel) item;
                    if (city.isExpand) {
                        secondLevelAdapter.collapse(position);
                    } else if (city.getSubItems().isEmpty()) {
                        mPresenter.getDistrictList(position, city);
                    } else {
                        secondLevelAdapter.expand(position);
                    }
                } else {
                    Area district = (Area) item;
                    Area city = null;
                    for (int i = position - 1; i >= 0 && city == null; i--) {
                        if (secondLevelAdapter.getData().get(i) instanceof CityLevel) {
                            city = ((CityLevel) secondLevelAdapter.getData().get(i)).city;
                        }
                    }
                    saveLocation(province.areaName, province.areaCode, city.name, city.code, district.name, district.code,
                            district.longitude, district.latitude);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter = new ProvinceListPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        mPresenter.getProvinceList();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_head_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (rv_second.getVisibility() == View.VISIBLE) {
            rv_second.setVisibility(View.GONE);
            rv_province.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /** 与首页定位相同的几项，区域编码取区县 */
    private void saveLocation(String provinceName, String provinceCode, String cityName, String cityCode,
                              String areaName, String areaCode, String longitude, String latitude) {
        MyApplication.putString("province", provinceName);
        MyApplication.putString("city", cityName);
        MyApplication.putString("area_name", areaName);
        MyApplication.putString("provinceCode", provinceCode);
        MyApplication.putString("cityCode", cityCode);
        MyApplication.putString("areaCode", areaCode);
        if (!TextUtils.isEmpty(longitude)) {
            MyApplication.putString("longitude", longitude);
            MyApplication.putString("latitude", latitude);
        }
        EventMessage msg = new EventMessage();
        msg.flag = 1005;
        EventBus.getDefault().post(msg);
        finishActivity();
    }

    @Override
    public void fillCharacterData(List<String> data) {
        tv_index.setText(TextUtils.join("\n", data));
    }

    @Override
    public void setProvinceData(List<MultiAddress> data) {
        provinceAdapter.setNewData(data);
    }

    @Override
    public void setSecondLevelData(List<MultiItemEntity> data) {
        secondLevelAdapter.setNewData(data);
        rv_province.setVisibility(View.GONE);
        rv_second.setVisibility(View.VISIBLE);
    }

    @Override
    public void expand(int position, List<MultiItemEntity> list) {
        secondLevelAdapter.expand(position);
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
