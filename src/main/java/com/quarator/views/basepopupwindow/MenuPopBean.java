/*
 * A menu entry that pairs a text with a drawable resource id.
 */
package com.quarator.views.basepopupwindow;

import com.quarator.base.BaseRequestBean;

public class MenuPopBean extends BaseRequestBean {
    public String content;
    public int picRes;
}
