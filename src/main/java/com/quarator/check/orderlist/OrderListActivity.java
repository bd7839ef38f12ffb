package com.quarator.check.orderlist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.main.bbc.order.MyConfirmOrderActivity;
import com.quarator.base.BaseActivity;
import com.quarator.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单（route order_list，extra order_id = 状态，0 全部）：按状态分 tab，每页 10 单，"加载更多"；
 * 待付款的可取消、去支付，待收货的可确认收货，点订单进详情。
 */
public class OrderListActivity extends BaseActivity implements OrderListView, View.OnClickListener {

    private static final int PAGE = 10;
    protected OrderListPresenter presenter;
    protected int orderStatus;
    private int pageSize = PAGE;
    private LinearLayout llTabs, llOrders;
    private TextView tvLoadMore;
    private final List<OrderTabBean> tabs = new ArrayList<>();
    /** 已列过订单：回到本页时重新取（详情里删除、取消的订单） */
    private boolean listed;

    @Override
    public int bindLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.order_list_title);
        llTabs = findViewById(R.id.ll_tabs);
        llOrders = findViewById(R.id.ll_orders);
        tvLoadMore = findViewById(R.id.tv_load_more);
        tvLoadMore.setOnClickListener(this);
        findViewById(R.id.rl_big_back).setOnClickListener(this);
        String[] names = getResources().getStringArray(R.array.order_status_tabs);
        for (int i = 0; i < names.length; i++) {
            OrderTabBean tab = new OrderTabBean();
            tab.orderStatus = i;
            tab.orderStatusName = names[i];
            tabs.add(tab);
            TextView text = (TextView) LayoutInflater.from(this).inflate(R.layout.item_order_tab, llTabs, false);
            text.setText(tab.orderStatusName);
            text.setTag(tab);
            text.setOnClickListener(this);
            llTabs.addView(text);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new OrderListPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        String status = getIntent().getStringExtra("order_id");
        orderStatus = TextUtils.isEmpty(status) ? 0 : Integer.parseInt(status);
        refreshlist();
    }

    @Override
    public void refreshlist() {
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            llTabs.getChildAt(i).setSelected(tabs.get(i).orderStatus == orderStatus);
        }
        presenter.orderlist(orderStatus, pageSize);
    }

    @Override
    public void orderlist(OrderListBean bean) {
        listed = true;
        llOrders.removeAllViews();
        for (final OrderListBean.Order order : bean.data.orderList) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_order_list, llOrders, false);
            ((TextView) row.findViewById(R.id.tv_order_code)).setText(getString(R.string.cashier_order_code, order.orderCode));
            ((TextView) row.findViewById(R.id.tv_order_status)).setText(order.orderStatusName);
            OrderListBean.Product first = order.productList.get(0);
            ((TextView) row.findViewById(R.id.tv_goods_name)).setText(order.productList.size() > 1
                    ? getString(R.string.order_list_goods_more, first.name, order.totalNum) : first.name);
            ((TextView) row.findViewById(R.id.tv_order_amount)).setText(MyConfirmOrderActivity.total(this, order.totalPoints, order.amount));
            button(row, R.id.tv_cancel, order.orderStatus == 1, new Runnable() {
                @Override
                public void run() {
                    presenter.cancelOrder(order.orderId, order.orderCode, "");
                }
            });
            button(row, R.id.tv_pay, order.orderStatus == 1, new Runnable() {
                @Override
                public void run() {
                    JumpUtils.ToActivity(JumpUtils.PAY_ONLINE, code(order.orderCode));
                }
            });
            button(row, R.id.tv_confirm_receive, order.orderStatus == 3, new Runnable() {
                @Override
                public void run() {
                    presenter.confrimReceive(order.orderCode);
                }
            });
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.ToActivity(JumpUtils.ORDER_DETAIL, code(order.orderCode));
                }
            });
            llOrders.addView(row);
        }
        findViewById(R.id.tv_no_order).setVisibility(bean.data.orderList.isEmpty() ? View.VISIBLE : View.GONE);
        tvLoadMore.setVisibility(bean.data.totalCount > bean.data.orderList.size() ? View.VISIBLE : View.GONE);
    }

    private static Bundle code(String orderCode) {
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", orderCode);
        return bundle;
    }

    private static void button(View row, int id, boolean show, final Runnable action) {
        View button = row.findViewById(id);
        button.setVisibility(show ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_big_back) {
            finish();
        } else if (v.getId() == R.id.tv_load_more) {
            pageSize += PAGE;
            presenter.orderlist(orderStatus, pageSize);
        } else if (v.getTag() instanceof OrderTabBean) {
            orderStatus = ((OrderTabBean) v.getTag()).orderStatus;
            pageSize = PAGE;
            refreshlist();
        }
    }

    @Override
    public void resume() {
        if (listed) refreshlist();
    }

    @Override
    public void destroy() {
    }
}
