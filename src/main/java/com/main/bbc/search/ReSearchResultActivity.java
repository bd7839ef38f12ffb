package com.main.bbc.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.commonaalitybean.StockPriceBean;
import com.quarator.search.searchresult.SearchResultAdapter;
import com.quarator.search.searchresult.SearchResultImpl;
import com.quarator.search.searchresult.SearchResultView;
import com.quarator.search.searchresult.popupwindow.FilterPopupUtils;
import com.quarator.search.searchresult.popupwindow.ResultBean;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.SerialGoodsUtils;
import com.quarator.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果（route search_result）：按关键词，或分类、品牌、店铺、活动、CMS 模块（extras）搜索，
 * 滑到底加载下一页；综合 / 销量 / 价格排序，筛选弹窗选价格区间和品牌。
 */
public class ReSearchResultActivity extends BaseActivity implements SearchResultView, View.OnClickListener {

    /** 排序：综合、销量从高到低、价格从低到高、价格从高到低 */
    public static final String SORT_DEFAULT = "0", SORT_SALE = "1", SORT_PRICE_UP = "2", SORT_PRICE_DOWN = "3";

    protected View ll_shopcart;
    protected TextView rb_filter;
    public FilterPopupUtils utils;
    protected List<Object> searchResultList = new ArrayList<>();
    protected int showType = SearchResultAdapter.LIST;
    protected TextView tv_search_key;
    protected RecyclerView rv_search_result;
    protected View ll_empty;

    private SearchResultImpl presenter;
    private SearchResultAdapter adapter;
    private final Map<String, String> condition = new HashMap<>();
    private String sortType = SORT_DEFAULT;
    private int pageNo = 1;
    private boolean loading;
    private boolean hasMore;

    @Override
    public int bindLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView(View view) {
        ll_shopcart = findViewById(R.id.ll_shopcart);
        rb_filter = (TextView) findViewById(R.id.rb_filter);
        tv_search_key = (TextView) findViewById(R.id.tv_search_key);
        rv_search_result = (RecyclerView) findViewById(R.id.rv_search_result);
        ll_empty = findViewById(R.id.ll_empty);
        for (int id : new int[]{R.id.iv_back, R.id.tv_search_key, R.id.ll_shopcart, R.id.rb_sort_default, R.id.rb_sort_sale,
                R.id.rb_sort_price, R.id.rb_filter}) {
            findViewById(id).setOnClickListener(this);
        }
        String[][] extras = {{"keyword", "keyword"}, {"navCategoryIds", "navCategoryIds"}, {"brandIds", "brandIds"},
                {"merchantId", "merchantId"}, {"promotionid", "promotionId"}, {"cmsModuleId", "cmsModuleId"}};
        for (String[] extra : extras) {
            String value = getIntent().getStringExtra(extra[0]);
            if (!TextUtils.isEmpty(value)) condition.put(extra[1], value);
        }
        for (String title : new String[]{"keyword", "navCategoryNames", "brandName"}) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra(title))) {
                tv_search_key.setText(getIntent().getStringExtra(title));
                break;
            }
        }
        utils = new FilterPopupUtils(this, new FilterPopupUtils.OnFilterListener() {
            @Override
            public void onFilter(String priceRange, String brandIds) {
                putOrRemove("priceRange", priceRange);
                putOrRemove("brandIds", TextUtils.isEmpty(brandIds) ? getIntent().getStringExtra("brandIds") : brandIds);
                load(1);
            }
        });
        rv_search_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!loading && hasMore && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 2) {
                    load(pageNo + 1);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = getSearchResultPresenter();
        adapter = getSearchResultAdapter();
        adapter.setOnProductClickListener(new SearchResultAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(ResultBean.ProductBean bean) {
                openProductDetailPage(bean.mpId);
            }

            @Override
            public void onAddToCart(ResultBean.ProductBean bean) {
                new SerialGoodsUtils(mContext, bean.picUrl).initProduct(bean.mpId, false);
            }
        });
        if (showType == SearchResultAdapter.GRID) {
            final GridLayoutManager manager = new GridLayoutManager(this, 2);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < searchResultList.size() ? 1 : 2;
                }
            });
            rv_search_result.setLayoutManager(manager);
        } else {
            rv_search_result.setLayoutManager(new LinearLayoutManager(this));
        }
        rv_search_result.setAdapter(adapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        load(1);
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    public SearchResultImpl getSearchResultPresenter() {
        return new SearchResultImpl(this);
    }

    public SearchResultAdapter getSearchResultAdapter() {
        return new SearchResultAdapter(this, searchResultList, showType);
    }

    public void openProductDetailPage(String mpId) {
        Bundle bundle = new Bundle();
        bundle.putString("sp_id", mpId);
        JumpUtils.ToActivity(JumpUtils.PRODUCT_DETAIL, bundle);
    }

    public void toSearchPage() {
        JumpUtils.ToActivity(JumpUtils.SEARCH);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_search_key) {
            toSearchPage();
        } else if (id == R.id.ll_shopcart) {
            JumpUtils.toHomeShopcartPage();
        } else if (id == R.id.rb_sort_default) {
            sort(SORT_DEFAULT);
        } else if (id == R.id.rb_sort_sale) {
            sort(SORT_SALE);
        } else if (id == R.id.rb_sort_price) {
            sort(SORT_PRICE_UP.equals(sortType) ? SORT_PRICE_DOWN : SORT_PRICE_UP);
        } else if (id == R.id.rb_filter) {
            utils.show(findViewById(R.id.ll_sort));
        }
    }

    private void sort(String type) {
        sortType = type;
        load(1);
    }

    private void putOrRemove(String key, String value) {
        if (TextUtils.isEmpty(value)) condition.remove(key);
        else condition.put(key, value);
    }

    private void load(int page) {
        loading = true;
        Map<String, String> params = new HashMap<>(condition);
        params.put("sortType", sortType);
        presenter.getSearchList(params, page);
    }

    @Override
    public void showSearchResult(ResultBean.Data data, int page) {
        loading = false;
        pageNo = page;
        if (page == 1) {
            searchResultList.clear();
            utils.setBrands(data.brandResult);
        }
        if (data.productList != null) searchResultList.addAll(data.productList);
        hasMore = searchResultList.size() < data.totalCount;
        adapter.setFootText(getString(hasMore ? R.string.search_loading : R.string.search_no_more));
        adapter.notifyDataSetChanged();
        if (page == 1) rv_search_result.scrollToPosition(0);
        ll_empty.setVisibility(searchResultList.isEmpty() ? View.VISIBLE : View.GONE);
        rv_search_result.setVisibility(searchResultList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCurrentPrice(List<StockPriceBean.Price> prices) {
        for (Object item : searchResultList) {
            ResultBean.ProductBean bean = (ResultBean.ProductBean) item;
            for (StockPriceBean.Price price : prices) {
                if (price.mpId.equals(bean.mpId)) {
                    bean.price = price.availablePrice > 0 ? price.availablePrice : price.price;
                    bean.stockNum = price.stockNum;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchFailed(String msg) {
        loading = false;
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg);
        ll_empty.setVisibility(searchResultList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
