package com.quarator.views.basepopupwindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.retrofit.home.StockPriceBean;
import com.quarator.views.flowLayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 规格选择列表：每行一个规格名和它的可选值。同一规格只能选一个值，再点一次取消。
 * 各规格都选好后找出对应的子商品，经 PropertyChange 报它的 id、图片、名称和价格库存。
 */
public class PropertyAdapter extends RecyclerView.Adapter<PropertyAdapter.ViewHolder> {

    private Context mContext;
    private List<PropertyBean.Attributes> attributes;
    private List<PropertyBean.SerialProducts> serialProducts;
    /** 规格值按钮的布局，根视图是 TextView */
    private int itemLayout;
    private PropertyChange propertyChange;
    /** 子商品 id -> 主图 */
    private Map<String, String> picMap;

    public PropertyAdapter(Context context, List<PropertyBean.Attributes> attributes, List<PropertyBean.SerialProducts> serialProducts, int itemLayout) {
        this.mContext = context;
        this.attributes = attributes != null ? attributes : new ArrayList<PropertyBean.Attributes>();
        this.serialProducts = serialProducts != null ? serialProducts : new ArrayList<PropertyBean.SerialProducts>();
        this.itemLayout = itemLayout;
    }

    public void setPropertyChange(PropertyChange propertyChange) {
        this.propertyChange = propertyChange;
    }

    public void setMap(Map<String, String> picMap) {
        this.picMap = picMap;
    }

    /**
     * 当前商品是某个子商品时，选中它的规格值并报它的价格库存
     */
    public void merchantProductId(long merchantProductId) {
        for (PropertyBean.SerialProducts serialProduct : serialProducts) {
            if (serialProduct.getProduct() != null && serialProduct.getProduct().mpId == merchantProductId && serialProduct.getKey() != null) {
                for (PropertyBean.Attributes attribute : attributes) {
                    for (PropertyBean.Values value : attribute.getValues()) {
                        value.setChecked(serialProduct.getKey().contains("_" + value.getId() + "_"));
                    }
                }
                notifyDataSetChanged();
                if (propertyChange != null) {
                    propertyChange.refreshPrice(toStockPrice(serialProduct.getProduct()));
                }
                return;
            }
        }
    }

    /**
     * 每个规格都选了一个值
     */
    public boolean isAllChecked() {
        for (PropertyBean.Attributes attribute : attributes) {
            boolean checked = false;
            for (PropertyBean.Values value : attribute.getValues()) {
                checked |= value.getChecked();
            }
            if (!checked) {
                return false;
            }
        }
        return true;
    }

    /**
     * 选中的值组成的子商品；没选全或没有这个组合时为 null
     */
    private PropertyBean.SerialProducts getCheckedProduct() {
        if (!isAllChecked()) {
            return null;
        }
        for (PropertyBean.SerialProducts serialProduct : serialProducts) {
            boolean match = serialProduct.getKey() != null;
            for (PropertyBean.Attributes attribute : attributes) {
                for (PropertyBean.Values value : attribute.getValues()) {
                    if (value.getChecked() && match) {
                        match = serialProduct.getKey().contains("_" + value.getId() + "_");
                    }
                }
            }
            if (match) {
                return serialProduct;
            }
        }
        return null;
    }

    private StockPriceBean toStockPrice(ProductBean product) {
        StockPriceBean.Price price = new StockPriceBean.Price();
        price.mpId = String.valueOf(product.mpId);
        price.price = product.price;
        price.promotionPrice = String.valueOf(product.promotionPrice);
        price.stockNum = product.stockNum;
        price.orderStartNum = product.orderStartNum;
        price.orderMultipleNum = product.orderMultiple;
        StockPriceBean stockPriceBean = new StockPriceBean();
        stockPriceBean.data = new StockPriceBean.Data();
        stockPriceBean.data.plist = new ArrayList<>();
        stockPriceBean.data.plist.add(price);
        return stockPriceBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_property, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PropertyBean.Attributes attribute = attributes.get(position);
        holder.tv_property_name.setText(attribute.getName());
        holder.fl_property_values.removeAllViews();
        for (final PropertyBean.Values value : attribute.getValues()) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(itemLayout, holder.fl_property_values, false);
            tv.setText(value.getValue());
            tv.setSelected(value.getChecked());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = value.getChecked();
                    for (PropertyBean.Values other : attribute.getValues()) {
                        other.setChecked(false);
                    }
                    value.setChecked(!checked);
                    notifyDataSetChanged();
                    PropertyBean.SerialProducts serialProduct = getCheckedProduct();
                    if (serialProduct != null && serialProduct.getProduct() != null && propertyChange != null) {
                        String mpId = String.valueOf(serialProduct.getProduct().mpId);
                        propertyChange.refresh(value.getId(), mpId, picMap != null ? picMap.get(mpId) : null, serialProduct.getProduct().name);
                        propertyChange.refreshPrice(toStockPrice(serialProduct.getProduct()));
                    }
                }
            });
            holder.fl_property_values.addView(tv);
        }
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_property_name;
        FlowLayout fl_property_values;

        ViewHolder(View itemView) {
            super(itemView);
            tv_property_name = (TextView) itemView.findViewById(R.id.tv_property_name);
            fl_property_values = (FlowLayout) itemView.findViewById(R.id.fl_property_values);
        }
    }

    public interface PropertyChange {
        /** 选出了另一个子商品：id 是刚点的规格值 */
        void refresh(String id, String mpId, String url, String name);

        void refreshPrice(StockPriceBean stockPriceBean);
    }
}
