/*
 * Shows a paged, pull-to-refresh list of videos fetched from the server, and closes when the
 * shared back area is tapped. initView wires up the views and adapter, then requests page 1. The
 * refresh listener either resets page to 1 or increments it, and then calls getData. getData posts
 * the page number with a fixed page size of 20 and appends the returned records to the adapter. On
 * an error, a failure or a response without records, it steps page back by one so that the next
 * load-more asks for the same page again.
 */
package com.main.bbc.merchantpower;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.BaseActivity;
import com.quarator.okhttputils.OkHttpManager;
import com.elrazo.supplychain.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class MerchantPowerActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView video_recycler;
    private MerchantPowerAdapter merchantPowerAdapter;
    private RelativeLayout rl_big_back;
    private TextView tv_name;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number sent to the server, counted from 1. It rises before each load-more and falls
     * again when that load fails, and it never drops below 1.
     */
    private int page = 1;

    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_merchant_power;
    }

    @Override
    public void initView(View view) {
        video_recycler = findViewById(R.id.video_recycler);
        rl_big_back = findViewById(com.quarator.share.R.id.rl_big_back);
        tv_name = findViewById(com.quarator.share.R.id.tv_name);
        refreshLayout = findViewById(R.id.refreshLayout);
        tv_name.setText("百问百答");
        video_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        merchantPowerAdapter = new MerchantPowerAdapter(this);
        video_recycler.setAdapter(merchantPowerAdapter);

        rl_big_back.setOnClickListener(this);
        getData();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increment first so that getData asks for the next page; finishLoadMore(1000)
                // stops the spinner after 1000 ms and does not wait for the response.
                page++;
                getData();
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to the first page; the adapter list is emptied so that the page-1 records
                // replace the old rows instead of adding to them.
                page = 1;
                getData();
                merchantPowerAdapter.clear();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", page);
        // Example: after two load-mores the map holds pageNumber 3 as an int and pageSize as the
        // string "20".
        map.put("pageSize", "20");
        OkHttpManager.postJsonAsyn(Constants.ASK_THE_ANSWER, new OkHttpManager.ResultCallback<MerchantVideoBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Undo the increment from onLoadMore so the same page is requested next time; page
                // 1 is left unchanged.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(MerchantVideoBean response) {
                // A missing body, result or records list counts as a failure; an empty records
                // list still reaches setData and adds no rows.
                if (response == null || response.result == null || response.result.records == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                // Appends to the existing rows; emptying the list for a refresh is done in
                // onRefresh.
                merchantPowerAdapter.setData(response.result.records);
            }

            @Override
            public void onFailed(String code, String msg) {
                if (page > 1) {
                    page--;
                }
            }
        }, map);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View view) {
        // The shared back area is the only view registered with this listener.
        if (view.getId() == com.quarator.share.R.id.rl_big_back) {
            finish();
        }
    }

}
