/*
 * Callbacks for the province screen: index characters, first-level rows, second-level rows,
 * expanding the row at a position with its children, and closing the screen.
 */
package com.quarator.addressmanage.location;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 省市区
 */

public interface ProvinceListView {
    void fillCharacterData(List<String> data);
    void setProvinceData(List<MultiAddress> data);
    void setSecondLevelData(List<MultiItemEntity> data);
    void expand(int position, List<MultiItemEntity> list);
    void finishActivity();
}
