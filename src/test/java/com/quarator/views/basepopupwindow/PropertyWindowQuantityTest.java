package com.quarator.views.basepopupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Rule of the detail page's add-to-cart: the spec window steps the quantity by the order multiple,
 * never above the stock, and hands the chosen quantity to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyWindowQuantityTest {

    @Test
    public void quantityStepsByMultipleAndStopsAtStock() {
        MyApplication.putValueByKey("authentication_can_use", true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PropertyWindow window = new PropertyWindow(activity, null, 10.0, "矿泉水", 1, 5L);
        window.setOrderStartNum("2", "2");
        final Object[] added = new Object[2];
        window.setPropertyBack(new Back() {
            @Override
            public void addToShopCart(ProductBean product, int count) {
                added[0] = product;
                added[1] = count;
            }
        });
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        TextView num = (TextView) window.mMenuView.findViewById(R.id.tv_property_num);
        assertEquals("2", num.getText().toString());

        window.mMenuView.findViewById(R.id.iv_property_add).performClick();
        assertEquals("4", num.getText().toString());
        window.mMenuView.findViewById(R.id.iv_property_add).performClick();
        assertEquals("4", num.getText().toString());
        assertEquals(activity.getString(R.string.inventory_insufficient), ShadowToast.getTextOfLatestToast());

        window.mMenuView.findViewById(R.id.tv_property_left).performClick();
        assertNull(added[0]);
        assertEquals(4, added[1]);
    }

    private static class Back implements PropertyWindow.PropertyBack {
        @Override
        public void PropertyCallBack(ProductBean product, int num) {
        }

        @Override
        public void addToShopCart(ProductBean product, int count) {
        }

        @Override
        public void bayNow(ProductBean product, int count) {
        }

        @Override
        public void preBuy(ProductBean product, int count) {
        }

        @Override
        public void toNoticeOfArrival() {
        }

        @Override
        public void selectPrice(String price, String markPrice) {
        }
    }
}
