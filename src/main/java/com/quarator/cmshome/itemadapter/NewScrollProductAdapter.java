/*
 * Reuses ScrollProductAdapter's binding and click handling but inflates item_new_product_scroll,
 * so that layout must hold the view IDs ScrollProductAdapter.ViewHolder looks up, including
 * rv_promotion, which the holder uses unconditionally.
 */
package com.quarator.cmshome.itemadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quarator.base.BaseRecyclerViewHolder;
import com.quarator.cmshome.homebean.HomeBean;
import com.quarator.cmshome.homebean.ModuleDataBean;
import com.quarator.home.R;

import java.util.List;

public class NewScrollProductAdapter extends ScrollProductAdapter{


    public NewScrollProductAdapter(Context context, List<ModuleDataBean.CmsModuleDataVO> datas) {
        super(context, datas);
    }

    public NewScrollProductAdapter(Context context, List<ModuleDataBean.CmsModuleDataVO> datas, HomeBean.AppHomePageBean.HomeData data) {
        // Passes true for needVertical so the price views stack vertically; the two-argument
        // constructor leaves data null and prices horizontal.
        super(context, datas,data,true);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new ScrollProductAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_new_product_scroll, parent, false));
    }


}
