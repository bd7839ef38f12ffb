/*
 * City entry for a multi-type list adapter. itemType starts as TEXT, and setting it to SELECTION
 * changes the row type the adapter sees.
 */
package com.quarator.retrofit.city;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiCity implements MultiItemEntity {

    public static final int SELECTION = 0;
    public static final int TEXT = 1;
    public String areaCode;
    public String areaName;

    public int itemType = TEXT;

    @Override
    public int getItemType() {
        return itemType;
    }
}
