/*
 * Binds CMS module products into scroll cards showing name, prices, picture, promotion labels and,
 * on the last card of a long list, a "check more" entry. Each tap first records the module through
 * CMSRecordUtil, then navigates with JumpUtils: to product detail for a card, or to the module's
 * search results for "check more". The module data, the totalNum set through setTotalNum and the
 * needVertical flag are shared by every bound card, and subclasses replace only the inflated
 * layout.
 */
package com.quarator.cmshome.itemadapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.base.BaseRecyclerViewAdapter;
import com.quarator.base.BaseRecyclerViewHolder;
import com.quarator.base.MyApplication;
import com.quarator.cmshome.homebean.HomeBean;
import com.quarator.cmshome.homebean.ModuleDataBean;
import com.quarator.home.R;
import com.quarator.recycleviewutils.RecycleUtils;
import com.quarator.utils.CMSRecordUtil;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.GoodsPriceUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.NumberUtils;

import java.util.List;

public class ScrollProductAdapter extends BaseRecyclerViewAdapter<ModuleDataBean.CmsModuleDataVO> {

    /**
     * Total product count of the module; "check more" appears only when it is 10 or more, so
     * setTotalNum must be called before rows are bound for the entry to show.
     */
    protected int totalNum=0;


    /**
     * True stacks the price views vertically and false lays them side by side; it is reapplied on
     * every bind.
     */
    protected boolean needVertical;

    public ScrollProductAdapter(Context context, List<ModuleDataBean.CmsModuleDataVO> datas) {
        super(context, datas);
    }


    /**
     * Module the cards belong to; it is null when the two-argument constructor is used, and then
     * taps record nothing and "check more" does not navigate.
     */
    protected HomeBean.AppHomePageBean.HomeData data;
    public ScrollProductAdapter(Context context, List<ModuleDataBean.CmsModuleDataVO> datas, HomeBean.AppHomePageBean.HomeData data) {
        super(context, datas);
        this.data = data;
    }

