/*
 * Shows PoiItem search results in a RecyclerView, one row per item, with the title on top and the
 * location text underneath. setData replaces the whole list and redraws it. Tapping a row passes
 * that row's PoiItem to the listener given to setNaSaClickLinstener, so the listener is expected
 * to be set before the user can tap.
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

@SuppressWarnings("HardCodedStringLiteral")
public class SearchAddressAdapter extends
        RecyclerView.Adapter<SearchAddressAdapter.ViewHolder> {

    ChooseMapActivity context;
    List<PoiItem> poisList;
    private NaSaClickLinstener naSaClickLinstener;

    public SearchAddressAdapter(ChooseMapActivity context) {
        this.context = context;
        poisList = new ArrayList<>();
    }

    /**
     * The list is cleared and refilled in place, so the adapter keeps its own list object and does
     * not hold on to the caller's list.
     */
    public void setData(List<PoiItem> list) {
        poisList.clear();
        poisList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context,
                R.layout.choose_address_item, null);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_address_title.setText(poisList.get(position).getTitle());
        // The parts are joined with no separators, so a province "A", city "B", district "C" and
        // snippet "D" are shown as "ABCD".
        holder.tv_content.setText(poisList.get(position).getProvinceName()
                + poisList.get(position).getCityName()
                + poisList.get(position).getAdName()
                + poisList.get(position).getSnippet());
        // A new listener is attached on every bind. It captures the position the row was bound at,
        // so the list must not change without a redraw.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            tv_address_title = (TextView) itemView
                    .findViewById(R.id.tv_address_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public void setNaSaClickLinstener(
            NaSaClickLinstener naSaClickLinstener) {
        this.naSaClickLinstener = naSaClickLinstener;

    }
}
