/*
 * Contract for search actions: hot and default words, paged keyword results, fetching and clearing
 * history, tracing, and price lookup.
 */
package com.quarator.search.searchkey;

public interface SearchPresenter {
    void getHotWord();

    void getHotWordStore(String storeid, int hotwordType);

    void getDefaultWord();

    void getSearchList(String keyword, int pageIndex);

    void traceProduct(int customerId, int groupId);

    void getSearchHistory(int firstResult, int maxResults);

    void getCurrentPrice(String skuids);
    void cleanSearchHistory(String searchType,int historyGroup);

}
