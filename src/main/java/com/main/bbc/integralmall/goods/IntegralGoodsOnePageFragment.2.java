package com.main.bbc.integralmall.goods;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.PromotionAdapter;
import com.quarator.PromotionInfo;
import com.quarator.base.BaseFragment;
import com.quarator.base.BaseView;
import com.quarator.base.MyApplication;
import com.quarator.data.SynHistoryBean;
import com.quarator.eventbus.RecorderEventMessage;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.productdetail.productdetail.adapter.CommendToLatelyAdapter;
import com.quarator.productdetail.productdetail.adapter.ProdutActionAdapter;
import com.quarator.productdetail.productdetail.adapter.RecommendAdapter;
import com.quarator.productdetail.productdetail.bean.PromotionBean;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageImpl;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePagePresent;
import com.quarator.productdetail.productdetail.frangment.productdetail.ProductOnePageView;
import com.quarator.productdetail.views.CountDownForDetailWView;
import com.quarator.recycleviewutils.RecycleUtils;
import com.quarator.utils.LocaleUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.ProductDescriptionModel;
import com.quarator.views.basepopupwindow.PropertyWindow;
import com.quarator.views.countdown.CountDownForDetailSkillView;
import com.quarator.views.scorllviews.SnapPageLayout;
import com.quarator.views.scrollwebview.ScrollWebView;
import com.quarator.views.slidepager.BannerBean;
import com.quarator.views.slidepager.BannerPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.main.bbc.productDetail.MyProductAssessActivity;
import com.squareup.okhttp.Request;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import share.SharePopupWindow;

public class IntegralGoodsOnePageFragment extends BaseFragment  implements PropertyWindow.PropertyBack, ProductOnePageView, SnapPageLayout.PageSnapedListener,View.OnClickListener, ProdutActionAdapter.PromotionBack,CommendToLatelyAdapter.AppriesAdapterCallBack, RecommendAdapter.RecommendAdapterCallBack, SharePopupWindow.RefreshUIListener, BaseView {
    public static Map<String, String> map = new HashMap<>();
    public ProductOnePagePresent mPressent;
    protected PromotionAdapter promotionIconAdapter;
    protected List<PromotionInfo> promotionInfolist = new ArrayList<PromotionInfo>();
    public IprodutDetailActivityCallback IprodutDetailActivityCallback;
    public BannerPager.VideoStatesListener vlistener;

    public interface IprodutDetailActivityCallback {
        void setDataSucceed(boolean isLogin, int type);

        void getH5Url(String url, String fregment_num, String seeAll);

        void showTitle();

        void hideTitle();

        void changeFragment(int pos);

        void setIfCollect(boolean isChecked);

        void collectChecked(boolean isChecked, int type);

        void showSelCombination(ProductBean product);

        void addShopCarCode(int type);

        void CarCode(long ids);

        void setPreSell(int isPresell, double presellMoney, boolean isExpectDelivery);

        void layout_addshoppingsetEnabled(boolean enabled, int type);

        void setpid(String data);//返回商品数据的ID
    }

    /**
     * While this is 0, setProductDescription() renders the HTML. Any other value skips rendering
     * but still records the url.
     */
    int NOW_H5URL = 0;

    protected long currentTime;

