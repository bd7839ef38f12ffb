package com.quarator.shopcart;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.google.gson.Gson;
import com.quarator.Constants;
import com.quarator.base.BaseHomeFragment;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.MyApplication;
import com.quarator.config.SysEnv;
import com.quarator.eventbus.EventMessage;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.recmmend.Recommedbean;
import com.quarator.recmmend.RecommendAdapter;
import com.quarator.retrofit.adviertisement.AdData;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.scrollbanner.ScrollBanner;
import com.quarator.views.slidepager.RecommendBannerPager;
import com.quarator.widget.ShopCartConstants;
import com.squareup.okhttp.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车页：按商家分组的商品行、勾选（行、商家、全选）、改数量、删除、结算；购物车为空时显示空视图与推荐商品。
 * 购物车归登录用户（ut），未登录时归本机 sessionId。
 */
public abstract class ShoppingCartFragment extends BaseHomeFragment implements ShoppingCartAdapter.ShopcartInterface {

    protected int VERSION;
    /** 购物车为空时是否加载推荐商品 */
    protected boolean isRecommed;
    protected boolean isEditRefrsh;
    protected int isCheckedSplitBill;
    protected boolean editFalge;
    protected int selectIcon_true = R.drawable.helian_icon_xuanzhong;
    protected int selectIcon_false = R.drawable.helian_icon_weixuan;
    protected int priceColor = com.quarator.pay.R.color.theme_color;

    protected ShoppingCartAdapter adapter;
    protected RecyclerView shop_recycleview;
    protected ImageView img_shopcart_edit, img_allselect;
    protected RelativeLayout man_relativelayout;
    protected ScrollBanner scroll_advertis_push;
    protected RecommendBannerPager banner_grid_pager;
    protected ShopCartGifWindow gifWindow;
    protected TextView tv_total_price, tv_to_bay, tv_delete, tv_clear_invalid;

    /** 当前的商品行与是否全选 */
    protected List<ShopData> mShopData = new ArrayList<>();
    protected boolean isSelectAll;

    public void setVERSION(int version) {
        this.VERSION = version;
    }

