/*
 * Plain holder for a tab's title, content and image source strings.
 */
package com.quarator.views.tablayout;

public class TabChooserBean {

    public String tabTitle;
    public String tabcontent;
    public String imagesrc;

}
