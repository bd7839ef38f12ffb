/*
 * List adapter for personal-center menu rows. convert fills each row's icon, name, optional
 * subtitle and count badge from a PersonalCommonBean. A tap on the row is passed on as the bean's
 * click id to the listener set with setMyOnClickListener.
 */
package com.main.bbc.personalCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrazo.supplychain.R;
import com.main.bbc.bean.PersonalCommonBean;

import java.util.List;

public class PersonalCommonAdapter extends BaseQuickAdapter<PersonalCommonBean, BaseViewHolder> {
    public PersonalCommonAdapter(List<PersonalCommonBean> datas) {
        super(R.layout.item_personal_common, datas);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PersonalCommonBean data) {
        ImageView iv_icon = helper.getView(com.quarator.R.id.iv_icon);
        TextView tv_num = helper.getView(com.quarator.produtdetail.R.id.tv_num);
        TextView tv_name = helper.getView(com.quarator.share.R.id.tv_name);
        TextView tv_sub_name = helper.getView(R.id.tv_sub_name);
        // The text is set before visibility is decided. A count of zero hides the badge, and any
        // other value, negatives included, shows it.
        tv_num.setText(data.getNum() + "");
        iv_icon.setImageResource(data.getIcon());
        tv_name.setText(data.getName());
        if (data.getNum() == 0) {
            tv_num.setVisibility(View.GONE);
        } else {
            tv_num.setVisibility(View.VISIBLE);
        }

        // Both branches set visibility because a recycled holder would otherwise keep the state of
        // an earlier row.
        if (!StringUtils.isEmpty(data.getSubName())) {
            tv_sub_name.setVisibility(View.VISIBLE);
            tv_sub_name.setText(data.getSubName());
        } else {
            tv_sub_name.setVisibility(View.GONE);
        }

        helper.getView(com.quarator.R.id.ll_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, so setMyOnClickListener must be
                // called before the first tap.
                myOnClickListener.OnClick(data.getClickId());
            }
        });

    }

    private MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public interface MyOnClickListener {
        void OnClick(int id);
    }
}
