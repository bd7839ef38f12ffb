package com.quarator.cmshome.new_customer;

import static com.quarator.cmshome.HomeTestSupport.draw;
import static com.quarator.cmshome.HomeTestSupport.pull;
import static com.quarator.cmshome.HomeTestSupport.started;
import static com.quarator.cmshome.HomeTestSupport.texts;
import static com.quarator.cmshome.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.server.MallServer;
import com.elrazo.supplychain.server.Req;
import com.main.bbc.productDetail.MyProductDetailActivity;
import com.main.bbc.productDetail.ProductPagesTest;
import com.quarator.Constants;
import com.quarator.home.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job: the new-customer goods (NewCustomerActivity, opened by Intent from the home's "more"): lists
 * 20 a page, loads more until the last page, refreshes back to the first; a row opens the goods of its name at its price.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCustomerActivityTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
    }

    @Test
    public void newCustomerGoodsLoadMoreUntilTheLastPageAndRefresh() {
        NewCustomerActivity activity = Robolectric.buildActivity(NewCustomerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvData);
        View refresh = activity.findViewById(R.id.refreshView);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        pull(refresh, true);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        pull(refresh, true);
        assertEquals("[1, 2]", pages());

        pull(refresh, false);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("[1, 2, 1]", pages());
    }

    @Test
    public void aRowOpensTheGoodsOfItsNameAtItsPriceInItsStore() {
        ProductPagesTest.signInCertified();
        NewCustomerActivity activity = Robolectric.buildActivity(NewCustomerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvData);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        View row = draw(list, 1);
        assertTrue(texts(row).containsAll(Arrays.asList("鲁花 花生油 1L", "¥16.40")));
        row.performClick();
        MyProductDetailActivity detail = Robolectric.buildActivity(MyProductDetailActivity.class, started()).setup().get();
        TextView name = detail.findViewById(com.elrazo.supplychain.R.id.TxtProductName);
        TextView price = detail.findViewById(com.elrazo.supplychain.R.id.TxtProductprice);
        waitFor(() -> name.getText().length() > 0 && price.getText().length() > 0);
        assertEquals("鲁花 花生油 1L ¥16.40", name.getText() + " " + price.getText());
        TextView shop = detail.findViewById(com.elrazo.supplychain.R.id.tv_shop_name);
        waitFor(() -> shop.getText().length() > 0);
        assertEquals("Fresh Fruit Shop", shop.getText().toString()); // 鲜果坊, the store of the good's merchant, in English as the test runs
    }

    private static String pages() {
        List<String> pages = new ArrayList<>();
        for (Req r : MallServer.get().requests(Constants.NEW_CUSTOMER_GOODS)) pages.add(r.param("pageNumber"));
        return pages.toString();
    }
}
