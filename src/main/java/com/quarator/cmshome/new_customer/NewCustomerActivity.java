/*
 * Shows new-customer products in a two-column grid with pull-to-refresh and pull-up load-more.
 * initView wires the back button, the grid spacing, the refresh listeners and a BaseQuickAdapter
 * that sizes and fills each card, and doBusiness then asks NewCustomerPresenter for the first
 * page. The presenter answers through NewCustomerView. notifyAdapter stops any running refresh or
 * load animation and shows the presenter's full list. noMoreData ends a load-more with the
 * no-more-data state, and endRefreshOrLoadMore only stops the animations.
 */
package com.quarator.cmshome.new_customer;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.base.BaseActivity;
import com.quarator.cmshome.new_customer.bean.NewCustomerGoodsBean;
import com.quarator.home.R;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.ScreenUtils;
import com.quarator.utils.SerialGoodsUtils;
import com.quarator.utils.SpannableStringUtils;
import com.quarator.utils.UiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class NewCustomerActivity extends BaseActivity implements NewCustomerView {
    private RecyclerView rvData;
    private SmartRefreshLayout refreshView;
    /**
     * Its rows are replaced as a whole with the presenter's accumulated list in notifyAdapter.
     */
    private BaseQuickAdapter<NewCustomerGoodsBean.Result.ProductPage.Data, BaseViewHolder> baseQuickAdapter;
    private NewCustomerPresenter newCustomerPresenter;

    @Override
    public void initPresenter() {
        newCustomerPresenter = new NewCustomerPresenter(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_new_customer;
    }

    @Override
    public void initView(View view) {
        refreshView = (SmartRefreshLayout) view.findViewById(R.id.refreshView);
        view.findViewById(R.id.Img_return).setOnClickListener((View.OnClickListener) v -> finish());

        // 设置 RecyclerView 样式
        rvData = (RecyclerView) view.findViewById(R.id.rvData);
        // Every item gets 12dp above it, 12dp on its outer edge and 6dp on its inner edge, so the
        // two columns sit 12dp apart and 12dp from the screen sides. Only the last row gets an
        // extra 100dp below it.
        rvData.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // During removal animations this can be NO_POSITION (-1); -1 % 2 is -1 in Java, so
                // such a view takes the right-column spacing.
                int itemPosition = parent.getChildAdapterPosition(view);
                outRect.top = UiUtils.dip2px(mContext, 12);

                // With two spans of one cell each, even positions are the left column: position 4
                // gets left 12dp and right 6dp, and position 5 gets the reverse.
                if (itemPosition % 2 == 0) {
                    outRect.left = UiUtils.dip2px(mContext, 12);
                    outRect.right = UiUtils.dip2px(mContext, 6);

                } else {
                    outRect.right = UiUtils.dip2px(mContext, 12);
                    outRect.left = UiUtils.dip2px(mContext, 6);
                }

                // Picks the last row by the item count. With 10 items, positions 8 and 9 (both at
                // or above 10 - 2) get the 100dp bottom. With 9 items only position 8, which sits
                // alone in the last row, gets it.
                if (parent.getAdapter().getItemCount() % 2 == 0) {
                    if (itemPosition >= parent.getAdapter().getItemCount() - 2) {
                        outRect.bottom = UiUtils.dip2px(mContext, 100);
                    }
                } else {
                    if (itemPosition >= parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = UiUtils.dip2px(mContext, 100);
                    }
                }
            }
        });
        // Pull-down reloads page 1 and pull-up asks for the next page; the presenter ends both
        // states through the NewCustomerView callbacks.
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                newCustomerPresenter.getDataListMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                newCustomerPresenter.getDataListRefresh();
            }
        });

        // convert runs on every bind, including for recycled views, so each view state it sets
        // must be set on every path.
        baseQuickAdapter = new BaseQuickAdapter<NewCustomerGoodsBean.Result.ProductPage.Data, BaseViewHolder>(R.layout.item_new_customer) {
            @Override
            protected void convert(BaseViewHolder helper, NewCustomerGoodsBean.Result.ProductPage.Data item) {
                View itemView = helper.itemView;
                LinearLayout llProduct = (LinearLayout) itemView.findViewById(R.id.llProduct);
                RoundedImageView ivProductPic = (RoundedImageView) itemView.findViewById(R.id.ivProductPic);
                TextView tvProductName = (TextView) itemView.findViewById(R.id.tvProductName);
                TextView tvPriceForNewCustomer = (TextView) itemView.findViewById(R.id.tvPriceForNewCustomer);
                TextView tvMarkPrice = (TextView) itemView.findViewById(R.id.tv_markprice);

                TextView tvTagString = (TextView) itemView.findViewById(R.id.tvTagString);
                ImageView ivAddShoppingCart = (ImageView) itemView.findViewById(R.id.ivAddShoppingCart);
                ViewGroup.LayoutParams layoutParams = llProduct.getLayoutParams();
                // The 36dp equals the decoration's horizontal spacing (12 + 6 + 6 + 12). For
                // example, on a 1080px screen where 36dp converts to 108px, width is (1080 - 108)
                // / 2 = 486px. Height is 486 * 261 / 170 = 746.15, truncated to 746px, which keeps
                // a 170:261 card shape.
                int screenWidth = ScreenUtils.getScreenWidth(mContext) - UiUtils.dip2px(mContext, 36);
                int width = (int) ((screenWidth * 1.f) / 2);
                layoutParams.width = width;
                layoutParams.height = (int) ((width * 261) * 1.f / 170);
                llProduct.setLayoutParams(layoutParams);

                // The picture is made a square as wide as the card.
                ViewGroup.LayoutParams layoutParams2 = ivProductPic.getLayoutParams();
                layoutParams2.width = width;
                layoutParams2.height = width;
                ivProductPic.setLayoutParams(layoutParams2);

                GlideUtil.display(mContext, ivProductPic, item.pictureUrl);
                tvProductName.setText(item.chineseName);
                // The "¥" segment is given proportion 0.8 before the price is appended after it.
                tvPriceForNewCustomer.setText(SpannableStringUtils.getBuilder("¥")
                        .setProportion(0.8f)
                        .append(item.price)
                        .create());
                // setFlags replaces all of the paint's flags with strike-through plus
                // anti-aliasing, so the market price is always drawn crossed out.
                tvMarkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                        Paint.ANTI_ALIAS_FLAG);
                // The market price shows only when it is non-empty and not "0.0", "0.00" or the
                // literal text "null". Otherwise it is cleared so a recycled card does not keep
                // the previous item's price.
                if (!TextUtils.isEmpty(item.marketPrice) && !"0.0".equals(item.marketPrice) && !"null".equals(item.marketPrice) && !"0.00".equals(item.marketPrice)) {
                    tvMarkPrice.setText("¥" + item.marketPrice);
                } else {
                    tvMarkPrice.setText("");
                }


                ivAddShoppingCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                // Both branches set the icon and the listener because cards are recycled. An
                // in-stock item gets a clickable cart icon that opens SerialGoodsUtils for its
                // store product; any other stock count gets the other icon and no listener.
                if (item.storeStockNum > 0) {
                    ivAddShoppingCart.setImageResource(R.drawable.category_shopcar);
                    ivAddShoppingCart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new SerialGoodsUtils(mContext, item.pictureUrl).initProduct(item.storeProductId + "", false);
                        }
                    });
                } else {
                    ivAddShoppingCart.setOnClickListener(null);
                    ivAddShoppingCart.setImageResource(R.drawable.category_shopcar_no);
                }

                // Tapping anywhere on the card opens product_detail with the store product id
                // under "sp_id".
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bd = new Bundle();
                        bd.putString("sp_id", item.storeProductId);
                        JumpUtils.ToActivity("product_detail", bd);
                    }
                });
            }
        };
        // The span count of 2 is what the decoration's even/odd column logic and the half-width
        // card size assume.
        rvData.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvData.setAdapter(baseQuickAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Only the first page is requested here; later pages come from pull-up.
        newCustomerPresenter.getDataListFrist();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void notifyAdapter(List<NewCustomerGoodsBean.Result.ProductPage.Data> data) {
        endRefreshOrLoadMore();
        baseQuickAdapter.setNewData(data);
    }

    @Override
    public void noMoreData() {
        // Acts only while a load-more is running; a refresh in progress is left alone.
        if (refreshView.isLoading()) {
            refreshView.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void endRefreshOrLoadMore() {
        // Each state is checked first, so the call is harmless when nothing is running;
        // notifyAdapter relies on this for the first load.
        if (refreshView.isRefreshing()) {
            refreshView.finishRefresh();
        }
        if (refreshView.isLoading()) {
            refreshView.finishLoadMore();
        }
    }
}
