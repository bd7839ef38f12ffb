/*
 * Shows a full-screen dialog where the user picks a product's attribute combination and quantity,
 * then adds it to the cart, buys it now, or, when opened from the cart, edits an existing cart
 * line. The constructor inflates the layout, binds the views and builds a PropertyAdapter over the
 * attribute and serial-product data. The overridden refresh and refreshPrice callbacks set the
 * shared state: newMpid, mpId, stock, and productBean's orderStartNum and orderMultiple. The plus,
 * minus and typed-quantity checks and the action buttons all read that state. GoodsNumUtil
 * normalises every quantity against the start number and multiple before it is shown or sent.
 */
package com.quarator.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.R;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.entity.ProductMediaBean;
import com.quarator.eventbus.EventMessage;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.retrofit.home.StockPriceBean;
import com.quarator.utils.CertificationCanUseUtils;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.GoodsNumUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.SerialGoodsUtils;
import com.quarator.utils.SoftKeyboardStateHelper;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.ProgressDialog.BaseDialog;
import com.quarator.views.basepopupwindow.ProductBean;
import com.quarator.views.basepopupwindow.PropertyAdapter;
import com.quarator.views.basepopupwindow.PropertyBean;
import com.rentelin.utils.StringUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for every button and as the adapter's PropertyChange listener, so
 * selection changes land in this instance's fields.
 */
public class SerialGoodsDialog extends BaseDialog implements View.OnClickListener, PropertyAdapter.PropertyChange {
    protected FrameLayout frame_view;
    protected ImageView iv_serial_goods;
    protected ImageView img_close;
    protected TextView tv_serial_name;
    protected TextView tv_serial_price;
    protected RecyclerView rv_serial_goods_property;
    protected ImageView img_num_sub;
    protected ImageView img_num_add;
    protected EditText tv_property_num;
    protected TextView tv_property_add_cart;
    protected TextView tv_property_buy_now;
    protected TextView tv_property_modify_goods;
    /**
     * refreshPrice swaps this row of action buttons with bt_notice_arrival. The row shows when
     * stock is non-zero, and the arrival-notice button shows when stock is zero.
     */
    private LinearLayout linear_bottom_btn;
    private Button bt_notice_arrival;

    protected PropertyAdapter adapter;
    protected PropertyBean propertyBean;
    protected ProductBean productBean;
    /**
     * Handed to the adapter through setMap when the adapter is built.
     */
    protected Map<String, String> picMap;
    /**
     * When true, initView shows only the modify button and hides add-to-cart and buy-now.
     */
    protected boolean isCart;
    /**
     * Sent as the cart line id in updateSerialProperty. It is set only through setCartId, so in
     * cart mode it must be set before modify is tapped.
     */
    protected String cartId;
    /**
     * Holds the last mpId reported through refresh. The modify button sends it as the replacement
     * product.
     */
    protected String newMpid;
    /**
     * At -1, initData builds the adapter with R.layout.layout_flowitem. Any other value is passed
     * in that same argument position instead.
     */
    int itembtn = -1;
    int checkedNum = 1;
    /**
     * Stays 0 until refreshPrice runs. With stock 0, the plus button's num <= stock check fails, so
     * the quantity cannot grow before a stock response arrives.
     */
    long stock = 0;
    /**
     * Holds the selected SKU id from the latest stock response. Add-to-cart and buy-now send it,
     * so it is null until refreshPrice has run.
     */
    protected String mpId;
    private View view_line1;
    private View view_line2;
    private String TAG = "SerialGoodsDialog";


    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    /**
     * Order matters here. init inflates mView, and the fields are assigned before initView because
     * initView reads isCart. initView must also bind the views before initData writes to them.
     * ColorDrawable(0) makes the window background transparent, and the layout fills the screen.
     */
    public SerialGoodsDialog(Context mContext, ProductBean productBean, PropertyBean propertyBean, Map<String, String> picMap, boolean isJoin) {
        super(mContext, null);
        init(R.layout.layout_serial_goods_window);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.propertyBean = propertyBean;
        this.productBean = productBean;
        this.picMap = picMap;
        this.isCart = isJoin;
        initView();
        initData(productBean, propertyBean);
    }

