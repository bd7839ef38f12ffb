/*
 * Declares the callback that is given the index of the selected picker item.
 */
package com.quarator.settings.utils.pickerview;

public interface LoopListener {
    void onItemSelect(int index);
}
