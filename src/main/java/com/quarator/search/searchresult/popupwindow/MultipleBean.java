/*
 * Holds one option's text and whether it is currently selected.
 */
package com.quarator.search.searchresult.popupwindow;

public class MultipleBean {
    public String multiple;
    public boolean isselected;
}
