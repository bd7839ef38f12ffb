/*
 * Binds a list of Environment items to item_list_environment rows for a RecyclerView. Each row
 * shows the name and base URL, plus a selected or default icon taken from the Environment's
 * selected flag. A click on the row is forwarded to the listener registered through
 * setOnEnvironmentClickListener. The adapter never changes the selection itself, so the caller
 * decides what a click does.
 */
package com.quarator.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.base.BaseRecyclerViewAdapter;
import com.quarator.base.BaseRecyclerViewHolder;
import com.quarator.base.PreventDoubleClickListener;

import java.util.List;

public class EnvironmentListAdapter extends BaseRecyclerViewAdapter<Environment> {

    private OnEnvironmentClickListener mOnEnvironmentClickListener;

    public EnvironmentListAdapter(Context context, List<Environment> datas) {
        super(context, datas);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_environment, parent, false));
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // environment is final so that the click listener created below captures this row's item.
        final Environment environment = mDatas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        if (environment.isSelected()) {
            viewHolder.mIvSelected.setImageResource(R.drawable.global_select_selected);
        } else {
            viewHolder.mIvSelected.setImageResource(R.drawable.global_select_default);
        }
        String content = environment.getName() + " : " + environment.getBaseUrl();
        viewHolder.mTvContent.setText(content);

        // A new listener replaces the old one each time a recycled holder is bound, so a click
        // always reports the item currently shown.
        viewHolder.mLlItem.setOnClickListener(new PreventDoubleClickListener() {
            @Override
            public void doClick(View v) {

                // With no listener set, clicks are ignored.
                if (mOnEnvironmentClickListener != null) {
                    mOnEnvironmentClickListener.onClick(environment);
                }
            }
        });
    }

    public void setOnEnvironmentClickListener(OnEnvironmentClickListener onEnvironmentClickListener) {
        mOnEnvironmentClickListener = onEnvironmentClickListener;
    }

    public interface OnEnvironmentClickListener {
        void onClick(Environment environment);
    }

    /**
     * Caches the three row views, looked up once for each inflated item.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {

        LinearLayout mLlItem;
        ImageView mIvSelected;
        TextView mTvContent;

        ViewHolder(View view) {
            super(view);
            mLlItem = (LinearLayout) view.findViewById(R.id.ll_item);
            mIvSelected = (ImageView) view.findViewById(R.id.iv_selected);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
