package com.quarator.cmshome.newpage.view;

import static com.quarator.cmshome.HomeTestSupport.draw;
import static com.quarator.cmshome.HomeTestSupport.find;
import static com.quarator.cmshome.HomeTestSupport.host;
import static com.quarator.cmshome.HomeTestSupport.pull;
import static com.quarator.cmshome.HomeTestSupport.started;
import static com.quarator.cmshome.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.newlogin.UserLoginActivity;
import com.main.bbc.search.ReSearchActivity;
import com.elrazo.supplychain.server.Req;
import com.quarator.Constants;
import com.quarator.addressmanage.location.ProvinceListActivity;
import com.quarator.base.MyApplication;
import com.quarator.check.coupon.AddCouponActivity;
import com.quarator.cmshome.HomeTestSupport;
import com.quarator.cmshome.goods.GoodsFragment;
import com.quarator.cmshome.new_customer.NewCustomerActivity;
import com.quarator.cmshome.topicpage.TopicPageActivity;
import com.quarator.cmshome.topicpage.bean.ClickTopicBean;
import com.quarator.eventbus.CategoryMessage;
import com.quarator.eventbus.EventMessage;
import com.quarator.home.R;
import com.quarator.utils.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Jobs of the Home tab (HomeFragmentNew in its host, as MainActivity shows it): the certification
 * chain and channel tabs, a channel's content and goods pages, classify cells, header actions.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private CategoryMessage category;

    @After
    public void tearDown() {
        HomeTestSupport.closeHosts();
    }

    @Before
    public void setUp() {
        MallServer.get().reset();
    }

    private static void signIn() {
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("userId", "10001");
        MyApplication.putValueByKey("loginState", true);
    }

    private static HomeFragmentNew openHome() {
        HomeFragmentNew home = host(new HomeFragmentNew());
        waitFor(() -> home.getChildFragmentManager().getFragments().size() > 0);
        MallServer.settle();
        return home;
    }

    @Test
    public void homeTabStoresCertificationThenLoadsTheChannelsOfTheIndustry() {
        signIn();
        View view = openHome().getView();

        assertTrue(MyApplication.getValueByKey("certification_is_add", false));
        assertTrue(MyApplication.getValueByKey("authentication_can_use", false));
        assertEquals("20", MyApplication.getString("certification_code", ""));
        assertEquals("20", MallServer.get().requests(Constants.HOME_TAB).get(0).param("industryId"));
        View tabs = view.findViewById(R.id.indicator);
        assertEquals(1, find(tabs, "推荐").size());
        assertEquals(1, find(tabs, "餐饮专供").size());
        assertEquals(View.GONE, view.findViewById(R.id.tvCertification).getVisibility());
    }

    @Test
    public void signedInUncertifiedUserSeesTheCertificationEntry() {
        signIn();
        MallServer.get().list("certifications").remove(0);
        View view = openHome().getView();
        assertFalse(MyApplication.getValueByKey("certification_is_add", true));
        assertTrue(view.findViewById(R.id.tvCertification).isShown());
    }

    @Test
    public void locationChangeReloadsChannelsWithOneContentPage() {
        HomeFragmentNew home = openHome();
        EventMessage changed = new EventMessage();
        changed.flag = 1005;
        EventBus.getDefault().post(changed);
        waitFor(() -> MallServer.get().requests(Constants.HOME_TAB).size() == 2);
        MallServer.settle();
        long pages = home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof HomeTopContentFragment).count();
        assertEquals(1, pages);
    }

    @Test
    public void channelShowsItsContentAndGoodsPagesOnScroll() {
        HomeFragmentNew home = openHome();
        View view = home.getView();
        assertEquals("888888", MallServer.get().requests(Constants.HOME_TAB).get(0).param("industryId"));
        assertEquals(0, find(view.findViewById(R.id.indicator), "餐饮专供").size());
        View content = view.findViewById(R.id.layoutContainers);
        assertEquals(View.VISIBLE, content.findViewById(R.id.layoutNotification).getVisibility());
        assertEquals(1, ((RecyclerView) content.findViewById(R.id.rvListAd)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) content.findViewById(R.id.rvListRecommend)).getAdapter().getItemCount());
        assertEquals(1, find(content, "厨房好物").size());
        assertEquals(1, find(content, "酒水饮料").size());
        assertEquals(1, find(view.findViewById(R.id.magicIndicator), "粮油").size());

        GoodsFragment goods = (GoodsFragment) ((ViewPager) view.findViewById(R.id.viewPager)).getAdapter()
                .instantiateItem((ViewPager) view.findViewById(R.id.viewPager), 0);
        RecyclerView list = goods.getView().findViewById(R.id.goods_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pull(goods.getView().findViewById(R.id.smartRefresh), true);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("[1, 2]", pages(Constants.CHOICENESS_LIST, "T1"));
    }

    @Test
    public void choicenessTabListsEachGoodOnceThroughTheTopicGoods() {
        signIn();
        ViewPager pager = openHome().getView().findViewById(R.id.viewPager);
        GoodsFragment goods = (GoodsFragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView list = goods.getView().findViewById(R.id.goods_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        for (int i = 0; i < 4; i++) pull(goods.getView().findViewById(R.id.smartRefresh), true);
        waitFor(() -> list.getAdapter().getItemCount() == 20); // 13 choiceness, 3 of the work area, 4 nationwide
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 20; i++) names.add(((TextView) draw(list, i).findViewById(R.id.tv_goods_title)).getText().toString());
        assertEquals(20, names.size());
    }

    @Test
    public void firstOrderUserSeesNewCustomerGoodsAndTheirMore() {
        signIn();
        SharePreferenceUtils.getInstance().setValue("IS_FIRST_ORDER", true); // as MainPresenterImpl stores it
        View content = openHome().getView().findViewById(R.id.layoutContainers);
        waitFor(() -> content.findViewById(R.id.rlNewCustomer).getVisibility() == View.VISIBLE);
        assertEquals(1, find(content, "新人首单价").size());
        assertEquals(1, find(content, "任选3件").size());
        assertEquals(20, ((RecyclerView) content.findViewById(R.id.rvGoodsForNewCustomer)).getAdapter().getItemCount());

        started();
        content.findViewById(R.id.tvMore).performClick();
        assertEquals(NewCustomerActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void classifyCellOpensTopicPageLinkOrCategory() {
        EventBus.getDefault().register(this);
        View content = openHome().getView().findViewById(R.id.layoutContainers);

        ((View) find(content, "厨房好物").get(0).getParent()).performClick();
        Intent topic = started();
        assertEquals(TopicPageActivity.class.getName(), topic.getComponent().getClassName());
        ClickTopicBean bean = (ClickTopicBean) topic.getSerializableExtra("ClickTopicBean");
        assertEquals("H1", bean.result.homeDataConfigId);
        assertEquals(2, bean.result.cmsCatalogList.size());

        ((View) find(content, "领券中心").get(0).getParent()).performClick();
        assertEquals(AddCouponActivity.class.getName(), started().getComponent().getClassName());

        ((View) find(content, "酒水饮料").get(0).getParent()).performClick();
        MallServer.settle();
        assertEquals("1,12", category.getCategoryId());
        EventBus.getDefault().unregister(this);
    }

    /** The pages asked for of a goods list. */
    private static String pages(String url, String businessId) {
        List<String> pages = new ArrayList<>();
        for (Req r : MallServer.get().requests(url)) if (businessId.equals(r.param("businessId"))) pages.add(r.param("pageNumber"));
        return pages.toString();
    }

    @Subscribe
    public void onCategory(CategoryMessage message) {
        category = message;
    }

    @Test
    public void headerActionsHandOnToLocationSearchAndLogin() {
        View view = openHome().getView();
        started();
        view.findViewById(R.id.tvLocation).performClick();
        assertRoute(ProvinceListActivity.class);
        view.findViewById(R.id.layoutSearch).performClick();
        assertRoute(ReSearchActivity.class);
        view.findViewById(R.id.btnLogin).performClick();
        assertRoute(UserLoginActivity.class);
        assertFalse(MyApplication.getValueByKey("loginState", false));
    }

    private static void assertRoute(Class<?> screen) {
        assertEquals(screen.getName(), started().getComponent().getClassName());
    }
}
