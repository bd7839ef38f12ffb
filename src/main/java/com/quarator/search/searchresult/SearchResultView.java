package com.quarator.search.searchresult;

import com.quarator.base.BaseView;
import com.quarator.commonaalitybean.StockPriceBean;
import com.quarator.search.searchresult.popupwindow.ResultBean;

import java.util.List;

/**
 * 搜索结果页
 */
public interface SearchResultView extends BaseView {

    /** pageNo 页的结果；pageNo 为 1 时替换，否则接在后面 */
    void showSearchResult(ResultBean.Data data, int pageNo);

    /** 当前价格、库存 */
    void showCurrentPrice(List<StockPriceBean.Price> prices);

    void showSearchFailed(String msg);
}
