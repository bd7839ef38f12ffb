/*
 * Area entry for a multi-type list adapter. getItemType always returns 1, the same value as
 * MultiCity.TEXT.
 */
package com.quarator.retrofit.city;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Area implements MultiItemEntity {

    public String longitude;
    public String latitude;
    public String code;
    public String id;
    public String name;
    @Override
    public int getItemType() {
        return 1;
    }
}
