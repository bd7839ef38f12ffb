/*
 * Callbacks a category screen implements to receive its search hint, top-level and mixed
 * sub-category lists, ad, unread message count, refresh completion, and which parent position to
 * redraw.
 */
package com.quarator.classesification;

import com.quarator.base.BaseView;
import com.quarator.classesification.Bean.MultiCategory;
import com.quarator.retrofit.adviertisement.Ad;
import com.quarator.retrofit.category.Category;

import java.util.List;

public interface CategoryView extends BaseView {

    void setHintValue(String hint);

    void setParentCategory(List<Category> parentCategory);

    void setSubCategory(List<MultiCategory> subCategory);

    void onRefreshComplete();

    void setUnReadCount(int unReadMes);

    void refreshAdapter(int selsctPosition);

    void setCategoryAd(Ad categoryAdUrl);
}
