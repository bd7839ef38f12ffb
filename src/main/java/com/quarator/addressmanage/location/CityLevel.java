/*
 * The top-level city entry of the second list, wrapping an Area city with Area children. It
 * reports level 0 and type 0, so SecondLevelAdapter renders it as a city row.
 */
package com.quarator.addressmanage.location;

import com.quarator.retrofit.city.Area;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 城市
 */

public class CityLevel extends AbstractExpandableItem<Area> implements MultiItemEntity {
    public Area city;
    public boolean isExpand = false;

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
