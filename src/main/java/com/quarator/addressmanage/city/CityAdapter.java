package com.quarator.addressmanage.city;

import android.view.View;

import com.quarator.R;
import com.quarator.retrofit.city.MultiCity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区
 */

public class CityAdapter extends BaseMultiItemQuickAdapter<MultiCity,BaseViewHolder> {
    /**
     * This field is public, so it can be set directly or through setItemClick.
     */
    public OnItemClick click;

    public CityAdapter() {
        this(new ArrayList<MultiCity>());
    }

    public CityAdapter(List<MultiCity> data) {
        super(data);
        // Type 0 rows are section headers and type 1 rows are tappable names. Each MultiCity must
        // report one of these two numbers as its item type, or no layout is registered for it.
        addItemType(0, R.layout.addressmanager_item_selection);
        addItemType(1, R.layout.addressmanager_item_text);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MultiCity multiCity) {
        switch (baseViewHolder.getItemViewType()){
            case 1:
                baseViewHolder.setText(R.id.name,multiCity.areaName);
                baseViewHolder.setOnClickListener(R.id.name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, a tap on a name does nothing.
                        if (click != null){
                            click.click(multiCity);
                        }
                    }
                });
                break;
            // Header rows bind only their text and get no click handler.
            case 0:
                baseViewHolder.setText(R.id.key,multiCity.areaName);
                break;
        }
    }

    public interface OnItemClick{
        void click(MultiCity city);
    }
    public void setItemClick(OnItemClick click){
        this.click = click;
    }
}
