package com.main.bbc.kotlin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.elrazo.supplychain.server.PayApi;
import com.google.gson.JsonObject;
import com.main.bbc.newlogin.UserLoginActivity;
import com.main.bbc.order.OrderScreens;
import com.main.bbc.personalCenter.PersonaInvitePartnersActivity;
import com.quarator.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs: the personal tab (PersonalFragmentKT, MainActivity's tab for /my/home.html), logged out
 * and logged in, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentKTTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
    }

    private View open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalFragmentKT fragment = new PersonalFragmentKT();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MallServer.settle();
        return fragment.getView();
    }

    @Test
    public void loggedOutResetsFieldsAndTapOpensLogin() {
        MyApplication.putValueByKey("loginState", false);
        MyApplication.putValueByKey("token", "");
        View view = open();
        assertEquals("- -", text(view, R.id.tv_personal_coupon));
        assertEquals("", text(view, R.id.tv_personal_name));
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_login_register).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rl_show_partner).getVisibility());

        view.findViewById(R.id.tv_personal_coupon).performClick();
        assertEquals(UserLoginActivity.class.getName(), started().getComponent().getClassName());
        grid(view, R.id.rv_common_function, 0).performClick(); // 收货地址 also asks for login first
        assertEquals(UserLoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTheServersAccount() {
        MyApplication.putValueByKey("loginState", true);
        MyApplication.putValueByKey("token", "ut-10001");
        View view = open();

        assertEquals("Hi,小米粒", text(view, R.id.tv_personal_name));
        assertEquals("2", text(view, R.id.tv_personal_coupon));
        assertEquals("260", text(view, R.id.tv_personal_integral));
        assertEquals("2", text(view, R.id.tv_personal_carfholder));
        assertEquals("黄金会员", text(view, R.id.tv_personal_member));
        assertEquals("成长值：120", text(view, R.id.tv_growth_value));
        assertEquals("审核通过", text(view, R.id.tv_certification_status));
        assertEquals(View.GONE, view.findViewById(R.id.rl_show_partner).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.fragment_personal_is_distribution_true).getVisibility());
        assertEquals(4, ((RecyclerView) view.findViewById(R.id.rv_special_function)).getAdapter().getItemCount()); // gift card switch on

        JsonObject account = MallServer.get().find("accounts", "userId", "10001");
        account.addProperty("isCommission", true);
        account.addProperty("balanceAmount", "88.5");
        account.addProperty("copartnerId", "P2001");
        MallServer.get().find("certifications", "userId", "10001").addProperty("status", 1);
        view = open();
        assertEquals(View.VISIBLE, view.findViewById(R.id.fragment_personal_is_distribution_true).getVisibility());
        assertEquals("88.50", text(view, R.id.fragment_personal_total_commission_tv));
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_show_partner).getVisibility());
        assertEquals("待审核", text(view, R.id.tv_certification_status));

        grid(view, R.id.rv_partner_list, 0).performClick();
        Intent partner = started();
        assertEquals(PersonaInvitePartnersActivity.class.getName(), partner.getComponent().getClassName());
        assertEquals("P2001", partner.getStringExtra("partnerID"));
    }

    @Test
    public void orderTilesCountAnUnpaidAndAPaidOrder() {
        OrderScreens.setUp();
        MyApplication.putValueByKey("loginState", true);
        OrderScreens.submitOrder("[{\"mpId\":1001,\"num\":1}]");
        PayApi.markPaid(OrderScreens.submitOrder("[{\"mpId\":1006,\"num\":1}]"));
        View view = open();
        assertEquals("1", ((TextView) grid(view, R.id.rv_orders, 0).findViewById(R.id.tv_num)).getText().toString()); // 待付款
        assertEquals("1", ((TextView) grid(view, R.id.rv_orders, 1).findViewById(R.id.tv_num)).getText().toString()); // 待发货
    }

    @Test
    public void pointsShowWhatAnOrderNotPaidInTimeGaveBack() {
        OrderScreens.setUp();
        MyApplication.putValueByKey("loginState", true);
        String orderCode = OrderScreens.submitPointsOrderWithGiftCard(); // 800 of the user's 1000 points
        MallServer.get().find("orders", "orderCode", orderCode).addProperty("cancelTime", System.currentTimeMillis() - 1000);
        assertEquals(1000, accountSummary().getData().getPointBalance()); // 我的's 积分, whichever of its loads comes first
    }

    @Test
    public void couponAndGiftCardFiguresAreCountedFromTheUsersOwn() {
        MyApplication.putValueByKey("loginState", true);
        MyApplication.putValueByKey("token", "ut-10001");
        MallServer.get().find("coupons", "couponId", "c1").addProperty("status", 1); // used
        MallServer.get().find("giftCards", "userGiftCardId", "g2").addProperty("userId", "10001"); // bound
        assertEquals("1", text(open(), R.id.tv_personal_coupon));
        assertEquals(2, accountSummary().getData().getMyGiftcardNum());
    }

    /** The account figures that 我的's presenter loads and hands on. */
    private com.main.bbc.bean.AccountBean accountSummary() {
        com.main.bbc.bean.AccountBean[] account = new com.main.bbc.bean.AccountBean[1];
        new com.main.bbc.personalCenter.PersonalPresenter((com.main.bbc.personalCenter.PersonalInfoView) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{com.main.bbc.personalCenter.PersonalInfoView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setAccount")) account[0] = (com.main.bbc.bean.AccountBean) args[0];
                    return null;
                })).getAccountDetail();
        MallServer.settle();
        return account[0];
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View grid(View view, int id, int position) {
        RecyclerView rv = view.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        return rv.getLayoutManager().findViewByPosition(position);
    }
}
