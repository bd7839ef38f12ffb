/*
 * Runs an add-to-cart flow for one product id: it fetches product info, then branches on the
 * product's kind. Series products go through three chained async requests (property list, media,
 * current price), and the last one opens a SerialGoodsDialog. Combination products fetch prices
 * for the main and sub ids, then open either a selection page or a CombPopWindow. Gift and pick-up
 * cards get a price dialog, and any other product goes straight to the cart. Callbacks read the
 * fields that initProduct and initComboProduct set, and each successful cart write posts an
 * EventBus message with flag 12.
 */
package com.quarator.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.quarator.Constants;
import com.quarator.R;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.bean.RecordBean;
import com.quarator.config.SysEnv;
import com.quarator.data.EventbusMessage;
import com.quarator.entity.ProductInfoBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.recmmend.RecommendAdapter;
import com.quarator.retrofit.home.StockPriceBean;
import com.quarator.views.SerialGoodsDialog;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.ProductMediaModel;
import com.quarator.views.basepopupwindow.PropertyBean;
import com.quarator.views.basepopupwindow.SerialProductModel;
import com.quarator.views.combpopupwindow.CombPopWindow;
import com.google.gson.Gson;
import com.rentelin.utils.StringUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SerialGoodsUtils {

    /**
     * Shows toasts and builds dialogs; the pop-window branch casts it to Activity, so there it
     * must be an Activity.
     */
    protected Context context;

    /**
     * Cart item id; it is sent as "itemId" when a combo is edited and is put into the
     * selection-page bundle.
     */
    protected String itemId;

    /**
     * Image url handed to the series dialog and to the combo pop window.
     */
    protected String url;

    /**
     * Sub-product ids already chosen for a combo; when non-empty, matching combo entries are
     * pre-checked and the modify variant of the UI is shown.
     */
    protected List<String> childMpIds;

    /**
     * Read by the product-info callback to pick which id the series lookup uses, and passed to the
     * dialog.
     */
    protected boolean isCart;

    /**
     * Combo quantity; the combo price callback replaces 0 with 1 before it is used.
     */
    protected int num;

    protected String mpId;

    /**
     * Only the three-argument initProduct sets this; the dialog receives it only when it is
     * non-empty.
     */
    private String cartId;

    /**
     * Holds the most recent dialog built by setSerialProducts; the gift-card path calls methods on
     * it right after building it.
     */
    protected SerialGoodsDialog serialGoodsDialog;

    /**
     * Kept so that a successful combo add or edit can dismiss the window.
     */
    CombPopWindow popWindow;

    /**
     * Optional; when set, it is told after every successful cart write.
     */
    RecommendAdapter.RecommendCallBack recommendCallBack;

    public SerialGoodsUtils(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void setRecommendCallBack(RecommendAdapter.RecommendCallBack recommendCallBack) {
        this.recommendCallBack = recommendCallBack;
    }

    /**
     * Stores combo state before starting the normal lookup, because the combo price callback reads
     * num, itemId and childMpIds later; cartId keeps whatever value it had.
     */
    public void initComboProduct(String mpid, boolean isCart, List<String> childMpIds, String itemId, int num) {
        this.num = num;
        this.itemId = itemId;
        this.childMpIds = childMpIds;
        initProduct(mpid, isCart);
    }

    /**
     * Same flow as the two-argument overload, but it also stores cartId so the series dialog can
     * receive it.
     */
    public void initProduct(String mpid, String cartId, boolean isCart) {
        this.isCart = isCart;
        this.mpId = mpid;
        this.cartId = cartId;

        Map<String, Object> map = new HashMap<>();
        map.put("mpId", mpId);
        // The area code comes from the app's stored values and defaults to an empty string.
        map.put("areaCode", MyApplication.getValueByKey("areaCode", ""));

        // onError is empty, so a failed product-info request ends the flow without any message.
        OkHttpManager.postJsonAsyn(Constants.PRODUCT_INFO, new OkHttpManager.ResultCallback<ProductInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductInfoBean response) {
                if (response == null || response.getData() == null)
                    return;
                // The series check comes first, so a series product never reaches the combo,
                // gift-card or plain branches.
                if (response.getData().isSeriesProduct()) {

                    // In English locale the name and subtitle are swapped for their English fields
                    // before the bean reaches the dialog.
                    if (LocaleUtils.isEN(MyApplication.gainContext())) {
                        response.getData().setName(response.getData().getEnglishName());
                        response.getData().setSubTitle(response.getData().getSubtitleLan2());
                    }
                    // When isCart is true, the series is looked up by the product's parentId
                    // instead of the given mpId.
                    if (isCart) {
                        getSerialProducts(response.getData().parentId + "", response.getData());
                    } else {
                        getSerialProducts(mpId, response.getData());
                    }

                } else if (response != null && response.getData() != null && response.getData().isGroupProduct()) {
                    // Builds a comma list that starts with the main id and is followed by every
                    // sub id, e.g. main 10 with subs 21 and 22 gives "10,21,22".
                    String mpids = response.getData().mpId + "";
                    if (response.getData().getMpCombineGroupList() != null &&
                            response.getData().getMpCombineGroupList().size() > 0) {
                        for (ProductBean.MpCombineGroupOutVO item : response.getData().getMpCombineGroupList()) {

                            if (item.getMpCombineList() != null && item.getMpCombineList().size() > 0) {
                                for (ProductBean.MpCombineGroupOutVO.MpCombineOutVO sub : item.getMpCombineList()) {

                                    mpids += "," + sub.getSubMpId();
                                }
                            }
                        }
                    }
                    // The whole response is passed on, and the originally requested mpid is used
                    // to find the main product's price row.
                    getPrice(response, mpids, mpid);
                } else if (response.getData().type == Constants.TYPE_V_GIFT_CARD || response.getData().type == Constants.TYPE_R_GIFT_CARD ||
                        response.getData().type == Constants.TYPE_V_PICK_UP_CARD || response.getData().type == Constants.TYPE_R_PICEK_UP_CARD) {
                    //礼品卡商品
                    getPrice(response.getData(), mpId);
                } else {
                    // Plain products are added directly with a quantity of "1".
                    addToCart(response.getData(), mpId, "1");
                }
            }

        }, map);

    }

    /**
     * Same branching as the three-argument overload; cartId is not touched here.
     */
    public void initProduct(String mpid, boolean isCart) {
        this.isCart = isCart;
        this.mpId = mpid;

        Map<String, Object> map = new HashMap<>();
        map.put("mpId", mpId);
        map.put("areaCode", MyApplication.getValueByKey("areaCode", ""));

        OkHttpManager.postJsonAsyn(Constants.PRODUCT_INFO, new OkHttpManager.ResultCallback<ProductInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductInfoBean response) {
                if (response == null || response.getData() == null)
                    return;
                if (response.getData().isSeriesProduct()) {

                    if (LocaleUtils.isEN(MyApplication.gainContext())) {
                        response.getData().setName(response.getData().getEnglishName());
                        response.getData().setSubTitle(response.getData().getSubtitleLan2());
                    }
                    if (isCart) {
                        getSerialProducts(response.getData().parentId + "", response.getData());
                    } else {
                        getSerialProducts(mpId, response.getData());
                    }

                } else if (response != null && response.getData() != null && response.getData().isGroupProduct()) {
                    String mpids = response.getData().mpId + "";
                    if (response.getData().getMpCombineGroupList() != null &&
                            response.getData().getMpCombineGroupList().size() > 0) {
                        for (ProductBean.MpCombineGroupOutVO item : response.getData().getMpCombineGroupList()) {

                            if (item.getMpCombineList() != null && item.getMpCombineList().size() > 0) {
                                for (ProductBean.MpCombineGroupOutVO.MpCombineOutVO sub : item.getMpCombineList()) {

                                    mpids += "," + sub.getSubMpId();
                                }
                            }
                        }
                    }
                    getPrice(response, mpids, mpid);
                } else if (response.getData().type == Constants.TYPE_V_GIFT_CARD || response.getData().type == Constants.TYPE_R_GIFT_CARD ||
                        response.getData().type == Constants.TYPE_V_PICK_UP_CARD || response.getData().type == Constants.TYPE_R_PICEK_UP_CARD) {
                    //礼品卡商品
                    getPrice(response.getData(), mpId);
                } else {
                    addToCart(response.getData(), mpId, "1");
                }
            }

        }, map);

    }


    /**
     * The certification check runs before anything else; if it fails, a toast is shown and no
     * request is made.
     */
    public void addToCart(final ProductBean data, final String mpId, String ProductNums) {
        if (!CertificationCanUseUtils.initCanUse(context)) {
            ToastUtils.showShort(context.getString(R.string.txt_please_certification));
            return;
        }
        // An empty ProductNums means 1; a non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        int number = 1;
        if (!TextUtils.isEmpty(ProductNums))
            number = Integer.valueOf(ProductNums).intValue();

        // CartUtil decides the final quantity, and the num it passes to the callback, not number,
        // is what gets sent and recorded.
        CartUtil.getInstanse().addOreditCartNum2Right(mpId, number, new CartUtil.CartCallBack() {
            @Override
            public void callback(int num) {
                final Map<String, Object> params = new HashMap<>();
                params.put("productId", mpId);
                params.put("num", num + "");
                params.put("ut", MyApplication.getString("token", ""));
                params.put("sessionId", SysEnv.getSessionId());

                // the user token is kept out of the remote log
                Map<String, Object> logParams = new HashMap<>(params);
                logParams.remove("ut");
                // The log is sent before the cart request, so an add that later fails is still
                // logged.
                LogSlsUtils.initAliYunLog("key_addCart", new Gson().toJson(logParams), getClass().getName());

                OkHttpManager.postJsonAsyn(Constants.ADD_SHOPPING_NEW, new OkHttpManager.ResultCallback<BaseRequestBean>() {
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
                        // "100000" is treated as success; a code of "1" shows the server message,
                        // and any other code shows nothing here (onFailed shows its own message).
                        if (response != null && response.code.equals("100000")) {

                            // A purchase record is written only when the product bean is known,
                            // using the quantity that was actually sent.
                            if (data != null) {
                                RecordBean recordBean = new RecordBean()
                                        .setProductId(mpId)
                                        .setProductCount(params.get("num").toString())
                                        .setMerchantId(String.valueOf(data.merchantId))
                                        .setProductName(data.name)
                                        .setProductPrice(String.valueOf(data.price));
                                RecordUtils.plusCart(recordBean);
                            }

                            EventbusMessage msg = new EventbusMessage();
                            // Flag 12 is posted after every successful add, and the combo add/edit
                            // path does the same.
                            msg.flag = 12;
                            EventBus.getDefault().post(msg);
                            ToastUtils.showToast(context.getString(R.string.add_succeed));

                            if (recommendCallBack != null)
                                recommendCallBack.addCart();

                        } else if (response != null && response.code.equals("1")) {
                            ToastUtils.showToast(response.message);
                        }
                    }
                }, params);
            }
        });

    }

    /**
     * Fetches the series members, limited to sellable ones by canSale "1", then moves on to the
     * media lookup.
     */
    private void getSerialProducts(String mpId, final ProductBean productBean) {
        Map<String, Object> params = new HashMap<>();
        params.put("mpId", mpId);
        params.put("canSale", "1");

        OkHttpManager.postJsonAsyn(Constants.PROPERTY_PRODUCT, new OkHttpManager.ResultCallback<SerialProductModel>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(final SerialProductModel serialProductModel) {
                if (serialProductModel != null) {
                    // The member id list from the model drives both the media and the price
                    // requests that follow; a null model stops the chain.
                    getProductMedia(productBean, serialProductModel, serialProductModel.getMpIds());

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }, params);

    }

    /**
     * Second step of the series chain: maps each member id to its picture, then hands off to the
     * price step.
     */
    private void getProductMedia(final ProductBean productBean, final SerialProductModel serialProductModel, final List<Long> mpIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("mpIds", mpIds);
        OkHttpManager.postJsonAsyn(Constants.GET_PRODUCT_MEDIA, new OkHttpManager.ResultCallback<ProductMediaModel>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(final ProductMediaModel productMediaModel) {
                final Map<String, String> currentMap = new HashMap<>();
                // For each product, the entry kept is its main picture with sortValue 1; if
                // several entries match, the last one wins. An empty or null result still
                // continues, with an empty map.
                if (productMediaModel != null && productMediaModel.data != null && productMediaModel.data.size() > 0) {
                    List<ProductMediaModel.MerchantProdMediaOutDTO> list = productMediaModel.data;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isMainPicture != null && list.get(i).isMainPicture.equals("1") && list.get(i).sortValue == 1) {
                            currentMap.put(list.get(i).merchantProductId + "", list.get(i).pictureUrl);
                        }
                    }
                }
                // The price step runs only from onResponse; onError is empty, so a failed media
                // request never opens the dialog.
                getPrice(productBean, serialProductModel, mpIds, currentMap);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }, map);
    }

    /**
     * Last step of the series chain: it joins the member ids and fetches their current prices.
     */
    private void getPrice(final ProductBean productBean, final SerialProductModel serialProductModel, List<Long> mpIds, final Map<String, String> picMap) {
        StringBuilder builder = new StringBuilder();
        // Joins the ids with commas but puts no comma before the first one, e.g. [5, 7, 9] gives
        // "5,7,9".
        for (int i = 0; i < mpIds.size(); i++) {
            long mpId = mpIds.get(i);
            if (i > 0) {
                builder.append(",");
            }
            builder.append(mpId);
        }
        String mpIdsStr = builder.toString();
        Map<String, String> map = new HashMap<>();
        map.put("mpIds", mpIdsStr);
        OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, map, new OkHttpManager.ResultCallback<StockPriceBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(StockPriceBean stockPriceBean) {
                // The price data is stored on the model so that convertToPropertyBean can use it
                // in onFinish.
                serialProductModel.stockPriceBean = stockPriceBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is built in onFinish, which reads the price data that onResponse
                // stored on the model.
                PropertyBean response = serialProductModel.convertToPropertyBean();

                setSerialProducts(productBean, response, picMap);
            }
        });

    }

    /**
     * 获取价格，组合商品
     *
     * @param mpId
     */
    private void getPrice(final ProductInfoBean bean, String mpId, final String mainMpId) {

        StringBuilder builder = new StringBuilder();

        // Here mpId is the comma list built in initProduct, so one request returns rows for the
        // main product and every sub product.
        Map<String, String> map = new HashMap<>();
        map.put("mpIds", mpId);
        OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, map, new OkHttpManager.ResultCallback<StockPriceBean>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(StockPriceBean stockPriceBean) {

                // An unset quantity of 0 becomes 1, and this value goes into the selection-page
                // bundle.
                if (num == 0)
                    num = 1;

                // The combo's stock becomes the smallest stock among the sub-product rows, e.g.
                // sub stocks of 4 and 9 give 4. The value -1 means no sub row was seen, and then
                // the main product keeps its own stockNum.
                long minNum = -1;
                for (int i = 0; stockPriceBean != null && stockPriceBean.data != null && stockPriceBean.data.plist != null
                        && i < stockPriceBean.data.plist.size(); i++) {

                    // Only the main product's row sets price and availablePrice; an empty
                    // orderStartNum or orderMultipleNum falls back to "1".
                    if (mainMpId.equals(stockPriceBean.data.plist.get(i).mpId)) {
                        bean.getData().setPrice(stockPriceBean.data.plist.get(i).price);
                        bean.getData().availablePrice = stockPriceBean.data.plist.get(i).availablePrice;

                        if (!StringUtil.isEmpty(stockPriceBean.data.plist.get(i).orderStartNum))
                            bean.getData().orderStartNum = stockPriceBean.data.plist.get(i).orderStartNum;
                        else
                            bean.getData().orderStartNum = "1";

                        if (!StringUtil.isEmpty(stockPriceBean.data.plist.get(i).orderMultipleNum))
                            bean.getData().orderMultiple = stockPriceBean.data.plist.get(i).orderMultipleNum;
                        else
                            bean.getData().orderMultiple = "1";
                    }

                    // Every row whose id differs from the main id counts as a sub product when the
                    // minimum stock is found.
                    if (!stockPriceBean.data.plist.get(i).mpId.equals(mainMpId + "")) {

                        if (minNum == -1) {
                            minNum = stockPriceBean.data.plist.get(i).stockNum;
                        }

                        if (minNum > stockPriceBean.data.plist.get(i).stockNum) {
                            minNum = stockPriceBean.data.plist.get(i).stockNum;
                        }
                    }
                    //给每个子商品赋值
                    if (bean.getData().getMpCombineGroupList() != null &&
                            bean.getData().getMpCombineGroupList().size() > 0) {
                        // Every price row is checked against every sub entry by the string form of
                        // subMpId, and a match copies its stock into that entry.
                        for (ProductBean.MpCombineGroupOutVO item : bean.getData().getMpCombineGroupList()) {

                            if (item.getMpCombineList() != null && item.getMpCombineList().size() > 0) {
                                for (ProductBean.MpCombineGroupOutVO.MpCombineOutVO sub : item.getMpCombineList()) {

                                    if (String.valueOf(sub.getSubMpId()).equals(stockPriceBean.data.plist.get(i).mpId)) {
                                        sub.setStockNum(stockPriceBean.data.plist.get(i).stockNum);
                                    }
                                }
                            }
                        }
                    }
                }
                if (minNum != -1) {
                    bean.getData().stockNum = minNum;
                }
                // A combineType of 1 opens the "selective_collocation" page, with the product bean
                // serialized to JSON in the bundle. Any other type shows the pop window in place.
                if (bean.getData().combineType == 1) {
                    Bundle bundle = new Bundle();
                    if (childMpIds != null && childMpIds.size() > 0) {

                        // Each preselected child id is compared with every sub entry in every
                        // group, and each match is set to checked.
                        for (int i = 0; i < childMpIds.size(); i++) {

                            if (bean.getData().getMpCombineGroupList() != null &&
                                    bean.getData().getMpCombineGroupList().size() > 0) {
                                for (int j = 0; j < bean.getData().getMpCombineGroupList().size(); j++) {

                                    if (bean.getData().getMpCombineGroupList().get(j).getMpCombineList() != null &&
                                            bean.getData().getMpCombineGroupList().get(j).getMpCombineList().size() > 0) {

                                        for (int z = 0; z < bean.getData().getMpCombineGroupList().get(j).getMpCombineList().size(); z++) {

                                            if (childMpIds.get(i).equals(bean.getData().getMpCombineGroupList().get(j).getMpCombineList().get(z).getSubMpId() + ""))
                                                bean.getData().getMpCombineGroupList().get(j).getMpCombineList().get(z).setChecked(true);
                                        }
                                    }
                                }
                            }
                        }
                        // "isModify" is set only when there were preselected children; otherwise
                        // the bundle does not contain it.
                        bundle.putString("isModify", "1");
                    }
                    bundle.putString("itemId", itemId);
                    bundle.putString("num", num + "");
                    bundle.putString("name", bean.getData().name);
                    bundle.putString("imgUrl", bean.getData().mainPictureUrl);
                    bundle.putString("product", GsonUtils.buildGson().toJson(bean.getData()));
                    JumpUtils.ToActivity("selective_collocation", bundle);
                } else {
                    popWindow = new CombPopWindow(context, bean.getData());
                    // The window is anchored to the bottom centre of the Activity's decor view.
                    popWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    if (LocaleUtils.isEN(MyApplication.gainContext()))
                        popWindow.initGood(url, bean.getData().availablePrice + "", bean.getData().englishName);
                    else
                        popWindow.initGood(url, bean.getData().availablePrice + "", bean.getData().name);

                    // The starting quantity comes from the order start number and multiple that
                    // were filled in from the main price row.
                    popWindow.initGoodNum(GoodsNumUtil.getInstanse().judgingQuantityInit(bean.getData().orderStartNum, bean.getData().orderMultiple));

                    // Adding passes 1 and confirming a modify passes 0 to addOrEditCombo2ShopCart;
                    // both first copy the user's group selections back onto the bean. bugNow does
                    // nothing.
                    popWindow.setOnComboClickListener(new CombPopWindow.OnComboClickListener() {
                        @Override
                        public void addShopListener(int num, List<ProductBean.MpCombineGroupOutVO> datas) {
                            bean.getData().setMpCombineGroupList(datas);
                            addOrEditCombo2ShopCart(mainMpId, num, bean.getData(), 1);
                        }

                        @Override
                        public void bugNow(int num, List<ProductBean.MpCombineGroupOutVO> datas) {
                        }

                        @Override
                        public void confirmModify(int num, List<ProductBean.MpCombineGroupOutVO> datas) {
                            bean.getData().setMpCombineGroupList(datas);
                            addOrEditCombo2ShopCart(mainMpId, num, bean.getData(), 0);
                        }
                    });

                    // When preselected children exist, the confirm button is shown for editing;
                    // otherwise only the buy-now button is hidden.
                    if (childMpIds != null && childMpIds.size() > 0)
                        popWindow.showComfirmBtn();
                    else
                        popWindow.hideBuynow();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Gift cards reach this with null propertyBean and picMap. The dialog is stored in the field
     * so callers can use it after this returns.
     */
    private void setSerialProducts(ProductBean productBean, PropertyBean propertyBean, Map<String, String> picMap) {

        serialGoodsDialog = new SerialGoodsDialog(context, productBean, propertyBean, picMap, isCart);
        if (!TextUtils.isEmpty(cartId))
            serialGoodsDialog.setCartId(cartId);
        serialGoodsDialog.setImage(url);
        serialGoodsDialog.show();
    }

    /**
     * 加入或修改组合商品
     * addOrEdit  1 加入  0 修改
     */
    public void addOrEditCombo2ShopCart(final String mpId, final int ProductNums, final ProductBean productBean, final int addOrEdit) {
        // The certification check runs before the quantity is decided, just as in addToCart.
        if (!CertificationCanUseUtils.initCanUse(context)) {
            ToastUtils.showShort(context.getString(R.string.txt_please_certification));
            return;
        }

        // The num that CartUtil decides, not ProductNums, is what gets sent and used to build the
        // sku string.
        CartUtil.getInstanse().addOreditCartNum2Right(mpId, ProductNums, new CartUtil.CartCallBack() {
            @Override
            public void callback(int num) {
                Map<String, Object> params = new HashMap<>();
                // Here the token defaults to null, not to an empty string as in addToCart.
                params.put("ut", MyApplication.getValueByKey("token", null));
                params.put("productId", mpId);
                params.put("num", num + "");
                params.put("sessionId", SysEnv.getSessionId());

                // The skus parameter is added only when the bean has combo groups.
                if (productBean != null && productBean.getMpCombineGroupList() != null) {
                    String skus = ComboProductUtils.combProduct2Skus(mpId, num, productBean);
                    params.put("skus", skus);
                }
                // This local url hides the field of the same name, so the field is not changed.
                String url = "";
                if (addOrEdit == 1) {
                    url = Constants.ADD_SHOPPING_NEW;
                } else {
                    url = Constants.SHOPPING_EDITNUM_NEW;
                    // Editing sends the itemId stored by initComboProduct to the edit endpoint.
                    params.put("itemId", itemId);
                }

                OkHttpManager.postJsonAsyn(url, new OkHttpManager.ResultCallback<BaseRequestBean>() {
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

                        // Only "100000" triggers the success steps (event, toast, closing the
                        // window, callback); other codes are silent here.
                        if (response != null) {
                            if (response != null && response.code.equals("100000")) {
                                EventbusMessage msg = new EventbusMessage();
                                msg.flag = 12;
                                EventBus.getDefault().post(msg);

                                if (addOrEdit == 1) {
                                    ToastUtils.showToast(context.getString(R.string.add_succeed));
                                } else {
                                    ToastUtils.showToast(context.getString(R.string.midfy_succeed));
                                }
                                // Closes the combo window only if it is still showing.
                                if (popWindow != null && popWindow.isShowing())
                                    popWindow.dismiss();

                                if (recommendCallBack != null)
                                    recommendCallBack.addCart();
                            }
                        }

                    }

                }, params);

            }
        });

    }

    /**
     * 礼品卡商品
     */
    private void getPrice(final ProductBean bean, String mpId) {
        // Gift and pick-up cards: fetches the card's price, then opens the dialog without series
        // properties or pictures.
        Map<String, String> map = new HashMap<>();
        map.put("mpIds", mpId);
        OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, map, new OkHttpManager.ResultCallback<StockPriceBean>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(StockPriceBean stockPriceBean) {
                if (stockPriceBean != null && stockPriceBean.data != null && stockPriceBean.data.plist != null
                        && stockPriceBean.data.plist.size() > 0) {

                    // Only the first price row is read, and its values are copied even when they
                    // are empty.
                    bean.orderStartNum = stockPriceBean.data.plist.get(0).orderStartNum;
                    bean.orderMultiple = stockPriceBean.data.plist.get(0).orderMultipleNum;
                }

                // The dialog is built even when no price data came back; refreshPrice then
                // receives whatever the response held, null included.
                setSerialProducts(bean, null, null);
                serialGoodsDialog.refreshPrice(stockPriceBean);
                //礼品卡不能加入购物车
                serialGoodsDialog.hideAddCart(bean.type);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
