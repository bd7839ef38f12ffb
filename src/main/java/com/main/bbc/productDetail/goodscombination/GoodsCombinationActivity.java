/*
 * Lets the user choose sub-items for a combination product and an order quantity, then add the
 * result to the cart, buy it at once, or, in modify mode, update an existing cart line. The
 * product arrives as JSON in the intent and is parsed once into a ProductBean. CombinationAdapter
 * is given that product's own group list, and the checked flags that the price and stock checks
 * read come from that list. Each selection callback runs changeBtmView, which recomputes the unit
 * price and whether every group is complete, and showOrHideTolMoney stores the result in flag.
 * Every quantity change is checked against stock and pushed to the adapter with setNum.
 */
package com.main.bbc.productDetail.goodscombination;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.config.SysEnv;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.CartUtil;
import com.quarator.utils.CertificationCanUseUtils;
import com.quarator.utils.ComboProductUtils;
import com.quarator.utils.GoodsNumUtil;
import com.quarator.utils.GsonUtils;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.LogSlsUtils;
import com.quarator.utils.SoftKeyboardStateHelper;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.basepopupwindow.ProductBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elrazo.supplychain.R;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class GoodsCombinationActivity extends BaseActivity implements View.OnClickListener{


    private RelativeLayout rl_big_back;
    private TextView tv_name;
    private LinearLayout ll_combination_goods;
    private ImageView iv_shopcart;
    private TextView tv_product_name;
    private Button btn_shopcart_sub;
    private Button btn_shopcart_add;
    private EditText et_shopcart_num;
    private RecyclerView rv_goods_combination;
    private LinearLayout ll_total_money;
    private TextView tv_total_money;
    private TextView tv_sel_combination;
    private TextView tv_add_cart;
    private TextView tv_buy_now;
    private TextView tv_confirm;

    /**
     * Quantity of the cart line being modified, read from the intent; it is shown only in modify
     * mode.
     */
    private String num = "1";
    /**
     * Only the exact value "1" turns on modify mode; null or any other value leaves the add and
     * buy buttons in place.
     */
    private String isModify = "";
    /**
     * Cart line identifier sent as "itemId" when a modified quantity is saved.
     */
    private String itemId = "";

    SoftKeyboardStateHelper softKeyboardStateHelper;
    /**
     * Both defaults are replaced in initView by the product's own values, so a product without
     * them leaves these fields null.
     */
    private String orderStartNum = "1";
    private String orderMultiple = "1";

    String name;
    String imgUrl;
    ProductBean product;
    /**
     * Unit price of the current selection: the base price plus each checked item's surcharge, set
     * by changeBtmView and multiplied by the quantity wherever the total is refreshed.
     */
    double productPrice  = 0;

    /**
     * Stays null until initData runs, which is why every setNum call checks for null first.
     */
    private CombinationAdapter mAdapter;
    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_goods_combination;
    }

    /**
     * Parses the product before any view work because orderStartNum and orderMultiple come from
     * it; a missing "product" extra leaves product null and the next line fails.
     */
    @Override
    public void initView(View view) {
        name = getIntent().getStringExtra("name");
        imgUrl = getIntent().getStringExtra("imgUrl");
        String productJson = getIntent().getStringExtra("product");
        num = getIntent().getStringExtra("num");
        isModify = getIntent().getStringExtra("isModify");
        itemId = getIntent().getStringExtra("itemId");
        product = GsonUtils.buildGson().fromJson(productJson, ProductBean.class);
        orderStartNum = product.orderStartNum;
        orderMultiple = product.orderMultiple;

        rl_big_back = (RelativeLayout) view.findViewById(com.quarator.share.R.id.rl_big_back);
        tv_name = (TextView) view.findViewById(com.quarator.share.R.id.tv_name);
        tv_name.setText(R.string.xuanzedapei);
        rl_big_back.setOnClickListener(this);

        ll_combination_goods = (LinearLayout) view.findViewById(R.id.ll_combination_goods);

        iv_shopcart = (ImageView) view.findViewById(R.id.iv_shopcart);
        tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
        btn_shopcart_sub = (Button) view.findViewById(com.quarator.pay.R.id.btn_shopcart_sub);
        btn_shopcart_add = (Button) view.findViewById(com.quarator.pay.R.id.btn_shopcart_add);
        et_shopcart_num = (EditText) view.findViewById(R.id.et_shopcart_num);
        rv_goods_combination = (RecyclerView) view.findViewById(R.id.rv_goods_combination);

        ll_total_money = (LinearLayout) view.findViewById(R.id.ll_total_money);
        tv_total_money = (TextView) view.findViewById(com.quarator.search.R.id.tv_total_money);
        tv_sel_combination = (TextView) view.findViewById(R.id.tv_sel_combination);
        tv_add_cart = (TextView) view.findViewById(R.id.tv_add_cart);
        tv_buy_now = (TextView) view.findViewById(R.id.tv_buy_now);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        btn_shopcart_sub.setOnClickListener(this);
        btn_shopcart_add.setOnClickListener(this);
        softKeyboardStateHelper = new SoftKeyboardStateHelper(ll_combination_goods);
        // Pressing Done and closing the keyboard run the same check, so a quantity typed and left
        // by either route is corrected the same way.
        et_shopcart_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE ) {
                    String inputnum = et_shopcart_num.getText().toString();
                    // Until every group has a complete selection, typed quantities are discarded
                    // and the field returns to the initial order quantity.
                    if(!flag){
                        ToastUtils.showShort(getResources().getString(R.string.sel_subgoods));
                        et_shopcart_num.setText(GoodsNumUtil.getInstanse().judgingQuantityInit(orderStartNum, orderMultiple) + "");
                        if (mAdapter != null) {
                            mAdapter.setNum(Long.valueOf(et_shopcart_num.getText().toString()));
                        }
                    }else{
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        checkedImnputNum();
                    }
                }
                // Returning false leaves the Done action unconsumed, so the editor's default
                // handling still runs after this code.
                return false;
            }
        });
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {


            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            // Closing the keyboard also ends editing without pressing Done, so the typed value is
            // validated here as well.
            @Override
            public void onSoftKeyboardClosed() {
                if(!flag){
                    ToastUtils.showShort(getResources().getString(R.string.sel_subgoods));
                    et_shopcart_num.setText(GoodsNumUtil.getInstanse().judgingQuantityInit(orderStartNum, orderMultiple) + "");
                    if (mAdapter != null) {
                        mAdapter.setNum(Long.valueOf(et_shopcart_num.getText().toString()));
                    }
                }else{
                    checkedImnputNum();
                }

            }
        });


        tv_product_name.setText(name);
        Glide.with(this).load(imgUrl).into(iv_shopcart);

        // The field starts at the initial order quantity worked out from the start number and the
        // multiple, before modify mode can overwrite it.
        et_shopcart_num.setText(GoodsNumUtil.getInstanse().judgingQuantityInit(orderStartNum, orderMultiple) + "");
        // Modify mode is only entered when isModify is exactly "1". It shows only the confirm
        // button, and the field takes the cart quantity passed in.
        if (isModify != null && isModify.equals("1")) {
            initModifyData();
        }

    }


    /**
     * Puts the passed cart quantity in the field and recomputes the total from the checked flags
     * already present in the parsed product, so a prefilled selection enables the confirm button
     * at once.
     */
    private void initModifyData() {
        et_shopcart_num.setText(num);
        if (mAdapter != null) {
            mAdapter.setNum(Long.valueOf(et_shopcart_num.getText().toString()));
        }
        changeBtmView();
        tv_confirm.setVisibility(View.VISIBLE);
        tv_buy_now.setVisibility(View.GONE);
        tv_add_cart.setVisibility(View.GONE);
    }


    @Override
    public void doBusiness(Context mContext) {
        initData();
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Normalises whatever the user typed into a valid order quantity, writes it back to the field
     * and passes it to the adapter; an empty field falls back to the initial quantity.
     */
    private void checkedImnputNum(){
        if (!TextUtils.isEmpty(et_shopcart_num.getText().toString())) {
            // quantityByAuto adjusts the raw text to the product's start number and multiple
            // before stock is checked, so the stock test sees the adjusted value, not the typed
            // one.
            int num = GoodsNumUtil.getInstanse().quantityByAuto(orderStartNum, orderMultiple, et_shopcart_num.getText().toString());
            if(!judgeStockNum(Long.valueOf(num))){
                ToastUtils.showShort(mContext.getResources().getString(com.quarator.R.string.noprodut));
                // On a stock failure the quantity is rounded down to a multiple of orderMultiple,
                // then lowered one multiple at a time, not below the initial order quantity, until
                // the stock covers it. An orderMultiple of "0" would divide by zero here.
                int multiple = Integer.valueOf(orderMultiple);
                int cnum = (num / multiple) * multiple;
                int minNum = GoodsNumUtil.getInstanse().judgingQuantityInit(orderStartNum, orderMultiple);
                // If no multiple above the floor passes the stock check, the loop stops at or
                // under the floor and that value is written even though the check still fails. For
                // example, with multiple 2, floor 2 and a typed 7, cnum starts at 6 and is tried
                // at 6 and 4 before stopping at 2.
                while (cnum > minNum && !judgeStockNum(cnum)) {
                    cnum -= multiple;
                }
                et_shopcart_num.setText(cnum+"");
            }else{
                et_shopcart_num.setText(num+"");
            }
        } else {
            int num = GoodsNumUtil.getInstanse().judgingQuantityInit(orderStartNum, orderMultiple);
            et_shopcart_num.setText(num+"");
        }
        // The adapter is updated last so that it always receives the final value shown in the
        // field, whichever branch produced it.
        if (mAdapter != null) {
            mAdapter.setNum(Long.valueOf(et_shopcart_num.getText().toString()));
        }
    }


    /**
     * Builds the selection list for a parsed product and wires selection changes to the price and
     * completeness check; a null product leaves the list empty and mAdapter null.
     */
    private void initData() {
        if (product != null) {
            if (product.getMpCombineGroupList() != null && product.getMpCombineGroupList().size() > 0) {
                // Only the first group is marked open; the others keep whatever isOpen value they
                // had in the parsed JSON.
                product.getMpCombineGroupList().get(0).setIsOpen(1);
            }
            mAdapter = new CombinationAdapter(GoodsCombinationActivity.this,product.getMpCombineGroupList(), product.combineType);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(GoodsCombinationActivity.this);
            rv_goods_combination.setLayoutManager(mLayoutManager);
            rv_goods_combination.setAdapter(mAdapter);
            // The stock checks need the quantity, which reaches the adapters once they are bound.
            rv_goods_combination.post(() -> mAdapter.setNum(Long.valueOf(et_shopcart_num.getText().toString())));
            // Every selection change re-runs the completeness check, which in turn enables or
            // disables the purchase buttons.
            mAdapter.setMyOnClickListener(new CombinationAdapter.MyOnClickListener() {

                @Override
                public void OnClick() {
                    changeBtmView();
                }
            });
        }

    }

    /**
     * Adds the surcharge of each checked item to the base price and requires every group to have
     * exactly its selectNum items checked. For example, base 10, group A with no selectNum and one
     * checked item at +2, group B with selectNum 2 and checked items at +3 and +1 give 16, and a
     * quantity of 3 shows ¥48.
     */
    private void changeBtmView() {

        boolean isPitch = false;
        // The price is reset to the base on every call so surcharges from earlier selections are
        // not added twice.
        productPrice = product.price;
        inneri:
        for (int i = 0; i < product.getMpCombineGroupList().size(); i++) {
            int temp = 0;
            for (int j = 0; j < product.getMpCombineGroupList().get(i).getMpCombineList().size(); j++) {

                if (product.getMpCombineGroupList().get(i).getMpCombineList().get(j).isChecked()) {
                    productPrice = productPrice + product.getMpCombineGroupList().get(i).getMpCombineList().get(j).getSubAddPrice();
                    temp++;
                }
            }
            // A group with no selectNum counts as requiring exactly one checked item.
            int selectNum=1;
            if (product.getMpCombineGroupList().get(i).getSelectNum()!=null){
                selectNum=product.getMpCombineGroupList().get(i).getSelectNum();
            }
            // The first group whose count differs ends the scan with the total hidden, so
            // productPrice may hold only a partial sum; it is then not shown.
            if (temp != selectNum) {
                isPitch = false;
                break inneri;
            }
            isPitch = true;
        }

        // An empty group list never enters the loop, so isPitch stays false and the total stays
        // hidden.
        if (isPitch) {
            tv_total_money.setText("¥" + StringUtils.numThree(productPrice * Integer.valueOf(et_shopcart_num.getText().toString())));
            showOrHideTolMoney(1);
        } else {
            showOrHideTolMoney(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.quarator.share.R.id.rl_big_back) {
            finish();
        } else if (v.getId() == com.quarator.pay.R.id.btn_shopcart_sub) {
            // Decreasing is blocked only by an incomplete selection; the new quantity is computed
            // first but discarded in that case.
            int num = GoodsNumUtil.getInstanse().quantityReduce(orderStartNum, orderMultiple, et_shopcart_num.getText().toString(), null);
            if(!flag){
                ToastUtils.showShort(getResources().getString(R.string.sel_subgoods));
            }else{
                et_shopcart_num.setText(num + "");
                if (mAdapter != null) {
                    mAdapter.setNum(Long.valueOf(et_shopcart_num.getText().toString()));
                }
                if (tv_total_money.getVisibility() == View.VISIBLE) {
                    tv_total_money.setText("¥" + StringUtils.numThree(productPrice * Integer.valueOf(et_shopcart_num.getText().toString())));
                }
            }

        } else if (v.getId() == com.quarator.pay.R.id.btn_shopcart_add) {
            // Increasing checks stock before the selection state, so an out-of-stock quantity
            // shows the stock message even when the selection is incomplete.
            int num = GoodsNumUtil.getInstanse().quantityPlus(orderMultiple, et_shopcart_num.getText().toString());
            if(!judgeStockNum(num)){
                ToastUtils.showShort(mContext.getResources().getString(com.quarator.R.string.noprodut));
            }else{
                if(!flag) {
                    ToastUtils.showShort(getResources().getString(R.string.sel_subgoods));
                }else{
                    et_shopcart_num.setText(num + "");
                    if (mAdapter != null) {
                        mAdapter.setNum(Long.valueOf(et_shopcart_num.getText().toString()));
                    }
                    if (tv_total_money.getVisibility() == View.VISIBLE) {
                        tv_total_money.setText("¥" + StringUtils.numThree(productPrice * Integer.valueOf(et_shopcart_num.getText().toString())));
                    }
                }

            }
        } else if (v.getId() == R.id.tv_add_cart) {
            addCombo2ShopCart(product.mpId + "", Integer.valueOf(et_shopcart_num.getText().toString()), product);
        } else if (v.getId() == R.id.tv_buy_now) {
            // A null or empty token counts as logged out and sends the user to login instead of
            // order confirmation.
            if (MyApplication.getValueByKey("token", null) != null && !"".equals(MyApplication.getValueByKey("token", null))) {
                Bundle bundle = new Bundle();
                bundle.putInt("businessType", 7);
                // The sku string is attached only for group products; otherwise the order screen
                // receives just businessType 7.
                if (product.isGroupProduct()) {
                    String skus = ComboProductUtils.initOrdercombProduct2Skus(product.mpId + "", Integer.valueOf(et_shopcart_num.getText().toString()), product);
                    bundle.putString("skus", skus);
                }
                JumpUtils.ToActivity("order_confirm", bundle);
            } else {
                JumpUtils.ToActivity("login");
            }
        } else if (v.getId() == R.id.tv_confirm) {
            editCombo2ShopCart(product.mpId + "", Integer.valueOf(et_shopcart_num.getText().toString()), product);
        }
    }



    /**
     * Sole place where flag is set. Showing the total also gives the three action buttons their
     * colours and their click listener; hiding it greys them and removes the listener, so they
     * cannot be tapped.
     */
    private void showOrHideTolMoney(int i) {
        //0 隐藏
        //1 显示
        if (i == 1) {
            flag = true;
            ll_total_money.setVisibility(View.VISIBLE);
            tv_sel_combination.setVisibility(View.GONE);
            tv_add_cart.setBackgroundColor(getResources().getColor(com.quarator.R.color.orange));
            tv_buy_now.setBackgroundColor(getResources().getColor(com.quarator.pay.R.color.theme_color));
            tv_confirm.setBackgroundColor(getResources().getColor(com.quarator.R.color.orange));
            tv_add_cart.setOnClickListener(this);
            tv_buy_now.setOnClickListener(this);
            tv_confirm.setOnClickListener(this);
        } else {
            flag = false;
            ll_total_money.setVisibility(View.GONE);
            tv_sel_combination.setVisibility(View.VISIBLE);
            tv_add_cart.setBackgroundColor(getResources().getColor(com.quarator.R.color.grey));
            tv_buy_now.setBackgroundColor(getResources().getColor(com.quarator.R.color.grey));
            tv_confirm.setBackgroundColor(getResources().getColor(com.quarator.R.color.grey));
            tv_add_cart.setOnClickListener(null);
            tv_buy_now.setOnClickListener(null);
            tv_confirm.setOnClickListener(null);
        }
    }


    /**
     * True only while every group has its required number of items checked; set by
     * showOrHideTolMoney and read by the quantity handlers.
     */
    boolean flag = false;

    /**
     * Returns false as soon as any checked item needs more than its stock, that is orderNum *
     * buyNum > stockNum, as CollocationAdapter checks. Reaching stock exactly passes: orderNum 2,
     * buyNum 5, stock 10 gives true. A null or empty group list returns true.
     */
    private boolean judgeStockNum(long buyNum) {
        if(product == null || product.getMpCombineGroupList() == null || product.getMpCombineGroupList().size() <= 0){
            return true;
        }
        else {
            for (int i = 0; i < this.product.getMpCombineGroupList().size(); i++) {
                // Null or empty groups are skipped, so they never cause a stock failure.
                if (this.product.getMpCombineGroupList().get(i) == null || this.product.getMpCombineGroupList().get(i).getMpCombineList() == null || this.product.getMpCombineGroupList().get(i).getMpCombineList().size() <= 0) {
                    continue;
                }
                for (int j = 0; j < this.product.getMpCombineGroupList().get(i).getMpCombineList().size(); j++) {
                    if (this.product.getMpCombineGroupList().get(i).getMpCombineList().get(j).isChecked()) {
                        if ((this.product.getMpCombineGroupList().get(i).getMpCombineList().get(j).getOrderNum() * buyNum > this.product.getMpCombineGroupList().get(i).getMpCombineList().get(j).getStockNum())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 判断是否存在选择商品的子商品
     */
    private boolean isSubGoodsCheck(){
        // Returns true at the first checked item in any group; a null product or an empty or null
        // group list gives false.
        if(product == null || product.getMpCombineGroupList() == null || product.getMpCombineGroupList().size() <= 0){
            return false;
        }else{
            for (int i = 0; i < this.product.getMpCombineGroupList().size(); i++) {
                if (this.product.getMpCombineGroupList().get(i) == null || this.product.getMpCombineGroupList().get(i).getMpCombineList() == null || this.product.getMpCombineGroupList().get(i).getMpCombineList().size() <= 0) {
                    continue;
                }
                for (int j = 0; j < this.product.getMpCombineGroupList().get(i).getMpCombineList().size(); j++) {
                    if (this.product.getMpCombineGroupList().get(i).getMpCombineList().get(j).isChecked()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Both guards make this a no-op when the field or the input service is missing.
     */
    private void hideSoftKeyboard() {
        if (et_shopcart_num == null)
            return;

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        imm.hideSoftInputFromWindow(et_shopcart_num.getWindowToken(), 0);
    }


    /**
     * Requires the certification check to pass before anything is sent; otherwise it shows a
     * message and returns without calling the cart helper.
     */
    public void addCombo2ShopCart(final String mpId ,final int ProductNums, final ProductBean productBean){
        if (!CertificationCanUseUtils.initCanUse(getContext())) {
            ToastUtils.showShort(getContext().getString(com.quarator.pay.R.string.txt_please_certification));
            return;
        }
        // The request is built inside the helper's callback and uses the quantity it supplies, not
        // ProductNums, so the helper decides the final count that is sent.
        CartUtil.getInstanse().addOreditCartNum2Right(mpId, ProductNums, new CartUtil.CartCallBack() {
            @Override
            public void callback(int num) {
                // The token, product, quantity and session id are sent with every request; the sku
                // string is added only for a product that has a group list.
                final Map<String, Object> mTempParams = new HashMap<>();
                mTempParams.put("ut", MyApplication.getValueByKey("token", null));
                mTempParams.put("productId", mpId);
                mTempParams.put("num", num + "");
                mTempParams.put("sessionId", SysEnv.getSessionId());
                if (productBean != null && productBean.getMpCombineGroupList() != null) {
                    // productBean is used only for the null checks; the sku string is built from
                    // this activity's product field.
                    String skus = ComboProductUtils.combProduct2Skus(mpId, num, GoodsCombinationActivity.this.product);
                    mTempParams.put("skus", skus);
                }
                // The same parameter map is logged under the key "key_addCart" before the request
                // is made.
                LogSlsUtils.initAliYunLog("key_addCart", new Gson().toJson(mTempParams), getClass().getName());

                // The loading indicator shown here is hidden only in onFinish.
                showLoading();
                OkHttpManager.postJsonAsyn(Constants.ADD_SHOPPING_NEW, new OkHttpManager.ResultCallback<BaseRequestBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseRequestBean response) {
                        // Only code "100000" counts as success and shows the added-to-cart
                        // message; any other response that reaches here shows nothing.
                        if (response != null && "100000".equals(response.code)) {
                            ToastUtils.showShort(getResources().getString(com.quarator.R.string.add_to_shopcart_succeeed));
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        super.onFailed(code, msg);
                        // Failure code "001001003" shows the local out-of-stock message; every
                        // other failure shows the server's own message.
                        if ("001001003".equals(code)){
                           ToastUtils.showToast(getResources().getString(com.quarator.R.string.noprodut));
                       }else{
                            ToastUtils.showStr(msg);
                       }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                }, mTempParams);
            }
        });
    }

    /**
     * 编辑购物车组合差价的spu的商品数量
     */
    public void editCombo2ShopCart(final String mpId ,final int ProductNums, final ProductBean productBean){
        // Same certification gate and quantity callback as addCombo2ShopCart, but this request
        // shows no loading indicator and writes no log entry.
        if (!CertificationCanUseUtils.initCanUse(getContext())) {
            ToastUtils.showShort(getContext().getString(com.quarator.pay.R.string.txt_please_certification));
            return;
        }
        CartUtil.getInstanse().addOreditCartNum2Right(mpId, ProductNums, new CartUtil.CartCallBack() {
            @Override
            public void callback(int num) {
                final Map<String, Object> mTempParams = new HashMap<>();
                mTempParams.put("ut", MyApplication.getValueByKey("token", null));
                mTempParams.put("productId", mpId);
                mTempParams.put("num", num+"");
                mTempParams.put("sessionId", SysEnv.getSessionId());
                if (productBean != null && productBean.getMpCombineGroupList() != null) {
                    String skus = ComboProductUtils.combProduct2Skus(mpId, num, productBean);

                    mTempParams.put("skus", skus);
                }
                // itemId comes from the intent, so it identifies the cart line being edited;
                // outside modify mode it may be null.
                mTempParams.put("itemId", itemId);
                // On success the screen closes after the message; a failure shows the server
                // message and leaves the screen open for another try.
                OkHttpManager.postJsonAsyn(Constants.SHOPPING_EDITNUM_NEW, new OkHttpManager.ResultCallback<BaseRequestBean>() {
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
                        // Editing succeeds on code "100000", as for the other cart calls. The screen then closes.
                        if (response != null && response.code.equals("100000")) {
                            ToastUtils.showToast(getString(com.quarator.pay.R.string.midfy_succeed));
                            finish();
                        }
                    }
                }, mTempParams);
            }
        });


    }


}
