/*
 * Customises the shared shopping-cart screen by overriding hooks of ShoppingCartFragment. It swaps
 * in its own layout and a MyShopCartAdapter, then restyles each piece of data the base class hands
 * over: the product list, the price summary, the notice banner and the recommendations. Each
 * override calls super first and then adjusts views, posting to the UI thread where the summary
 * and select-all state change. The banner scrolling started in initScrollBanner is stopped in
 * onStop, and a bus event with flag 1013 reloads the cart.
 */
package com.main.bbc.shopcart;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.eventbus.EventMessage;
import com.quarator.recmmend.Recommedbean;
import com.quarator.recycleviewutils.RecycleUtils;
import com.quarator.retrofit.adviertisement.AdData;
import com.quarator.shopcart.ShopCartBean;
import com.quarator.shopcart.ShopData;
import com.quarator.shopcart.ShoppingCartFragment;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.PxUtils;
import com.quarator.utils.UiUtils;
import com.quarator.utils.statusbar.StatusBarUtil;
import com.quarator.views.scrollbanner.ScrollBanner;
import com.quarator.widget.ShopCartConstants;
import com.elrazo.supplychain.R;
import com.main.bbc.shopcart.shopcartview.ShopCartAdvertisementWindow;

import java.util.List;

public class MyShopCartFragment extends ShoppingCartFragment {
    TextView tv_list, tv_vipDiscount, tv_favorable_price, tv_vipSavedAmount;
    LinearLayout linear_vip;

    @Override
    public int bindLayout() {
        // Picks the VERSION_1_2 behaviour of the base cart in the same hook that supplies the
        // layout id.
        setVERSION(ShopCartConstants.VERSION_1_2);
        return R.layout.fragment_my_shopcart;
    }

