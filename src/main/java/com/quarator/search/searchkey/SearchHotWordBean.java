/*
 * Data holder whose payload is a plain list of hot-word strings.
 */
package com.quarator.search.searchkey;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class SearchHotWordBean extends BaseRequestBean {


    public HotWord data;

    public static class HotWord {
        public List<String> searchHotWordList;
    }
}
