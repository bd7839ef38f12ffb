/*
 * Binds each answer to a row showing who answered, when they answered, and the answer text.
 */
package com.main.bbc.productDetail;

import com.quarator.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.supplychain.R;
import com.main.bbc.bean.AskEveryBean;
import com.main.bbc.utils.DataUtils;

import java.util.List;

public class QuestionDetailAdapter extends BaseQuickAdapter<AskEveryBean.DataBean.ListObjBeanX.ListObjBean, BaseViewHolder> {


    public QuestionDetailAdapter(List<AskEveryBean.DataBean.ListObjBeanX.ListObjBean> data) {
        super(R.layout.item_question_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskEveryBean.DataBean.ListObjBeanX.ListObjBean item) {
        // The name falls back to a masked phone number and then to empty text, so a reused row
        // never keeps an earlier row's name.
        if (!StringUtils.isEmpty(item.getUserName())) {
            helper.setText(com.quarator.share.R.id.tv_name, item.getUserName());
        } else if (!StringUtils.isEmpty(item.getUserTelephone())) {
            // Masks the middle four digits of each 11-digit run, so "12345678901" becomes
            // "123****8901"; text with no such run is shown unchanged.
            String myPhone = item.getUserTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            helper.setText(com.quarator.share.R.id.tv_name, myPhone);
        } else {
            helper.setText(com.quarator.share.R.id.tv_name, "");
        }
        // DataUtils formats createTime as year, month, day, hour, minute and second text.
        helper.setText(R.id.tv_time, DataUtils.getYearMonthDayHourMinuteSecond(item.getCreateTime()));
        helper.setText(com.quarator.pay.R.id.tv_content, item.getContent());


    }


}
