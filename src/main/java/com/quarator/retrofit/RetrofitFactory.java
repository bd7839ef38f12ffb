package com.quarator.retrofit;

import com.quarator.Constants;
import com.quarator.CouponDetailBean;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.okhttputils.ServerSetting;
import com.quarator.retrofit.adviertisement.AdBean;
import com.quarator.retrofit.adviertisement.AdData;
import com.quarator.retrofit.category.CategoryModel;
import com.quarator.retrofit.coupon.CouponThemeBean;
import com.quarator.retrofit.store.PreCommissionBean;
import com.quarator.retrofit.store.ReceiveCouponBean;
import com.quarator.retrofit.store.StoreActivityCountBean;
import com.quarator.retrofit.user.Alias;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit 接口（RxJava2）。地址是完整地址；调用方自己 subscribeOn/observeOn。
 */
public class RetrofitFactory {

    interface Api {
        @GET
        Observable<AreacodeBean> getArea(@Url String url, @Query("provinceName") String province,
                                         @Query("cityName") String city, @Query("regionName") String district);

        @FormUrlEncoded
        @POST
        Observable<Alias> bundleAlias(@Url String url, @Field("ut") String ut, @Field("deviceNo") String deviceNo,
                                      @Field("appType") String appType);

        @GET
        Observable<PreCommissionBean> getPreCommission(@Url String url, @Query("mpId") String mpId, @Query("price") String price);

        @GET
        Observable<StoreActivityCountBean> getMerchantPromotionListCount(@Url String url, @Query("merchantId") String merchantId,
                                                                         @Query("promotionTypes") String types, @Query("currentPage") int currentPage,
                                                                         @Query("needCount") boolean needCount, @Query("needPage") boolean needPage);

        @GET
        Observable<AdBean> getAd(@Url String url, @Query("pageCode") String pageCode, @Query("adCode") String adCode,
                                 @Query("platform") String platform);

        @GET
        Observable<CouponThemeBean> getCouponThemeList(@Url String url, @Query("ut") String ut);

        @FormUrlEncoded
        @POST
        Observable<ReceiveCouponBean> receiveCoupon(@Url String url, @Field("ut") String ut, @Field("couponThemeId") String couponThemeId);

        @FormUrlEncoded
        @POST
        Observable<BaseRequestBean> getCoupon(@Url String url, @Field("couponThemeId") String couponThemeId, @Field("ut") String ut);

        @GET
        Observable<CouponDetailBean> getCouponList(@Url String url, @Query("merchantIds") String merchantIds,
                                                   @Query("sourcePage") String sourcePage, @Query("mpIds") String mpIds,
                                                   @Query("needDetail") String needDetail);

        @GET
        Observable<CategoryModel> getCategory(@Url String url, @Query("categoryType") String categoryType,
                                              @Query("parentId") long parentId);
    }

    private static Api api;

    private static synchronized Api api() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            String url = ServerSetting.rewrite(request.url().toString());
                            // 同 OkHttpManager 的 CookieInterceptor：带上登录用户的 ut
                            return chain.proceed(request.newBuilder().url(url)
                                    .header("Cookie", "ut=" + MyApplication.getValueByKey("token", "")).build());
                        }
                    })
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(Constants.BASEURL + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    /** 按定位的省、市、区查区域编码 */
    public static Observable<AreacodeBean> getArea(String province, String city, String district) {
        return api().getArea(Constants.GET_AREA, province, city, district);
    }

    /** 本设备绑定的推送别名 */
    public static Observable<Alias> bundleAlias() {
        return api().bundleAlias(Constants.BUNDLE_ALIAS, MyApplication.getValueByKey("token", ""),
                MyApplication.getGUID(), "1");
    }

    public static Observable<PreCommissionBean> getPreCommission(String mpId, String price) {
        return api().getPreCommission(Constants.GET_PRE_COMMISSION, mpId, price);
    }

    public static Observable<StoreActivityCountBean> getMerchantPromotionListCount(String merchantId, String types,
                                                                                   int currentPage, boolean needCount,
                                                                                   boolean needPage) {
        return api().getMerchantPromotionListCount(Constants.GET_MERCHANT_PROMOTION_LIST_COUNT, merchantId, types, currentPage,
                needCount, needPage);
    }

    /** 广告位（adCode 可以逗号分隔多个）；没有数据时给空的 AdData */
    public static Observable<AdData> getAd(String pageCode, String adCode) {
        return api().getAd(Constants.GET_AD, pageCode, adCode, "3").map(new Function<AdBean, AdData>() {
            @Override
            public AdData apply(AdBean adBean) {
                return adBean.data != null ? adBean.data : new AdData();
            }
        });
    }

    public static Observable<CouponThemeBean> getCouponThemeList(String ut) {
        return api().getCouponThemeList(Constants.GET_COUPON_THEME_LIST, ut);
    }

    public static Observable<ReceiveCouponBean> receiveCoupon(String ut, String couponThemeId) {
        return api().receiveCoupon(Constants.RECEIVE_COUPON, ut, couponThemeId);
    }

    public static Observable<BaseRequestBean> getCoupon(String couponThemeId, String ut) {
        return api().getCoupon(Constants.GET_COUPON, couponThemeId, ut);
    }

    public static Observable<CouponDetailBean> getCouponList(String merchantIds, String sourcePage, String mpIds,
                                                             String needDetail) {
        return api().getCouponList(Constants.GET_COUPON_LIST, merchantIds, sourcePage, mpIds, needDetail);
    }

    /** 分类（categoryType 1 普通、18 积分）：parentId 0 给一级分类，否则给它下面两级，平铺 */
    public static Observable<CategoryModel> getCategory(String categoryType, long parentId) {
        return api().getCategory(Constants.CATEGORY_LIST, categoryType, parentId);
    }
}
