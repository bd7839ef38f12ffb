/*
 * Shows an expandable list in which CityLevel rows (type 0) display the city name and Area rows
 * (type 1) display a district name. Items are cast by their view type, so each item must report
 * the type that matches its class. expand and collapse keep each CityLevel's isExpand flag in step
 * with the list.
 */
package com.quarator.addressmanage.location;

import com.quarator.R;
import com.quarator.retrofit.city.Area;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份下的区域
 */

public class SecondLevelAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    /**
     * Level 0 matches CityLevel.getItemType. Area items are cast for level 1, so they are expected
     * to report 1.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;


    public SecondLevelAdapter() {
        this(new ArrayList<MultiItemEntity>());
    }

    public SecondLevelAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_city);
        addItemType(TYPE_LEVEL_1, R.layout.item_district);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()){
            case TYPE_LEVEL_0:
                CityLevel city = (CityLevel) item;
                helper.setText(R.id.cityName,city.city.name);
                break;
            case TYPE_LEVEL_1:
                Area area = (Area) item;
                helper.setText(R.id.districtName,area.name);
                break;
        }
    }

    @Override
    public int expand(int position) {
        ((CityLevel)mData.get(position)).isExpand = true;
        return super.expand(position);
    }

    @Override
    public int collapse(int position) {
        ((CityLevel)mData.get(position)).isExpand = false;
        return super.collapse(position);
    }
}
