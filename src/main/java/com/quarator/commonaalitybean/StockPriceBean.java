/*
 * Price data bean with one list of per-product entries under data. Each entry holds several
 * prices, stock and sold counts, promotion icons and an optional points-exchange price. It extends
 * BaseRequestBean, and callers read and set its public fields directly, with no accessors.
 */
package com.quarator.commonaalitybean;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class StockPriceBean extends BaseRequestBean {



  public Data data;
   public static class Data {
      public List<Price> plist;
   }

   public static class Price {
      public String volume4sale;//已团件数
      public long stockNum;//剩余件数
      public double marketPrice;//商品市场价
      public double price;//商品售价（暂无）
      public double originalPrice;//商品原价
      public String mpId;//商品ID
      public double availablePrice;//商品活动价
      public List<Promotion> promotionIcon;
      /**
       * Unlike the double-typed prices above, the member and promotion prices and the sold count
       * are held as strings.
       */
      public String membershipPrice;//商品会员价
      public String promotionPrice;//商品活动价（暂无）
      public String promotionId;//活动ID
      public PointPrice pointPrice;

      public static class PointPrice {
         public String amount;
         public int dateType;
         public long endDateTime;
         public long merchantProductId;
         public int type;
         public int totalNum;
         public int point;
         public long startDateTime;
         public int exchangeNum;
      }
   }
}
