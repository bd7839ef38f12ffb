/*
 * Turns a flat list of CategoryOutDTO records into a CategoryBean holding a tree of Category
 * nodes. toCategoryBean wraps what getCategorys returns. getCategorys picks each name by the app's
 * locale and places each record under a root that appeared earlier in the list.
 */
package com.quarator.retrofit.category;

import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryModel extends BaseRequestBean{
     public List<CategoryOutDTO> data;

     public CategoryBean toCategoryBean(){
          CategoryBean categoryBean = new CategoryBean();
          CategoryBean.Data data = new CategoryBean.Data();
          data.categorys = getCategorys();
          categoryBean.data = data;
          return categoryBean;
     }

     private List<Category>getCategorys(){
          List<Category>categories = new ArrayList<>();
          // A null data list gives an empty list, not null.
          if (this.data != null){
               for (CategoryOutDTO datum : data) {
                    Category category = new Category();
                    category.categoryId = datum.id;
                    // The English locale takes nameLan2, and any other locale takes name.
                    if (LocaleUtils.isEN(MyApplication.gainContext())){
                         category.categoryName = datum.nameLan2;
                    }else {
                         category.categoryName = datum.name;
                    }

                    category.pictureUrl = datum.pictureUrl;
                    boolean isChild = false;
                    // Only root entries are searched, and only those added earlier, so a
                    // grandchild, or a child listed before its parent, becomes a root. Example: id
                    // 1, then id 2 with parentId 1, then id 3 with parentId 2 gives roots 1 and 3,
                    // with 2 under 1. A parentId that matches several roots adds the node to each
                    // of them.
                    for (Category category1 : categories) {
                         if (datum.parentId == category1.categoryId){
                              if (category1.children == null){
                                   category1.children = new ArrayList<>();
                              }
                              category1.children.add(category);
                              isChild = true;
                         }
                    }
                    if (!isChild){
                         categories.add(category);
                    }

               }
          }

          return categories;
     }

}
