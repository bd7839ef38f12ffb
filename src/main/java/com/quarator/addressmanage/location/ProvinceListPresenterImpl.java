package com.quarator.addressmanage.location;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.retrofit.city.Address;
import com.quarator.retrofit.city.AddressBean;
import com.quarator.retrofit.city.Area;
import com.quarator.retrofit.city.AreaBean;
import com.quarator.retrofit.city.Group;
import com.quarator.retrofit.city.LocationBean;
import com.quarator.retrofit.city.Province;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省份列表（按首字母分组，登录时先列出收货地址），省下的城市，城市下的区县
 */
public class ProvinceListPresenterImpl {
    private ProvinceListView mView;

    public ProvinceListPresenterImpl(ProvinceListView view) {
        this.mView = view;
    }

    public void getProvinceList() {
        OkHttpManager.getAsyn(Constants.PROVINCE_LIST, new Callback<LocationBean>() {
            @Override
            public void onResponse(LocationBean response) {
                final List<MultiAddress> list = new ArrayList<>();
                List<String> characters = new ArrayList<>();
                for (Group group : response.data) {
                    characters.add(group.key);
                    list.add(selection(group.key));
                    for (Province province : group.list) {
                        MultiAddress item = new MultiAddress();
                        item.itemType = MultiAddress.TEXT_LOCATION;
                        item.province = province;
                        list.add(item);
                    }
                }
                mView.fillCharacterData(characters);
                if (!(boolean) MyApplication.getValueByKey("loginState", false)) {
                    mView.setProvinceData(list);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("ut", MyApplication.getValueByKey("token", ""));
                OkHttpManager.postAsyn(Constants.ADDRESS_LIST, new Callback<AddressBean>() {
                    @Override
                    public void onResponse(AddressBean addressBean) {
                        List<MultiAddress> addresses = new ArrayList<>();
                        if (addressBean.data != null && !addressBean.data.isEmpty()) {
                            addresses.add(selection("收货地址"));
                            for (Address address : addressBean.data) {
                                MultiAddress item = new MultiAddress();
                                item.itemType = MultiAddress.TEXT_ADDRESS;
                                item.address = address;
                                addresses.add(item);
                            }
                        }
                        addresses.addAll(list);
                        mView.setProvinceData(addresses);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        mView.setProvinceData(list);
                    }
                }, params);
            }
        });
    }

    private MultiAddress selection(String name) {
        MultiAddress item = new MultiAddress();
        item.itemType = MultiAddress.SELECTION;
        item.selectionName = name;
        return item;
    }

    /** 省下的城市 */
    public void getCityList(String provinceCode) {
        OkHttpManager.getAsyn(Constants.ADDRESS + provinceCode, new Callback<AreaBean>() {
            @Override
            public void onResponse(AreaBean response) {
                List<MultiItemEntity> list = new ArrayList<>();
                for (Area area : response.data) {
                    CityLevel city = new CityLevel();
                    city.city = area;
                    list.add(city);
                }
                mView.setSecondLevelData(list);
            }
        });
    }

    /** 城市下的区县，展开在城市下面 */
    public void getDistrictList(final int position, final CityLevel city) {
        OkHttpManager.getAsyn(Constants.ADDRESS + city.city.code, new Callback<AreaBean>() {
            @Override
            public void onResponse(AreaBean response) {
                List<MultiItemEntity> list = new ArrayList<>();
                for (Area area : response.data) {
                    city.getSubItems().add(area);
                    list.add(area);
                }
                mView.expand(position, list);
            }
        });
    }

    private abstract class Callback<T> extends OkHttpManager.ResultCallback<T> {
        @Override
        public void onError(Request request, Exception e) {
        }
    }
}
