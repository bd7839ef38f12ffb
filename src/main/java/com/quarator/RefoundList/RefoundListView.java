/*
 * Screen callback that receives a loaded list of refund entries.
 */
package com.quarator.RefoundList;

import com.quarator.base.BaseView;

import java.util.List;

public interface RefoundListView  extends BaseView {
    void getListData(List<RefoundBaseBean> list);
}
