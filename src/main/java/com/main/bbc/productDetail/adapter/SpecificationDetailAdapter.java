/*
 * Lists a product's attributes as rows with two text fields, with a divider line under every row
 * except the last. setData replaces the adapter's own copy of the list and redraws everything.
 */
package com.main.bbc.productDetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarator.views.basepopupwindow.ProductBean;
import com.elrazo.supplychain.R;

import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailAdapter extends  RecyclerView.Adapter<SpecificationDetailAdapter.ViewHolder>{
  List<ProductBean.Attrs> attrsList;
  Context context;
  public SpecificationDetailAdapter(Context context){
    this.context=context;
    attrsList = new ArrayList<>();
  }

  public void setData(List<ProductBean.Attrs> attrs) {
    this.attrsList.clear();
    this.attrsList.addAll(attrs);
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = View.inflate(context, R.layout.detail_spec_recycler_item, null);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // The divider is hidden under the last item
    if(position+1==getItemCount()){
      holder.viewLine.setVisibility(View.GONE);
    }else{
      // This is set explicitly because a recycled holder that was last bound as the final row
      // would still have its divider gone.
      holder.viewLine.setVisibility(View.VISIBLE);
    }
    // The view called title shows the attribute value, and the view called content shows the
    // attribute name.
    holder.title.setText(attrsList.get(position).attrVal.value);
    holder.content.setText(attrsList.get(position).attrName.name);
  }

  @Override
  public int getItemCount() {
    return attrsList.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    private final View viewLine;
    private final TextView title;
    private final TextView content;
    public ViewHolder(View itemView) {
      super(itemView);
      // These view IDs are resolved through other modules' R classes, not the app's own R.
      viewLine = itemView.findViewById(com.quarator.pay.R.id.view_line);
      title = itemView.findViewById(com.quarator.pay.R.id.title);
      content = itemView.findViewById(com.quarator.R.id.content);
    }
  }
}
