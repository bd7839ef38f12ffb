/*
 * Package-private contract with one method taking a merchant id and a shop id.
 */
package com.main.bbc.order;

interface DistruibutionPresenter {
    /**
     * 保存配送方式
     */
    void saveDeliveryMode(String merchantId, String shopId);
}
