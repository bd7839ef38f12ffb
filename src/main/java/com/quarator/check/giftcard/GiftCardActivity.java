package com.quarator.check.giftcard;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.UiUtils;

import java.util.ArrayList;

/**
 * 我的礼品卡（路由 gift_card）：卡的列表；点卡看消费记录，“立即使用”去用卡，右上角绑定新卡
 */
public class GiftCardActivity extends BaseActivity implements GiftCardView {

    private GiftCardPresenter presenter;
    BaseQuickAdapter<GiftCardBean.DataBean, BaseViewHolder> adapter;
    private TextView tv_gift_card_empty;

    @Override
    public int bindLayout() {
        return R.layout.activity_gift_card;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(R.string.gift_card_title);
        TextView right = view.findViewById(R.id.tv_right_text);
        right.setText(R.string.gift_card_bind);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.ToActivity("bind_gift_card");
            }
        });
        view.findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_gift_card_empty = view.findViewById(R.id.tv_gift_card_empty);
        RecyclerView rv = view.findViewById(R.id.rv_gift_card);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GiftCardBean.DataBean, BaseViewHolder>(R.layout.item_gift_card) {
            @Override
            protected void convert(BaseViewHolder helper, final GiftCardBean.DataBean item) {
                helper.setText(R.id.tv_card_name, item.cardName);
                helper.setText(R.id.tv_card_code, getString(R.string.gift_card_code, item.giftCardCode));
                helper.setText(R.id.tv_card_balance, getString(R.string.gift_card_balance, UiUtils.getMoneyDouble(item.balance)));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bd = new Bundle();
                        bd.putString("userGiftCardId", item.userGiftCardId);
                        JumpUtils.ToActivity("gift_card_consumer", bd);
                    }
                });
                helper.getView(R.id.tv_card_use).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bd = new Bundle();
                        bd.putString("giftCardCode", item.giftCardCode);
                        JumpUtils.ToActivity("use_gift_card", bd);
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        presenter = new GiftCardPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
        presenter.requestgiftcardlist();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void giftcardlist(GiftCardBean giftCardBean) {
        adapter.setNewData(giftCardBean.data == null ? new ArrayList<GiftCardBean.DataBean>() : giftCardBean.data);
        tv_gift_card_empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
