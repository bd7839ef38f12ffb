/*
 * Confirm-order presenter for the integral mall that adds nothing of its own and inherits every
 * behavior from ConfirmOrderPresenterImpl.
 */
package com.main.bbc.integralmall.order;

import com.quarator.check.myorder.ConfirmOrderPresenterImpl;
import com.quarator.check.myorder.ConfirmOrderView;

public class IntegralConfirmOrderImpl extends ConfirmOrderPresenterImpl {

    public IntegralConfirmOrderImpl(ConfirmOrderView view) {
        super(view);
    }

}
