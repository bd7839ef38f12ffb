/*
 * Tree node for one category: children nests subcategories, next to display fields and a selection
 * flag.
 */
package com.quarator.retrofit.category;

import java.util.List;

public class Category {
    public String pictureUrl;
    public String categoryName;
    public long categoryId;
    public List<Category> children;
    public String categoryTreeNodeId;
    public int imgId;
    public boolean isSelected;
    public String linkUrl;
}
