/*
 * Screen contract the presenter calls to render one fetched terms entry.
 */
package com.main.bbc.newlogin;

import com.quarator.base.BaseView;

public interface UserProtocolView extends BaseView {
    void showUserProtocolContent(UserProtocolBean.DataBean dataBean);
}
