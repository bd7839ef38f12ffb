/*
 * Shows the serial goods chooser as a popup window, built on BasePopupWindow with the same layout
 * the dialog uses. The constructor inflates and binds the views, then requests the product's first
 * picture and shows the product name. The buttons only close the window or show a toast naming the
 * button. No quantity, stock or attribute logic runs here.
 */
package com.quarator.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.R;
import com.quarator.entity.ProductMediaBean;
import com.quarator.entity.SerialGoodsBean;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.basepopupwindow.BasePopupWindow;
import com.quarator.views.basepopupwindow.ProductBean;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clicks registered with this in initView arrive at onClick below, so the superclass has to act as
 * a View.OnClickListener.
 */
public class SerialGoodsWindow extends BasePopupWindow {
    protected RecyclerView rv_serial_goods_property;
    protected ImageView img_close;
    protected ImageView img_num_sub;
    protected ImageView img_num_add;
    protected TextView tv_serial_name;
    protected TextView tv_serial_price;
    protected TextView tv_property_num;
    protected ImageView iv_serial_goods;


    /**
     * initView must run before initData, which writes to tv_serial_name and starts the image
     * request that fills iv_serial_goods.
     */
    public SerialGoodsWindow(Context mContext, List<SerialGoodsBean.DataBean> data, ProductBean productBean) {
        super(mContext, data);
        initView();
        initData(data, productBean);
    }

    /**
     * Requests the picture for the one product id, then sets the name when it is non-empty. The
     * image arrives later, through the request callback.
     */
    private void initData(List<SerialGoodsBean.DataBean> data, ProductBean productBean) {
        List<String> mpIds = new ArrayList<>();
        mpIds.add(String.valueOf(productBean.mpId));
        getProductPhotoMedia(mpIds);
        if (productBean != null && !StringUtils.isEmpty(productBean.name)) {
            tv_serial_name.setText(productBean.name);
        }
    }

    private void initView() {
        // init inflates mMenuView from the layout, and every findViewById below depends on it.
        init(mContext, R.layout.layout_serial_goods_window);
        iv_serial_goods = (ImageView) mMenuView.findViewById(R.id.iv_serial_goods);
        img_close = (ImageView) mMenuView.findViewById(R.id.img_close);
        tv_serial_name = (TextView) mMenuView.findViewById(R.id.tv_serial_name);
        tv_serial_price = (TextView) mMenuView.findViewById(R.id.tv_serial_price);
        rv_serial_goods_property = (RecyclerView) mMenuView.findViewById(R.id.rv_serial_goods_property);
        img_num_sub = (ImageView) mMenuView.findViewById(R.id.img_num_sub);
        img_num_add = (ImageView) mMenuView.findViewById(R.id.img_num_add);
        tv_property_num = (TextView) mMenuView.findViewById(R.id.tv_property_num);
        img_close.setOnClickListener(this);
        img_num_sub.setOnClickListener(this);
        img_num_add.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_close) {
            if (this.isShowing()) {
                this.dismiss();
            }
        } else if (view.getId() == R.id.img_num_sub) {
            ToastUtils.showLongToast("img_num_sub");
        } else if (view.getId() == R.id.img_num_add) {
            ToastUtils.showLongToast("img_num_add");
        }
    }

    /**
     * Uses the same media request as the dialog: type "0", with the first result's picture shown.
     * Errors are ignored, so the image stays as it was.
     */
    private void getProductPhotoMedia(List<String> mpIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("mpIds", mpIds);
        params.put("type", "0");
        OkHttpManager.postJsonAsyn(Constants.GET_PRODUCT_MEDIA, new OkHttpManager.ResultCallback<ProductMediaBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ProductMediaBean response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    GlideUtil.display(mContext, iv_serial_goods, response.getData().get(0).getPictureUrl());
                }
            }
        }, params);
    }
}
