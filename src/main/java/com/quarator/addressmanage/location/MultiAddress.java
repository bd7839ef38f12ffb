/*
 * One row of the first-level list. itemType decides which field ProvinceAdapter reads: SELECTION
 * uses selectionName, TEXT_LOCATION uses province, and TEXT_ADDRESS uses address.
 */
package com.quarator.addressmanage.location;

import com.quarator.retrofit.city.Address;
import com.quarator.retrofit.city.Province;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 第一层
 */

public class MultiAddress implements MultiItemEntity {
    public static final int SELECTION = 0;
    public static final int TEXT_LOCATION = 1;
    public static final int TEXT_ADDRESS = 2;
    public int itemType;
    public Province province;
    public String selectionName;
    public Address address;

    @Override
    public int getItemType() {
        return itemType;
    }
}
