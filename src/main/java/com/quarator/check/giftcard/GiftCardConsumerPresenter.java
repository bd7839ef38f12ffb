/*
 * Presenter contract that requests one page of detail records for a gift card id.
 */
package com.quarator.check.giftcard;

public interface GiftCardConsumerPresenter {
    void consumerDetail(String userGiftCardId, int pageIndex);
}
