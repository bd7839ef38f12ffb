package com.quarator.check.giftcard;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品卡消费记录（路由 gift_card_consumer，参数 userGiftCardId）：还有下一页时可加载更多
 */
public class GiftCardConsumerActivity extends BaseActivity implements GiftCardConsumerView {

    private GiftCardConsumerPresenter presenter;
    private String userGiftCardId;
    private int pageIndex = 0;
    BaseQuickAdapter<GiftCardConsumerBean.DataBean.ListObjBean, BaseViewHolder> adapter;
    private TextView tv_load_more, tv_consumer_empty;

    @Override
    public int bindLayout() {
        return R.layout.activity_gift_card_consumer;
    }

    @Override
    public void initView(View view) {
        userGiftCardId = getIntent().getStringExtra("userGiftCardId");
        ((TextView) view.findViewById(R.id.tv_name)).setText(R.string.gift_card_consumer_title);
        view.findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_consumer_empty = view.findViewById(R.id.tv_consumer_empty);
        tv_load_more = view.findViewById(R.id.tv_load_more);
        tv_load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.consumerDetail(userGiftCardId, pageIndex + 1);
            }
        });
        RecyclerView rv = view.findViewById(R.id.rv_consumer);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GiftCardConsumerBean.DataBean.ListObjBean, BaseViewHolder>(R.layout.item_gift_card_consumer) {
            @Override
            protected void convert(BaseViewHolder helper, GiftCardConsumerBean.DataBean.ListObjBean item) {
                helper.setText(R.id.tv_consumer_remark, item.remark);
                helper.setText(R.id.tv_consumer_order, getString(R.string.gift_card_order, item.orderCode));
                helper.setText(R.id.tv_consumer_time, item.createTimeStr);
                helper.setText(R.id.tv_consumer_amount, (item.amount > 0 ? "+" : "-") + UiUtils.getMoneyDouble(Math.abs(item.amount)));
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        presenter = new GiftCardConsumerPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        presenter.consumerDetail(userGiftCardId, 1);
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void consumerDetail(GiftCardConsumerBean giftCardConsumerList) {
        if (giftCardConsumerList.data == null) {
            return;
        }
        List<GiftCardConsumerBean.DataBean.ListObjBean> page = giftCardConsumerList.data.listObj;
        if (page == null) {
            page = new ArrayList<>();
        }
        if (++pageIndex == 1) {
            adapter.setNewData(new ArrayList<>(page));
        } else {
            adapter.getData().addAll(page);
            adapter.notifyDataSetChanged();
        }
        tv_consumer_empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        tv_load_more.setVisibility(adapter.getData().size() < giftCardConsumerList.data.total ? View.VISIBLE : View.GONE);
    }
}
