package com.quarator.views.basepopupwindow;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarator.R;
import com.quarator.retrofit.home.StockPriceBean;
import com.quarator.utils.CertificationCanUseUtils;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.GoodsNumUtil;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;

import java.util.Map;

/**
 * 商品详情的规格/数量选择弹窗：选规格（多规格商品）、按起订量和倍数加减数量（不超过库存和限购），
 * 然后加入购物车、立即购买、付定金或兑换，经 PropertyBack 交给详情页。没货时只有“到货通知”。
 * 关闭时回调 PropertyCallBack(选中的子商品, 数量)，详情页据此显示“已选”。
 */
public class PropertyWindow extends BasePopupWindow<PropertyBean> implements PropertyAdapter.PropertyChange {
    private static final int MODE_NORMAL = 0, MODE_PRE_BUY = 1, MODE_KILL_CART = 2, MODE_KILL_BUY = 3;

    private final Activity activity;
    private PropertyAdapter adapter;
    /** 选中的子商品；单规格商品为 null */
    private ProductBean product;
    private double price;
    private long stock;
    private int num;
    private String orderStartNum = "1";
    private String orderMultiple = "1";
    private String unitName = "";
    private int limitNum;
    private int type;
    private boolean integral;
    private StockPriceBean.Price pointPrice;
    private int mode = MODE_NORMAL;
    private double deposit;
    private PropertyBack propertyBack;

    private ImageView iv_pic;
    private TextView tv_price, tv_stock, tv_serial, tv_num, tv_left, tv_right, tv_notice;

    public PropertyWindow(Activity activity, PropertyBean propertyBean, int num) {
        this(activity, null, propertyBean, num, null);
    }

    public PropertyWindow(Activity activity, String url, PropertyBean propertyBean, int num, Long stock) {
        super(activity, propertyBean);
        this.activity = activity;
        initView(url, num, stock);
        product = PropertyUtil.getThisProduct(propertyBean);
        if (product != null) {
            price = product.price;
            this.stock = product.stockNum;
        }
        if (propertyBean != null && propertyBean.getData() != null) {
            RecyclerView rv = (RecyclerView) mMenuView.findViewById(R.id.rv_property);
            rv.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new PropertyAdapter(activity, propertyBean.getData().getAttributes(), propertyBean.getData().getSerialProducts(), R.layout.layout_flowitem);
            adapter.setPropertyChange(this);
            rv.setAdapter(adapter);
        }
        refreshView();
    }

    public PropertyWindow(Activity activity, String url, double price, String name, int num, Long stock) {
        this(activity, url, price, name, num, stock, null, null);
    }

    public PropertyWindow(Activity activity, String url, double price, String name, int num, Long stock, String orderStartNum, String unitName) {
        super(activity);
        this.activity = activity;
        this.price = price;
        initView(url, num, stock);
        if (unitName != null) {
            this.unitName = unitName;
        }
        setOrderStartNum(orderStartNum, null);
    }

