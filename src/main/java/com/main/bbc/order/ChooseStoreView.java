/*
 * Callbacks a store-choosing screen implements: receive the store list, and close itself.
 */
package com.main.bbc.order;

public interface ChooseStoreView {
    /**
     * 附近的商城列表
     * @param bean
     */
    void storeList(ChooseStoreBean bean);


    void finishActivity();
}
