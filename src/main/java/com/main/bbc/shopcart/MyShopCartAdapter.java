/*
 * Adapts the shared shopping-cart list adapter to this app's layouts and styling.
 * onCreateViewHolder inflates local layouts for promotion, product, gift, recommendation-title and
 * empty-cart rows, and hands every other view type to the parent. onBindViewHolder lets the parent
 * bind first, then reads the inherited itemtype and adjusts that row's views. Product rows are
 * swipeable: a 62dp background sits behind the content, wrapped by a drag holder. Click handlers
 * send promotion and gift actions to the inherited mShopcartInter, or open SerialGoodsUtils
 * pickers for specs and combinations.
 */
package com.main.bbc.shopcart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.PromotionInfo;
import com.quarator.base.MyApplication;
import com.quarator.recmmend.Recommedbean;
import com.quarator.recycleviewutils.RecyclerViewDragHolder;
import com.quarator.shopcart.ShopCartBean;
import com.quarator.shopcart.ShopData;
import com.quarator.shopcart.ShoppingCartAdapter;
import com.quarator.utils.PxUtils;
import com.quarator.utils.SerialGoodsUtils;
import com.quarator.utils.StringUtils;
import com.quarator.views.countdown.CountDownTextView;
import com.quarator.widget.ShopCartConstants;
import com.elrazo.supplychain.R;
import com.main.bbc.bean.ShopCartCombination;
import com.main.bbc.shopcart.combination.ShopCombinationAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyShopCartAdapter extends ShoppingCartAdapter {

    /**
     * editFlage is passed straight to the parent; nothing in this class reads it.
     */
    public MyShopCartAdapter(Context mContext, List<ShopData> mdata, boolean editFlage) {
        super(mContext, mdata, editFlage);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each branch must create the holder class that the matching onBindViewHolder branch casts
        // to. A mismatch throws ClassCastException at bind time.
        if (viewType == ShopCartConstants.ITEM_PROMOTION) {//梯度和套装
            return new PromationViewHoder(LayoutInflater.from(mContext).inflate(R.layout.shopcart_item_promation, viewGroup, false));

        } else if (viewType == ShopCartConstants.ITEM_PRODUCT) {
            // Both views are inflated with a null parent, so their layout params are set by hand:
            // the swipe background is 62dp wide and full height, and the foreground fills the row.
            View mybg = LayoutInflater.from(viewGroup.getContext()).inflate(com.quarator.produtdetail.R.layout.shopcart_item_recyclerview, null);
            mybg.setLayoutParams(new ViewGroup.LayoutParams(PxUtils.dipTopx(62), ViewGroup.LayoutParams.MATCH_PARENT));
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_myshopcart_product, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The adapter returns the RecyclerView holder produced by getDragViewHolder.
            // onBindViewHolder gets the ProductViewe back through
            // RecyclerViewDragHolder.getHolder.
            return new ProductViewe(mContext, mybg, view, 2).getDragViewHolder();

        } else if (viewType == ShopCartConstants.ITEM_GIF_PRODUCT) {//赠品
            return new ViewHolder3(LayoutInflater.from(mContext).inflate(R.layout.item_shopcart_gif, viewGroup, false));
        } else if (viewType == ShopCartConstants.ITEM_TITLE_RECOMMEND) {//猜你喜欢
            return new ViewHolder_0(LayoutInflater.from(mContext).inflate(R.layout.item_myshopcart__recommendstr, viewGroup, false));
        } else if (viewType == ShopCartConstants.ITEM_NULDATA) {
            return new ViewHolder100(LayoutInflater.from(mContext).inflate(R.layout.item_shopcart_noproduct, viewGroup, false));
        }
        // Types not handled here, such as ITEM_MERCHANT and ITEM_RECOMMEND, get the parent's
        // holders, which the bind branches cast to ViewHolder0 and ViewHolder7.
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
        // The parent binds first, so for any view both touch, the settings below take effect last.
        super.onBindViewHolder(viewHolder, postion);

        // Final because the click listeners below capture it. They act on the item this row held
        // at bind time.
        final ShopData data = mdata.get(postion);

        // Merchant and overseas rows share ViewHolder0; both show the merchant bar on a white
        // background with the title colour.
        if (itemtype == ShopCartConstants.ITEM_MERCHANT || itemtype == ShopCartConstants.ITEM_OVERSEAS) {//商家
            ViewHolder0 holder = (ViewHolder0) viewHolder;
            holder.linear_merchant.setVisibility(View.VISIBLE);
            holder.tv_stro_name.setTextColor(mContext.getResources().getColor(com.quarator.pay.R.color.main_title_color));
            holder.linear_merchant.setBackgroundResource(com.quarator.R.color.tint_white_background);

        } else if (itemtype == ShopCartConstants.ITEM_PROMOTION) {//梯度和套装
            final PromationViewHoder holder = (PromationViewHoder) viewHolder;

            holder.tv_promation_pic.setText(data.getPromotion().getPromIconText());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Adds a 20px top margin when the previous row's view type is neither 0 nor -1. The
            // postion > 0 test means position 0 never gets it and never queries position -1.
            if (postion > 0 && getItemViewType(postion - 1) != 0 && getItemViewType(postion - 1) != -1) {
                layoutParams.setMargins(0, 20, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            // Fresh params are set on every bind, so a recycled holder never keeps an earlier
            // row's margin.
            holder.linear_promation.setLayoutParams(layoutParams);
            // Only an enabled promotion whose condition is unmet shows tv_to_passable. Every other
            // state hides it and shows tv_go_again, except when promotionType is 1025. Both links
            // call toPassable with the same ids.
            if (data.getPromotion().getIsReachCondition() == 0 && data.getPromotion().getDisabled() == 0) {
                holder.tv_to_passable.setVisibility(View.VISIBLE);
                holder.tv_go_again.setVisibility(View.GONE);
                holder.tv_to_passable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.getPromotion() != null) {
                            // The promotion id is turned into a String by concatenation; the
                            // merchant id is passed as returned.
                            mShopcartInter.toPassable(data.getPromotion().getPromotionId() + "", data.getPromotion().getMerchantId());
                        }
                    }
                });
            } else {
                holder.tv_to_passable.setVisibility(View.GONE);
                if (mdata.get(postion).getPromotion() != null && mdata.get(postion).getPromotion().getPromotionType() == 1025) {
                    holder.tv_go_again.setVisibility(View.GONE);
                } else {
                    holder.tv_go_again.setVisibility(View.VISIBLE);
                }
                holder.tv_go_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.getPromotion() != null) {
                            mShopcartInter.toPassable(data.getPromotion().getPromotionId() + "", data.getPromotion().getMerchantId());
                        }
                    }
                });
            }


        } else if (itemtype == ShopCartConstants.ITEM_PRODUCT) {
            final ShopCartBean.ProductList product = data.getProductList();
            // Rows without a product list return here, keeping whatever the parent bound.
            if (product == null) {
                return;
            }
            final ProductViewe holder = (ProductViewe) RecyclerViewDragHolder.getHolder(viewHolder);
            holder.tv_standard.setVisibility(View.VISIBLE);
            holder.relative_standards.setVisibility(View.GONE);
            // With no property tags, the spec texts are cleared and tv_standard becomes INVISIBLE,
            // so it still holds its space in the layout.
            if (mdata.get(postion).getProductList().getPropertyTags() != null && mdata.get(postion).getProductList().getPropertyTags().size() > 0) {
                holder.tv_standard.setVisibility(View.VISIBLE);
            } else {
                holder.tv_standard.setText("");
                holder.tv_standards.setText("");
                holder.tv_standard.setVisibility(View.INVISIBLE);
            }
            // Opens the spec picker with the icon URL, mpId and itemId. The listener is attached
            // even when tv_standard is hidden.
            holder.tv_standard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SerialGoodsUtils(mContext, product.getItemIconUrl()).initProduct(product.getMpId(), product.getItemId(), true);
                }
            });
            // Hides the optional sections first, because recycled holders keep their previous
            // state; the branches below show some of them again.
            holder.recycler_promation_label.setVisibility(View.GONE);
            holder.view_product_bottom_liner.setVisibility(View.GONE);
            holder.tv_promas.setVisibility(View.GONE);
            holder.tv_number.setVisibility(View.GONE);

            holder.tv_number.setText("x" + product.getNum());
            // Prize items replace the quantity editor with itemTxt and show "xN" only while stock
            // remains. Other items hide both the count and the icon.
            if (product.isPrize()) {//如果是赠品
                holder.linear_editproduct_num.setVisibility(View.GONE);
                holder.textview_product_pot.setVisibility(View.VISIBLE);
                holder.textview_product_pot.setText(product.getItemTxt());
                if (product.isStockEmpty()) {//库存不足，不显示数量
                    holder.tv_number.setVisibility(View.GONE);
                } else {
                    holder.tv_number.setVisibility(View.VISIBLE);
                }

            } else {
                //数量
                holder.tv_number.setVisibility(View.GONE);
                holder.img_item_icon_url.setVisibility(View.GONE);
            }

            holder.tv_promas.setVisibility(View.GONE);

            // Stops any countdown left from this holder's previous item before a new one may start
            // below.
            holder.tv_promas.setStop();
            // A disabled product with a non-empty reason shows the reason, hides the spec text and
            // locks the checkbox with the failure image. Otherwise the reason is hidden and the
            // checkbox made clickable again.
            if (product.getDisabled() == 1 && product.getDisabledReason() != null && product.getDisabledReason().length() > 0) {
                holder.tv_disabledreason.setVisibility(View.VISIBLE);
                holder.tv_disabledreason.setText(product.getDisabledReason());
                holder.tv_standard.setVisibility(View.GONE);
                holder.checkbox_buttom.setClickable(false);
                holder.checkbox_buttom.setImageResource(com.quarator.produtdetail.R.drawable.fail_checkbox);
            } else {
                holder.tv_disabledreason.setVisibility(View.GONE);
                holder.checkbox_buttom.setClickable(true);
                if (product.getPromotions() != null && product.getPromotions().size() > 0) {
                    // Presell items show only the name. Other items also show the first
                    // promotion's icon text in textview_product_pot when it is non-empty.
                    holder.tv_product_name.setTag(postion);
                    if (product.isPresell()) {
                        holder.tv_product_name.setText(product.getName());
                    } else {

                        if (product.getName() != null) {
                            holder.tv_product_name.setText(product.getName());
                        }
                        if (product.getPromotions().get(0).getIconText() != null
                                && !TextUtils.isEmpty(product.getPromotions().get(0).getIconText())) {
                            holder.textview_product_pot.setVisibility(View.VISIBLE);
                            holder.textview_product_pot.setText(product.getPromotions().get(0).getIconText());
                        }

                    }
                    // Only the first promotion with a positive countdown drives the timer; break
                    // keeps later ones from replacing it. The tips block further down sets
                    // linear_promas again in each of its branches.
                    for (PromotionInfo pr : product.getPromotions()) {//抢购活动的时间
                        if (pr.getCountdown() > 0) {
                            holder.linear_promas.setVisibility(View.VISIBLE);
                            holder.tv_promas.setVisibility(View.VISIBLE);
                            holder.tv_promas.setLeftText(pr.getIconTxt() + MyApplication.gainContext().getString(com.quarator.R.string.tv_commodity));
                            holder.tv_promas.setRightText(MyApplication.gainContext().getString(com.quarator.R.string.tv_times_stop));
                            // The timer is given the promotion itself and the display pattern
                            // "HH:mm:ss".
                            holder.tv_promas.setCountTime(pr, "HH:mm:ss");
                            break;
                        }
                    }
                } else {
                    holder.linear_promas.setVisibility(View.GONE);
                }
            }


            //赠品
            if (product.getGiftProductList() != null && product.getGiftProductList().size() > 0) {
                holder.rl_giftproduct.setVisibility(View.VISIBLE);
                holder.tv_giftproduct_type.setText(mContext.getString(com.quarator.shopcart.R.string.donation));
                holder.tv_giftproduct_msg.setText(product.getGiftProductList().get(0).getGiftName());
                holder.tv_giftproduct_number.setText("×" + product.getGiftProductList().get(0).getCheckNum());
            } else {
                holder.rl_giftproduct.setVisibility(View.GONE);
            }
            //档期明细等提示
            if (product.getTipsMsg() != null && product.getTipsMsg().length() > 0) {
                holder.linear_promas.setVisibility(View.VISIBLE);
                holder.tv_tipsMsg.setText(mdata.get(postion).getProductList().getTipsMsg());
            } else {
                if (!StringUtils.isEmpty(product.getPromotionsMsg())) {
                    holder.linear_promas.setVisibility(View.VISIBLE);
                    holder.tv_tipsMsg.setVisibility(View.VISIBLE);
                    holder.tv_tipsMsg.setText(mdata.get(postion).getProductList().getPromotionsMsg());
                } else {
                    if (StringUtils.isEmpty(product.getPromotionsMsg())) {
                        holder.tv_tipsMsg.setVisibility(View.GONE);
                    }
                    holder.linear_promas.setVisibility(View.GONE);
                }
            }
            //设置计价单位
            if (!StringUtils.isEmpty(product.getCalculationUnit())) {
                holder.tv_mp_unit.setVisibility(View.VISIBLE);
                holder.tv_mp_unit.setText("/" + product.getCalculationUnit());
            } else {
                holder.tv_mp_unit.setVisibility(View.GONE);
            }

            // Child products become name/quantity pairs for the nested list. childMpids keeps
            // their mpIds in the same order for the modify picker.
            List<ShopCartCombination> list = new ArrayList<>();
            if (product == null || product.getChildProducts() == null || product.getChildProducts().size() <= 0) {
                // Detaching the adapter stops a recycled holder from showing a previous item's
                // children.
                holder.rv_zuhename.setAdapter(null);
                holder.tv_modfiy.setVisibility(View.GONE);
            } else {
                final List<String> childMpids = new ArrayList<>();

                for (int i = 0; i < product.getChildProducts().size(); i++) {
                    list.add(new ShopCartCombination(product.getChildProducts().get(i).getName(), product.getChildProducts().get(i).getNum() + ""));
                    childMpids.add(product.getChildProducts().get(i).getMpId());
                }
                ShopCombinationAdapter shopCombinationAdapter = new ShopCombinationAdapter(mContext, list);
                // A new layout manager and adapter are created on every bind of a combination row.
                holder.rv_zuhename.setLayoutManager(new LinearLayoutManager(mContext));
                holder.rv_zuhename.setAdapter(shopCombinationAdapter);

                holder.tv_modfiy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SerialGoodsUtils serialGoodsUtils = new SerialGoodsUtils(mContext, product.getPicUrl());
                        // Passes the parent mpId, the captured childMpids, itemId and the current
                        // quantity. Because product is captured, later edits to the list do not
                        // change these values.
                        serialGoodsUtils.initComboProduct(product.getMpId(), false, childMpids, product.getItemId(), product.getNum());
                    }
                });
                // The modify link shows only when combineType is non-zero.
                if (product.getCombineType() == 0) {
                    holder.tv_modfiy.setVisibility(View.GONE);
                } else {
                    holder.tv_modfiy.setVisibility(View.VISIBLE);
                }
            }
        } else if (itemtype == ShopCartConstants.ITEM_GIF_PRODUCT) {//赠品
            ViewHolder3 holder = (ViewHolder3) viewHolder;
            // Promotion types 1018 and 1019 get the redemption label, its own background and white
            // text. Any other type, or no promotion, gets the gift label in the theme colour.
            if (mdata.get(postion).getPromotion() != null && (mdata.get(postion).getPromotion().getPromotionType() == 1018
                    || mdata.get(postion).getPromotion().getPromotionType() == 1019)) {
                holder.tv_label_gift_itme.setText(com.quarator.R.string.redemption);
                holder.tv_label_gift_itme.setBackgroundResource(R.drawable.change_sale_lable_background);
                holder.tv_label_gift_itme.setTextColor(mContext.getResources().getColor(com.quarator.pay.R.color.white));
            } else {
                holder.tv_label_gift_itme.setText(com.quarator.R.string.gift);
                holder.tv_label_gift_itme.setBackgroundResource(R.drawable.circle_theme_stroke_bg);
                holder.tv_label_gift_itme.setTextColor(mContext.getResources().getColor(com.quarator.pay.R.color.theme_color));
            }

            // A checked count of zero or less shows the no-inventory text and blanks the count.
            // The kucun listener below is attached either way and calls deleteGif with the gift's
            // promotion and merchant ids.
            if (data.getGiftProducts().getCheckNum() > 0) {

                holder.kucun.setVisibility(View.GONE);
                holder.tv_giftCount.setText("*" + data.getGiftProducts().getCheckNum());
            } else {
                holder.kucun.setVisibility(View.VISIBLE);
                holder.kucun.setText(com.quarator.R.string.no_inventory);
                holder.tv_giftCount.setText("");
            }
            holder.kucun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShopcartInter.deleteGif(data.getGiftProducts().getPromotionId(), data.getGiftProducts().getMerchantId());

                }
            });


        } else if (itemtype == ShopCartConstants.ITEM_RECOMMEND) {//猜你喜欢
            // Restyles the parent's recommendation pager: item background, 15dp side padding,
            // indicator at 28dp, and vertically centred content.
            ViewHolder7 holder = (ViewHolder7) viewHolder;
            holder.banner_grid_pager.linear.setBackgroundResource(R.drawable.viewpager_item_background);
            holder.banner_grid_pager.setBackgroundResource(com.quarator.pay.R.color.background_color);
            holder.banner_grid_pager.linear.setPadding(PxUtils.dipTopx(15),0,PxUtils.dipTopx(15),0);
            holder.banner_grid_pager.setIndicatorPosition(PxUtils.dipTopx(28));
            holder.banner_grid_pager.linear.setGravity(Gravity.CENTER_VERTICAL);
        }


    }

    @Override
    public void onViewShoppingCart(Recommedbean.DataList dataList) {
        // Only delegates to the parent, so behaviour matches ShoppingCartAdapter.
        super.onViewShoppingCart(dataList);
    }

    /**
     * Promotion header holder; adds the two promotion links to the views of ViewHolder1.
     */
    class PromationViewHoder extends ViewHolder1 {
        TextView tv_to_passable;//去凑单
        TextView tv_go_again;


        public PromationViewHoder(View itemView) {
            super(itemView);
            tv_to_passable = (TextView) itemView.findViewById(R.id.tv_to_passable);
            tv_go_again = (TextView) itemView.findViewById(R.id.tv_to_go_again);
        }
    }

    /**
     * Product row holder. Its extra views are looked up in the initView override, not in the
     * constructor.
     */
    class ProductViewe extends ViewHolder2 {
        ImageView img_item_icon_url;
        LinearLayout linear_promas;//倒计时

        TextView tv_number;//数量
        CountDownTextView tv_promas;
        RelativeLayout rl_giftproduct;//赠品信息；
        TextView tv_giftproduct_type;
        TextView tv_giftproduct_msg;
        TextView tv_giftproduct_number;
        public RecyclerView rv_zuhename;
        public RecyclerView rv_fuwu;
        public TextView tv_modfiy;
        public TextView tv_disabledreason;


        public ProductViewe(Context context, View bgView, View topView, int trackingEdges) {
            super(context, bgView, topView, trackingEdges);
        }

        @Override
        public void initView(View itemView) {
            // The parent's lookups run first, so the inherited fields used during binding are also
            // filled.
            super.initView(itemView);
            img_item_icon_url = itemView.findViewById(R.id.img_item_icon_url);
            linear_promas = itemView.findViewById(R.id.linear_promas);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_promas = itemView.findViewById(R.id.tv_promas);
            rl_giftproduct = itemView.findViewById(R.id.rl_giftproduct);
            tv_giftproduct_type = itemView.findViewById(R.id.tv_giftproduct_type);
            tv_giftproduct_msg = itemView.findViewById(R.id.tv_giftproduct_msg);
            tv_giftproduct_number = itemView.findViewById(R.id.tv_giftproduct_number);
            rv_zuhename = (RecyclerView) itemView.findViewById(R.id.rv_zuhename);
            rv_fuwu = (RecyclerView) itemView.findViewById(R.id.rv_fuwu);
            tv_modfiy = (TextView) itemView.findViewById(R.id.tv_modfiy);
            tv_disabledreason = (TextView) itemView.findViewById(R.id.tv_disabledreason);
        }
    }

}
