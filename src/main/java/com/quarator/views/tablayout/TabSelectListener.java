/*
 * Receives the index of a clicked tab from HomeTabChooser.
 */
package com.quarator.views.tablayout;

public interface TabSelectListener
{
	void onTabClick(int index);
}
