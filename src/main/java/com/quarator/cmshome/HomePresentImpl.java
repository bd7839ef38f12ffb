/*
 * Fetches the data behind a CMS-driven home screen over asynchronous HTTP and pushes each result
 * into the HomeView it was built with, which is the class's only field. The page request returns a
 * module list that is flattened before the view renders it, with each tab module's child modules
 * inserted right after that tab. The view then asks for each module's categories, products,
 * prices, sales counts, coupons, ads and user details. Product replies are rewrapped as one
 * HomeData row per item, except for the product-r1c3 and product-r1cn templates, which keep the
 * whole list in one row. Some calls carry a refresh id so that results from an older refresh are
 * not delivered, and every onError handler is empty, so a transport error leaves the view
 * untouched.
 */
package com.quarator.cmshome;

import com.quarator.Constants;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.FuncBean;
import com.quarator.base.MyApplication;
import com.quarator.bean.AccountBean;
import com.main.bbc.bean.LevelDetailBean;
import com.quarator.bean.QueryCerificationInfo;
import com.main.bbc.bean.UserDetailBean;
import com.quarator.bean.UserInfo;
import com.quarator.cmshome.homebean.GetAllHomePageBean;
import com.quarator.cmshome.homebean.HomeBean;
import com.quarator.cmshome.homebean.HomeCouponBean;
import com.quarator.cmshome.homebean.HomeProductBean;
import com.quarator.cmshome.homebean.ModuleDataBean;
import com.quarator.cmshome.homebean.ModuleDataCategoryBean;
import com.quarator.cmshome.homebean.ModuleRefListBean;
import com.quarator.cmshome.homebean.SaleNumBean;
import com.quarator.cmshome.utils.ToolUtil;
import com.quarator.commonaalitybean.AdPageCode;
import com.quarator.commonaalitybean.StockPriceBean;
import com.quarator.home.R;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.recmmend.Recommedbean;
import com.quarator.utils.CheckSwitchUtil;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.scrollbanner.HeadLinesBean;
import com.quarator.views.tablayout.TabSelectorBean;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the home page: each public method starts one or more requests through
 * OkHttpManager and reports back only through iView, changing shared state only through
 * MyApplication keys and the HomeData objects passed in.
 */
public class HomePresentImpl {

    /**
     * Receives every result and is also asked for the current refresh id, so it has to stay usable
     * for as long as any request started here can still call back.
     */
    protected HomeView iView;

    /**
     * The view is stored as given and is used without null checks in every callback.
     */
    public HomePresentImpl(HomeView iView) {
        this.iView = iView;
    }

