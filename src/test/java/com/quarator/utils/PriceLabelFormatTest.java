package com.quarator.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Rules of the price labels (product cards, detail, cart, coupons): amounts round half up to cents
 * as written, not as the nearest binary double.
 */
public class PriceLabelFormatTest {

    @Test
    public void amountsRoundHalfUpToCents() {
        assertEquals("¥1.01", NumberUtils.getMoneyDecimals(1.005));
        assertEquals("¥12.50", UiUtils.getMoneyDouble(12.5));
        assertEquals("0.30", UiUtils.getDoubleForDouble(0.1 + 0.2));
        assertEquals("2.68", NumberUtils.getDecimals(2.675));
    }

    @Test
    public void discountsAndCouponAmountsDropTrailingZeros() {
        assertEquals("95", UiUtils.getDoubleForInteger(0.95 * 100));
        assertEquals("8.5", UiUtils.FractionalDiscount("0.85"));
        assertEquals("8", UiUtils.FractionalDiscount("0.8"));
        assertEquals("100", NumberUtils.getPrettyNumber("100.00"));
        assertEquals("8.5", NumberUtils.getPrettyNumber("8.50"));
    }
}
