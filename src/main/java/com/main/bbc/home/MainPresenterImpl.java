/*
 * Drives the home screen. Each method builds a query map and starts an asynchronous OkHttpManager
 * request. Its callback either hands the parsed result to the MainView or writes it into app-wide
 * storage (MyApplication, SharePreferenceUtils, EventBus). Most calls read the login token from
 * MyApplication and send it as "ut". getDetail chains into isFirstOrder with the userId it
 * receives, so the first-order flag is refreshed after every successful profile load. Apart from
 * getReleasePageFooter, which logs the exception, the onError handlers do nothing, so a network
 * failure leaves the view unchanged.
 */
package com.main.bbc.home;

import android.text.TextUtils;
import android.util.Log;

import com.quarator.Constants;
import com.quarator.UpdateAppBean;
import com.quarator.base.FuncBean;
import com.quarator.base.MyApplication;
import com.quarator.base.action.GrestCouponBean;
import com.quarator.bean.ADBannerBean;
import com.quarator.bean.AdBean;
import com.quarator.bean.CategoryIdBean;
import com.quarator.bean.UserInfo;
import com.quarator.cmshome.utils.ToolUtil;
import com.quarator.commonaalitybean.AdPageCode;
import com.quarator.config.SysEnv;
import com.quarator.entity.NewUserBean;
import com.quarator.message.MessageCenterBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.productdetail.productdetail.bean.ShoppingCountBean;
import com.quarator.utils.NumberParseUtil;
import com.quarator.utils.SharePreferenceUtils;
import com.quarator.views.tablayout.TabSelectorBean;
import com.main.bbc.bean.IsFirstOrder;
import com.main.bbc.bean.UserDetailBean;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainPresenterImpl implements MainPresenter {

    /**
     * Set once in the constructor. Every success callback reports through it, and getUpgrade,
     * getTanPin and isNewUser also pass its getNetTAG() as the request tag.
     */
    private MainView view;

    public MainPresenterImpl(MainView view) {
        this.view = view;
    }

    /**
     * 首页 购物车数量
     */
    @Override
    public void initCartNum() {
        Map<String, String> map = new HashMap<>();
        // Falls back to an empty token when none is stored, so the request still goes out for a
        // guest.
        String token = MyApplication.getString("token", "");
        map.put("ut", token);
        map.put("sessionId", SysEnv.getSessionId());
        OkHttpManager.getAsyn(Constants.PRODUCT_CARTCOUNT_NEW, map, new OkHttpManager.ResultCallback<ShoppingCountBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ShoppingCountBean response) {
                if (response == null) return;
                // The success code is compared here as the string "100000", while getAds and
                // isFirstOrder compare the integer 100000.
                if (response.code.equals("100000")) {
                    view.initCartNum(response.getData());
                }
            }
        });
    }

    /**
     * 首页  广告条
     */
    @Override
    public void getAds() {
        Map<String, String> map = new HashMap<>();

        String code = MyApplication.getString("certification_code", "");
        // With no stored certification code (null or empty), the fixed industry code "888888" is
        // sent instead; otherwise the stored code is used as is.
        if (TextUtils.isEmpty(code))
            map.put("visibleIndustryCode", "888888");
        else
            map.put("visibleIndustryCode", code);
        map.put("areaCode", MyApplication.getValueByKey("areaCode", ""));

        OkHttpManager.getAsyn(Constants.AD_BANNER, map, new OkHttpManager.ResultCallback<ADBannerBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ADBannerBean response) {
                // Only a success code with a non-empty result list reaches the view.
                if (response.code == 100000) {
                    List<AdBean> list = response.result;
                    if (null != list && list.size() > 0) {
                        // A sticky post keeps the whole response on the bus, so a subscriber that
                        // registers after this callback still receives the banner data. showAds
                        // itself carries no data.
                        EventBus.getDefault().postSticky(response);
                        view.showAds();
                    }
                }
            }
        });
    }

    @Override
    public void getUpgrade(String versionName, String uniqueCode, String versionCode, String appChannel) {
        Map<String, String> map = new HashMap<>();
        // Only versionName goes into the request. appType is fixed to "2".
        map.put("appVersion", versionName);
        map.put("appType", "2");
        OkHttpManager.getAsyn(Constants.APP_UPGRADE, map, view.getNetTAG(), new OkHttpManager.ResultCallback<UpdateAppBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(UpdateAppBean response) {
                // The upgrade prompt is triggered only when the server returns a non-null result
                // object.
                if (response != null && response.result != null)
                    view.Upgrade(response.result);
            }
        });
    }

    /**
     * 首页  弹窗
     */
    @Override
    public void getTanPin(String adCode) {
        Map<String, String> map = new HashMap<>();
        // The caller chooses the ad slot. Platform "3" and the home page code are fixed, matching
        // firstLoginCoupon.
        map.put("adCode", adCode);
        map.put("platform", "3");
        map.put("pageCode", AdPageCode.APP_HOME);
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, map, view.getNetTAG(), new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String errorCode, String msg) {
                super.onFailed(errorCode, msg);
            }

            @Override
            public void onResponse(FuncBean response) {
                // Any non-null response is forwarded without checking its code, so the view must
                // handle an error payload itself.
                if (response != null)
                    view.initTanPin(response);
            }
        });
    }

    /**
     * 新人优惠券  弹窗
     */
    @Override
    public void isNewUser(final int flag) {
        Map<String, String> map = new HashMap<>();
        String token = MyApplication.getString("token", "");
        map.put("ut", token);
        map.put("userExtKeysStr", "newuser");
        // Unlike getAsyn, postAsyn takes the tag before the callback and the parameter map as the
        // last argument.
        OkHttpManager.postAsyn(Constants.IS_NEW_USER, view.getNetTAG(), new OkHttpManager.ResultCallback<NewUserBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String errorCode, String msg) {
                super.onFailed(errorCode, msg);
            }

            @Override
            public void onResponse(NewUserBean response) {
                if (response != null) {
                    if (response != null && response.data != null && response.data.userExtMap != null) {
                        // flag is passed back unchanged so the view can tell which caller asked.
                        // It is forwarded only when data and userExtMap are both present.
                        view.initIsNewUser(response.data.userExtMap.newuser, flag);
                    }
                }
            }
        }, map);
    }

    /**
     * 注册优惠券引导  弹窗
     */
    @Override
    public void firstLoginCoupon() {
        Map<String, String> map = new HashMap<>();
        // Same endpoint and fixed fields as getTanPin, but with a fixed adCode and parsed as
        // GrestCouponBean.
        map.put("adCode", "register_coupon_guide");
        map.put("platform", "3");
        map.put("pageCode", AdPageCode.APP_HOME);
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, map, new OkHttpManager.ResultCallback<GrestCouponBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String errorCode, String msg) {
                super.onFailed(errorCode, msg);
            }

            @Override
            public void onResponse(GrestCouponBean response) {
                // The response goes to the view unchecked, so the view may receive null.
                view.initFirstLoginCoupon(response);
            }
        });
    }

    /**
     * 首页  消息总数
     */
    @Override
    public void getMsgSummary() {
        Map<String, String> map = new HashMap<>();
        // Here a missing token defaults to null rather than the empty string used by the other
        // methods.
        map.put("ut", MyApplication.getValueByKey("token", (String) null));
        OkHttpManager.getAsyn(Constants.MESSAGE_MSGSUMMARY, map, new OkHttpManager.ResultCallback<MessageCenterBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MessageCenterBean response) {
                if (response != null && response.getData() != null) {
                    view.initMsgCount(response.getData());
                }
            }
        });
    }

    @Override
    public void getCmsTemplateConfig() {
        // No parameters are sent. The endpoint returns the template configuration.
        Map<String, String> map = new HashMap<>();
        OkHttpManager.getAsyn(Constants.CMS_TEMPLATE_CONFIG, map, new OkHttpManager.ResultCallback<CategoryIdBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CategoryIdBean response) {
                // response.data is parsed to a long and stored app-wide as the parent category id
                // for later category lookups.
                MyApplication.setParentCategoryId(NumberParseUtil.parseLong(response.data));
            }
        });
    }

    @Override
    public void getDetail() {
        Map<String, String> map = new HashMap<>();
        // Sent as form parameters in a POST, together with the identity type code held by
        // MyApplication.
        String token = MyApplication.getValueByKey("token", "");
        map.put("ut", token);
        map.put("identityTypeCode", MyApplication.IDENTITY_TYPE_CODE);
        OkHttpManager.postAsyn(Constants.USER_INFO, new OkHttpManager.ResultCallback<UserDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                super.onFailed(errorCode, msg);
            }

            @Override
            public void onResponse(UserDetailBean response) {
                // Stops unless data and its nested user info are both present, so the writes below
                // never see a partial profile.
                if (response == null || response.getData() == null || response.getData().getUserInfo() == null)
                    return;
                // The whole data object is stored under this key, not a single flag.
                MyApplication.putValueByKey("USER_IS_DISTRIBUTOR", response.getData());
                MyApplication.putValueByKey("headPicUrl", response.getData().getUserInfo().getHeadPicUrl());
                MyApplication.putValueByKey("nickname", response.getData().getUserInfo().getNickname());
                MyApplication.putValueByKey("userId", response.getData().getUserInfo().getUserId());
                // This UserInfo is built only to log the userId and pass it on. It is not stored
                // anywhere.
                UserInfo userInfoDetail = new UserInfo();
                userInfoDetail.userId = response.getData().getUserInfo().getUserId();
                userInfoDetail.setHeadUrl(response.getData().getUserInfo().getHeadPicUrl()).setMobile(response.getData().getUserInfo().getMobile()).setNickname(response.getData().getUserInfo().getNickname());
                Log.d("用户信息:", userInfoDetail.userId);
                // Starts the follow-up request once the profile is known. For an empty userId,
                // isFirstOrder returns without a request.
                isFirstOrder(userInfoDetail.userId);
            }
        }, map);
    }

    @Override
    public void getReleasePageFooter() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        // The home template id comes from ToolUtil's store and defaults to "", which is still sent
        // as "id".
        String templateId = ToolUtil.getValueByKey("HomePageId", "");
        map.put("id", templateId);
        OkHttpManager.getAsyn(Constants.GET_RELEASE_PAGEFOOTER, map, new OkHttpManager.ResultCallback<TabSelectorBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.d("TAG", "onError: ===" + e.toString());
            }

            @Override
            public void onResponse(TabSelectorBean response) {
                // This endpoint signals success with code 0, not 100000. Tabs are replaced only
                // when the list is non-empty, so an empty reply keeps the current tabs.
                if (response.getCode() == 0) {
                    if (response.getData() != null && response.getData().size() > 0)
                        view.initTabData(response.getData());
                }
            }
        });
    }

    @Override
    public void isFirstOrder(String userId) {
        // TextUtils.isEmpty treats null and "" alike, so both skip the request entirely.
        if (!TextUtils.isEmpty(userId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", userId);
            OkHttpManager.getAsyn(Constants.IS_USER_FIRST_ORDER, params, new OkHttpManager.ResultCallback<IsFirstOrder>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onFailed(String errorCode, String msg) {

                }

                @Override
                public void onResponse(IsFirstOrder response) {
                    if (response.code == 100000) {
                        // The result is written to SharePreferenceUtils, not MyApplication, so
                        // readers of this flag must use that store.
                        SharePreferenceUtils.getInstance().setValue("IS_FIRST_ORDER", response.result);
                    }
                }
            });
        }
    }
}
