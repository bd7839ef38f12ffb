/*
 * Category entry with an id, a name, a count and a choose selection flag.
 */
package com.quarator.search.searchresult;

public class ResultCategoryBean {
    public String id;
    public String name;
    public int count;
    public boolean choose;
}
