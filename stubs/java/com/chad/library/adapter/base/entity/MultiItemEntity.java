// Stand-in for BaseRecyclerViewAdapterHelper 2.x, which no registry serves: an item that picks its
// own view type (BaseMultiItemQuickAdapter.addItemType maps the type to a layout).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
