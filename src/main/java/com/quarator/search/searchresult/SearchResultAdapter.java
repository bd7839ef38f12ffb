package com.quarator.search.searchresult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.base.BaseRecyclerViewAdapter;
import com.quarator.base.BaseRecyclerViewHolder;
import com.quarator.search.R;
import com.quarator.search.searchresult.popupwindow.ResultBean;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.GoodsPriceUtil;

import java.util.List;

/**
 * 搜索结果列表：showFlag 1000 网格、1001 列表；数据后面是页脚（加载中 / 没有更多）。
 * 点商品、点购物车图标交给 OnProductClickListener。
 */
public class SearchResultAdapter extends BaseRecyclerViewAdapter<Object> {

    public static final int GRID = 1000;
    public static final int LIST = 1001;

    protected int showFlag;
    protected View headView;
    protected View footView;
    private OnProductClickListener listener;

    public interface OnProductClickListener {
        void onProductClick(ResultBean.ProductBean bean);

        void onAddToCart(ResultBean.ProductBean bean);
    }

    @SuppressWarnings("unchecked")
    public SearchResultAdapter(Context context, List<?> datas, int showFlag) {
        super(context, (List<Object>) datas);
        this.showFlag = showFlag;
        footView = LayoutInflater.from(context).inflate(R.layout.item_search_footer, null);
    }

    public void setOnProductClickListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    /** 页脚文字：加载中 / 没有更多了 */
    public void setFootText(String text) {
        ((TextView) footView.findViewById(R.id.tv_foot)).setText(text);
    }

    @Override
    public int getItemCount() {
        return mDatas.isEmpty() ? 0 : mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < mDatas.size() ? 1 : 2;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new SearchResultViewHolder(footView);
        }
        int layout = showFlag == GRID ? R.layout.item_gridview_searchresult : R.layout.item_listview_searchresult;
        return new SearchResultViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (position >= mDatas.size()) {
            return;
        }
        final ResultBean.ProductBean bean = (ResultBean.ProductBean) mDatas.get(position);
        SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
        viewHolder.tv_product_name.setText(bean.name);
        GlideUtil.display(mContext, viewHolder.iv_product_pic, bean.picUrl);
        // 同首页、分类的商品卡片：未认证时价格为 ¥****
        viewHolder.tv_product_cost.setText(""); // 复用的行留着上一次的价格文字（积分结果为「N积分」），无价格时会被当作价格解析
        GoodsPriceUtil.getInstanse().initPriceView(mContext, "", "", "", bean.marketPrice + "", bean.price + "",
                viewHolder.tv_product_cost, viewHolder.tv_productcost_old, 1);
        viewHolder.tv_product_sold.setText(mContext.getString(R.string.search_sold, bean.volume4sale == null ? "0" : bean.volume4sale));
        viewHolder.tv_product_tips.setText(bean.stockNum > 0 ? "" : mContext.getString(R.string.category_sold_out));
        viewHolder.mTvProductComment.setText(mContext.getString(R.string.search_comment, bean.commentCount));
        viewHolder.iv_addtocart.setVisibility(View.VISIBLE);
        viewHolder.iv_addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAddToCart(bean);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onProductClick(bean);
            }
        });
    }

    public static class SearchResultViewHolder extends BaseRecyclerViewHolder {
        public ImageView iv_product_pic;
        public TextView tv_product_name;
        public TextView tv_product_cost;
        public TextView tv_productcost_old;
        public TextView tv_product_sold;
        public TextView tv_product_tips;
        public ImageView iv_addtocart;
        public TextView mTvProductComment;
        public LinearLayout mLLComment;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            iv_product_pic = (ImageView) itemView.findViewById(R.id.iv_product_pic);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_product_cost = (TextView) itemView.findViewById(R.id.tv_product_cost);
            tv_productcost_old = (TextView) itemView.findViewById(R.id.tv_productcost_old);
            tv_product_sold = (TextView) itemView.findViewById(R.id.tv_product_sold);
            tv_product_tips = (TextView) itemView.findViewById(R.id.tv_product_tips);
            iv_addtocart = (ImageView) itemView.findViewById(R.id.iv_addtocart);
            mTvProductComment = (TextView) itemView.findViewById(R.id.tv_product_comment);
            mLLComment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
        }
    }
}
