/*
 * Runs a popup for ordering a combination product: it shows the image, price, name and an editable
 * quantity, and lists the combination groups through CombPopAdapter. The group list is the
 * product's own list and is shared with the adapter, so the checked flags the adapter sets are the
 * ones used for stock checks and passed out through OnComboClickListener. The quantity is worked
 * out by GoodsNumUtil from orderStartNum and orderMultiple. The plus button and keyboard input are
 * checked against the stock of every checked option. Callers construct the popup, set the
 * listener, then fill it through initGood and initGoodNum, and may switch buttons with hideBuynow
 * or showComfirmBtn.
 */
package com.quarator.views.combpopupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.utils.CertificationCanUseUtils;
import com.quarator.utils.GoodsNumUtil;
import com.quarator.utils.NumberUtils;
import com.quarator.utils.SoftKeyboardStateHelper;
import com.quarator.utils.ToastUtils;
import com.quarator.views.basepopupwindow.BasePopupWindow;
import com.quarator.views.basepopupwindow.ProductBean;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CombPopWindow extends BasePopupWindow implements View.OnClickListener, Serializable {

    private ImageView img_close;
    private ImageView iv_img;
    private TextView tv_goods_price;
    private TextView tv_goods_name;
    private RecyclerView rv_combination;
    private CombPopAdapter mAdapter;
    private ImageView img_shopcart_sub;
    private ImageView img_shopcart_add;
    private EditText tv_shopcart_num;
    private TextView btn_addtoshopcart;
    private TextView btn_buynow;
    private TextView btn_confirm;
    private RelativeLayout rl_combination_pop;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    private OnComboClickListener onComboClickListener;

    private List<ProductBean.MpCombineGroupOutVO> datas = new ArrayList<>();
    private ProductBean productBean;
    private int combineType;//0:必选  ；1：可选


    public CombPopWindow(Context context, ProductBean productBean) {
        super(context);
        this.productBean = productBean;
        // The same list instance goes to the adapter and to the callbacks, so options selected in
        // the adapter are seen here without copying.
        this.datas = productBean.getMpCombineGroupList();
        this.combineType = productBean.combineType;
        doInit(context);
    }

    void doInit(Context context) {
        mContext = context;
        // Called before the lookups below, which all read mMenuView.
        init(mContext, R.layout.layout_combination_popupwindow);
        rl_combination_pop = (RelativeLayout) mMenuView.findViewById(R.id.rl_combination_pop);
        img_close = (ImageView) mMenuView.findViewById(R.id.img_close);
        iv_img = (ImageView) mMenuView.findViewById(R.id.iv_img);
        tv_goods_price = (TextView) mMenuView.findViewById(R.id.tv_goods_price);
        tv_goods_name = (TextView) mMenuView.findViewById(R.id.tv_goods_name);
        rv_combination = (RecyclerView) mMenuView.findViewById(R.id.rv_combination);

        img_shopcart_sub = (ImageView) mMenuView.findViewById(R.id.img_shopcart_sub);
        img_shopcart_add = (ImageView) mMenuView.findViewById(R.id.img_shopcart_add);
        tv_shopcart_num = (EditText) mMenuView.findViewById(R.id.tv_shopcart_num);
        btn_addtoshopcart = (TextView) mMenuView.findViewById(R.id.btn_addtoshopcart);
        btn_buynow = (TextView) mMenuView.findViewById(R.id.btn_buynow);
        btn_confirm = (TextView) mMenuView.findViewById(R.id.btn_confirm);

        softKeyboardStateHelper = new SoftKeyboardStateHelper(rl_combination_pop);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        img_shopcart_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result of 0 or less is not written, so the field keeps its previous value.
                int num = GoodsNumUtil.getInstanse().quantityReduce(productBean.orderStartNum,productBean.orderMultiple,tv_shopcart_num.getText().toString(),null);
                if(num > 0){
                    tv_shopcart_num.setText("" + num);
                }
            }
        });
        img_shopcart_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = GoodsNumUtil.getInstanse().quantityPlus(productBean.orderMultiple,tv_shopcart_num.getText().toString());
                // The new quantity is checked against stock before it is shown; when stock is
                // short, the old value stays.
                if(!judgeStockNum(num)){
                    ToastUtils.showShort(mContext.getResources().getString(R.string.inventory_insufficient));
                    return;
                }
                tv_shopcart_num.setText("" + num);
            }
        });
        btn_addtoshopcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String numStr = tv_shopcart_num.getText().toString();
                // An empty field sends nothing. The typed text is converted through quantityByHand
                // before dispatch; this path does not check stock.
                if (onComboClickListener != null && numStr != null && !numStr.equals("")) {
                   int num =  GoodsNumUtil.getInstanse().quantityByHand(productBean.orderStartNum,productBean.orderMultiple,numStr);
                    onComboClickListener.addShopListener(num,datas);
                }
            }
        });

        btn_buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String numStr = tv_shopcart_num.getText().toString();
                if (onComboClickListener != null && numStr != null && !numStr.equals("")) {
                    int num =  GoodsNumUtil.getInstanse().quantityByHand(productBean.orderStartNum,productBean.orderMultiple,numStr);
                    onComboClickListener.bugNow(num,datas);
                }
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String numStr = tv_shopcart_num.getText().toString();
                if (onComboClickListener != null && numStr != null && !numStr.equals("")) {
                    int num =  GoodsNumUtil.getInstanse().quantityByHand(productBean.orderStartNum,productBean.orderMultiple,numStr);
                    onComboClickListener.confirmModify(num,datas);
                }
            }
        });


        // Returning false lets the editor's default handling of the action run as well.
        tv_shopcart_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideIputMethodView(v);
                    checkedImnputNum();
                }
                return false;
            }
        });

        // Also validates when the keyboard is closed without pressing Done, so the typed quantity
        // is checked either way.
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {

            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                checkedImnputNum();
            }
        });
        // Runs last because the adapter setup needs rv_combination, which is looked up above.
        initData();
    }

    /**
     * 键盘输入完成通知1）输入的数量是半成品的倍数；2）输入的数量是否满足起订数
     */
    private void checkedImnputNum() {
        if (!TextUtils.isEmpty(tv_shopcart_num.getText().toString())) {
            // quantityByAuto adjusts the typed text using the start number and multiple before the
            // stock check.
            int num = GoodsNumUtil.getInstanse().quantityByAuto(productBean.orderStartNum,productBean.orderMultiple,tv_shopcart_num.getText().toString());
            if (!judgeStockNum(num)) {
                ToastUtils.showShort(mContext.getResources().getString(R.string.inventory_insufficient));
                // When stock is insufficient, the number steps down by orderMultiple until every
                // checked item has stock for it. orderMultiple must parse as a nonzero integer
                // here, or this line throws.
                int cnum = num;
                while (cnum > 0 && !judgeStockNum(cnum)) cnum -= Integer.valueOf(productBean.orderMultiple).intValue();
                // For example, with orderMultiple 5, a typed 20 and one checked option of orderNum
                // 1 and stockNum 12, 20 and 15 fail and 10 passes, so 10 is shown. The loop also
                // stops once cnum reaches 0 or below.
                tv_shopcart_num.setText("" + (cnum));
                return;
            }
            tv_shopcart_num.setText("" + num);
        }else{
            // An empty field is reset to the initial quantity that judgingQuantityInit derives
            // from orderStartNum and orderMultiple.
            int num = GoodsNumUtil.getInstanse().judgingQuantityInit(productBean.orderStartNum,productBean.orderMultiple);
            tv_shopcart_num.setText("" + num);
        }
    }
    /**
     * 检查库存
     */
    private boolean judgeStockNum(long num) {
        // Only checked options count; groups that are null or have a null or empty option list are
        // skipped. If no option is checked, the result is true.
        for(int i=0;i<datas.size();i++){
            if(datas.get(i) != null && datas.get(i).getMpCombineList() != null && datas.get(i).getMpCombineList().size() > 0){
                for(int j=0;j<datas.get(i).getMpCombineList().size();j++){
                        if(datas.get(i).getMpCombineList().get(j).isChecked()){
                            // Equal counts as sufficient. For example, orderNum 2 × num 5 = 10
                            // against a stockNum of 10 passes.
                            if(datas.get(i).getMpCombineList().get(j).getOrderNum() * num> datas.get(i).getMpCombineList().get(j).getStockNum()){
                                return false;
                            }
                        }
                }
            }
        }
        return true;
    }

    /**
     * 隐藏购买 底部BUtton
     */
    public void hideBuynow() {
        btn_buynow.setVisibility(View.GONE);
    }

    /**
     * 展示确定按钮
     */
    public void showComfirmBtn() {
        // Used for modify mode, where only confirm remains and it calls confirmModify.
        btn_confirm.setVisibility(View.VISIBLE);
        btn_addtoshopcart.setVisibility(View.GONE);
        btn_buynow.setVisibility(View.GONE);
    }

    private void initData() {
        // The adapter gets the shared list and the product's combineType, which decides whether
        // options are fixed or selectable.
        mAdapter = new CombPopAdapter(mContext, datas,combineType);
        rv_combination.setLayoutManager(new LinearLayoutManager(mContext));
        rv_combination.setAdapter(mAdapter);
        mAdapter.setMyOnClickListener(new CombPopAdapter.CombOnClickListener() {
            @Override
            public void OnClick() {
            }
        });

    }
    public void initGood(String imgUrl,String price,String name) {
        Glide.with(mContext).load(imgUrl).into(iv_img);
        // price must parse as a double. When the user lacks permission, the formatted price is
        // replaced on the next lines.
        tv_goods_price.setText(NumberUtils.getMoneyDecimals(Double.valueOf(price)));
        /*获取用户等级权限*/
        if (!CertificationCanUseUtils.initCanUse(mContext)) {
            tv_goods_price.setText(mContext.getString(R.string.money_symbol) + "****");
        }
        tv_goods_name.setText(name);
    }
    public void initGoodNum(int num){
        // Sets the quantity directly, without the stock or multiple checks used elsewhere.
        tv_shopcart_num.setText(""+num);
    }

    public OnComboClickListener getOnComboClickListener() {
        return onComboClickListener;
    }

    public void setOnComboClickListener(OnComboClickListener onComboClickListener) {
        this.onComboClickListener = onComboClickListener;
    }
    /**
     * 隐藏输入法
     *
     * @param view
     */
    private void hideIputMethodView(View view) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method reports that it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view
                    .getApplicationWindowToken(), 0);
        }
    }

    /**
     * Each callback gets the quantity and the full group list; receivers read the checked flags to
     * learn which options were picked.
     */
    public interface OnComboClickListener {
        void addShopListener(int num,List<ProductBean.MpCombineGroupOutVO> mp);

        void bugNow(int num,List<ProductBean.MpCombineGroupOutVO> mp);

        void confirmModify(int num,List<ProductBean.MpCombineGroupOutVO> mp);
    }
}
