package com.quarator.shopcart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.recmmend.Recommedbean;
import com.quarator.recycleviewutils.RecyclerViewDragHolder;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.slidepager.RecommendBannerPager;
import com.quarator.widget.ShopCartConstants;

import java.util.List;

/**
 * 购物车列表：商家、促销、商品（可侧滑删除）、赠品、空购物车与推荐标题等行，行类型见 ShopCartConstants。
 * 勾选、改数量、删除等操作交给 ShopcartInterface（购物车页）。
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<ShopData> mdata;
    /** 正在绑定的行的类型 */
    protected int itemtype;
    protected boolean editFlage;
    protected ShopcartInterface mShopcartInter;
    protected int selectIcon_true, selectIcon_false;
    protected int priceColor;

    public ShoppingCartAdapter(Context mContext, List<ShopData> mdata, boolean editFlage) {
        this.mContext = mContext;
        this.mdata = mdata;
        this.editFlage = editFlage;
    }

    public void setData(List<ShopData> data) {
        this.mdata = data;
        notifyDataSetChanged();
    }

    public void setShopcartInterface(ShopcartInterface shopcartInter) {
        this.mShopcartInter = shopcartInter;
    }

    public void setSelectIcon_true(int selectIcon_true, int selectIcon_false) {
        this.selectIcon_true = selectIcon_true;
        this.selectIcon_false = selectIcon_false;
    }

    public void setPriceColor(int priceColor) {
        this.priceColor = priceColor;
    }

    /** 看推荐的商品：打开商品详情 */
    public void onViewShoppingCart(Recommedbean.DataList dataList) {
        android.os.Bundle bd = new android.os.Bundle();
        bd.putString("sp_id", dataList.getMpId());
        JumpUtils.ToActivity(JumpUtils.PRODUCT_DETAIL, bd);
    }

    @Override
    public int getItemViewType(int position) {
        return mdata.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mdata == null ? 0 : mdata.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ShopCartConstants.ITEM_RECOMMEND) {
            return new ViewHolder7(new RecommendBannerPager(mContext));
        }
        return new ViewHolder0(LayoutInflater.from(mContext).inflate(R.layout.item_shopcart_merchant, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        itemtype = getItemViewType(position);
        final ShopData data = mdata.get(position);
        if (itemtype == ShopCartConstants.ITEM_MERCHANT || itemtype == ShopCartConstants.ITEM_OVERSEAS) {
            ViewHolder0 holder = (ViewHolder0) viewHolder;
            holder.tv_stro_name.setText(data.merchant.merchantName);
            holder.img_merchant_check.setImageResource(data.merchant.checked == 1 ? selectIcon_true : selectIcon_false);
            holder.img_merchant_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShopcartInter.checkItem(data, data.merchant.checked != 1);
                }
            });
        } else if (itemtype == ShopCartConstants.ITEM_PROMOTION) {
            ViewHolder1 holder = (ViewHolder1) viewHolder;
            holder.tv_promation_msg.setText(data.promotion.promotionMsg);
        } else if (itemtype == ShopCartConstants.ITEM_PRODUCT) {
            final ShopCartBean.ProductList product = data.getProductList();
            final ViewHolder2 holder = (ViewHolder2) RecyclerViewDragHolder.getHolder(viewHolder);
            holder.tv_product_name.setText(product.getName());
            holder.tv_product_price.setText(UiUtils.getMoney(mContext, product.price));
            holder.tv_product_price.setTextColor(priceColor);
            GlideUtil.display(mContext, holder.img_product, product.getPicUrl());
            StringBuilder spec = new StringBuilder();
            for (int i = 0; product.getPropertyTags() != null && i < product.getPropertyTags().size(); i++) {
                spec.append(i > 0 ? "；" : "").append(product.getPropertyTags().get(i).name).append("：").append(product.getPropertyTags().get(i).value);
            }
            holder.tv_standard.setText(spec);
            holder.tv_standards.setText(spec);
            holder.checkbox_buttom.setImageResource(product.checked == 1 ? selectIcon_true : selectIcon_false);
            holder.checkbox_buttom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShopcartInter.checkItem(data, product.checked != 1);
                }
            });
            holder.et_product_num.setText(String.valueOf(product.getNum()));
            holder.img_num_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShopcartInter.editNum(product, product.getNum() - 1);
                }
            });
            holder.img_num_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShopcartInter.editNum(product, product.getNum() + 1);
                }
            });
            holder.et_product_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        String text = v.getText().toString().trim();
                        mShopcartInter.editNum(product, text.isEmpty() ? 0 : Integer.parseInt(text));
                        return true;
                    }
                    return false;
                }
            });
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShopcartInter.deleteItem(product.getItemId());
                }
            });
        } else if (itemtype == ShopCartConstants.ITEM_RECOMMEND) {
            ((ViewHolder7) viewHolder).banner_grid_pager.setLinearInvisiable();
        }
    }

    /** 购物车页的操作 */
    public interface ShopcartInterface {
        /** 去凑单 */
        void toPassable(String promotionId, String merchantId);

        /** 删除无库存的赠品 */
        void deleteGif(String promotionId, String merchantId);

        /** 勾选或取消一行商品或一个商家 */
        void checkItem(ShopData data, boolean checked);

        void editNum(ShopCartBean.ProductList product, int num);

        void deleteItem(String itemId);
    }

    /** 商家 */
    public static class ViewHolder0 extends RecyclerView.ViewHolder {
        public LinearLayout linear_merchant;
        public TextView tv_stro_name;
        public ImageView img_merchant_check;

        public ViewHolder0(View itemView) {
            super(itemView);
            linear_merchant = itemView.findViewById(R.id.linear_merchant);
            tv_stro_name = itemView.findViewById(R.id.tv_stro_name);
            img_merchant_check = itemView.findViewById(R.id.img_merchant_check);
        }
    }

    /** 促销 */
    public static class ViewHolder1 extends RecyclerView.ViewHolder {
        public TextView tv_promation_pic;
        public TextView tv_promation_msg;
        public LinearLayout linear_promation;

        public ViewHolder1(View itemView) {
            super(itemView);
            tv_promation_pic = itemView.findViewById(R.id.tv_promation_pic);
            tv_promation_msg = itemView.findViewById(R.id.tv_promation_msg);
            linear_promation = itemView.findViewById(R.id.linear_promation);
        }
    }

    /** 商品：上层为商品，侧滑露出删除 */
    public static class ViewHolder2 extends RecyclerViewDragHolder {
        public TextView tv_standard, tv_standards;
        public RelativeLayout relative_standards;
        public RecyclerView recycler_promation_label;
        public View view_product_bottom_liner;
        public LinearLayout linear_editproduct_num;
        public TextView textview_product_pot;
        public ImageView checkbox_buttom;
        public TextView tv_product_name;
        public TextView tv_tipsMsg;
        public TextView tv_mp_unit;
        public TextView tv_product_price;
        public ImageView img_product;
        public EditText et_product_num;
        public View img_num_minus, img_num_add;
        public TextView tv_delete;

        public ViewHolder2(Context context, View bgView, View topView, int trackingEdges) {
            super(context, bgView, topView, trackingEdges);
        }

        @Override
        public void initView(View itemView) {
            tv_standard = itemView.findViewById(R.id.tv_standard);
            tv_standards = itemView.findViewById(R.id.tv_standards);
            relative_standards = itemView.findViewById(R.id.relative_standards);
            recycler_promation_label = itemView.findViewById(R.id.recycler_promation_label);
            view_product_bottom_liner = itemView.findViewById(R.id.view_product_bottom_liner);
            linear_editproduct_num = itemView.findViewById(R.id.linear_editproduct_num);
            textview_product_pot = itemView.findViewById(R.id.textview_product_pot);
            checkbox_buttom = itemView.findViewById(R.id.checkbox_buttom);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_tipsMsg = itemView.findViewById(R.id.tv_tipsMsg);
            tv_mp_unit = itemView.findViewById(R.id.tv_mp_unit);
            tv_product_price = itemView.findViewById(R.id.tv_product_price);
            img_product = itemView.findViewById(R.id.img_product);
            et_product_num = itemView.findViewById(R.id.et_product_num);
            img_num_minus = itemView.findViewById(R.id.img_num_minus);
            img_num_add = itemView.findViewById(R.id.img_num_add);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    /** 赠品 */
    public static class ViewHolder3 extends RecyclerView.ViewHolder {
        public TextView tv_label_gift_itme, kucun, tv_giftCount;

        public ViewHolder3(View itemView) {
            super(itemView);
            tv_label_gift_itme = itemView.findViewById(R.id.tv_label_gift_itme);
            kucun = itemView.findViewById(R.id.kucun);
            tv_giftCount = itemView.findViewById(R.id.tv_giftCount);
        }
    }

    /** 推荐商品 */
    public static class ViewHolder7 extends RecyclerView.ViewHolder {
        public RecommendBannerPager banner_grid_pager;

        public ViewHolder7(View itemView) {
            super(itemView);
            banner_grid_pager = (RecommendBannerPager) itemView;
        }
    }

    /** 推荐标题（猜你喜欢） */
    public static class ViewHolder_0 extends RecyclerView.ViewHolder {
        public ViewHolder_0(View itemView) {
            super(itemView);
        }
    }

    /** 空购物车 */
    public static class ViewHolder100 extends RecyclerView.ViewHolder {
        public ViewHolder100(View itemView) {
            super(itemView);
        }
    }
}
