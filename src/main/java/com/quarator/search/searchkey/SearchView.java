package com.quarator.search.searchkey;

import com.quarator.base.BaseView;

import java.util.List;

/**
 * 搜索页：热词、默认词（搜索框提示）、搜索历史
 */
public interface SearchView extends BaseView {

    void setHotWord(List<String> hotWords);

    void setDefaultWord(DolphinBean.SearchWord word);

    void setSearchHistory(List<SearchRiCiBean> history);
}
