/*
 * A response wrapper that holds a list of media records for a merchant product, each with picture
 * and video URLs, a main-picture marker and a sort value.
 */
package com.quarator.views.basepopupwindow;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class ProductMediaModel  extends BaseRequestBean {


    public List<MerchantProdMediaOutDTO> data;


    public static class MerchantProdMediaOutDTO {

        public long id;
        public int type;
        public long merchantProductId;
        public String isMainPicture;
        public String pictureUrl;
        public String videoUrl;
        public int sortValue;
    }
}
