package com.quarator.search.searchkey.flowTagLayout;

import java.util.List;

/**
 * Receives all selected positions at once as a list of integers.
 */
public interface OnTagSelectListener {

    /**
     * on tag selected callback
     *
     * @param parent           flow tag parent container
     * @param selectedPosList a list of selected tag item position
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedPosList);
}
