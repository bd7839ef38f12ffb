/*
 * Extends BaseView to receive a MyShouCangListBean to display and a refsh call.
 */
package com.quarator.shoucang;

import com.quarator.base.BaseView;

public interface likeview extends BaseView {

void likeproct(MyShouCangListBean mylist);
void refsh();
}
