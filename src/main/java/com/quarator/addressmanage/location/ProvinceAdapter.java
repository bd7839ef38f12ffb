/*
 * Renders MultiAddress rows by their itemType. Section rows show selectionName, location rows show
 * the province's area name, and address rows show a full address. Each row type requires its
 * matching field to be set.
 */
package com.quarator.addressmanage.location;

import com.quarator.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一层
 */

public class ProvinceAdapter extends BaseMultiItemQuickAdapter<MultiAddress,BaseViewHolder> {

    public ProvinceAdapter() {
        this(new ArrayList<MultiAddress>());
    }

    public ProvinceAdapter(List<MultiAddress> data) {
        super(data);
        addItemType(MultiAddress.SELECTION, R.layout.addressmanager_item_selection);
        addItemType(MultiAddress.TEXT_LOCATION, R.layout.addressmanager_item_text);
        // Both text types share the same layout and differ only in which text is bound to it.
        addItemType(MultiAddress.TEXT_ADDRESS, R.layout.addressmanager_item_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiAddress item) {
        switch (helper.getItemViewType()){
            case MultiAddress.TEXT_LOCATION:
                helper.setText(R.id.name, item.province.areaName);
                break;
            case MultiAddress.TEXT_ADDRESS:
                // Province, city, region and detail are joined with no separators. For example,
                // "P", "C", "R" and "12 Road" become "PCR12 Road".
                helper.setText(R.id.name, item.address.provinceName+item.address.cityName+item.address.regionName+item.address.detailAddress);
                break;
            case MultiAddress.SELECTION:
                helper.setText(R.id.key, item.selectionName);
                break;
        }
    }
}
