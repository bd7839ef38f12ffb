package com.quarator.search.searchkey.flowTagLayout;

import android.view.View;

/**
 * Callback for a single tag tap inside a FlowTagLayout.
 */
public interface OnTagClickListener {

    /**
     * on tag item  click callback listener
     *
     * @param parent flow tag layout
     * @param view   clicked tag view
     * @param position  clicked tag position
     */
    void onItemClick(FlowTagLayout parent, View view, int position);
}
