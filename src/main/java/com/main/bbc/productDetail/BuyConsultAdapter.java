package com.main.bbc.productDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.supplychain.R;
import com.main.bbc.bean.AskEveryBean;

import java.util.List;

/**
 * 商品的咨询列表：每行咨询内容和回答数
 */
public class BuyConsultAdapter extends BaseQuickAdapter<AskEveryBean.DataBean.ListObjBeanX, BaseViewHolder> {

    public BuyConsultAdapter(List<AskEveryBean.DataBean.ListObjBeanX> data) {
        super(R.layout.item_buy_consult, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskEveryBean.DataBean.ListObjBeanX item) {
        helper.setText(R.id.tv_ask_item_content, item.getContent());
        int answers = item.getListObj() == null ? 0 : item.getListObj().size();
        helper.setText(R.id.tv_ask_item_answer, mContext.getString(R.string.several_answer, answers));
    }
}