    /**
     * Watches frame_view so that closing the keyboard re-validates the typed quantity.
     */
    SoftKeyboardStateHelper softKeyboardStateHelper;

    /**
     * Sets the name and, when the property data has a serial-product list, builds the adapter
     * once. Later calls, such as those from refresh, only notify the existing adapter. Without
     * that data the attribute list is hidden and adapter stays null. The quantity and action
     * checks treat a null adapter as everything being selected.
     */
    private void initData(ProductBean productBean, PropertyBean propertyBean) {
        List<String> mpIds = new ArrayList<>();
        mpIds.add(String.valueOf(productBean.mpId));
        if (productBean != null && !StringUtils.isEmpty(productBean.name)) {
            tv_serial_name.setText(productBean.name);
        }
        if (propertyBean != null&&propertyBean.getData()!=null&&propertyBean.getData().getSerialProducts()!=null) {
            if (adapter == null) {
                if (itembtn == -1) {
                    adapter = new PropertyAdapter(mContext, propertyBean.getData().getAttributes(), propertyBean.getData().getSerialProducts(), R.layout.layout_flowitem);
                } else {
                    adapter = new PropertyAdapter(mContext, propertyBean.getData().getAttributes(), propertyBean.getData().getSerialProducts(), itembtn);
                }
                adapter.setPropertyChange(this);
                adapter.setMap(picMap);
                adapter.merchantProductId(productBean.merchantProductId);
                rv_serial_goods_property.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            rv_serial_goods_property.setVisibility(View.VISIBLE);
        } else {
            rv_serial_goods_property.setVisibility(View.GONE);
        }
    }

    private void initView() {
        frame_view = (FrameLayout) mView.findViewById(R.id.frame_view);
        iv_serial_goods = (ImageView) mView.findViewById(R.id.iv_serial_goods);
        img_close = (ImageView) mView.findViewById(R.id.img_close);
        tv_serial_name = (TextView) mView.findViewById(R.id.tv_serial_name);
        tv_serial_price = (TextView) mView.findViewById(R.id.tv_serial_price);
        // The price uses the DIN font bundled in the app's assets.
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN_Alternate.ttf");
        tv_serial_price.setTypeface(typeFace);
        rv_serial_goods_property = (RecyclerView) mView.findViewById(R.id.rv_serial_goods_property);
        rv_serial_goods_property.setLayoutManager(new LinearLayoutManager(mContext));
        rv_serial_goods_property.setHasFixedSize(true);
        img_num_sub = (ImageView) mView.findViewById(R.id.img_num_sub);
        img_num_add = (ImageView) mView.findViewById(R.id.img_num_add);
        tv_property_num = (EditText) mView.findViewById(R.id.tv_property_num);
        tv_property_add_cart = (TextView) mView.findViewById(R.id.tv_property_add_cart);
        tv_property_buy_now = (TextView) mView.findViewById(R.id.tv_property_buy_now);
        tv_property_modify_goods = (TextView) mView.findViewById(R.id.tv_property_modify_goods);
        view_line1 = (View) mView.findViewById(R.id.view_line1);
        view_line2 = (View) mView.findViewById(R.id.view_line2);
        softKeyboardStateHelper = new SoftKeyboardStateHelper(frame_view);
        // Cart mode offers only the modify action, and normal mode offers add-to-cart and buy-now.
        if (isCart) {
            tv_property_modify_goods.setVisibility(View.VISIBLE);
            tv_property_add_cart.setVisibility(View.GONE);
            tv_property_buy_now.setVisibility(View.GONE);
        } else {
            tv_property_modify_goods.setVisibility(View.GONE);
            tv_property_add_cart.setVisibility(View.VISIBLE);
            tv_property_buy_now.setVisibility(View.VISIBLE);
        }
        img_close.setOnClickListener(this);
        img_num_sub.setOnClickListener(this);
        img_num_add.setOnClickListener(this);
        tv_property_add_cart.setOnClickListener(this);
        tv_property_buy_now.setOnClickListener(this);
        tv_property_modify_goods.setOnClickListener(this);
        linear_bottom_btn = (LinearLayout) mView.findViewById(R.id.linear_bottom_btn);
        bt_notice_arrival = (Button) mView.findViewById(R.id.bt_notice_arrival);
        bt_notice_arrival.setOnClickListener(this);
        // Pressing Done hides the keyboard and then validates the number. Returning false leaves
        // the event unconsumed.
        tv_property_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    checkedImnputNum();
                }
                return false;
            }
        });
        // Only the closed event does work: it validates the number, so typed input is checked even
        // when Done is never pressed.
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                checkedImnputNum();
            }
        });
    }

    /**
     * Normalises the typed quantity. With a product loaded and all attributes chosen (or no
     * attribute list), GoodsNumUtil rounds the text to the start number and multiple, and the
     * result is then capped at stock. An empty field is reset to the initial quantity for the
     * start number and multiple.
     */
    private void checkedImnputNum() {
        if (!TextUtils.isEmpty(tv_property_num.getText().toString())) {
            if (productBean != null) {
                if (adapter == null || adapter.isAllChecked()) {
                    int num = GoodsNumUtil.getInstanse().quantityByAuto(productBean.orderStartNum, productBean.orderMultiple, tv_property_num.getText().toString(), img_num_sub);
                    if (adapter == null || adapter.isAllChecked()) {
                        // A quantity equal to stock is accepted: with stock 10, only a num above
                        // 10 shows the toast. parseInt throws if stock is beyond the int range.
                        if (num <= Integer.parseInt(stock + "")) {
                            tv_property_num.setText(num + "");
                        } else {
                            ToastUtils.showShort("库存不足");
                            // Rounds the stock down to a whole multiple using integer division:
                            // stock 25 with multiple 10 gives 25 / 10 * 10 = 20. A non-numeric
                            // multiple throws, and "0" divides by zero. refreshPrice replaces an
                            // empty multiple with "1".
                            int cnum = (int) stock / Integer.valueOf(productBean.orderMultiple) * Integer.valueOf(productBean.orderMultiple);
                            tv_property_num.setText(cnum + "");
                        }
                    } else {
                        ToastUtils.showShort("请选择商品属性");
                    }
                } else {
                    ToastUtils.showShort("请选择商品属性");
                }
            } else {
                // Without a product, only a positive stock is enforced. A count below stock is
                // kept, and anything else is set to stock. With stock 10, typing 10 still shows
                // the toast and leaves 10.
                if (stock > 0) {
                    if (getProductNumber() < stock) {
                        tv_property_num.setText(getProductNumber() + "");
                    } else {
                        ToastUtils.showShort("库存不足");
                        tv_property_num.setText(stock + "");
                    }
                }
            }
        } else {
            int num = GoodsNumUtil.getInstanse().judgingQuantityInit(productBean.orderStartNum, productBean.orderMultiple);
            tv_property_num.setText(num + "");
        }
    }

    /**
     * Returns the typed count, or the initial quantity when the field is empty. parseInt throws on
     * text it cannot read, such as a number past the int range.
     */
    public int getProductNumber() {
        if (TextUtils.isEmpty(tv_property_num.getText().toString())) {
            return GoodsNumUtil.getInstanse().judgingQuantityInit(productBean.orderStartNum, productBean.orderMultiple);
        }
        return Integer.parseInt(tv_property_num.getText().toString());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            if (isShowing()) {
                dismiss();
            }
        } else if (v.getId() == R.id.img_num_sub) {
            // The reduced value is shown only when it is positive, so a result of 0 or less leaves
            // the field unchanged.
            long num = GoodsNumUtil.getInstanse().quantityReduce(productBean.orderStartNum, productBean.orderMultiple, getProductNumber() + "", img_num_sub);
            if (num > 0) {
                tv_property_num.setText(num + "");
            }
        } else if (v.getId() == R.id.img_num_add) {
            if (productBean != null) {
                if (adapter == null || adapter.isAllChecked()) {
                    // The next step comes from quantityPlus and is applied only while it stays
                    // within stock. With stock 20, a step to 20 is shown, while a step to 21 only
                    // shows the toast.
                    int num = GoodsNumUtil.getInstanse().quantityPlus(productBean.orderStartNum, productBean.orderMultiple, getProductNumber() + "", img_num_sub);
                    if (adapter == null || adapter.isAllChecked()) {
                        if (num <= Integer.parseInt(stock + "")) {
                            tv_property_num.setText(num + "");
                        } else {
                            ToastUtils.showShort("库存不足");
                        }
                    } else {
                        ToastUtils.showShort("请选择商品属性");
                    }
                } else {
                    ToastUtils.showShort("请选择商品属性");
                }
            } else {
                // Without a product, the count rises by one while it is below a positive stock.
                if (stock > 0) {
                    if (getProductNumber() < stock) {
                        tv_property_num.setText((getProductNumber() + 1) + "");
                    } else {
                        ToastUtils.showShort("库存不足");
                    }
                }
            }
        } else if (v.getId() == R.id.tv_property_add_cart) {
            // The count is normalised again with quantityByHand before sending, so a typed value
            // that was never validated is still rounded. The dialog closes without waiting for the
            // request.
            if (adapter == null || adapter.isAllChecked()) {
                new SerialGoodsUtils(mContext, null).addToCart(null, mpId, GoodsNumUtil.getInstanse().quantityByHand(productBean.orderStartNum, productBean.orderMultiple, getProductNumber() + "") + "");
                dismiss();
            } else {
                ToastUtils.showShort("请选择商品属性");
            }
        } else if (v.getId() == R.id.tv_property_buy_now) {
            if (adapter == null || adapter.isAllChecked()) {
                // A missing or empty token sends the user to the login screen with this_finish set
                // to "100" instead of starting an order.
                if (MyApplication.getValueByKey("token", null) == null || "".equals(MyApplication.getValueByKey("token", null))) {
                    Bundle bd = new Bundle();
                    bd.putString("this_finish", "100");
                    JumpUtils.ToActivity("login", bd);
                } else {
                    // Only certified users reach the order confirmation screen. businessType 7 and
                    // a one-item skus JSON array describe the order.
                    if (CertificationCanUseUtils.initCanUse(mContext)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("businessType", 7);
                        // After hideAddCart, the sku also carries the card type, and the gift-card
                        // flag is set. For example, mpId 55, num 2 and type 3 give
                        // [{"mpId":55,"num":2,"type":3,"isMain":0 }].
                        if (isCardBuy == 1) {
                            bundle.putString("skus", "[{\"mpId\":" + mpId + ",\"num\":" + GoodsNumUtil.getInstanse().quantityByHand(productBean.orderStartNum, productBean.orderMultiple, getProductNumber() + "") + ",\"type\":" + currentCardType + ",\"isMain\":0 }]");
                            bundle.putBoolean(Constants.IS_GIFT_CARD, true);
                        } else {
                            bundle.putString("skus", "[{\"mpId\":" + mpId + ",\"num\":" + GoodsNumUtil.getInstanse().quantityByHand(productBean.orderStartNum, productBean.orderMultiple, getProductNumber() + "") + ",\"isMain\":0}]");
                        }
                        JumpUtils.ToActivity("order_confirm", bundle);
                        dismiss();
                    } else {
                        ToastUtils.showShort(mContext.getString(R.string.txt_please_certification));
                    }
                }
            } else {
                ToastUtils.showShort("请选择商品属性");
            }
        } else if (v.getId() == R.id.tv_property_modify_goods) {
            // newMpid is only set by refresh. If no selection change was reported, the line keeps
            // the current product.
            updateSerialProperty(String.valueOf(productBean.mpId), newMpid != null ? newMpid : String.valueOf(productBean.mpId), GoodsNumUtil.getInstanse().quantityByHand(productBean.orderStartNum, productBean.orderMultiple, getProductNumber() + ""));
            dismiss();
        } else if (v.getId() == R.id.bt_notice_arrival) {
            // This button is visible only when refreshPrice has seen a stock of 0.
            Bundle bd = new Bundle();
            bd.putSerializable("productdetail", productBean);
            JumpUtils.ToActivity("arrival_notice", bd);
        }
    }

    /**
     * Set only by hideAddCart. The value 1 switches buy-now to the gift-card sku format, with
     * currentCardType as its type.
     */
    private int isCardBuy = 0;
    private int currentCardType = 0;

    /**
     * Posts the cart edit with the new product id and quantity. Only a response code of exactly
     * "100000" posts EventMessage flag 1013 on the default EventBus. A request error or a
     * refusal from the server shows a toast.
     */
    public void updateSerialProperty(String oldMpId, String newMpId, int num) {
        Map<String, Object> params = new HashMap<>();
        // The request carries only the new product id and the quantity, keyed by the cart line id;
        // oldMpId takes no part in it.
        params.put("ut", MyApplication.getValueByKey("token", null));
        params.put("id", cartId);
        params.put("productId", newMpId + "");
        params.put("num", num + "");
        OkHttpManager.postJsonAsyn(Constants.SHOPPING_EDITNUM_NEW, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("修改失败");
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                if (response != null) {
                    if (response.code.equals("100000")) {
                        EventMessage eventMessage = new EventMessage();
                        eventMessage.flag = 1013;
                        EventBus.getDefault().post(eventMessage);
                    }
                }
            }
        }, params);
    }

    /**
     * Requests media of type "0" for the given ids and shows the first returned picture. Errors
     * are ignored, so the image stays as it was.
     */
    private void getProductPhotoMedia(List<String> mpIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("mpIds", mpIds);
        params.put("type", "0");
        OkHttpManager.postJsonAsyn(Constants.GET_PRODUCT_MEDIA, new OkHttpManager.ResultCallback<ProductMediaBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductMediaBean response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    GlideUtil.display(mContext, iv_serial_goods, response.getData().get(0).getPictureUrl());
                }
            }
        }, params);
    }

    @Override
    public void refresh(String id, String mpId, String url, String name) {
        initData(productBean, propertyBean);
        newMpid = mpId;
        List<String> mp = new ArrayList<>();
        mp.add(mpId);

        if (!StringUtils.isEmpty(url)) {
            GlideUtil.display(mContext, iv_serial_goods, url);
        }

    }

    /**
     * Lets callers set the picture directly. An empty URL leaves the current image in place.
     */
    public void setImage(String url) {
        if (!StringUtils.isEmpty(url)) {
            GlideUtil.display(mContext, iv_serial_goods, url);
        }
    }


    @Override
    public void refreshPrice(StockPriceBean stockPriceBean) {
        if (stockPriceBean.data != null && stockPriceBean.data.plist != null && stockPriceBean.data.plist.size() > 0) {
            StockPriceBean.Price price = stockPriceBean.data.plist.get(0);
            stock = price.stockNum;
            mpId = price.mpId;
            if (!StringUtil.isEmpty(price.orderStartNum)) {
                productBean.orderStartNum = price.orderStartNum;
            } else {
                productBean.orderStartNum = "1";
            }
            if (!StringUtil.isEmpty(price.orderMultipleNum)) {
                productBean.orderMultiple = price.orderMultipleNum;
            } else {
                productBean.orderMultiple = "1";
            }
            tv_property_num.setText(GoodsNumUtil.getInstanse().judgingQuantityInit(productBean.orderStartNum, productBean.orderMultiple) + "");
            // The price is masked until the user is certified
            if (CertificationCanUseUtils.initCanUse(mContext)) {
                if (price != null)
                    tv_serial_price.setText(UiUtils.getMoneyOne(mContext,price.price));
            } else {
                tv_serial_price.setText(mContext.getString(R.string.money_symbol) + "****");
            }
            // At zero stock the buy buttons give way to the arrival-notice button, and any other
            // stock restores them.
            if (stock == 0) {
                linear_bottom_btn.setVisibility(View.GONE);
                bt_notice_arrival.setVisibility(View.VISIBLE);
            } else {
                linear_bottom_btn.setVisibility(View.VISIBLE);
                bt_notice_arrival.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches into card-buy mode. It hides add-to-cart and both divider lines, and records the
     * card type that buy-now puts into the sku. It does nothing when the add-to-cart view was not
     * bound.
     */
    public void hideAddCart(int mcurrentCardType) {
        if (tv_property_add_cart != null) {
            isCardBuy = 1;
            currentCardType = mcurrentCardType;
            tv_property_add_cart.setVisibility(View.GONE);
            view_line1.setVisibility(View.GONE);
            view_line2.setVisibility(View.GONE);
        }
    }
}
