package share;

import com.quarator.base.BaseRequestBean;
import com.quarator.retrofit.home.StockPriceBean;

/**
 * 分享内容：标题、文案、链接、分享图、小程序码（纯Base64），海报上的价格
 */
public class ShareBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public String title;
        public String content;
        public String linkUrl;
        public String sharePicUrl;
        public String miniCode;
        public String availablePrice;
        public String originalPrice;
        public String unitName;
        public StockPriceBean.Price.PointPrice pointPrice;

        public StockPriceBean.Price.PointPrice getPointPrice() {
            return pointPrice;
        }
    }
}
