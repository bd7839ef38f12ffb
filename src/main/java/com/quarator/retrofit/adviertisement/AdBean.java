/*
 * Response wrapper on BaseRequestBean whose data field carries the AdData payload.
 */
package com.quarator.retrofit.adviertisement;

import com.quarator.base.BaseRequestBean;

public class AdBean extends BaseRequestBean {
    public AdData data;
}
