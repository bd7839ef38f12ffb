/*
 * RecyclerView adapter for the picker's nearby POI list. Each row shows a POI's title, then a line
 * joining province, city, district and snippet. The activity replaces the whole list through
 * setData and registers a NaSaClickLinstener that receives the tapped PoiItem.
 */
package com.quarator.addressmanage.choosemap;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.quarator.R;

import java.util.ArrayList;
import java.util.List;

public class NearbyAddressAdapter extends RecyclerView.Adapter<NearbyAddressAdapter.ViewHolder> {
    List<PoiItem> poisList;
    ChooseMapActivity context;
    private NaSaClickLinstener naSaClickLinstener;

    public NearbyAddressAdapter(ChooseMapActivity context) {
        this.context = context;
        poisList = new ArrayList<>();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show until the next setData.
     */
    public void setData(List<PoiItem> pois) {
        poisList.clear();
        poisList.addAll(pois);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's layout parameters are not applied.
        View view = View.inflate(context, R.layout.choose_address_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_address_title.setText(poisList.get(position).getTitle());
        // String concatenation prints a null name as "null"; the reverse-geocode path fills
        // missing names first.
        holder.tv_content.setText(poisList.get(position).getProvinceName() + poisList.get(position).getCityName() + poisList.get(position).getAdName() + poisList.get(position).getSnippet());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener must be set before any tap; the position used is the one given at
                // bind time.
                naSaClickLinstener.clickResult(poisList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return poisList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_address_title;
        private final TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_address_title = (TextView) itemView.findViewById(R.id.tv_address_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public void setNaSaClickLinstener(NaSaClickLinstener naSaClickLinstener) {
        this.naSaClickLinstener = naSaClickLinstener;
    }
}