    @Override
    public void initPresenter() {
        // The presenter is created first because existData() and the history step below both call
        // it.
        mPressent = new ProductOnePageImpl(this, 0);
        // The touch handling is wired only when the web view is already bound.
        if (webView != null) {
            ontoch();
        }
        // The fragment must be attached to IntegralGoodsDetailActivity, or this cast throws. Data
        // is laid out here only when the activity already holds the product info.
        if (((IntegralGoodsDetailActivity)getActivity()).getProductInfoData() != null) {
            existData();
        }
        //存储浏览商品记录
        if (MyApplication.getValueByKey("loginState", false)) {
            //已登录，交给服务端记录
            mPressent.addHistory(mpId,businessType);
        } else {
            //未登录的状态保存手机本地
            new Thread(()->{
                String history = MyApplication.getValueByKey("history", null);
                Gson mGson = new Gson();
                // A missing or empty "history" value starts a fresh one-entry list instead of
                // parsing.
                if (history != null && history.length() > 0) {
                    List<SynHistoryBean.SynHistory> synHistories = mGson.fromJson(history,
                            new TypeToken<List<SynHistoryBean.SynHistory>>() {
                            }.getType());
                    //去重
                    List<SynHistoryBean.SynHistory> temp = new ArrayList<SynHistoryBean.SynHistory>();
                    for (int i = 0; i < synHistories.size(); i++) {
                        // Matches are collected first and removed afterwards, so the list is not
                        // changed while the index loop walks it.
                        if (synHistories.get(i).mpId.equals(mpId)) {
                            temp.add(synHistories.get(i));
                        }
                    }
                    // The removed entries are the same instances collected above. After this, no
                    // entry with this mpId is left.
                    for (SynHistoryBean.SynHistory synHistory : temp) {
                        synHistories.remove(synHistory);
                    }
                    //去重结束
                    SynHistoryBean.SynHistory synHistory = new SynHistoryBean.SynHistory();
                    synHistory.mpId = mpId;
                    synHistory.browsingTime = System.currentTimeMillis();
                    synHistories.add(synHistory);
                    history = mGson.toJson(synHistories);
                } else {
                    SynHistoryBean.SynHistory synHistory = new SynHistoryBean.SynHistory();
                    List<SynHistoryBean.SynHistory> synHistories = new ArrayList<SynHistoryBean.SynHistory>();
                    synHistory.mpId = mpId;
                    synHistory.browsingTime = System.currentTimeMillis();
                    synHistories.add(synHistory);
                    history = mGson.toJson(synHistories);
                }
                MyApplication.putValueByKey("history", history);
            }).start();
        }
    }

    public void existData() {
        type();
        getAllData(((IntegralGoodsDetailActivity)getActivity()).getProductInfoData(), 1);
    }

    /**
     * Loads the specs (type 1), the superscript for a one-item id list, the collection state and
     * the HTML description of a single product.
     */
    public void downloadBaseInfo(String mpId) {
        // 商品信息（规格，属性）
        mPressent.selectProduct(mpId, 1);
        List<String> mpIds = new ArrayList<String>();
        mpIds.add(mpId);
        // 商品角标
        mPressent.listMerchantProductSuperscript(mpIds);
        // 是否收藏
        mPressent.getCollectionStatus(mpId);
        getProductDescription(mpId);
    }

    private void getProductDescription(String mpid) {
        Map<String, Object> map = new HashMap<>();
        map.put("mpId", mpid);
        // describeType is sent as the string "0".
        map.put("describeType", "0");
        OkHttpManager.postJsonAsyn(Constants.PRODUCT_INFO_DESCRIPTION, new OkHttpManager.ResultCallback<ProductDescriptionModel>() {

            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductDescriptionModel response) {
                // The description is applied only when data is present. Errors and failures leave
                // the detail area as it was.
                if (response.data != null) {
                    setProductDescription(response.data.content);
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                super.onFailed(code, errorMsg);
            }
        }, map);
    }

    public void downloadData(String mpId) {

        // The two tests together mean "less than zero": only a negative cached count asks the
        // presenter for the cart number. Zero or any positive count is shown directly from the
        // activity.
        if (((IntegralGoodsDetailActivity)getActivity()).getCartnum() <= 0 && ((IntegralGoodsDetailActivity)getActivity()).getCartnum() != 0) {
            // 获取购物车数量
            mPressent.cartNum();
        } else
            cartNum(((IntegralGoodsDetailActivity)getActivity()).getCartnum());
        // Freight and recent comments are taken from the activity cache when present. Otherwise
        // they are requested for this mpId.
        if (!StringUtils.isEmpty(((IntegralGoodsDetailActivity)getActivity()).getDeliveMoney())) {
            delivery(((IntegralGoodsDetailActivity)getActivity()).getDeliveMoney());
        } else {
            mPressent.deliveryFeeDesc(mpId);
        }
        if(((IntegralGoodsDetailActivity)getActivity()).getCommendToRecentlyData()!=null){
            setCommendData(((IntegralGoodsDetailActivity)getActivity()).getCommendToRecentlyData(),((IntegralGoodsDetailActivity)getActivity()).getRatingUserCount(), ((IntegralGoodsDetailActivity)getActivity()).getPositiveRate());
        } else {
            mPressent.latelyCommend(mpId, 0);
        }
    }

