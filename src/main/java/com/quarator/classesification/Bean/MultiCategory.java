/*
 * One row for a multi-type list adapter: itemType chooses among selection, content and ad rows,
 * and the matching field (category, ad list or single ad) carries that row's data.
 */
package com.quarator.classesification.Bean;

import com.quarator.retrofit.adviertisement.Ad;
import com.quarator.retrofit.category.Category;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MultiCategory implements MultiItemEntity {

    public static final int TYPE_SELECTION = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_AD = 2;

    public Category category;

    public List<Ad> list;

    public Ad ad;
    /**
     * setItemType stores any int unchecked, so only values matching the three TYPE_ constants fit
     * a known row kind.
     */
    public int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
