package com.main.bbc.search;

import static com.quarator.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.productDetail.ProductPagesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the search results' prices (App's route search_result) show only to certified users, as the other product cards do. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultPriceTest {

    private static View firstRow(String keyword) {
        ReSearchResultActivity activity = ProductPagesTest.open(ReSearchResultActivity.class, "search_result?keyword=" + keyword);
        RecyclerView list = activity.findViewById(R.id.rv_search_result);
        waitFor(() -> list.getChildCount() > 1);
        return list.getChildAt(0);
    }

    @Test
    public void pricesAreMaskedUntilTheUserIsCertified() {
        MallServer.get().reset();
        View row = firstRow("大米");
        assertEquals("¥****", ((TextView) row.findViewById(R.id.tv_product_cost)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_productcost_old).getVisibility());

        ProductPagesTest.signInCertified();
        row = firstRow("大米");
        assertEquals("¥59.90", ((TextView) row.findViewById(R.id.tv_product_cost)).getText().toString());
        assertEquals("¥69.90", ((TextView) row.findViewById(R.id.tv_productcost_old)).getText().toString());
    }
}
