/*
 * Binds each home-page channel entry into a row that shows its text and image, and forwards taps
 * to a listener set through setMyOnClickListener. Rows are recycled by the base adapter, so
 * convert writes every view each time it binds.
 */
package com.quarator.cmshome.itemadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.cmshome.homebean.HomeBean;
import com.quarator.home.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChannelsAdapter extends BaseQuickAdapter<HomeBean.AppHomePageBean.Channels, BaseViewHolder> {

    List<HomeBean.AppHomePageBean.Channels> datas;
    Context mContext;

    public ChannelsAdapter(Context mContext, List<HomeBean.AppHomePageBean.Channels> datas) {
        super(R.layout.item_channelslayout, datas);
        this.datas = datas;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeBean.AppHomePageBean.Channels data) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(data.text);
        ImageView iv_img = helper.getView(R.id.iv_img);
        // A null or empty src clears the image so a recycled row does not keep the previous
        // picture; otherwise Glide shows icon_stub until the load finishes.
        if (data.src != null && !data.src.equals("")) {
            Glide.with(mContext).load(data.src).placeholder(R.drawable.icon_stub)
                    .into(iv_img);
        } else {
            iv_img.setImageDrawable(null);
        }
        helper.getView(R.id.ll_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setMyOnClickListener must have been called before any row is tapped, since the
                // listener is invoked directly.
                myOnClickListener.OnClick(data);
            }
        });
    }

    private MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public interface MyOnClickListener {
        void OnClick(HomeBean.AppHomePageBean.Channels appData);
    }
}
