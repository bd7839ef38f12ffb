/*
 * A response wrapper that holds one merchant's name and type under data.
 */
package com.quarator.views.basepopupwindow;

import com.quarator.base.BaseRequestBean;

public class MerchantInfoModel extends BaseRequestBean {

    public MerchantInfoOutDTO data;


    public static class MerchantInfoOutDTO {
        public String merchantName;
        public String merchantType;
    }



}
