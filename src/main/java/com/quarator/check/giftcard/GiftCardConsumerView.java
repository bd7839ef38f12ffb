/*
 * View callback that receives a loaded GiftCardConsumerBean so it can be displayed.
 */
package com.quarator.check.giftcard;

import com.quarator.base.BaseView;

public interface GiftCardConsumerView extends BaseView {
    void consumerDetail(GiftCardConsumerBean giftCardConsumerList);
}
