/*
 * Presenter contract with a single call that starts loading the gift card list.
 */
package com.quarator.check.giftcard;

public interface GiftCardPresenter {
    void requestgiftcardlist();
}
