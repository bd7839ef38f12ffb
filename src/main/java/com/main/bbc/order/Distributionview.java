/*
 * Screen contract extending BaseView with one extra callback that closes the screen.
 */
package com.main.bbc.order;

import com.quarator.base.BaseView;

public interface Distributionview extends BaseView {
    void finishActivity();
}
