/*
 * Binds one navigation channel to a round icon and a label, and passes taps on the icon to a
 * listener the owner supplies. initView looks up the two child views, onBind fills them for the
 * given channel and rewires the click, and setMyOnClickListener sets the callback that receives
 * the tapped channel.
 */
package com.quarator.cmshome.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarator.cmshome.homebean.HomeBean;
import com.quarator.cmshome.view.transformerslayout.holder.Holder;
import com.quarator.home.R;
import com.quarator.views.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class NavAdapterViewHolder extends Holder<HomeBean.AppHomePageBean.Channels> {
    private CircleImageView iv_img;
    private TextView tv_name;
    private MyOnClickListener myOnClickListener;
    /**
     * onBind loads images through this field rather than the context it receives; only the
     * two-argument constructor sets it.
     */
    Context context;

    public NavAdapterViewHolder(View itemView) {
        super(itemView);
    }

    public NavAdapterViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * 初始化View
     *
     * @param itemView
     */
    @Override
    protected void initView(View itemView) {
        iv_img = itemView.findViewById(R.id.iv_img);
        tv_name = itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void onBind(Context context, List<HomeBean.AppHomePageBean.Channels> list, final HomeBean.AppHomePageBean.Channels data, int position) {
        // A null channel returns early and leaves the views as an earlier bind left them.
        if(data ==null){
            return;
        }
        tv_name.setText(data.text);

        // A null or empty src clears the icon, so a reused holder does not keep the previous
        // channel's image.
        if (data.src != null && !data.src.equals("") ) {
                Glide.with(context).load(data.src).into(iv_img);
        } else {
            iv_img.setImageDrawable(null);
        }
        // A new listener is set on each bind so the click reports this bind's data;
        // setMyOnClickListener must have been called before the first tap.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myOnClickListener.OnClick(data);
            }
        });

    }


    public void setMyOnClickListener(MyOnClickListener listener){
            myOnClickListener = listener;
    }


    public interface MyOnClickListener{
        void OnClick(HomeBean.AppHomePageBean.Channels item);
    }
}
