/*
 * Holds a banner response: an int code, msg text and a list of AdBean results.
 */
package com.quarator.bean;

import java.util.List;

public class ADBannerBean {

    /**
     * code : 0
     * msg :
     * result
     */

    public int code;
    public String msg;
    public List<AdBean> result;
}
