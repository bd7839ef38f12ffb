package com.quarator.views.selectaddress;

import android.app.Activity;

/**
 * 省/市两级地址选择，选完城市回调 selectAddress12Listener。
 */
public class SelectAddress12PopupWindow extends SelectAddressPopupWindow {
    private selectAddress12Listener listener12;

    public SelectAddress12PopupWindow(Activity activity) {
        super(activity);
        levels = 2;
        mMenuView.findViewById(com.quarator.R.id.tv_select_region).setVisibility(android.view.View.GONE);
    }

    public void setSelectAddressListener(selectAddress12Listener listener) {
        this.listener12 = listener;
    }

    @Override
    protected void onPicked() {
        if (listener12 != null) {
            listener12.getAddress(picked[0], picked[1]);
        }
    }
}