    private void initView(String url, int num, Long stock) {
        init(activity, R.layout.popwindow_property);
        this.num = num;
        this.stock = stock == null ? 0 : stock;
        iv_pic = (ImageView) mMenuView.findViewById(R.id.iv_property_pic);
        tv_price = (TextView) mMenuView.findViewById(R.id.tv_property_price);
        tv_stock = (TextView) mMenuView.findViewById(R.id.tv_property_stock);
        tv_serial = (TextView) mMenuView.findViewById(R.id.tv_property_serial);
        tv_num = (TextView) mMenuView.findViewById(R.id.tv_property_num);
        tv_left = (TextView) mMenuView.findViewById(R.id.tv_property_left);
        tv_right = (TextView) mMenuView.findViewById(R.id.tv_property_right);
        tv_notice = (TextView) mMenuView.findViewById(R.id.tv_property_notice);
        if (!StringUtils.isEmpty(url)) {
            GlideUtil.display(activity, iv_pic, url);
        }
        for (int id : new int[]{R.id.iv_property_close, R.id.iv_property_sub, R.id.iv_property_add, R.id.tv_property_left, R.id.tv_property_right, R.id.tv_property_notice}) {
            mMenuView.findViewById(id).setOnClickListener(this);
        }
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (propertyBack != null) {
                    propertyBack.PropertyCallBack(product, PropertyWindow.this.num);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_property_close) {
            dismiss();
        } else if (id == R.id.iv_property_sub) {
            int start = GoodsNumUtil.getInstanse().judgingQuantityInit(orderStartNum, orderMultiple);
            if (num - multiple() >= start) {
                num -= multiple();
            }
            refreshView();
        } else if (id == R.id.iv_property_add) {
            int next = num + multiple();
            if (next > stock) {
                ToastUtils.showShort(activity.getString(R.string.inventory_insufficient));
            } else if (limitNum > 0 && next > limitNum) {
                ToastUtils.showShort(activity.getString(R.string.property_limit, limitNum));
            } else {
                num = next;
            }
            refreshView();
        } else if (id == R.id.tv_property_notice) {
            if (propertyBack != null) {
                propertyBack.toNoticeOfArrival();
            }
            dismiss();
        } else if (propertyBack != null) {
            if (adapter != null && !adapter.isAllChecked()) {
                ToastUtils.showShort(activity.getString(R.string.property_please_choose));
                return;
            }
            if (id == R.id.tv_property_left) {
                propertyBack.addToShopCart(product, num);
            } else if (mode == MODE_PRE_BUY) {
                propertyBack.preBuy(product, num);
            } else {
                propertyBack.bayNow(product, num);
            }
            dismiss();
        }
    }

    private int multiple() {
        return StringUtils.isEmpty(orderMultiple) ? 1 : Integer.parseInt(orderMultiple);
    }

    /** 选出了另一个子商品 */
    @Override
    public void refresh(String id, String mpId, String url, String name) {
        product = PropertyUtil.getThisProduct(mData);
        if (!StringUtils.isEmpty(url)) {
            GlideUtil.display(activity, iv_pic, url);
        }
    }

    @Override
    public void refreshPrice(StockPriceBean stockPriceBean) {
        if (stockPriceBean.data == null || stockPriceBean.data.plist == null || stockPriceBean.data.plist.isEmpty()) {
            return;
        }
        StockPriceBean.Price p = stockPriceBean.data.plist.get(0);
        price = p.price;
        stock = p.stockNum;
        setOrderStartNum(p.orderStartNum, p.orderMultipleNum);
        int start = GoodsNumUtil.getInstanse().judgingQuantityInit(orderStartNum, orderMultiple);
        while (num > stock && num - multiple() >= start) {
            num -= multiple();
        }
        refreshView();
        if (propertyBack != null) {
            propertyBack.selectPrice(String.valueOf(p.price), String.valueOf(p.marketPrice));
        }
    }

    private void refreshView() {
        if (!CertificationCanUseUtils.initCanUse(activity)) {
            tv_price.setText(activity.getString(R.string.money_symbol) + "****");
        } else if (integral && pointPrice != null && pointPrice.pointPrice != null) {
            tv_price.setText(activity.getString(R.string.property_point_price, pointPrice.pointPrice.point, pointPrice.pointPrice.amount));
        } else {
            tv_price.setText(UiUtils.getMoneyOne(activity, price));
        }
        tv_stock.setText(activity.getString(R.string.property_stock, stock, unitName));
        tv_serial.setText(activity.getString(R.string.property_chosen) + getSerialString() + unitName);
        tv_num.setText(String.valueOf(num));
        boolean soldOut = stock <= 0;
        tv_notice.setVisibility(soldOut ? View.VISIBLE : View.GONE);
        boolean onlyBuy = type == 5 || integral || mode == MODE_PRE_BUY || mode == MODE_KILL_BUY;
        tv_left.setVisibility(soldOut || onlyBuy ? View.GONE : View.VISIBLE);
        tv_right.setVisibility(soldOut || mode == MODE_KILL_CART ? View.GONE : View.VISIBLE);
        if (mode == MODE_PRE_BUY) {
            tv_right.setText(activity.getString(R.string.property_pay_deposit, UiUtils.getMoneyDouble(deposit)));
        } else {
            tv_right.setText(integral ? R.string.property_exchange : R.string.cart_buy_now);
        }
    }

