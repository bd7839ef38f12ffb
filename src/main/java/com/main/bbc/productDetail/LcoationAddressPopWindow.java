package com.main.bbc.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarator.productdetail.productdetail.bean.AddressBean;

/**
 * 选择配送地址：列出用户的收货地址，点一条交给 chooseCallBack
 */
public class LcoationAddressPopWindow extends PopupWindow {

    public interface chooseCallBack {
        void chooseAddress(AddressBean.Address address);
    }

    private chooseCallBack mCallBack;

    public LcoationAddressPopWindow(Context context, AddressBean bean) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        TextView title = new TextView(context);
        title.setText("配送至");
        layout.addView(title);
        if (bean != null && bean.getData() != null) {
            for (final AddressBean.Address address : bean.getData()) {
                TextView tv = new TextView(context);
                tv.setText(address.getProvinceName() + " " + address.getCityName() + " " + address.getRegionName() + " " + address.getDetailAddress());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallBack != null) mCallBack.chooseAddress(address);
                        dismiss();
                    }
                });
                layout.addView(tv);
            }
        }
        setContentView(layout);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setmCallBack(chooseCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }
}
