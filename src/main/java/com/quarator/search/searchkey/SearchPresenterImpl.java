package com.quarator.search.searchkey;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.quarator.Constants;
import com.quarator.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 搜索页：热词、默认词从服务端取；搜索历史存在本机 sqlite_b2c.db（DatabaseHelper），按 historyType 分开
 * （0 商城，1 积分商城）。SQL 的值都用 SelectArg 传参。
 */
public class SearchPresenterImpl implements SearchPresenter {

    /** 搜索页广告位 */
    public static final String SEARCH_PAGE = "SEARCH_PAGE";

    private final Context context;
    private final SearchView view;
    private final int historyType;

    public SearchPresenterImpl(Context context, SearchView view, int historyType) {
        this.context = context;
        this.view = view;
        this.historyType = historyType;
    }

    @Override
    public void getHotWord() {
        getHotWordStore(null, 1);
    }

    /** hotwordType：1 商城，18 积分商城 */
    @Override
    public void getHotWordStore(String storeid, int hotwordType) {
        Map<String, String> map = new HashMap<>();
        map.put("hotwordType", String.valueOf(hotwordType));
        if (storeid != null) map.put("storeId", storeid);
        OkHttpManager.getAsyn(Constants.SEARCH_HOT_WORD, map, new OkHttpManager.ResultCallback<SearchHotWordBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(SearchHotWordBean response) {
                if (response != null && response.data != null && response.data.searchHotWordList != null) {
                    view.setHotWord(response.data.searchHotWordList);
                }
            }
        });
    }

    /** 默认词：搜索页广告位 searchword 的第一条 */
    @Override
    public void getDefaultWord() {
        Map<String, String> map = new HashMap<>();
        map.put("pageCode", SEARCH_PAGE);
        map.put("adCode", "searchword");
        map.put("platform", "3");
        OkHttpManager.getAsyn(Constants.GET_AD, map, new OkHttpManager.ResultCallback<DolphinBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(DolphinBean response) {
                if (response != null && response.data != null && response.data.searchword != null
                        && !response.data.searchword.isEmpty()) {
                    view.setDefaultWord(response.data.searchword.get(0));
                }
            }
        });
    }

    /** 联想词：搜索页不用 */
    @Override
    public void getSearchList(String keyword, int pageIndex) {
    }

    /** 足迹上报：搜索页不用 */
    @Override
    public void traceProduct(int customerId, int groupId) {
    }

    /** 新的在前 */
    @Override
    public void getSearchHistory(int firstResult, int maxResults) {
        try {
            view.setSearchHistory(dao().queryBuilder().orderBy("id", false).offset((long) firstResult).limit((long) maxResults)
                    .where().eq("type", new SelectArg(historyType)).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** 价格：搜索页不用 */
    @Override
    public void getCurrentPrice(String skuids) {
    }

    /** 清空 searchType（"0" 商城，"1" 积分商城）的历史，再刷新 */
    @Override
    public void cleanSearchHistory(String searchType, int historyGroup) {
        try {
            DeleteBuilder<SearchRiCiBean, Integer> delete = dao().deleteBuilder();
            delete.where().eq("type", new SelectArg(searchType));
            delete.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        getSearchHistory(0, historyGroup);
    }

    /** 记下搜索词：同一个词只留最新的一条 */
    public void saveSearchHistory(String keyword) {
        try {
            DeleteBuilder<SearchRiCiBean, Integer> delete = dao().deleteBuilder();
            delete.where().eq("name", new SelectArg(keyword)).and().eq("type", new SelectArg(historyType));
            delete.delete();
            SearchRiCiBean bean = new SearchRiCiBean();
            bean.name = keyword;
            bean.type = historyType;
            dao().create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private Dao<SearchRiCiBean, Integer> dao() throws SQLException {
        return DatabaseHelper.getHelper(context).getriciDao();
    }
}
