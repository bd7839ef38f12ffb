/*
 * A popup that shows one product's image, name and price, lets the user pick a quantity, and
 * passes that quantity to a registered listener for add-to-cart or buy-now. The full constructors
 * store the display values, run init with the popup layout, and then call initView. initView finds
 * the views inside mMenuView, fills them, and routes the dismiss, plus, minus and two action
 * buttons to this class's onClick. The quantity is held only as the text of tv_shopcart_num:
 * setNum writes it, plus and minus rewrite it, and the action buttons parse it back to an int.
 */
package com.main.bbc.productDetail;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.retrofit.coupon.CouponThemeBean;
import com.quarator.utils.GlideUtil;
import com.quarator.views.basepopupwindow.BasePopupWindow;
import com.elrazo.supplychain.R;

public class NowBuyPopWindow extends BasePopupWindow<CouponThemeBean> {
    private Context mContext;
    private RecyclerView rv_goods;
    private CouponThemeBean data;
    private TextView btn_shopcart_add, btn_shopcart_sub, tv_shopcart_num, tv_product_name, tv_shopcart_price, tv_origin_price;
    private ImageView img_shopcart, iv_dismiss;
    private String url, name, price, originPrice;
    private TextView tv_add_cart, tv_buy_now;
    private int isPresell;
    NowBuyPopClickListener nowBuyPopClickListener;

    /**
     * Runs neither init nor initView, so this constructor looks up none of the view fields.
     */
    public NowBuyPopWindow(Context context) {
        super(context);
    }

    /**
     * Leaves originPrice null and isPresell at 0, so initView skips the presale relabelling.
     */
    public NowBuyPopWindow(Context context, String url, String name, String price) {
        super(context, null);
        mContext = context;
        this.url = url;
        this.name = name;
        this.price = price;
        init(context, R.layout.layout_now_buy_popwindow);
        initView();
    }

    /**
     * An isPresell of 1 makes initView switch the two action buttons to presale labels; any other
     * value leaves their text unchanged.
     */
    public NowBuyPopWindow(Context context, String url, String name, String price, String originPrice, int isPresell) {
        super(context, null);
        mContext = context;
        this.url = url;
        this.name = name;
        this.price = price;
        this.originPrice = originPrice;
        this.isPresell = isPresell;
        // init must come before initView, because initView finds every view inside mMenuView.
        init(context, R.layout.layout_now_buy_popwindow);
        initView();
    }

    /**
     * Sets the starting quantity; the plus, minus and both action buttons all read back whatever
     * text is here.
     */
    public void setNum(String num) {
        tv_shopcart_num.setText(num);
    }


    private void initView() {
        iv_dismiss = mMenuView.findViewById(com.quarator.pay.R.id.iv_dismiss);
        img_shopcart = mMenuView.findViewById(com.quarator.produtdetail.R.id.img_shopcart);
        tv_product_name = mMenuView.findViewById(R.id.tv_product_name);
        tv_shopcart_price = mMenuView.findViewById(com.quarator.produtdetail.R.id.tv_shopcart_price);
        tv_origin_price = mMenuView.findViewById(R.id.tv_origin_price);
        tv_origin_price.getPaint().setAntiAlias(true);//抗锯齿
        // OR-ing the strike-through flag into the current flags keeps anti-aliasing and any other
        // paint flags already set.
        tv_origin_price.getPaint().setFlags(tv_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//画中间的线
        btn_shopcart_sub = mMenuView.findViewById(com.quarator.pay.R.id.btn_shopcart_sub);
        btn_shopcart_add = mMenuView.findViewById(com.quarator.pay.R.id.btn_shopcart_add);
        tv_add_cart = mMenuView.findViewById(R.id.tv_add_cart);
        tv_buy_now = mMenuView.findViewById(R.id.tv_buy_now);
        tv_shopcart_num = mMenuView.findViewById(com.quarator.pay.R.id.tv_shopcart_num);

        GlideUtil.display(mContext, img_shopcart, url);
        tv_product_name.setText(name);
        tv_shopcart_price.setText(price);
        tv_origin_price.setText(originPrice);

        // Example: with price "99", originPrice "120" and isPresell 1, the add-cart button reads
        // "120" and the buy-now button reads "99", each followed by a newline and its label
        // string.
        if (isPresell == 1) {
            tv_add_cart.setText(originPrice + "\n" + mContext.getString(com.quarator.produtdetail.R.string.origin_price_buy));
            tv_buy_now.setText(price + "\n" + mContext.getString(R.string.payment_of_deposit));
        }

        iv_dismiss.setOnClickListener(this);
        btn_shopcart_sub.setOnClickListener(this);
        btn_shopcart_add.setOnClickListener(this);
        tv_add_cart.setOnClickListener(this);
        tv_buy_now.setOnClickListener(this);
    }


    private String getNum() {
        return tv_shopcart_num.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.quarator.pay.R.id.btn_shopcart_add:
                try {
                    // If the quantity text is not an integer, parseInt throws and the catch leaves
                    // the text as it was.
                    int num = Integer.parseInt(getNum());
                    ++num;
                    tv_shopcart_num.setText(String.valueOf(num));
                } catch (Exception e) {

                }
                break;
            case com.quarator.pay.R.id.btn_shopcart_sub:
                try {
                    int num = Integer.parseInt(getNum());
                    // The minus button never takes the quantity below 1: "3" becomes "2", and "1"
                    // is written back as "1".
                    if (num > 1) {
                        --num;
                    }
                    tv_shopcart_num.setText(String.valueOf(num));
                } catch (Exception e) {
                }

                break;
            case com.quarator.pay.R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.tv_add_cart:
                try {

                    if (nowBuyPopClickListener != null) {
                        // If the quantity text does not parse, the exception skips the listener
                        // call; with no listener set, the click does nothing.
                        nowBuyPopClickListener.addCart(Integer.parseInt(getNum()));
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.tv_buy_now:

                try {
                    if (nowBuyPopClickListener != null) {
                        nowBuyPopClickListener.buyNow(Integer.parseInt(getNum()));
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    public void setNowBuyPopClickListener(NowBuyPopWindow.NowBuyPopClickListener nowBuyPopClickListener) {
        this.nowBuyPopClickListener = nowBuyPopClickListener;
    }

    /**
     * Receives the chosen quantity from the two action buttons, already parsed as an int.
     */
    public interface NowBuyPopClickListener {
        void addCart(int num);

        void buyNow(int num);
    }

}
