package com.main.bbc.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elrazo.supplychain.R;
import com.main.bbc.webview.MyWebActivity;
import com.quarator.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: withdrawal (route personalWithdrawal) hands on to its two H5 pages (route h5).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalWithdrawalActivityTest {

    @Test
    public void rowsOpenTheWithdrawalPages() {
        PersonalWithdrawalActivity activity = Robolectric.buildActivity(PersonalWithdrawalActivity.class).setup().get();
        activity.findViewById(R.id.rl_gx_supply_marketing).performClick();
        Intent supplier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), supplier.getComponent().getClassName());
        assertEquals(MyApplication.THIRD_H5URL + "/transactionmanage/web/appWithdrawSeposit/appWithdrawSeposit.html#/supplierEarnings",
                supplier.getStringExtra("loadUrl"));
        assertEquals("供应商收益提现", supplier.getStringExtra("titleContent"));
        activity.findViewById(R.id.rl_personal_marketing).performClick();
        assertEquals("个人收益提现", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("titleContent"));
    }
}
