/*
 * View callback that receives the loaded gift card list as a GiftCardBean.
 */
package com.quarator.check.giftcard;

import com.quarator.base.BaseView;

public interface GiftCardView extends BaseView {
    void giftcardlist(GiftCardBean giftCardBean);
}
