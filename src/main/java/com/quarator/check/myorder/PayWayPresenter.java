/*
 * Presenter contract with a single call that starts loading the payment option list.
 */
package com.quarator.check.myorder;

public interface PayWayPresenter {
    void paywaylist();
}