    @Override
    public void initView(View view) {
        shop_recycleview = view.findViewById(R.id.shop_recycleview);
        img_shopcart_edit = view.findViewById(R.id.img_shopcart_edit);
        img_allselect = view.findViewById(R.id.img_allselect);
        man_relativelayout = view.findViewById(R.id.man_relativelayout);
        scroll_advertis_push = view.findViewById(R.id.scroll_advertis_push);
        banner_grid_pager = view.findViewById(R.id.banner_grid_pager);
        tv_total_price = view.findViewById(R.id.tv_total_price);
        tv_to_bay = view.findViewById(R.id.tv_to_bay);
        tv_delete = view.findViewById(R.id.tv_delete_selected);
        tv_clear_invalid = view.findViewById(R.id.tv_clear_invalid);
        tv_clear_invalid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpManager.postJsonAsyn(Constants.SHOPCART_CLEAR_INVALID, new CartCallback(), owner());
            }
        });
        img_allselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(new HashMap<String, Object>(), !isSelectAll);
            }
        });
        tv_to_bay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settle();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids = checkedItemIds();
                if (ids.isEmpty()) {
                    ToastUtils.showToast(getString(R.string.cart_choose_delete));
                } else {
                    delete(ids);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadShopCart();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** MainActivity 切到购物车 tab 时刷新 */
    public void refreshNoNeedLoadingView() {
        loadShopCart();
    }

    public void setToBayButton(int resId) {
        tv_to_bay.setText(resId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        if (event.flag == 1013) {
            loadShopCart();
        }
    }

    private Map<String, Object> owner() {
        Map<String, Object> params = new HashMap<>();
        params.put("ut", MyApplication.getString("token", ""));
        params.put("sessionId", SysEnv.getSessionId());
        return params;
    }

    public void loadShopCart() {
        OkHttpManager.postJsonAsyn(Constants.SHOPCART_LIST, new CartCallback(), owner());
    }

    /** 勾选：params 里给 itemIds 或 merchantId，都不给为全部 */
    private void check(Map<String, Object> params, boolean checked) {
        params.putAll(owner());
        params.put("checked", checked ? 1 : 0);
        OkHttpManager.postJsonAsyn(Constants.SHOPCART_CHECK, new CartCallback(), params);
    }

    private void delete(List<String> itemIds) {
        Map<String, Object> params = owner();
        params.put("itemIds", itemIds);
        OkHttpManager.postJsonAsyn(Constants.SHOPCART_DELETE, new CartCallback(), params);
    }

    /** 服务器回的购物车：转成列表行 */
    private class CartCallback extends OkHttpManager.ResultCallback<ShopCartBean> {
        @Override
        public void onError(Request request, Exception e) {
            ToastUtils.showShort("网络异常，请稍后重试");
        }

        @Override
        public void onFailed(String code, String msg) {
            ToastUtils.showShort(msg);
        }

        @Override
        public void onResponse(ShopCartBean response) {
            if (response == null || response.data == null || getActivity() == null) {
                return;
            }
            List<ShopData> rows = new ArrayList<>();
            boolean invalid = false;
            for (ShopCartBean.Merchant merchant : response.data.merchantList) {
                ShopData row = new ShopData(ShopCartConstants.ITEM_MERCHANT);
                row.merchant = merchant;
                rows.add(row);
                for (ShopCartBean.ProductGroup group : merchant.productGroups) {
                    if (group.promotion != null) {
                        row = new ShopData(ShopCartConstants.ITEM_PROMOTION);
                        row.promotion = group.promotion;
                        rows.add(row);
                    }
                    for (ShopCartBean.ProductList product : group.productList) {
                        row = new ShopData(ShopCartConstants.ITEM_PRODUCT);
                        row.promotion = group.promotion;
                        row.productList = product;
                        rows.add(row);
                        invalid |= product.getDisabled() == 1;
                    }
                }
            }
            tv_clear_invalid.setVisibility(invalid ? View.VISIBLE : View.GONE);
            if (rows.isEmpty()) {
                rows.add(new ShopData(ShopCartConstants.ITEM_NULDATA));
                if (isRecommed) {
                    rows.add(new ShopData(ShopCartConstants.ITEM_TITLE_RECOMMEND));
                    loadRecommend();
                }
            } else {
                banner_grid_pager.setVisibility(View.GONE);
            }
            initProductData(rows, response.data.isSelectAll);
            initSummary(response.data.summary);
        }
    }

    public void initProductData(List<ShopData> data, int isSelectAll) {
        mShopData = data;
        this.isSelectAll = isSelectAll == 1;
        img_allselect.setImageResource(this.isSelectAll ? selectIcon_true : selectIcon_false);
        adapter.setData(data);
    }

    public void initSummary(ShopCartBean.Summary summary) {
        tv_total_price.setText(UiUtils.getMoney(getContext(), summary.totalPrice));
    }

    /** 购物车公告（广告位 notice_shopping） */
    public void initScrollBanner(AdData bean) {
    }

    private void loadRecommend() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "6");
        params.put("sceneNo", "1");
        OkHttpManager.getAsyn(Constants.SHOPCART_RECOMMEND, params, new OkHttpManager.ResultCallback<Recommedbean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Recommedbean response) {
                if (response != null && response.getData() != null && getActivity() != null) {
                    initRecommedData(response);
                }
            }
        });
    }

    /** 推荐商品：每页 6 个，两列 */
    public void initRecommedData(Recommedbean bean) {
        List<Recommedbean.DataList> list = bean.getData().getDataList();
        if (list == null || list.isEmpty()) {
            banner_grid_pager.setVisibility(View.GONE);
            return;
        }
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < list.size(); i += 6) {
            RecyclerView page = new RecyclerView(getContext());
            page.setLayoutManager(new GridLayoutManager(getContext(), 2));
            page.setAdapter(new RecommendAdapter(new ArrayList<>(list.subList(i, Math.min(i + 6, list.size()))), null));
            pages.add(page);
        }
        banner_grid_pager.setEasyData(pages);
        if (pages.size() == 1) {
            banner_grid_pager.setLinearInvisiable();
        }
        banner_grid_pager.setVisibility(View.VISIBLE);
    }

    private List<String> checkedItemIds() {
        List<String> ids = new ArrayList<>();
        for (ShopData row : mShopData) {
            if (row.productList != null && row.productList.checked == 1) {
                ids.add(row.productList.getItemId());
            }
        }
        return ids;
    }

    /** 结算：选中的商品带着 skus 去确认订单 */
    private void settle() {
        List<Map<String, Object>> skus = new ArrayList<>();
        for (ShopData row : mShopData) {
            if (row.productList != null && row.productList.checked == 1) {
                Map<String, Object> sku = new HashMap<>();
                sku.put("mpId", Long.parseLong(row.productList.getMpId()));
                sku.put("num", row.productList.getNum());
                sku.put("itemId", row.productList.getItemId());
                sku.put("isMain", 0);
                skus.add(sku);
            }
        }
        if (skus.isEmpty()) {
            ToastUtils.showToast(getString(R.string.cart_choose_settle));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.BUSINESS_TYPE, 1);
        bundle.putString("skus", new Gson().toJson(skus));
        JumpUtils.ToActivity(JumpUtils.CONFIRM_ORDER, bundle);
    }

    @Override
    public void toPassable(String promotionId, String merchantId) {
    }

    /** 赠品促销：本服务器的购物车没有赠品行，不会调到 */
    @Override
    public void deleteGif(String promotionId, String merchantId) {
    }

    public void changeGif(ShopCartBean.Promotion promotion, int canSeleckedNum, ShopCartBean.GiftProductList data, boolean falge, String merchantId) {
        if (gifWindow == null) {
            gifWindow = new ShopCartGifWindow(getContext());
        }
        gifWindow.tv_max_num.setText(String.format(getString(R.string.max_sel), canSeleckedNum));
        StringBuilder names = new StringBuilder();
        for (int i = 0; data.giftProducts != null && i < data.giftProducts.size(); i++) {
            names.append(data.giftProducts.get(i).getGiftName()).append("\n");
        }
        gifWindow.tv_gif_names.setText(names);
        gifWindow.showAtLocation(man_relativelayout, android.view.Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void checkItem(ShopData data, boolean checked) {
        Map<String, Object> params = new HashMap<>();
        if (data.productList != null) {
            List<String> ids = new ArrayList<>();
            ids.add(data.productList.getItemId());
            params.put("itemIds", ids);
        } else {
            params.put("merchantId", data.merchant.merchantId);
        }
        check(params, checked);
    }

    /** 改数量：少于 1 件不改 */
    @Override
    public void editNum(ShopCartBean.ProductList product, int num) {
        if (num < 1) {
            ToastUtils.showToast(getString(R.string.cart_num_min));
            adapter.notifyDataSetChanged();
            return;
        }
        Map<String, Object> params = owner();
        params.put("id", product.getItemId());
        params.put("num", num + "");
        OkHttpManager.postJsonAsyn(Constants.SHOPPING_EDITNUM_NEW, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                loadShopCart();
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
                loadShopCart();
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                loadShopCart();
            }
        }, params);
    }

    @Override
    public void deleteItem(String itemId) {
        List<String> ids = new ArrayList<>();
        ids.add(itemId);
        delete(ids);
    }
}