    @Override
    public boolean isShopCartPage() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        StatusBarUtil.setPaddingSmart(getActivity(), view.findViewById(com.quarator.produtdetail.R.id.man_relativelayout));
        // These base-class flags are set after super.initView, so they take effect for the loads
        // that follow setup.
        isRecommed = true;
        isEditRefrsh = false;
        isCheckedSplitBill = 1;
        tv_vipDiscount = view.findViewById(R.id.tv_vipDiscount);
        tv_favorable_price = view.findViewById(R.id.tv_favorable_price);
        tv_vipSavedAmount = view.findViewById(R.id.tv_vipSavedAmount);
        tv_list = view.findViewById(R.id.tv_list);
        linear_vip = view.findViewById(R.id.linear_vip);
        // The adapter starts with null data and the current edit flag, and this fragment is its
        // callback interface; rows arrive later through the base class's product loading.
        adapter = new MyShopCartAdapter(getContext(), null, editFalge);
        adapter.setShopcartInterface(this);
        adapter.setSelectIcon_true(selectIcon_true, selectIcon_false);
        adapter.setPriceColor(getResources().getColor(priceColor));
        shop_recycleview.setLayoutManager(RecycleUtils.getLayoutManager(getContext()));
        shop_recycleview.setAdapter(adapter);
        setToBayButton(com.quarator.R.string.to_settle_accounts);
        tv_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.ToWebActivity(getActivity(), "https://mall.example/comFun/buy-list.html");
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        // Hidden after the base doBusiness runs, so the edit icon ends up hidden whatever the base
        // set during that call.
        img_shopcart_edit.setVisibility(View.GONE);
    }

    @Override
    public void initProductData(List<ShopData> data, int isSelectAll) {
        super.initProductData(data, isSelectAll);
        // Only a value of 1 forces the checked icon here; any other value leaves the icon as the
        // base class set it.
        if (isSelectAll == 1) {
            getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    img_allselect.setImageResource(com.quarator.produtdetail.R.drawable.helian_icon_xuanzhong);
                }
            });
        }
    }

    @Override
    public void initSummary(ShopCartBean.Summary summary) {
        super.initSummary(summary);
        // View updates are posted to the UI thread because the summary may be delivered from
        // another thread.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_favorable_price.setText(getString(com.quarator.produtdetail.R.string.already_favorable_) +
                        UiUtils.getMoney(getContext(), summary.getDiscount()) + "  " + getString(com.quarator.shopcart.R.string.unfreight));
                // The VIP row shows only when something was saved. For example, a vipDiscount of
                // 0.95 becomes 95 before it goes to getDoubleForInteger and sits between the
                // member label and the discount suffix, and a saved amount of 12.5 is shown with a
                // leading minus.
                if (summary.getVipSavedAmount() > 0) {
                    linear_vip.setVisibility(View.VISIBLE);
                    tv_vipSavedAmount.setText("-" + UiUtils.getMoneyDouble(summary.getVipSavedAmount()));
                    tv_vipDiscount.setText(getContext().getString(com.quarator.R.string.platinum_member)
                            + UiUtils.getDoubleForInteger(summary.getVipDiscount() * 100) + getContext().getString(com.quarator.R.string.fracture_discount));
                } else {
                    linear_vip.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initScrollBanner(AdData bean) {
        super.initScrollBanner(bean);
        if (bean != null && bean.notice_shopping != null && bean.notice_shopping.size() > 0) {
            scroll_advertis_push.setVisibility(View.VISIBLE);
            scroll_advertis_push.setList(bean.notice_shopping);
            scroll_advertis_push.setStyle(ScrollBanner.FOR_SHOPCART);
            scroll_advertis_push.setColor(com.quarator.pay.R.color.theme_color);
            scroll_advertis_push.setImage(R.drawable.cart_noticetwo);
            scroll_advertis_push.setTextColor(com.quarator.pay.R.color.theme_color);
            scroll_advertis_push.setImageClose(R.drawable.cart_notice_removetwo);
            // Scrolling starts only when it is not already running and there is more than one
            // notice. A single notice stays still, and repeated banner loads do not start it
            // twice.
            if (!scroll_advertis_push.runFlag && bean.notice_shopping.size() > 1) {
                scroll_advertis_push.startScroll();
            }
            scroll_advertis_push.setItemClick(new ScrollBanner.ItemClickListener() {
                @Override
                public void click(int positon) {
                    // The tapped position is ignored, and the popup always lists every notice,
                    // anchored at the bottom centre of the main layout.
                    ShopCartAdvertisementWindow window = new ShopCartAdvertisementWindow(getContext(), bean.notice_shopping);
                    window.showAtLocation(man_relativelayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
            scroll_advertis_push.setVisibility(View.VISIBLE);
        } else {
            scroll_advertis_push.setVisibility(View.GONE);
        }
    }

    @Override
    public void toPassable(String prfomtionID, String merchantId) {
        super.toPassable(prfomtionID, merchantId);
        Bundle bd = new Bundle();
        bd.putString("promotionid", prfomtionID);
        bd.putString("merchantId", merchantId);
        // Opens the search_result route filtered by the promotion and merchant ids passed in the
        // bundle.
        JumpUtils.ToActivity("search_result", bd);
    }

    @Override
    public void changeGif(ShopCartBean.Promotion promotion, int canSeleckedNum, ShopCartBean.GiftProductList data, boolean falge, String merchantId) {
        super.changeGif(promotion, canSeleckedNum, data, falge, merchantId);
        // This must follow super, which builds the gift window, so the maximum-count label stays
        // hidden.
        gifWindow.tv_max_num.setVisibility(View.GONE);
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // Only flag 1013 is handled, by reloading the cart; other flags are ignored and super is
        // not called.
        switch (event.flag) {
            case 1013:
                loadShopCart();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This pairs with startScroll in initScrollBanner, so the banner does not keep scrolling
        // once the screen is no longer visible.
        if (scroll_advertis_push.runFlag)
            scroll_advertis_push.stopScroll();
    }

    public static void linkJump(String linkType) {
        JumpUtils.linkJump(linkType);
    }

    @Override
    public void initRecommedData(Recommedbean bean) {
        super.initRecommedData(bean);
        // Restyles the recommendation pager after the base class has filled it: 15dp horizontal
        // padding and an indicator offset of 28dp.
        banner_grid_pager.linear.setBackgroundResource(R.drawable.viewpager_item_background);
        banner_grid_pager.setBackgroundResource(com.quarator.pay.R.color.background_color);
        banner_grid_pager.linear.setPadding(PxUtils.dipTopx(15), 0, PxUtils.dipTopx(15), 0);
        banner_grid_pager.setIndicatorPosition(PxUtils.dipTopx(28));
        banner_grid_pager.linear.setGravity(Gravity.CENTER_VERTICAL);
    }
}