    public ScrollProductAdapter(Context context, List<ModuleDataBean.CmsModuleDataVO> datas, HomeBean.AppHomePageBean.HomeData data, boolean needVertical) {
        super(context, datas);
        this.data = data;
        this.needVertical = needVertical;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_scroll, parent, false));
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        final ModuleDataBean.CmsModuleDataVO bean = mDatas.get(position);
        ViewHolder scrollProductViewHolder = (ViewHolder) holder;
        scrollProductViewHolder.mTvProductName.setText(bean.mpName);
        // Plain formatted prices are written first; when prices are visible, GoodsPriceUtil then
        // rewrites both views from the promotion and membership prices.
        scrollProductViewHolder.mTvProductPrice.setText(NumberUtils.getMoneyDecimals(bean.availablePrice));
        scrollProductViewHolder.mTvProductMarketPrice.setText(NumberUtils.getMoneyDecimals(bean.originalPrice));
        //中划线
        scrollProductViewHolder.mTvProductMarketPrice.getPaint().setAntiAlias(true);
        // The original price is drawn struck through beside the available price.
        scrollProductViewHolder.mTvProductMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // When prices require login and the user is not logged in, both prices are hidden, and the
        // tip view, if the layout has one, asks the user to log in.
        if(MyApplication.IS_LOGN_SHOW_PRICE &&!MyApplication.getIsLogin()){
            scrollProductViewHolder.mTvProductPrice.setVisibility(View.GONE);
            scrollProductViewHolder.mTvProductMarketPrice.setVisibility(View.GONE);
            if (scrollProductViewHolder.tv_productcost_tips != null){
                scrollProductViewHolder.tv_productcost_tips.setText("登录查看价格");
            }
        }else{
            scrollProductViewHolder.mTvProductPrice.setVisibility(View.VISIBLE);
            GoodsPriceUtil.getInstanse().initPriceView(mContext,bean.promotionId,bean.promotionPrice,bean.membershipPrice,
                    ""+bean.originalPrice,""+bean.availablePrice,scrollProductViewHolder.mTvProductPrice,scrollProductViewHolder.mTvProductMarketPrice,2);
        }
        GlideUtil.displaySource(mContext, bean.picUrl).into(scrollProductViewHolder.mIvProductIcon);
        scrollProductViewHolder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCMSItemClick(data);
                toProductDetail(bean);
            }
        });
        // A new PromotionAdapter is set on each bind; with no promotions the list is INVISIBLE
        // rather than GONE, so it keeps its space in the card.
        if (bean.promotionList != null && bean.promotionList.size() > 0) {
            scrollProductViewHolder.rv_promotion.setVisibility(View.VISIBLE);
            PromotionAdapter promotionAdap = new PromotionAdapter(bean.promotionList);
            scrollProductViewHolder.rv_promotion.setAdapter(promotionAdap);
        } else {
            scrollProductViewHolder.rv_promotion.setVisibility(View.INVISIBLE);
        }
        // Layouts without rl_check_more skip this block. Example: with 10 loaded items and
        // totalNum 12, only position 9 shows the entry and positions 0 to 8 hide it.
        if (scrollProductViewHolder.rl_check_more!=null&&totalNum>=10){
            if (position==mDatas.size()-1){
                scrollProductViewHolder.rl_check_more.setVisibility(View.VISIBLE);
            }else{
                scrollProductViewHolder.rl_check_more.setVisibility(View.GONE);
            }

            scrollProductViewHolder.tv_check_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCMSItemClick(data);
                    // Navigation needs the module id, so it happens only when data is non-null.
                    if (data != null) {
                        toSearchResult();
                    }
                }
            });
        }
        if (needVertical){
            scrollProductViewHolder.ll_price.setOrientation(LinearLayout.VERTICAL);
        }else{
            scrollProductViewHolder.ll_price.setOrientation(LinearLayout.HORIZONTAL);
        }
    }

    /**
     * 跳转到该模块的搜索商品列表
     */
    protected void toSearchResult(){
        // The search_result route receives the module id under cmsModuleId; callers must make sure
        // data is non-null first.
        Bundle extra=new Bundle();
        extra.putString("cmsModuleId",data.getModuleId());
        JumpUtils.ToActivity("search_result",extra);
    }


    /**
     * 跳转至商品详情页
     * @param bean
     */
    protected void toProductDetail(ModuleDataBean.CmsModuleDataVO bean){
        // The product_detail route receives the product's mpId under sp_id.
        Bundle bd = new Bundle();
        bd.putString("sp_id", bean.mpId);
        JumpUtils.ToActivity("product_detail", bd);
    }



    /**
     * Records a click under the module's id, and null data records nothing; subclasses can
     * override these protected hooks to change what a tap does.
     */
    protected void onCMSItemClick(HomeBean.AppHomePageBean.HomeData data) {
        if (data != null) {
            CMSRecordUtil.recordCMS(data.getModuleId());
        }
    }

    public void setTotalNum(int totalNum) {
        this.totalNum=totalNum;
    }



    /**
     * Declared inner rather than static so its constructor can use the adapter's mContext to give
     * rv_promotion a horizontal layout manager.
     */
    public class ViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout mLlItem;
        public ImageView mIvProductIcon;
        public TextView mTvProductName;
        public TextView mTvProductPrice;
        public TextView mTvProductMarketPrice;
        public RecyclerView rv_promotion;



        public RelativeLayout rl_check_more;
        public TextView tv_check_more;
        public LinearLayout ll_price;
        public TextView tv_productcost_tips;


        public ViewHolder(View pView) {
            super(pView);
            // findViewById returns null when a layout lacks a view; showViewHolder null-checks
            // tv_productcost_tips and rl_check_more and uses the other views directly.
            tv_productcost_tips = (TextView) pView.findViewById(R.id.tv_productcost_tips);
            mLlItem = (LinearLayout) pView.findViewById(R.id.ll_item);
            mIvProductIcon = (ImageView) pView.findViewById(R.id.iv_product_icon);
            mTvProductName = (TextView) pView.findViewById(R.id.tv_product_name);
            mTvProductPrice = (TextView) pView.findViewById(R.id.tv_product_price);
            mTvProductMarketPrice = (TextView) pView.findViewById(R.id.tv_product_market_price);
            rv_promotion= (RecyclerView) pView.findViewById(R.id.rv_promotion);
            rv_promotion.setLayoutManager(RecycleUtils.getLayoutHorizontalManager(mContext));

            rl_check_more=pView.findViewById(R.id.rl_check_more);
            tv_check_more=pView.findViewById(R.id.tv_check_more);
            ll_price=pView.findViewById(R.id.ll_price);
        }
    }


}