    @Override
    public void delivery(String data) {

        ((IntegralGoodsDetailActivity)getActivity()).setDeliveMoney(data);
        if (!StringUtils.isEmpty(data)) {
            // For example, data "10" shows the delivery label, "：", the money symbol, then "10".
            txt_freight.setText(getContext().getString(com.elrazo.supplychain.R.string.delivery) + "：" + getString(com.quarator.pay.R.string.money_symbol) + data);
        } else {
            txt_freight.setText(com.elrazo.supplychain.R.string.notFreight);
        }
    }

    CountDownForDetailSkillView countDownForDetailView;

    public ProductBean product;
    private String detailUrl;

    public void initListenter() {
        txt_theprice.setOnClickListener(this);
        text_otherrecommend.setOnClickListener(this);
        text_recommend.setOnClickListener(this);
        text_Billboard.setOnClickListener(this);
        ll_tequan.setOnClickListener(this);
        img_share.setOnClickListener(this);
        layout_choose.setOnClickListener(this);
        layout_toadresses.setOnClickListener(this);
        text_allapparies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyProductAssessActivity.class);
                intent.putExtra("mpId", mpId);
                startActivity(intent);
            }
        });
        img_ilike.setOnClickListener(this);
        textspxq.setOnClickListener(this);
        textguige.setOnClickListener(this);
        textshfw.setOnClickListener(this);
        textspxq_2.setOnClickListener(this);
        textguige_2.setOnClickListener(this);
        textshfw_2.setOnClickListener(this);
        img_totop_button.setOnClickListener(this);
    }

    /**
     * A null url keeps the previous detailUrl. Nothing is rendered unless NOW_H5URL is 0.
     */
    private void setProductDescription(String url) {
        if (url != null) {
            detailUrl = url;
        }
        if (NOW_H5URL == 0)
        {
            if (detailUrl != null && !detailUrl.equals("")) {
                ll_notH5.setVisibility(View.INVISIBLE);
                // 去掉段落标签并让图片宽度自适应
                detailUrl = detailUrl.replaceAll("</p>", "");
                detailUrl = detailUrl.replaceAll("<p>", "");
                // detailUrl keeps the rewritten HTML. For example, "<p><img src=a></p>" becomes
                // "<img width=100% src=a>".
                String s = detailUrl = detailUrl.replaceAll("<img", "<img width=100%");
                webView.loadData(s, "text/html; charset=UTF-8", null);
                //保持在顶部显示
                webView.scrollTo(0, 0);
                webView.setVisibility(View.VISIBLE);
            } else {
                // With no description, the web view and the spec list are hidden and the
                // placeholder is shown.
                webView.setVisibility(View.GONE);
                guige_list.setVisibility(View.GONE);
                ll_notH5.setVisibility(View.VISIBLE);
            }
        }
    }

    public BannerPager pager_banner;
    /**
     * Passed to addHistory() when the user is logged in.
     */
    int businessType = 120;

    public void getImageLunbo(ProductBean produce) {
        ArrayList<String> allImage = new ArrayList<String>();
        ArrayList<String> allName = new ArrayList<String>();
        // 获取轮播图片
        allImage.clear();
        if (produce.pictureUrlList != null) {
            for (String picture : produce.pictureUrlList) {

                // Null picture URLs are skipped. The name list stays empty and is not used for
                // display.
                if (picture != null) {
                    allImage.add(picture);
                }
            }
        }
        loadImageLunbo(allImage, allName);
    }

    public void loadImageLunbo(ArrayList<String> picuurl, ArrayList<String> name2) {
        // A null or empty list leaves the banner with its previous images.
        if (picuurl != null && picuurl.size() > 0) {
            slideshowView(picuurl);
        }
    }

    protected int isSeckill = 0;//秒杀
    protected int isPresell = 0;//预售
    public int ProductNums = 1;
    protected String defaultpicurl = ""; //轮播图中的第一张图片
    public String mpId = "";

    final ArrayList<BannerBean> lists = new ArrayList<>();

    public void slideshowView(ArrayList<String> picuurl) {
        lists.clear();
        // The list must be non-empty, because get(0) is read unguarded. The first picture becomes
        // defaultpicurl.
        defaultpicurl = picuurl.get(0);
        for (int i = 0; i < picuurl.size(); i++) {
            BannerBean info = new BannerBean();
            info.image = picuurl.get(i);
            // Titles run "photo0", "photo1", and so on, by position.
            info.title = "photo" + i;
            lists.add(info);
        }
        pager_banner.setEasyData(lists);
        pager_banner.setDuring(2000);
        pager_banner.setLooper(false);
        pager_banner.setAuto(false);
        pager_banner.setIndicatorPosition(BannerPager.GRAVITY_CENTER, 50, -0, -0);
        pager_banner.setslideBorderMode(2);
        pager_banner.setslidetouchMode(3);
        // The listener passes the shared lists field. It is cleared and refilled on the next call,
        // so the presenter sees the latest items.
        pager_banner.setImageClickListener(postion -> mPressent.clickPhoto(lists, postion));
    }


    /**
     * Videos go before pictures, so click positions count the videos first. Either argument may be
     * null or empty. If both are empty, the banner gets an empty list.
     */
    public void slideshowView(ArrayList<String> picuurl, ArrayList<BannerBean> videoUrls) {
        lists.clear();
        if (picuurl != null && picuurl.size() > 0) {
            // defaultpicurl changes only when pictures are present. A video-only banner keeps the
            // old value.
            defaultpicurl = picuurl.get(0);
        }
        if (videoUrls != null && videoUrls.size() > 0) {
            lists.addAll(videoUrls);
        }
        if (picuurl != null && picuurl.size() > 0) {
            for (int i = 0; i < picuurl.size(); i++) {
                BannerBean info = new BannerBean();
                info.image = picuurl.get(i);
                info.title = "photo" + i;
                lists.add(info);
            }
        }
        pager_banner.setEasyData(lists);
        pager_banner.setDuring(2000);
        pager_banner.setLooper(false);
        pager_banner.setAuto(false);
        pager_banner.setIndicatorPosition(BannerPager.GRAVITY_CENTER, 50, -0, -0);
        pager_banner.setslideBorderMode(2);
        pager_banner.setslidetouchMode(3);
        pager_banner.setImageClickListener(postion -> mPressent.clickPhoto(lists, postion));
        pager_banner.setVideoStatesListener(message -> {
            // vlistener is read at event time, so a listener set after this call still receives
            // states.
            if (vlistener != null) {
                vlistener.statesChange(message);
            }
        });
    }

    @Override
    public void proMotion(PromotionBean.Data.PromotionInfo promotionInfo) {
        List<PromotionBean.Data.PromotionInfo.PreheadPromotions> preheadPromotionses = promotionInfo.preheadPromotions;
        // 预热活动
        if (preheadPromotionses != null && preheadPromotionses.size() > 0) {
            ll_seckilling.setVisibility(View.VISIBLE);
            // Only the first preheat item is shown. Colors arrive without "#", so "FF0000" becomes
            // "#FF0000". Color.parseColor throws on text it cannot parse.
            seckilling_icon.setBackgroundColor(Color.parseColor("#" + preheadPromotionses.get(0).bgColor));
            seckilling_icon.setTextColor(Color.parseColor("#" + preheadPromotionses.get(0).fontColor));
            seckilling_content.setText(preheadPromotionses.get(0).description);
        }
        List<PromotionBean.Data.PromotionInfo.Promotions> promotions = promotionInfo.promotions;
        ((IntegralGoodsDetailActivity)getActivity()).setPromotionInfo(promotionInfo);
        if (promotions != null && promotions.size() > 0) {
            ll_fullcut.setVisibility(View.VISIBLE);
            // 过滤掉预售标签的促销
            List<PromotionBean.Data.PromotionInfo.Promotions> tempPromotions = new ArrayList<PromotionBean.Data.PromotionInfo.Promotions>();
            for (int i = 0; i < promotions.size(); i++) {
                // Promotions whose icon text is "预售" are left out of the list shown. The
                // countdowns below still read promotions.get(0) from the full list.
                if (!"预售".equals(promotions.get(i).iconText)) {
                    tempPromotions.add(promotions.get(i));
                }
            }
            ProdutActionAdapter promotionAdapter = new ProdutActionAdapter(getContext(), tempPromotions);
            promotionAdapter.setPromotionBack(this);
            promotionAdapter.setMpId(mpId);
            list_cuxiao.setVisibility(View.VISIBLE);
            list_cuxiao.setLayoutManager(RecycleUtils.getLayoutManager(getContext()));
            list_cuxiao.setAdapter(promotionAdapter);
            mPressent.getGroupAd("pintuan_entry,kanjia_entry,pintuan_rule_instruction");
            if (isSeckill == 1) {
                PromotionBean.Data.PromotionInfo.Promotions promotion = promotions.get(0);
                // The remaining time is endTime minus currentTime, in the unit of endTime. For
                // example, 1,000,000 − 400,000 gives a countdown of 600,000.
                countDownForDetailView.setCountTime(promotion.endTime - currentTime);
            }
            // isPresell 0 hides the presell block and 1 or 2 shows it. Any other value leaves its
            // visibility unchanged. None of this runs when the promotion list is empty.
            if (isPresell == 0) {
                rl_presell.setVisibility(View.GONE);
            }
            if (isPresell == 1 || isPresell == 2) {
                list_cuxiao.setVisibility(View.VISIBLE);
                PromotionBean.Data.PromotionInfo.Promotions promotion = promotions.get(0);
                rl_presell.setVisibility(View.VISIBLE);
                ll_cast.setVisibility(View.VISIBLE);
                presell_count_down_for_detail.setCountTime(promotion.endTime - currentTime);
                if (LocaleUtils.isEN(getContext())) {
                    iv_presell.setImageResource(com.elrazo.supplychain.R.drawable.ys_en);
                    iv_sale_flow.setImageResource(com.elrazo.supplychain.R.drawable.flow_en);
                } else {
                    iv_presell.setImageResource(com.elrazo.supplychain.R.drawable.ys);
                    iv_sale_flow.setImageResource(com.elrazo.supplychain.R.drawable.flow);
                }
                // 定金截止时间
                Date dateDJ = new Date(promotion.endTime);
                // One formatter serves all three times. It uses the device's default locale and
                // time zone, and the long values are read as epoch milliseconds by Date.
                SimpleDateFormat sdfDJ = new SimpleDateFormat("MM/dd HH:mm");
                String timeDj = sdfDJ.format(dateDJ);
                pay_dj_time.setText(timeDj + getString(com.quarator.R.string.ago));
                // 尾款截止时间
                Date dateTail = new Date(promotion.presellFinalEndTime);
                String timeTail = sdfDJ.format(dateTail);
                tv_lost_paytime.setText(timeTail + getString(com.quarator.R.string.ago));
                // 发货时间
                Date dateStart = new Date(promotion.deliveryTime);
                String timeStart = sdfDJ.format(dateStart);
                start_time.setText(timeStart);
                viewLine.setVisibility(View.GONE);
                description.setVisibility(View.VISIBLE);
                description.setText(((PromotionBean.Data.PromotionInfo.Promotions) promotionInfo.getPromotions().get(0)).description);
            }
        }
    }

    @Override
    public void setPromotionUrls(List<PromotionInfo> bean) {
        // A null or empty result keeps the current icons. promotionIconAdapter must already be
        // set, or notifyDataSetChanged() fails.
        if (bean != null && bean.size() > 0) {
            promotionInfolist.clear();
            promotionInfolist.addAll(bean);
            promotionIconAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPromotionIcon(List<PromotionInfo> bean) {
        if (bean != null && bean.size() > 0) {
            promotionInfolist.clear();
            promotionInfolist.addAll(bean);
            promotionIconAdapter.notifyDataSetChanged();
        }
    }

    // 收藏、取消收藏的结果
    @Override
    public void doError(boolean ischeck, int type) {
        // The activity is told the result first, whatever the type.
        IprodutDetailActivityCallback.collectChecked(ischeck, type);
        // type 1 with ischeck true is a successful collect. It sends a "favorite" event built from
        // product, so product must be loaded by then.
        if (ischeck && type == 1) {
            ToastUtils.showToast(getString(com.quarator.R.string.collect_succeed));
            RecorderEventMessage msg = new RecorderEventMessage();
            Map extra = new HashMap<>();
            extra.put("productName", product.name);
            extra.put("productType", product.categoryName);
            extra.put("ProductTypeId", "" + product.categoryId);
            extra.put("productNum", "" + ProductNums);
            extra.put("brandId", "" + product.brandId);
            extra.put("brandName", product.brandName);
            extra.put("productPrice", "" + product.price);
            extra.put("productId", "" + product.mpId);
            extra.put("prePage", MyApplication.getValueByKey("prePage", ""));
            extra.put("curPage", MyApplication.getValueByKey("curPage", ""));
            extra.put("targetPage", "");
            extra.put("pageName", "商品详情");
            msg.setExtra(extra);
            msg.setAction("favorite");
            EventBus.getDefault().post(msg);
        } else if (!ischeck && type == 1) {
            ToastUtils.showToast(getString(com.quarator.R.string.collect_faile));
        } else if (!ischeck && type == 11006001) {
            ToastUtils.showToast(getString(com.elrazo.supplychain.R.string.repetition));
        }
        // type 0 with ischeck true is a successful cancel. It sends "undoFavorite" with only the
        // product id.
        if (ischeck && type == 0) {
            ToastUtils.showToast(getString(com.quarator.R.string.cancel_collect_succeed));
            RecorderEventMessage msg = new RecorderEventMessage();
            msg.setAction("undoFavorite");
            Map extra = new HashMap<>();
            extra.put("productId", "" + product.mpId);
            extra.put("prePage", MyApplication.getValueByKey("prePage", ""));
            extra.put("curPage", MyApplication.getValueByKey("curPage", ""));
            extra.put("targetPage", "");
            extra.put("pageName", "商品详情");
            msg.setExtra(extra);
            EventBus.getDefault().post(msg);
        } else if (!ischeck && type == 0) {
            ToastUtils.showToast(getString(com.quarator.R.string.cancel_collect_faile));
        }
    }

    protected ScrollWebView webView;
    public RecyclerView list_cuxiao;
    public TextView text_Billboard, text_otherrecommend, text_recommend, text_allapparies;
    public TextView txt_freight, txt_theprice;

    RecyclerView guige_list;
    View textspxq, textguige, textshfw, textspxq_2, textguige_2, textshfw_2;
    ImageView img_totop_button;
    LinearLayout ll_notH5;
    public View ll_tequan;

    public ImageView img_share, img_ilike;
    public View layout_choose, layout_toadresses;

    public LinearLayout ll_fullcut;

    View viewLine;
    private TextView description;
    TextView start_time, tv_lost_paytime, pay_dj_time;
    RelativeLayout rl_presell;
    CountDownForDetailWView presell_count_down_for_detail;
    ImageView iv_presell, iv_sale_flow;
    LinearLayout ll_cast;
    private LinearLayout ll_seckilling;
    private TextView seckilling_content, seckilling_icon;
}
