package com.quarator.retrofit.adviertisement;

import java.util.List;

/**
 * 各广告位的广告，按 adCode 取；没有请求的广告位为 null。
 */
public class AdData {
    public List<Ad> mark_price_illustration;
    public List<Ad> about_price;
    public List<Ad> PRICE_INTRODUCE;
    public List<Ad> searchword;
    public List<Ad> notice_shopping;
    public List<Ad> category_ad;
}