    //获取首页数据
    public void getHomePage() {
        // A new refresh id is taken before the request is sent and handed back with the result,
        // which lets the view match this page reply to the refresh that asked for it.
        final int refreshId = iView.changeRefreshId();
        Map<String, String> params = getHomeDataParams();
        // The page to load is read from the locally stored HomePageId value, so switching home
        // pages means storing the new id there before calling this method.
        params.put("id", ToolUtil.getValueByKey("HomePageId", ""));
        // The reply is handled in onResponseBefore, and onResponse is left empty.
        OkHttpManager.getAsyn(Constants.CMS_HOMEPAGE, params, new OkHttpManager.ResultCallback<HomeBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String msg) {
                // A business failure still reaches the view, as a null page with the same refresh
                // id; a transport error in onError reports nothing.
                super.onFailed(code, msg);
                iView.initHomePage(null, refreshId);
            }

            @Override
            public void onResponseBefore(HomeBean response) {
                // The module list is flattened before the view sees it. A reply without data is
                // dropped, and the view is not told.
                if (response != null && response.getData() != null) {
                    HomeBean.AppHomePageBean bean = response.getData();
                    List<HomeBean.AppHomePageBean.HomeData> homeDataList = convertHomeData(bean);
                    // The flattened list replaces the bean's own module list, so the view sees tab
                    // children inline right after their tab module.
                    bean.moduleList = homeDataList;
                    iView.initHomePage(bean, refreshId);
                }
            }

            @Override
            public void onResponse(HomeBean response) {

            }
        });
    }

    //获取全部首页ID
    public void getHomePageIdList() {
        Map<String, String> params = getHomeDataParams();
        // Starts from the same base parameters as the page request, so overriding
        // getHomeDataParams changes both calls.
        OkHttpManager.getAsyn(Constants.PAGE_CMS_PAGELIST, params, new OkHttpManager.ResultCallback<GetAllHomePageBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(GetAllHomePageBean response) {
                // Only code "0" with a non-empty list is forwarded; an empty list, another code or
                // a failure leaves the view's page choice as it was.
                if (response != null && response.getCode().equals("0") && response.getData() != null && response.getData().size() > 0) {
                    iView.setHomePagePopBean(response.getData());
                }
            }
        });
    }

    /**
     * Base query for the page and page-list requests, with type set to "1". A fresh map is built
     * on each call, so callers can add keys freely, and because the method is protected a subclass
     * can override it.
     */
    protected Map<String, String> getHomeDataParams() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        return params;
    }

    //获取到首页返回数据，按照要求整理成想要的数据
    protected List<HomeBean.AppHomePageBean.HomeData> convertHomeData(HomeBean.AppHomePageBean bean) {
        List<HomeBean.AppHomePageBean.HomeData> homeDataList = null;
        if (bean.moduleList != null) {
            homeDataList = new ArrayList<>();
            // indexList and manualDrawingDataList are filled together: entry k of the first is a
            // tab module's position in the original list, and entry k of the second holds that
            // tab's children.
            List<Integer> indexList = new ArrayList<>();//需要重新组装的数据的位置参照
            List<List<HomeBean.AppHomePageBean.HomeData>> manualDrawingDataList = new ArrayList<>();//需要重新组装的数据
            if (bean.moduleList != null && !bean.moduleList.isEmpty()) {
                for (int i = 0; i < bean.moduleList.size(); i++) {
                    HomeBean.AppHomePageBean.HomeData data = bean.moduleList.get(i);
                    homeDataList.add(data);
                    // Nothing has been inserted yet during this loop, so i is also the module's
                    // position in homeDataList, and that is what keeps the recorded index valid
                    // for the splice below.
                    if (data.isTabs()) {
                        indexList.add(i);
                        List<HomeBean.AppHomePageBean.HomeData> tabManualDrawingData = getTabManualDrawingData(data);
                        manualDrawingDataList.add(tabManualDrawingData);
                    }
                    // Image-map modules stay in the list and are also sent to the view as they are
                    // met, before the flattened list itself is delivered.
                    if (data.isImageMap()) {
                        iView.initImageMapData(data);
                    }
                }
            }
            //因为tab自己特殊实现卡片效果，将tab卡片下方模块信息全部平铺至主列表中，因此在此处，将tab包含的模块信息按照从后往前顺序，依次根据原位置插入到新集合中
            if (!indexList.isEmpty()) {
                // Insertion runs from the last tab backwards so that earlier recorded positions
                // stay valid. Example: modules [A, T1, B, T2], where T1 has children [x, y] and T2
                // has child [z], record indexes 1 and 3. Inserting z at 4 gives [A, T1, B, T2, z],
                // then inserting x, y at 2 gives [A, T1, x, y, B, T2, z]. Going forwards would
                // shift T2 from 3 to 5 and put z in the wrong place.
                for (int i = indexList.size() - 1; i >= 0; i--) {
                    int index = indexList.get(i);
                    List<HomeBean.AppHomePageBean.HomeData> tabManualDrawingData = manualDrawingDataList.get(i);
                    homeDataList.addAll(index + 1, tabManualDrawingData);
                }
            }
        }
        return homeDataList;
    }

    //处理tab包含的所有模块数据，为这些数据设定tab相关属性
    private List<HomeBean.AppHomePageBean.HomeData> getTabManualDrawingData(HomeBean.AppHomePageBean.HomeData data) {
        List<HomeBean.AppHomePageBean.HomeData> tabManualDrawingData = new ArrayList<>();
        HomeBean.AppHomePageBean.StaticData staticData = data.getStaticData();
        List<HomeBean.AppHomePageBean.Tabs> tabs = staticData.tabs;
        // defaultTab is compared with the zero-based tab position; a value outside that range
        // leaves every tab unselected.
        int defaultTab = staticData.defaultTab;
        int tabScrollIndex = 1;//tab index，如果是条状切换模式，从1开始排
        if (tabs != null && !tabs.isEmpty()) {
            // Each tab receives the running counter before its own children are counted, so its
            // value is 1 plus the number of child modules in all earlier tabs. Example: tab 0 with
            // 2 modules gets 1, tab 1 with 3 modules gets 3, and the counter ends at 6.
            for (int i = 0; i < tabs.size(); i++) {
                HomeBean.AppHomePageBean.Tabs tab = tabs.get(i);
                tab.tabScrollIndex = tabScrollIndex;//tab index，如果是条状切换模式，对tab从1开始排
                if (i == defaultTab) {//如果是选择默认的，则标记为主选
                    tab.isSelected = true;
                } else {
                    tab.isSelected = false;
                }
                List<HomeBean.AppHomePageBean.HomeData> moduleList = tab.modules;//遍历所有模块，标记为TAB
                // A tab without a module list still gets its index and selection flag but adds
                // nothing to the result, and it does not advance the counter.
                if (moduleList != null) {
                    for (HomeBean.AppHomePageBean.HomeData homeData : moduleList) {
                        tabScrollIndex++;//条状切换上，需要将剩余数据index对齐
                        // Outside scroll style, only the default tab's children start out marked
                        // as shown, and the other tabs' children sit in the flat list marked
                        // hidden.
                        homeData.isTabSelected = tab.isSelected || staticData.isTabScrollStyle();//条状模式不涉及隐藏显示
                        // renderType 1 is copied into every product row that is later built for
                        // this module, so the value carries over to those rows.
                        homeData.renderType = 1;//标记为第几层级
                        tabManualDrawingData.add(homeData);
                    }
                }
            }
        }
        return tabManualDrawingData;
    }

    //领取优惠券
    public void getReceiveCoupon(String couponThemeId, final String moduleId, final HomeCouponBean.ListObj listObj) {
        MyApplication.getString("token", "");
        Map<String, Object> params = new HashMap<>();
        params.put("couponThemeId", couponThemeId);
        params.put("ut", MyApplication.getValueByKey("token", ""));

        OkHttpManager.postJsonAsyn(Constants.APP_HOME_RECEIVE_COUPON, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // The server message is shown for every parsed reply, whether it succeeded or not.
                // Only code "0" updates the view, first with the coupon and then with the module
                // id.
                ToastUtils.showShort(response.message);
                if (response.code.equals("0")) {
                    iView.onReceiveCouponSuccess(listObj);
                    iView.ReceiveCoupon(moduleId);
                }
            }
        }, params);
    }

    //优惠券模块列表
    public void getCouponModuleRefList(final String moduleId) {
        // Fetches the first page of up to 20 coupons linked to a module in a single request; no
        // further pages are requested here.
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", moduleId);//模块ID
        params.put("page", "1");//页码
        params.put("limit", "20");//每页显示条数
        OkHttpManager.getAsyn(Constants.PAGE_MODULE_REF_LIST, params, new OkHttpManager.ResultCallback<ModuleRefListBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ModuleRefListBean response) {
                // A code other than "0" leaves the view unchanged. A "0" code with no data or an
                // empty list passes null, which clears the module's coupons.
                if (response != null && response.code.equals("0")) {
                    List<ModuleRefListBean.DataBean.ListObjBean> objs = response.getData() != null ? response.getData().getListObj() : null;
                    if (response.getData() != null && objs != null && objs.size() > 0) {
                        List<HomeCouponBean.ListObj> couponList = new ArrayList<>();
                        // Each reference entry is copied field by field into the coupon type the
                        // view uses. Numeric fields become strings by concatenation with "", and
                        // the entry's reference id is stored as the coupon theme id.
                        for (ModuleRefListBean.DataBean.ListObjBean refDataList : objs) {
                            HomeCouponBean.ListObj listObj = new HomeCouponBean.ListObj();
                            listObj.setThemeTitle(refDataList.getThemeTitle());
                            listObj.setThemeDesc(refDataList.getThemeDesc());
                            listObj.setCmsModuleId(refDataList.getModuleId() + "");
                            listObj.setCouponAmount(refDataList.getCouponAmount());
                            listObj.setCouponDeductionType(refDataList.getCouponDeductionType());
                            listObj.setCouponDiscountType(refDataList.getCouponDiscountType());
                            listObj.setDrawedCoupons(refDataList.getDrawedCoupons() + "");
                            listObj.setEndTime(refDataList.getEndTime() + "");
                            listObj.setCouponThemeId(refDataList.getRefId() + "");
                            listObj.setTotalLimit(refDataList.getTotalLimit() + "");
                            listObj.setUseLimit(refDataList.getUseLimit());
                            listObj.setUseRuleDesc(refDataList.getUseRuleDesc());
                            listObj.setRsCode(refDataList.getRsCode());
                            couponList.add(listObj);
                        }
                        iView.initCouponList(couponList, moduleId);
                    } else {
                        iView.initCouponList(null, moduleId);
                    }
                }
            }
        });
    }

    //获取广告信息
    public void getDopAd(final String adCode) {

        // The ad is looked up by its code on the home page. The code is captured and passed back,
        // so the view can tell which slot a reply belongs to when several of these requests are in
        // flight.
        Map<String, String> params = new HashMap<>();
        params.put("adCode", adCode);
        params.put("pageCode", AdPageCode.APP_HOME);
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(FuncBean response) {
                if (response != null) {
                    iView.initAdData(adCode, response);
                }
            }
        });
    }

    //获取头条信息
    public void getHeadlines() {
        // Requests the first page of 8 headline items with category type "2", and any non-null
        // reply is passed on without further checks.
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", "1");
        params.put("itemsPerPage", "8");
        params.put("code", "headlines");
        params.put("categoryType", "2");
        OkHttpManager.getAsyn(Constants.HEAD_LIST, params, new OkHttpManager.ResultCallback<HeadLinesBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(HeadLinesBean response) {
                if (response != null) {
                    iView.initHeadlinesData(response);
                }

            }
        });
    }

    //获取分类信息
    public void getCategoryData(final HomeBean.AppHomePageBean.HomeData data) {
        // Loads the category list for one module. The module object is captured and handed back so
        // the view can attach the categories to it.
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", data.getModuleId());
        OkHttpManager.getAsyn(Constants.MODULE_DATA_CATEGORY, params, new OkHttpManager.ResultCallback<ModuleDataCategoryBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ModuleDataCategoryBean response) {
                if (response != null) {
                    iView.initCategoryData(data, response.data);
                }
            }
        });
    }

    //获取商品信息
    public void getClickCategoryAndGoods(final HomeBean.AppHomePageBean.HomeData homeData, String categoryId) {
        // Unlike getCategoryAndGoods, this request is built without the getModuleProductParams
        // base, does its work in onResponse, and delivers through freshGoods with no refresh-id
        // check.
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        // Paging is read from the module itself, so the caller sets pageNo and pageSize on it
        // before calling.
        params.put("pageNo", "" + homeData.getPageNo());
        params.put("categoryId", categoryId);
        params.put("pageSize", "" + homeData.getPageSize());
        // The sale area comes from the stored areaCode value, so the products returned depend on
        // what is stored there.
        params.put("saleAreaCode", MyApplication.getString("areaCode",""));
        OkHttpManager.getAsyn(Constants.MODULE_DATA, params, new OkHttpManager.ResultCallback<ModuleDataBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ModuleDataBean response) {
                if (response != null) {
                    HomeProductBean productBean = new HomeProductBean();
                    List<HomeBean.AppHomePageBean.HomeData> listData = new ArrayList<>();
                    ModuleDataBean.Data responseData = response.getData();
                    if (responseData != null) {
                        if (responseData.getListObj() != null) {
                            // product-r1c3 and product-r1cn keep the whole page in one row through
                            // setProductList, and an r1cn row also records the server total.
                            if (homeData.getProductCode().equals("product-r1c3")||homeData.getProductCode().equals("product-r1cn")) {
                                HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                hdata.isTabSelected = homeData.isTabSelected;
                                hdata.renderType = homeData.renderType;
                                hdata.setTemplateCode(homeData.getProductCode());
                                hdata.setRecommend(homeData.isRecommend());
                                hdata.setModuleId(homeData.getModuleId());
                                hdata.setProductCanBuy(homeData.isProductCanBuy());
                                hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                hdata.setProductList(responseData.getListObj());
                                if (homeData.getProductCode().equals("product-r1cn")){
                                    hdata.setR1cn_totalnum(responseData.getTotal());
                                }
                                listData.add(hdata);
                            } else {
                                // Every other template gets one row per product, and each product
                                // is numbered with its position in this page, starting at 0.
                                int i=0;
                                for (ModuleDataBean.CmsModuleDataVO data : responseData.getListObj()) {
                                    HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                    data.mproductNumber = i;
                                    hdata.isTabSelected = homeData.isTabSelected;
                                    hdata.renderType = homeData.renderType;
                                    hdata.setTemplateCode(homeData.getProductCode());
                                    hdata.setRecommend(homeData.isRecommend());
                                    hdata.setModuleId(homeData.getModuleId());
                                    hdata.setProductCanBuy(homeData.isProductCanBuy());
                                    hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                    hdata.setProduct(data);
                                    listData.add(hdata);
                                    i++;
                                }
                            }
                        }
                        // Totals are set even when the list is missing, so in that case the view
                        // gets a bean with an empty row list and the server's counts.
                        productBean.setTotal(responseData.getTotal());
                        productBean.setTotalPage(responseData.getTotalPage());
                        productBean.setProductData(listData);
                        iView.freshGoods(homeData, productBean);
                    }
                }
            }
        });
    }

    //获取分类和商品信息
    public void getCategoryAndGoods(final HomeBean.AppHomePageBean.HomeData homeData, final String categoryId, final boolean isAllCategory, final int refreshId) {
        Map<String, String> params = getModuleProductParams();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", "" + homeData.getPageNo());
        // For the all-category load the categoryId argument is ignored and an empty value is sent
        // instead.
        if (isAllCategory) {
            params.put("categoryId", "");
        } else {
            params.put("categoryId", categoryId);
        }
        params.put("pageSize", "" + homeData.getPageSize());
        params.put("saleAreaCode", MyApplication.getString("areaCode",""));

        OkHttpManager.getAsyn(Constants.MODULE_DATA, params, new OkHttpManager.ResultCallback<ModuleDataBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponseBefore(ModuleDataBean response) {
                if (response != null) {
                    HomeProductBean productBean = new HomeProductBean();
                    List<HomeBean.AppHomePageBean.HomeData> listData = new ArrayList<>();
                    ModuleDataBean.Data responseData = response.getData();
                    if (responseData != null) {
                        if (responseData.getListObj() != null) {
                            // The row shapes built here match getClickCategoryAndGoods and
                            // getCategory, so a change to this mapping should be made in all three
                            // copies.
                            if (homeData.getProductCode().equals("product-r1c3")||homeData.getProductCode().equals("product-r1cn")) {
                                HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                hdata.isTabSelected = homeData.isTabSelected;
                                hdata.renderType = homeData.renderType;
                                hdata.setTemplateCode(homeData.getProductCode());
                                hdata.setRecommend(homeData.isRecommend());
                                hdata.setModuleId(homeData.getModuleId());
                                hdata.setProductCanBuy(homeData.isProductCanBuy());
                                hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                hdata.setProductList(responseData.getListObj());
                                if (homeData.getProductCode().equals("product-r1cn")){
                                    hdata.setR1cn_totalnum(responseData.getTotal());
                                }
                                listData.add(hdata);
                            } else {
                                int i=0;
                                for (ModuleDataBean.CmsModuleDataVO data : responseData.getListObj()) {
                                    data.mproductNumber = i;
                                    HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                    hdata.isTabSelected = homeData.isTabSelected;
                                    hdata.renderType = homeData.renderType;
                                    hdata.setTemplateCode(homeData.getProductCode());
                                    hdata.setRecommend(homeData.isRecommend());
                                    hdata.setModuleId(homeData.getModuleId());
                                    hdata.setProductCanBuy(homeData.isProductCanBuy());
                                    hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                    hdata.setProduct(data);
                                    listData.add(hdata);
                                    i++;
                                }
                            }
                        }
                        productBean.setTotal(responseData.getTotal());
                        productBean.setTotalPage(responseData.getTotalPage());
                        productBean.setProductData(listData);
                        // Only the all-category load rebuilds the navigation categories, and it
                        // builds them from this same reply.
                        if (isAllCategory) {
                            List<ModuleDataCategoryBean.CategoryBean> data = new ArrayList<>();
                            if (responseData.getNavCategoryList() != null && responseData.getNavCategoryList().size() > 0) {
                                for (int i = 0; i < responseData.getNavCategoryList().size(); i++){
                                    // Entries are cast to ModuleDataBean.CategoryBean, so any
                                    // other element type in the list throws a ClassCastException.
                                    ModuleDataBean.CategoryBean categoryBean = (ModuleDataBean.CategoryBean) responseData.getNavCategoryList().get(i);
                                    ModuleDataCategoryBean.CategoryBean bean = new ModuleDataCategoryBean.CategoryBean();
                                    // The first category is marked as chosen whatever the server
                                    // sent, and later categories keep their own flag.
                                    bean.setCategoryId(categoryBean.categoryId)
                                        .setCategoryName(categoryBean.categoryName)
                                        .setChoose(i == 0? true :categoryBean.choose);
                                    // A non-empty picture URL that does not start with "http" gets
                                    // "http:" put in front; a value beginning with "//" therefore
                                    // gains an explicit scheme. URLs starting with "http",
                                    // including "https", and empty values are kept as they are.
                                    if (!StringUtils.isEmpty(categoryBean.pictureUrl)&&!categoryBean.pictureUrl.startsWith("http")){
                                        bean.setPictureUrl("http:"+categoryBean.pictureUrl);
                                    } else {
                                        bean.setPictureUrl(categoryBean.pictureUrl);
                                    }
                                    data.add(bean);
                                }
                            }
                            // The refresh-id check comes after the list is built, so a stale reply
                            // still does the mapping work but never reaches the view.
                            if (refreshId == iView.getCurRefreshId()) {
                                iView.initAllCategoryAndGoods(homeData, productBean, data, isAllCategory);
                                iView.checkIfAddFooter();
                            }
                        } else {
                            if (refreshId == iView.getCurRefreshId()) {
                                iView.initAllCategoryAndGoods(homeData, productBean, null, isAllCategory);
                                iView.checkIfAddFooter();
                            }
                        }

                        // product-r1cn modules stop here and get neither the more row nor the
                        // placeholder.
                        if (homeData.getProductCode().equals("product-r1cn")) {
                            return;
                        }
                        // When the server reports more than 12 items in total, a second batch
                        // carries a more row. For recommend modules the row is built with the
                        // recommend template but not added to the list, so that batch reaches the
                        // view empty.
                        if (productBean.getProductData() != null && responseData.getTotal() > 12) {//加载更多
                            HomeProductBean productBean2 = new HomeProductBean();
                            List<HomeBean.AppHomePageBean.HomeData> listData2 = new ArrayList<>();
                            HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                            hdata.isTabSelected = homeData.isTabSelected;
                            hdata.renderType = homeData.renderType;
                            if (homeData.isRecommend()) {
                                hdata.setTemplateCode("recommend_check_more");//上啦加载
                            } else {
                                hdata.setTemplateCode("check_more");//查看更多
                            }
                            hdata.setRecommend(homeData.isRecommend());
                            hdata.setModuleId(homeData.getModuleId());
                            if (!homeData.isRecommend()) {
                                listData2.add(hdata);
                            }
                            productBean2.setProductData(listData2);
                            if (refreshId == iView.getCurRefreshId()) {
                                iView.initAllCategoryAndGoods(homeData, productBean2, null, false);
                                iView.checkIfAddFooter();
                            }
                        }

                        // The plain "product" template also gets one trailing "zhanwei" row, sent
                        // as its own batch after any more row; product-r1c3 does not get it.
                        if (homeData.getProductCode().equals("product")) {
                            HomeProductBean productBean2 = new HomeProductBean();
                            List<HomeBean.AppHomePageBean.HomeData> listData2 = new ArrayList<>();
                            HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                            hdata.isTabSelected = homeData.isTabSelected;
                            hdata.renderType = homeData.renderType;
                            hdata.setTemplateCode("zhanwei");
                            hdata.setRecommend(homeData.isRecommend());
                            hdata.setModuleId(homeData.getModuleId());
                            listData2.add(hdata);
                            productBean2.setProductData(listData2);
                            if (refreshId == iView.getCurRefreshId()) {
                                iView.initAllCategoryAndGoods(homeData, productBean2, null, false);
                                iView.checkIfAddFooter();
                            }
                        }
                    }
                }
            }

            @Override
            public void onResponse(ModuleDataBean response) {

            }
        });
    }

    //精准推荐
    public void getPrecisionGoods(final HomeBean.AppHomePageBean.HomeData homeData, final int refreshId) {
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", "" + homeData.getPageNo());
        params.put("pageSize", "" + homeData.getPageSize());
        params.put("sceneNo", "0");
        OkHttpManager.getAsyn(Constants.SHOPCART_RECOMMEND, params, new OkHttpManager.ResultCallback<Recommedbean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponseBefore(Recommedbean response) {
                if (response != null) {
                    HomeProductBean productBean = new HomeProductBean();
                    List<HomeBean.AppHomePageBean.HomeData> listData = new ArrayList<>();
                    Recommedbean.Data responseData = response.getData();
                    if (responseData != null) {
                        if (responseData.getDataList() != null) {
                            for (Recommedbean.DataList data : responseData.getDataList()) {
                                HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                hdata.isTabSelected = homeData.isTabSelected;
                                hdata.renderType = homeData.renderType;
                                hdata.setTemplateCode(homeData.getProductCode());
                                hdata.setRecommend(homeData.isRecommend());
                                hdata.setModuleId(homeData.getModuleId());
                                hdata.setProductCanBuy(homeData.isProductCanBuy());
                                hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                ModuleDataBean.CmsModuleDataVO item = new ModuleDataBean.CmsModuleDataVO();
                                item.mpId = data.getMpId();
                                item.mpName = data.getMpName();
                                item.picUrl = data.getPicUrl();
                                item.volume4sale = data.getVolume4sale();
                                Recommedbean.CommentInfo commentInfo = data.getCommentInfo();
                                // The rating fields keep their defaults when an item has no
                                // comment info.
                                if (commentInfo != null) {
                                    item.ratingCount = commentInfo.getCommentNum();
                                    item.positiveRate = commentInfo.getGoodRate();
                                }
                                hdata.setProduct(item);
                                listData.add(hdata);
                            }
                        }
                        productBean.setTotal(responseData.getTotalCount());
                        // The double division is rounded up, so a partial last page is counted.
                        // Example: 25 items with page size 10 gives 3.
                        int tolPage = (int) Math.ceil(((double) responseData.getTotalCount() / (double) homeData.getPageSize()));
                        // A page size of 0 makes the division infinite, which the int cast turns
                        // into Integer.MAX_VALUE; if the total is also 0 the result is NaN, which
                        // casts to 0.
                        productBean.setTotalPage(tolPage);
                        productBean.setProductData(listData);
                        if (refreshId == iView.getCurRefreshId()) {
                            iView.initAllCategoryAndGoods(homeData, productBean, null, false);
                        }
                        // A more row is added when the total exceeds 12 or when the server sets
                        // isHaveNext to 1. Unlike getCategoryAndGoods, it always uses the
                        // recommend template and is always added.
                        if (productBean.getProductData() != null && (responseData.getTotalCount() > 12 || responseData.getIsHaveNext() == 1)) {//加载更多
                            HomeProductBean productBean2 = new HomeProductBean();
                            List<HomeBean.AppHomePageBean.HomeData> listData2 = new ArrayList<>();
                            HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                            hdata.isTabSelected = homeData.isTabSelected;
                            hdata.renderType = homeData.renderType;
                            hdata.setTemplateCode("recommend_check_more");//上啦加载
                            hdata.setRecommend(homeData.isRecommend());
                            hdata.setModuleId(homeData.getModuleId());
                            listData2.add(hdata);
                            productBean2.setProductData(listData2);
                            if (refreshId == iView.getCurRefreshId()) {
                                iView.initAllCategoryAndGoods(homeData, productBean2, null, false);
                            }
                        }
                        // The footer check runs even when both batches were dropped because of a
                        // stale refresh id.
                        iView.checkIfAddFooter();
                    }
                }
            }

            @Override
            public void onResponse(Recommedbean response) {
            }
        });
    }

    //精准推荐(上拉加载更多)
    public void getPrecisionGoodsByNext(final HomeBean.AppHomePageBean.HomeData homeData) {
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        // pageNo is read from the module and not advanced here, so the caller moves it to the next
        // page before calling.
        params.put("pageNo","" + homeData.getPageNo());
        params.put("pageSize", "" + homeData.getPageSize());
        params.put("sceneNo", "0");
        OkHttpManager.getAsyn(Constants.SHOPCART_RECOMMEND, params, new OkHttpManager.ResultCallback<Recommedbean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponseBefore(Recommedbean response) {
                if (response != null) {
                    HomeProductBean productBean = new HomeProductBean();
                    List<HomeBean.AppHomePageBean.HomeData> listData = new ArrayList<>();
                    Recommedbean.Data responseData = response.getData();
                    if (responseData != null) {
                        if (responseData.getDataList() != null) {
                            for (Recommedbean.DataList data : responseData.getDataList()) {
                                HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                hdata.isTabSelected = homeData.isTabSelected;
                                hdata.renderType = homeData.renderType;
                                hdata.setTemplateCode(homeData.getProductCode());
                                hdata.setRecommend(homeData.isRecommend());
                                hdata.setModuleId(homeData.getModuleId());
                                hdata.setProductCanBuy(homeData.isProductCanBuy());
                                hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                ModuleDataBean.CmsModuleDataVO item = new ModuleDataBean.CmsModuleDataVO();
                                item.mpId = data.getMpId();
                                item.mpName = data.getMpName();
                                item.picUrl = data.getPicUrl();
                                item.volume4sale = data.getVolume4sale();
                                Recommedbean.CommentInfo commentInfo = data.getCommentInfo();
                                if (commentInfo != null) {
                                    item.ratingCount = commentInfo.getCommentNum();
                                    item.positiveRate = commentInfo.getGoodRate();
                                }
                                hdata.setProduct(item);
                                listData.add(hdata);
                            }
                        }
                        productBean.setTotal(responseData.getTotalCount());
                        int tolPage = (int) Math.ceil(((double) responseData.getTotalCount() / (double) homeData.getPageSize()));
                        productBean.setTotalPage(tolPage);
                        productBean.setProductData(listData);
                        iView.initHomeProduct(homeData, homeData.getPresentCategoryId(), productBean);
                        iView.checkIfAddFooter();
                    }
                }
            }

            @Override
            public void onResponse(Recommedbean response) {
            }
        });
    }
    ///获取商品分类
    public void getCategory(final HomeBean.AppHomePageBean.HomeData homeData, final String categoryId) {
        Map<String, String> params = getModuleProductParams();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", "" + homeData.getPageNo());
        params.put("categoryId", StringUtils.isEmpty(categoryId) ? "" : categoryId);
        params.put("pageSize", "" + homeData.getPageSize());
        params.put("saleAreaCode", MyApplication.getString("areaCode", ""));

        OkHttpManager.getAsyn(Constants.MODULE_DATA, params, new OkHttpManager.ResultCallback<ModuleDataBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponseBefore(ModuleDataBean response) {
                if (response != null) {
                    HomeProductBean productBean = new HomeProductBean();
                    List<HomeBean.AppHomePageBean.HomeData> listData = new ArrayList<>();
                    ModuleDataBean.Data responseData = response.getData();
                    if (responseData != null) {
                        if (responseData.getListObj() != null) {
                            if (homeData.getProductCode().equals("product-r1c3")||homeData.getProductCode().equals("product-r1cn")) {
                                HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                hdata.isTabSelected = homeData.isTabSelected;
                                hdata.renderType = homeData.renderType;
                                hdata.setTemplateCode(homeData.getProductCode());
                                hdata.setRecommend(homeData.isRecommend());
                                hdata.setModuleId(homeData.getModuleId());
                                hdata.setProductCanBuy(homeData.isProductCanBuy());
                                hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                hdata.setProductList(responseData.getListObj());
                                if (homeData.getProductCode().equals("product-r1cn")){
                                    hdata.setR1cn_totalnum(responseData.getTotal());
                                }
                                listData.add(hdata);
                            } else {
                                int i = 0;
                                for (ModuleDataBean.CmsModuleDataVO data : responseData.getListObj()) {
                                    data.mproductNumber = i;
                                    HomeBean.AppHomePageBean.HomeData hdata = new HomeBean.AppHomePageBean.HomeData();
                                    hdata.isTabSelected = homeData.isTabSelected;
                                    hdata.renderType = homeData.renderType;
                                    hdata.setTemplateCode(homeData.getProductCode());
                                    hdata.setRecommend(homeData.isRecommend());
                                    hdata.setModuleId(homeData.getModuleId());
                                    hdata.setProductCanBuy(homeData.isProductCanBuy());
                                    hdata.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                    hdata.setProduct(data);
                                    listData.add(hdata);
                                    i++;
                                }
                            }
                        }
                        productBean.setTotal(responseData.getTotal());
                        productBean.setTotalPage(responseData.getTotalPage());
                        productBean.setProductData(listData);
                        iView.initHomeProduct(homeData, categoryId, productBean);
                    }
                    // The footer check runs for any non-null reply, even one that carried no data
                    // and so skipped initHomeProduct.
                    iView.checkIfAddFooter();
                }
            }

            @Override
            public void onResponse(ModuleDataBean response) {
            }
        });
    }

    /**
     * Base query for module product requests, with pageType set to "1". getCategoryAndGoods,
     * getCategory and both single-row loaders start from it, so overriding it changes all four.
     */
    protected Map<String, String> getModuleProductParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pageType", "1");
        return params;
    }

    //获取商品价格
    public void getStockPrice(final HomeBean.AppHomePageBean.HomeData data, List<HomeBean.AppHomePageBean.HomeData> homeDatas) {
        if (homeDatas != null && homeDatas.size() > 0) {
            StringBuilder mpids = new StringBuilder();
            // For product-r1c3 and product-r1cn the ids sit inside each row's product list; for
            // other templates each row holds at most one product.
            if (data.getProductCode().equals("product-r1c3")||data.getProductCode().equals("product-r1cn")) {
                for (HomeBean.AppHomePageBean.HomeData homeData : homeDatas) {
                    if (homeData.getProductList() != null) {
                        for (ModuleDataBean.CmsModuleDataVO pr : homeData.getProductList()) {
                            mpids.append(pr.mpId);
                            mpids.append(",");
                        }

                    }
                }
            } else {
                for (HomeBean.AppHomePageBean.HomeData homeData : homeDatas) {
                    if (homeData.getProduct() != null) {
                        mpids.append(homeData.getProduct().mpId);
                        mpids.append(",");
                    }
                }
            }

            // The trailing comma is cut off, so ids 101 and 102 build "101,102," which becomes
            // "101,102". The emptiness check protects the cut, since a non-empty builder always
            // ends with a comma.
            if (!StringUtils.isEmpty(mpids.toString())) {
                mpids = new StringBuilder(mpids.substring(0, mpids.length() - 1));
                Map<String, String> params = getProductPriceParams();
                params.put("mpIds", mpids.toString());
                OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, params, new OkHttpManager.ResultCallback<StockPriceBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponseBefore(StockPriceBean response) {
                        if (response != null) {
                            // Prices are applied and then a redraw is requested; the sales-count
                            // request started below runs independently, so either reply may arrive
                            // first.
                            iView.refreshProductStockPrice(data, response);
                            iView.notifyHomeAdapter();
                        }
                    }

                    @Override
                    public void onResponse(StockPriceBean response) {

                    }
                });
                // Sales counts are fetched for exactly the id string that was priced.
                getMpSaleNum(data, mpids.toString());
            }
        }
    }

    /**
     * Base query for the price request in getStockPrice, and it starts empty. A subclass can
     * override it to add keys; getProductListStockPrice builds its own map and does not use it.
     */
    protected Map<String, String> getProductPriceParams() {
        return new HashMap<>();
    }

    //获取商品销量
    public void getMpSaleNum(final HomeBean.AppHomePageBean.HomeData data, String merchantId) {

        Map<String, String> params = new HashMap<>();
        params.put("mpIds", merchantId);
        OkHttpManager.getAsyn(Constants.GET_MPSALE_NUM, params, new OkHttpManager.ResultCallback<SaleNumBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponseBefore(SaleNumBean response) {
                if (response != null) {
                    iView.refreshProductSaleNum(data, response);
                    iView.notifyHomeAdapter();
                }
            }

            @Override
            public void onResponse(SaleNumBean response) {
            }
        });

    }

    //获取R1CN上拉加载商品
    public void getR1CNProductList(final HomeBean.AppHomePageBean.HomeData homeData) {
        Map<String, String> params = getModuleProductParams();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", "" + homeData.getPageNo());
        params.put("categoryId", "");
        params.put("pageSize", "" + homeData.getPageSize());
        params.put("saleAreaCode", MyApplication.getString("areaCode", ""));

        OkHttpManager.getAsyn(Constants.MODULE_DATA, params, new OkHttpManager.ResultCallback<ModuleDataBean>() {
                          @Override
                          public void onError(Request request, Exception e) {
                          }

                          @Override
                          public void onResponse(ModuleDataBean response) {
                              if (response != null) {
                                  ModuleDataBean.Data responseData = response.getData();
                                  if (responseData != null) {
                                      List<ModuleDataBean.CmsModuleDataVO> listObj = responseData.getListObj();
                                      List<ModuleDataBean.CmsModuleDataVO> productList = homeData.getProductList();
                                      // A missing list is created and attached to the module, so
                                      // the append always has a target, and items from later pages
                                      // build up in the same list.
                                      if (productList == null) {
                                          productList = new ArrayList<>();
                                          homeData.setProductList(productList);
                                      }
                                      if (listObj != null) {
                                          productList.addAll(listObj);
                                          // Only the newly loaded items are priced, so earlier
                                          // pages keep the prices they already received.
                                          getProductListStockPrice(homeData, listObj);
                                      }
                                      // Paging stops once the requested page reaches the server's
                                      // page count: pageNo 3 with totalPage 3 sets canLoadMore to
                                      // false, while pageNo 2 sets it to true. A totalPage of 0
                                      // also stops it.
                                      if (homeData.getPageNo() >= responseData.getTotalPage()) {
                                            homeData.setCanLoadMore(false);
                                      } else {
                                            homeData.setCanLoadMore(true);
                          }
                                      iView.notifyHomeAdapter();
                                  }
                              }
                          }
                      }
        );
    }


    //获取R1C3上拉加载商品
    public void getR1C3ProductList(final HomeBean.AppHomePageBean.HomeData homeData) {
        Map<String, String> params = getModuleProductParams();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", "" + homeData.getPageNo());
        params.put("categoryId", "");
        params.put("pageSize", "" + homeData.getPageSize());
        params.put("saleAreaCode", MyApplication.getString("areaCode", ""));

        OkHttpManager.getAsyn(Constants.MODULE_DATA, params, new OkHttpManager.ResultCallback<ModuleDataBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }
                    @Override
                    public void onResponse(ModuleDataBean response) {
                        if (response != null) {
                            ModuleDataBean.Data responseData = response.getData();
                            if (responseData != null) {
                                List<ModuleDataBean.CmsModuleDataVO> listObj = responseData.getListObj();
                                List<ModuleDataBean.CmsModuleDataVO> productList = homeData.getProductList();
                                if (productList == null) {
                                    productList = new ArrayList<>();
                                    homeData.setProductList(productList);
                                }
                                if (listObj != null) {
                                    productList.addAll(listObj);
                                    getProductListStockPrice(homeData, listObj);
                                }
                                if (homeData.getPageNo() >= responseData.getTotalPage()) {
                                    homeData.setCanLoadMore(false);
                                } else {
                                    homeData.setCanLoadMore(true);
                                }
                                iView.notifyHomeAdapter();
                            }
                        }
                    }
                }
        );
    }


    /**
     * Fetches prices for exactly the given products and writes them into those objects in place,
     * which are the same objects now held in the module's list. One redraw follows once all
     * matches are applied.
     */
    private void getProductListStockPrice(final HomeBean.AppHomePageBean.HomeData homeData, final List<ModuleDataBean.CmsModuleDataVO> productList) {
        if (homeData == null) {
            return;
        }
        if (productList != null && productList.size() > 0) {
            StringBuilder mpids = new StringBuilder();
            for (ModuleDataBean.CmsModuleDataVO product : productList) {
                mpids.append(product.mpId);
                mpids.append(",");
            }
            if (!StringUtils.isEmpty(mpids.toString())) {
                mpids = new StringBuilder(mpids.substring(0, mpids.length() - 1));
                Map<String, String> params = new HashMap<>();
                params.put("mpIds", mpids.toString());
                OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, params, new OkHttpManager.ResultCallback<StockPriceBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }
                    @Override
                    public void onResponseBefore(StockPriceBean stockPriceBean) {
                        if (stockPriceBean != null) {

                            // Each price entry is checked against every product, so the work grows
                            // with the number of prices times the number of products. Duplicate
                            // ids in the list all receive the same price.
                            for (int k = 0; k < stockPriceBean.data.plist.size(); k++) {
                                StockPriceBean.Price pli = stockPriceBean.data.plist.get(k);
                                for (ModuleDataBean.CmsModuleDataVO product : productList) {
                                    if (pli.mpId.equals(product.mpId)) {
                                        product.price = pli.price;
                                        product.marketPrice = pli.marketPrice;
                                        product.availablePrice = pli.availablePrice;
                                        product.originalPrice = pli.originalPrice;
                                        product.promotionPrice = pli.promotionPrice;
                                        // The promotion icons from the price reply are stored as
                                        // the product's promotion list.
                                        product.promotionList = pli.promotionIcon;
                                    }
                                }
                            }
                            iView.notifyHomeAdapter();
                        }
                    }
                    @Override
                    public void onResponse(StockPriceBean stockPriceBean) {

                    }
                });
            }
        }

    }

    //获取默认搜索词
    public void getDefaultWord() {

        Map<String, String> params = new HashMap<>();
        params.put("adCode", "searchword");
        params.put("pageCode", AdPageCode.APP_HOME);
        params.put("platform", "3");//平台

        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }
            @Override
            public void onResponse(FuncBean response) {
                if (response != null && response.data != null && response.data.searchword != null && response.data.searchword.size() > 0) {
                    iView.setDefaultWord(response.data.searchword);
                } else {
                    iView.setDefaultWord("");
                }
            }
        });
    }

    /**
     * Asks CheckSwitchUtil whether language switching is available and shows or hides the view's
     * switch button to match the answer.
     */
    public void checkLanguageEnable() {
        CheckSwitchUtil.checkSwitchLanguageAvailable(new CheckSwitchUtil.CheckAvailableCallback() {
            @Override
            public void onAvailable() {
                iView.showSwitchLanguageButton();
            }

            @Override
            public void onUnAvailable() {
                iView.hideSwitchLanguageButton();
            }
        });
    }

    //获取积分信息
    public void getPointInfo(final HomeBean.AppHomePageBean.HomeData data) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", MyApplication.getValueByKey("token", ""));
        params.put("identityTypeCode", MyApplication.IDENTITY_TYPE_CODE);
        OkHttpManager.postAsyn(Constants.USER_INFO, new OkHttpManager.ResultCallback<UserDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
            }

            @Override
            public void onResponse(final UserDetailBean response) {
                if (response != null) {
                    if (response.getData().getUserInfo() != null) {
                        MyApplication.putValueByKey("bc_userId", response.getData().getUserInfo().getUserId());
                        final UserInfo userInfo = new UserInfo();
                        userInfo.userId = response.getData().getUserInfo().getUserId();
                        userInfo.setHeadUrl(response.getData().getUserInfo().getHeadPicUrl())
                                .setMobile(response.getData().getUserInfo().getMobile())
                                .setNickname(response.getData().getUserInfo().getNickname());

                        // data.userInfo has to be set before the two follow-up requests start,
                        // because both write into it when they reply.
                        data.userInfo = userInfo;

                        // The view is redrawn now with the basic profile and again after each
                        // follow-up reply, so it can be redrawn up to three times, and the last
                        // two can come in either order.
                        iView.notifyHomeAdapter(data);
                        getAccountDetail(data);
                        getLevelDetail(data);
                        EventBus.getDefault().post(userInfo);
                    }
                }
            }
        }, params);
    }

    /**
     * Posts an empty JSON body to the account summary endpoint and, when the reply has data,
     * copies the point balance into data.userInfo. It relies on getPointInfo having set userInfo
     * first.
     */
    private void getAccountDetail(final HomeBean.AppHomePageBean.HomeData data) {

        Map<String, Object> params = new HashMap<>();

        OkHttpManager.postJsonAsyn(
                Constants.BASEURL + "/api/my/accountSummary", new OkHttpManager.ResultCallback<AccountBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(AccountBean accountBean) {
                        if (accountBean.getData() != null) {
                            data.userInfo.setPointBalance(accountBean.getData().getPointBalance());
                            iView.notifyHomeAdapter(data);
                        }
                    }
                }, params);
    }

    /**
     * Posts the token and copies a non-empty level name into homeData.userInfo before a redraw. An
     * empty or missing name leaves the field unset, and no redraw follows.
     */
    private void getLevelDetail(final HomeBean.AppHomePageBean.HomeData homeData) {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getString("token", ""));


        OkHttpManager.postJsonAsyn(
                Constants.BASEURL + "/crm-web/api/ucMembershipLevel/getLevelDetail.do",
                new OkHttpManager.ResultCallback<LevelDetailBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        super.onFailed(code, msg);
                    }

                    @Override
                    public void onResponse(LevelDetailBean response) {
                        if (response.getData() != null && !StringUtils.isEmpty(response.getData().getLevelName())) {
                            homeData.userInfo.setLevelName(response.getData().getLevelName());
                            iView.notifyHomeAdapter(homeData);
                        }
                    }
                }, params);
    }

    /**
     * Asks for the released page footer in the given language, with type "1". Code 0 tells the
     * view the language switch succeeded.
     */
    public void getReleasePageFooter(final String lang) {

        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("lang", lang);
        OkHttpManager.getAsyn(Constants.GET_RELEASE_PAGEFOOTER, params, new OkHttpManager.ResultCallback<TabSelectorBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String msg) {

                // Only failure code "243" shows a message, picked by lang: en_US and zh_CN each
                // have their own string, and any other language or code shows nothing.
                if (code.equals("243")) {
                    if (lang.equals("en_US")) {
                        ToastUtils.showToast(R.string.no_english_cms);
                    } else if (lang.equals("zh_CN")) {
                        ToastUtils.showToast(R.string.no_chinese_cms);
                    }
                }


            }

            @Override
            public void onResponse(TabSelectorBean response) {

                // The code is compared here as a number, unlike the string codes checked in the
                // other replies in this class.
                if (response.getCode() == 0) {
                    iView.switchLanguageSuccess();
                }
            }
        });
    }

    /**
     * 获取用户认证信息
     */
    public void getUserCertification() {
        Map<String, String> params = new HashMap<>();
        OkHttpManager.getAsyn(Constants.CHECK_CERIFICATION_INFO, params, new OkHttpManager.ResultCallback<QueryCerificationInfo>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String msg) {
                iView.setCertificationEntry(false);
            }

            @Override
            public void onResponse(QueryCerificationInfo response) {
                // Only code "0" with data is stored; any other parsed reply leaves both the stored
                // keys and the entry as they were.
                if (response.code.equals("0") && response.getData() != null) {
                    MyApplication.putValueByKey("certification_is_add", response.getData().isCertification());
                    MyApplication.putValueByKey("authentication_can_use", response.getData().isCanUse());
                    MyApplication.putValueByKey("authentication_status", response.getData().getCertificationStatus());
                    // The whole data object is stored in its toString form, so anything reading
                    // authentication_status_data depends on that format.
                    MyApplication.putValueByKey("authentication_status_data", response.getData().toString());
                    iView.setCertificationEntry(response.getData().isCertification());
                }
            }
        });
    }
}
