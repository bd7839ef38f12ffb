/*
 * Shows a product's specification options as selectable cards, each with a quantity-and-unit label
 * and a unit-price label. The adapter keeps its own copy of the list, and exactly one position
 * counts as selected at a time. That card gets a blue background and white text, and the others
 * get grey styling. Tapping a card first calls the registered listener and then moves the
 * selection, so only the old and new cards are redrawn. setOnItemClickListener must be called
 * before any card is tapped, because the click handler calls the listener directly.
 */
package com.main.bbc.productDetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.productdetail.productdetail.bean.SpecificationProductBean;
import com.elrazo.supplychain.R;

import java.util.ArrayList;
import java.util.List;

public class FreshFoodSpecificationsAdapter extends RecyclerView.Adapter<FreshFoodSpecificationsAdapter.ViewHolder> {
  List<SpecificationProductBean.DataBean> data;
  Context mContext;
  private OnItemClickListener onItemClickListener;
  /**
   * Starts at 0, so the first card looks selected as soon as data is bound. setData does not reset
   * it.
   */
  private int selectedPosition = 0;

  public FreshFoodSpecificationsAdapter(Context mContext) {
    this.mContext = mContext;
    data = new ArrayList<>();
  }

  public void setData(List<SpecificationProductBean.DataBean> data) {
    // Clearing and then copying replaces the contents rather than aliasing the caller's list, so
    // later edits to that list do not reach the adapter.
    this.data.clear();
    this.data.addAll(data);
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View inflate = View.inflate(mContext, R.layout.item_multi_specification, null);
    return new ViewHolder(inflate);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // The selected state is set on every bind because recycled views may still carry the state of
    // another row.
    holder.itemView.setSelected(selectedPosition == position);
    if (selectedPosition == position) {
      holder.linBackground.setBackgroundResource(R.drawable.bg_0098ff_radius_4dp);
      holder.tv_num_unit.setTextColor(mContext.getResources().getColor(com.quarator.pay.R.color.white));
      holder.tv_price_unit.setTextColor(mContext.getResources().getColor(com.quarator.pay.R.color.white));
    } else {
      holder.linBackground.setBackgroundResource(R.drawable.bg_fedf0f2_radius_4dp);
      holder.tv_num_unit.setTextColor(mContext.getResources().getColor(com.quarator.pay.R.color.color_666666));
      holder.tv_price_unit.setTextColor(mContext.getResources().getColor(R.color.color_999999));
    }
    // The quantity and unit are joined with no separator, so a quantity of 5 with unit "kg" shows
    // "5kg".
    holder.tv_num_unit.setText(data.get(position).merchantQuantity + data.get(position).merchantProdSpecification);
    // With a unit price of 12.5 and unit "kg", this shows "¥12.5/kg".
    holder.tv_price_unit.setText("¥"+data.get(position).merchantUnitPrice+"/"+data.get(position).merchantProdSpecification);
    holder.itemView.setOnClickListener(view -> {
      onItemClickListener.OnItemClick(view,holder,holder.getAdapterPosition(),data.get(position));
      updateSelectedPosition(position);
    });
  }

  public void updateSelectedPosition( int position){
    // The old index is saved so both the card losing the highlight and the card gaining it are
    // rebound. For example, moving from 0 to 2 refreshes rows 0 and 2. Tapping the already
    // selected card notifies the same row twice.
    int temp = selectedPosition;
    selectedPosition = position;
    notifyItemChanged(temp);
    notifyItemChanged(selectedPosition);
  }

  @Override
  public int getItemCount() {
    return data.size();
  }


  public interface OnItemClickListener {
    void OnItemClick(View v, ViewHolder holder, int pos, SpecificationProductBean.DataBean productSpecBean);
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public  class ViewHolder extends  RecyclerView.ViewHolder{

    private final LinearLayout linBackground;
    private final TextView tv_num_unit;
    private final TextView tv_price_unit;
    public ViewHolder(View itemView) {
      super(itemView);
      linBackground = itemView.findViewById(R.id.lin_background);
      tv_num_unit = itemView.findViewById(R.id.tv_num_unit);
      tv_price_unit = itemView.findViewById(R.id.tv_price_unit);
    }
  }
}
