/*
 * Loads each section of a content home page over HTTP and hands the results to an
 * IHomeContentView. Each method builds its own parameter map, mostly adding an industry value from
 * the stored certification_code (with a fixed fallback when empty) and often the stored areaCode.
 * It then starts an asynchronous OkHttpManager request whose callback reports success or failure
 * to the view. The methods share only the view field, so they can be called in any order;
 * classifyClick also routes the user to another screen based on its response.
 */
package com.quarator.cmshome.newpage.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.cmshome.new_customer.bean.NewCustomerGoodsBean;
import com.quarator.cmshome.newpage.bean.BannerBean;
import com.quarator.cmshome.newpage.bean.HomeAdBean;
import com.quarator.cmshome.newpage.bean.HomeClassifyBean;
import com.quarator.cmshome.newpage.bean.HomeNotificationBean;
import com.quarator.cmshome.newpage.bean.RecommendBean;
import com.quarator.cmshome.newpage.bean.RecommendClassifyBean;
import com.quarator.cmshome.topicpage.bean.ClickTopicBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.JumpUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeContentPresenterImpl {
    /**
     * Set once by the constructor. Callbacks in every method except getNewCustomerData check it
     * for null, so with a null view those requests still run but their results are dropped.
     * getNewCustomerData needs a non-null view.
     */
    private IHomeContentView view;

    public HomeContentPresenterImpl(IHomeContentView view){
        this.view = view;
    }

    /**
     * Requests notifications for a channel. Here the industry value goes under
     * visibleIndustryCode, whereas the other requests send it as industryId.
     */
    public void getNotification(String channelCode, final Context context){
        Map<String, String> param = new HashMap<>();
        param.put("channelCode", channelCode);
        // Reads the stored certification_code with an empty default, and sends 888888 when that is
        // empty. For example, with no certification stored, the request carries
        // visibleIndustryCode=888888.
        String industryCode = MyApplication.getString("certification_code", "");
        if (TextUtils.isEmpty(industryCode)){
            param.put("visibleIndustryCode", "888888");
        }else {
            param.put("visibleIndustryCode", industryCode);
        }
        OkHttpManager.getAsyn(Constants.HOME_NOTIFICATION, param, context, new OkHttpManager.ResultCallback<HomeNotificationBean>() {
            // Network errors are ignored here, so the view hears nothing; only a server-reported
            // failure reaches onGetNotificationFail.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String json, String msg) {
                if (null != view){
                    view.onGetNotificationFail(msg);
                }
            }

            @Override
            public void onResponse(HomeNotificationBean response) {
                if (null != view){
                    // The list is passed exactly as parsed and may be null or empty, so the view
                    // must handle both.
                    view.onGetNotificationSuc(response.getResult());
                }
            }
        });
    }

    /**
     * Requests home ads with channel, industryId and countyCode; getHomeBanner uses the same
     * parameter set.
     */
    public void getHomeAd(String channelCode, final Context context){
        Map<String, String> param = new HashMap<>();
        param.put("channelCode", channelCode);
        String industryCode = MyApplication.getString("certification_code", "");
        if (TextUtils.isEmpty(industryCode)){
            param.put("industryId", "888888");
        }else {
            param.put("industryId", industryCode);
        }
        // countyCode comes from the stored areaCode and is sent even when that is the empty
        // default.
        param.put("countyCode", MyApplication.getString("areaCode", ""));
        OkHttpManager.getAsyn(Constants.HOME_AD_LIST, param, context, new OkHttpManager.ResultCallback<HomeAdBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (null != view){
                    // Exceptions are reported as e.toString(), so the view receives the exception
                    // class name with its message instead of a server message.
                    view.onFail(e.toString());
                }
            }

            @Override
            public void onFailed(String code, String json, String msg) {
                if (null != view){
                    // Ads, banner, classify and recommend failures all go through the same onFail
                    // call, so the message alone does not say which section failed.
                    view.onFail(msg);
                }
            }

            @Override
            public void onResponse(HomeAdBean response) {
                if (null != view){
                    view.onGetAdSuc(response.getResult());
                }
            }
        });
    }

    /**
     * Same parameters and error handling as getHomeAd; only the endpoint differs, and results go
     * to onGetBannerSuc.
     */
    public void getHomeBanner(String channelCode, final Context context){
        Map<String, String> param = new HashMap<>();
        param.put("channelCode", channelCode);
        String industryCode = MyApplication.getString("certification_code", "");
        if (TextUtils.isEmpty(industryCode)){
            param.put("industryId", "888888");
        }else {
            param.put("industryId", industryCode);
        }
        param.put("countyCode", MyApplication.getString("areaCode", ""));
        OkHttpManager.getAsyn(Constants.HOME_BANNER, param, context, new OkHttpManager.ResultCallback<BannerBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (null != view){
                    view.onFail(e.toString());
                }
            }

            @Override
            public void onFailed(String code, String json, String msg) {
                if (null != view){
                    view.onFail(msg);
                }
            }

            @Override
            public void onResponse(BannerBean response) {
                if (null != view){
                    view.onGetBannerSuc(response.getResult());
                }
            }
        });
    }

    /**
     * Unlike the other loaders, the industry value is the caller's storeTypeLevel1Id rather than
     * the stored certification_code, with the same 888888 fallback when empty. No context is
     * passed.
     */
    public void getHomeClassify(String channelCode, String storeTypeLevel1Id){
        if (TextUtils.isEmpty(storeTypeLevel1Id)){
            storeTypeLevel1Id = "888888";
        }
        // The values are typed as Object because the map is posted as a JSON body, but every value
        // is still a string; for example, pageSize is sent as "100", not as a number.
        Map<String, Object> param = new HashMap<>();
        // Only the first page of up to 100 themes is requested; this method never loads themes
        // beyond that.
        param.put("pageNumber", "1");
        param.put("pageSize", "100");
        param.put("channelCode", channelCode);
        param.put("deployStatus", "1");
        param.put("enableStatus", "1");
        param.put("industryId", storeTypeLevel1Id);
        //获取专题列表用于分类标签
        OkHttpManager.postJsonAsyn(Constants.HOME_CLASSIFY, new OkHttpManager.ResultCallback<HomeClassifyBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (null != view){
                    view.onFail(e.toString());
                }
            }

            @Override
            public void onFailed(String code, String json, String msg) {
                if (null != view){
                    view.onFail(msg);
                }
            }

            @Override
            public void onResponse(HomeClassifyBean response) {
                if (null != view){
                    // Unwraps result and then data, so the view receives the theme list itself.
                    view.onGetClassifySuc(response.getResult().getData());
                }
            }
        }, param);
    }

    public void homeRecommend(String channelCode, final Context context){
        Map<String, String> param = new HashMap<>();
        param.put("channelCode", channelCode);
        String industryCode = MyApplication.getString("certification_code", "");
        if (TextUtils.isEmpty(industryCode)){
            param.put("industryId", "888888");
        }else {
            param.put("industryId", industryCode);
        }
        //获取组合图片列表，左右两项各自转换为一个RecommendBean
        OkHttpManager.getAsyn(Constants.HOME_RECOMMEND, param, context, new OkHttpManager.ResultCallback<RecommendClassifyBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (null != view){
                    view.onFail(e.toString());
                }
            }

            @Override
            public void onFailed(String code, String json, String msg) {
                if (null != view){
                    view.onFail(msg);
                }
            }

            @Override
            public void onResponse(RecommendClassifyBean response) {
                // Flattens the response so that each ResultDTO becomes two RecommendBean entries,
                // left then right. For example, 3 results give 6 beans, with lefts at indexes 0, 2
                // and 4 and rights at 1, 3 and 5.
                List<RecommendClassifyBean.ResultDTO> result = response.getResult();
                List<RecommendBean> dataList = new ArrayList<>();
                // A null or empty result skips the loop, and the view still gets an empty list
                // rather than null.
                if (null != result && result.size() > 0){
                    for (int i = 0; i < result.size(); i++){
                        RecommendBean bean = new RecommendBean();
                        RecommendClassifyBean.ResultDTO.LeftItemDTO leftItem = result.get(i).getLeftItem();
                        bean.setType(leftItem.getType());
                        List<RecommendClassifyBean.ResultDTO.LeftItemDTO.ItemsDTO> items = leftItem.getItems();
                        // When an item has no pictures, the bean keeps its type but setData is
                        // never called, so its data stays at whatever RecommendBean starts with.
                        if (null != items && items.size() > 0){
                            List<RecommendBean.RecommendDao> data = new ArrayList<>();
                            for (int j = 0; j < items.size(); j++){
                                RecommendBean.RecommendDao recommendDao = new RecommendBean.RecommendDao();
                                RecommendClassifyBean.ResultDTO.LeftItemDTO.ItemsDTO itemsDTO = items.get(j);
                                // Only link data, link type and picture URL are copied; itemId is
                                // dropped.
                                recommendDao.setLinkData(itemsDTO.getLinkData());
                                recommendDao.setLinkType(itemsDTO.getLinkType());
                                recommendDao.setPictureUrl(itemsDTO.getPictureUrl());
                                data.add(recommendDao);
                            }
                            bean.setData(data);
                        }
                        // The bean is added even when it has no pictures, which keeps the
                        // left-right pairing of positions intact.
                        dataList.add(bean);

                        RecommendBean bean1 = new RecommendBean();
                        RecommendClassifyBean.ResultDTO.RightItemDTO rightItem = result.get(i).getRightItem();
                        // The right side repeats the left-side copy because RightItemDTO.ItemsDTO
                        // is a separate type, so any change to one loop needs the same change in
                        // the other.
                        bean1.setType(rightItem.getType());
                        List<RecommendClassifyBean.ResultDTO.RightItemDTO.ItemsDTO> items1 = rightItem.getItems();
                        if (null != items1 && items1.size() > 0){
                            List<RecommendBean.RecommendDao> data = new ArrayList<>();
                            for (int j = 0; j < items1.size(); j++){
                                RecommendBean.RecommendDao recommendDao = new RecommendBean.RecommendDao();
                                RecommendClassifyBean.ResultDTO.RightItemDTO.ItemsDTO itemsDTO = items1.get(j);
                                recommendDao.setLinkData(itemsDTO.getLinkData());
                                recommendDao.setLinkType(itemsDTO.getLinkType());
                                recommendDao.setPictureUrl(itemsDTO.getPictureUrl());
                                data.add(recommendDao);
                            }
                            bean1.setData(data);
                        }
                        dataList.add(bean1);

                    }
                }
                // The conversion runs even when the view is null; only delivery is skipped.
                if (null != view){
                    view.onGetRecommendSuc(dataList);
                }
            }
        });
    }

    /**
     * 点击首页分类进行分类跳转
     */
    public void classifyClick(String channelCode, String themeCode){
        // Resolves where a tapped theme leads by sending channel, theme, industry and county, then
        // opens a screen chosen by the first config entry in the response.
        Map<String, String> param = new HashMap<>();
        param.put("channelCode", channelCode);
        param.put("themeCode", themeCode);
        String industryCode = MyApplication.getString("certification_code", "");
        if (TextUtils.isEmpty(industryCode)){
            param.put("industryId", "888888");
        }else {
            param.put("industryId", industryCode);
        }
        param.put("countyCode", MyApplication.getString("areaCode", ""));
        // The loading indicator is shown before the request starts. onFinish hides it, and onError
        // also hides it directly, so hideLoading can come from both callbacks.
        if (null != view){
            view.showLoading();
        }
        OkHttpManager.getAsyn(Constants.CLICK_HOME_TOPIC, param, new OkHttpManager.ResultCallback<ClickTopicBean>() {
            @Override
            public void onError(Request request, Exception e) {
                if (null != view){
                    view.onFail(e.toString());
                    view.hideLoading();
                }
            }

            @Override
            public void onFinish() {
                if (null != view){
                    view.hideLoading();
                }
            }

            @Override

            public void onFailed(String code, String msg) {
                if (null != view){
                    view.onFail(msg);
                }
            }

            @Override
            public void onResponse(ClickTopicBean response) {
                // Only the first config entry decides the jump. Type "1" opens CLICK_TOPIC with
                // the whole response in a Bundle under ClickTopicBean, "2" follows its pageId
                // through JumpUtils, "3" passes its themeImageUrl to jumpToWeb, and "4" passes its
                // catalogId to jumpToCategory. Any other type, or an empty list, does nothing.
                List<ClickTopicBean.ResultBean.CmsBasicOperateConfigVOListBean> cmsBasicOperateConfigVOList = response.result.cmsBasicOperateConfigVOList;
                if (null != cmsBasicOperateConfigVOList && cmsBasicOperateConfigVOList.size() > 0){
                    ClickTopicBean.ResultBean.CmsBasicOperateConfigVOListBean data = cmsBasicOperateConfigVOList.get(0);
                    if ("1".equals(data.type)){
                        Bundle bundle = new Bundle();
                        // putSerializable stores the response object itself, so ClickTopicBean and
                        // everything it holds must be Serializable for the target screen to read
                        // it.
                        bundle.putSerializable("ClickTopicBean", response);
                        JumpUtils.ToActivity("CLICK_TOPIC", bundle);
                    }else if ("2".equals(data.type)){
                        JumpUtils.linkJump(data.pageId);
                    }else if ("3".equals(data.type)){
                        if (null != view){
                            view.jumpToWeb(data.themeImageUrl);
                        }
                    }else if ("4".equals(data.type)){
                        // Reads the same list again, so catalogId comes from the same first entry
                        // as data, and the inner check always passes here.
                        List<ClickTopicBean.ResultBean.CmsBasicOperateConfigVOListBean> cmsBasicOperateConfigVOList1 = response.result.cmsBasicOperateConfigVOList;
                        if (null != cmsBasicOperateConfigVOList1 && cmsBasicOperateConfigVOList1.size() > 0){
                            String catalogId = cmsBasicOperateConfigVOList1.get(0).catalogId;
                            if (null != view){
                                view.jumpToCategory(catalogId);
                            }
                        }
                    }
                }
            }
        });
    }

    //获取新人专区数据
    public void getNewCustomerData() {
        // Loads up to 20 new-customer goods for the first-order section. Every path ends in
        // showNewCustomerData, which receives (null, null, 0) on any failure.
        HashMap<String, String> param = new HashMap<>();
        param.put("pageSize","20");

        String industryCode = MyApplication.getString("certification_code", "");
        // The fallback for an empty certification is "1" here, not the 888888 the other loaders
        // use.
        if (TextUtils.isEmpty(industryCode)){
            param.put("industryId", "1");
        }else {
            param.put("industryId", industryCode);
        }
        // userId defaults to "admin" when none is stored; userName is read from a static field on
        // MyApplication at the moment of the call.
        param.put("userId", MyApplication.getString("userId", "admin"));
        param.put("userName", MyApplication.userName);

        OkHttpManager.getAsyn(Constants.NEW_CUSTOMER_GOODS, param, new OkHttpManager.ResultCallback<NewCustomerGoodsBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Network errors and server failures get the same (null, null, 0) call as an empty
                // result.
                view.showNewCustomerData(null, null, 0);
            }

            @Override
            public void onFailed(String code, String msg) {
                view.showNewCustomerData(null, null, 0);
            }

            @Override
            public void onResponse(NewCustomerGoodsBean response) {
                // Success needs both code 100000 and a non-empty product page. For example, code
                // 100000 with an empty data list still gets (null, null, 0).
                if (response.code == 100000) {
                    if (null != response.result && response.result.productPage != null && response.result.productPage.data != null && response.result.productPage.data.size() > 0) {
                        NewCustomerGoodsBean.Result.ProductPage dataBean = response.result.productPage;
                        List<NewCustomerGoodsBean.Result.ProductPage.Data> data = dataBean.data;
                        // The fixed label text and limitBuyNum are passed only on success, with
                        // limitBuyNum forwarded unchanged.
                        view.showNewCustomerData(data, "新人首单价", response.result.limitBuyNum);
                    } else {
                        view.showNewCustomerData(null, null, 0);
                    }
                } else {
                    view.showNewCustomerData(null, null, 0);
                }
            }
        });

    }
}