    /** 还没选出子商品时显示的价格（详情页的价格） */
    public void setPrice(double price) {
        if (product == null) {
            this.price = price;
            refreshView();
        }
    }

    public void setTYPE(int type) {
        this.type = type;
        refreshView();
    }

    public void setMap(Map<String, String> map) {
        if (adapter != null) {
            adapter.setMap(map);
        }
    }

    /** 起订量和倍数，数量调成不小于起订量的倍数 */
    public void setOrderStartNum(String orderStartNum, String orderMultiple) {
        this.orderStartNum = StringUtils.isEmpty(orderStartNum) ? "1" : orderStartNum;
        this.orderMultiple = StringUtils.isEmpty(orderMultiple) ? "1" : orderMultiple;
        num = Math.max(num, GoodsNumUtil.getInstanse().judgingQuantityInit(this.orderStartNum, this.orderMultiple));
        refreshView();
    }

    /** 每人限购数量，0 不限 */
    public void setIndividualLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    /** 积分商城：只有“立即兑换” */
    public void setIntegralView() {
        integral = true;
        refreshView();
    }

    public void setPointPrice(StockPriceBean.Price pointPrice) {
        this.pointPrice = pointPrice;
        refreshView();
    }

    /** 预售：只有“支付定金” */
    public void showPreBuyView(double deposit) {
        this.deposit = deposit;
        mode = MODE_PRE_BUY;
        refreshView();
    }

    /** 预售（点的是购买）：显示售价，按钮“支付定金” */
    public void showPreBuyPayView(double showPrice, double deposit) {
        price = showPrice;
        showPreBuyView(deposit);
    }

    /** 秒杀（点的是加入购物车）：只有“加入购物车” */
    public void showKillAddCar() {
        mode = MODE_KILL_CART;
        refreshView();
    }

    /** 秒杀（点的是购买）：显示秒杀价，只有“立即购买” */
    public void showKillBuyView(double killPrice) {
        price = killPrice;
        mode = MODE_KILL_BUY;
        refreshView();
    }

    /** 选了几个规格（0 表示没有规格可选或还没选） */
    public int getProductSelect() {
        int count = 0;
        if (mData != null && mData.getData() != null && mData.getData().getAttributes() != null) {
            for (PropertyBean.Attributes attributes : mData.getData().getAttributes()) {
                for (PropertyBean.Values value : attributes.getValues()) {
                    count += value.getChecked() ? 1 : 0;
                }
            }
        }
        return count;
    }

    /** “红色，XL，2” 这样的已选规格加数量 */
    public String getSerialString() {
        String serial = mData == null || mData.getData() == null ? "" : PropertyUtil.getKeyValue(mData.getData().getAttributes());
        return serial + num;
    }

    public void setPropertyBack(PropertyBack propertyBack) {
        this.propertyBack = propertyBack;
    }

    public interface PropertyBack {
        /** 弹窗关闭：选中的子商品（单规格为 null）和数量 */
        void PropertyCallBack(ProductBean product, int num);

        void addToShopCart(ProductBean product, int count);

        void bayNow(ProductBean product, int count);

        void preBuy(ProductBean product, int count);

        void toNoticeOfArrival();

        /** 选了规格后的价格和市场价 */
        void selectPrice(String price, String markPrice);
    }
}
