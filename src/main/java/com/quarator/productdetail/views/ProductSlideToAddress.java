package com.quarator.productdetail.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarator.productdetail.productdetail.bean.AddressBean;

import java.util.List;

/**
 * 底部弹出的常用地址列表
 */
public class ProductSlideToAddress extends PopupWindow {

    public ProductSlideToAddress(Activity activity, List<AddressBean.Address> addresses) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        if (addresses != null) {
            for (AddressBean.Address address : addresses) {
                TextView tv = new TextView(activity);
                tv.setText(address.getProvinceName() + " " + address.getCityName() + " " + address.getRegionName() + " " + address.getDetailAddress());
                layout.addView(tv);
            }
        }
        setContentView(layout);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
