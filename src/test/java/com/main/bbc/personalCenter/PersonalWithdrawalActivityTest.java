package com.main.bbc.personalCenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.elrazo.supplychain.R;
import com.quarator.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: withdrawal (route personalWithdrawal) hands on to its two H5 pages (route h5).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalWithdrawalActivityTest {

    @Test
    public void rowsOpenTheWithdrawalPages() {
        PersonalWithdrawalActivity activity = Robolectric.buildActivity(PersonalWithdrawalActivity.class).setup().get();
        Routes.only("h5");
        activity.findViewById(R.id.rl_gx_supply_marketing).performClick();
        Intent supplier = Routes.started();
        assertEquals(MyApplication.THIRD_H5URL + "/transactionmanage/web/appWithdrawSeposit/appWithdrawSeposit.html#/supplierEarnings",
                supplier.getStringExtra("loadUrl"));
        assertEquals("供应商收益提现", supplier.getStringExtra("titleContent"));
        activity.findViewById(R.id.rl_personal_marketing).performClick();
        assertEquals("个人收益提现", Routes.started().getStringExtra("titleContent"));
    }
}
