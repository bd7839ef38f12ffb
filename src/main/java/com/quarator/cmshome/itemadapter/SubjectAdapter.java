/*
 * Binds CMS subject items into image tiles and, on tap, records the module click and opens the
 * item's link. When imgWidth is above zero, a tile's width is a percentage of screen width and its
 * height keeps the item's stated aspect, or is measured from the downloaded bitmap when the stated
 * size yields zero. Otherwise tiles are half the screen wide with rounded images. The holder's
 * boundItem ties each asynchronous bitmap load to the item it was started for.
 */
package com.quarator.cmshome.itemadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.base.BaseRecyclerViewAdapter;
import com.quarator.base.BaseRecyclerViewHolder;
import com.quarator.cmshome.HomeAdapter;
import com.quarator.cmshome.homebean.HomeBean;
import com.quarator.home.R;
import com.quarator.utils.CMSRecordUtil;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

public class SubjectAdapter extends BaseRecyclerViewAdapter<HomeBean.AppHomePageBean.Item> {

    HomeBean.AppHomePageBean.HomeData data;
    public SubjectAdapter(Context context, List datas, HomeBean.AppHomePageBean.HomeData data) {
        super(context, datas);
        this.data = data;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public double aspectRatio;

    /**
     * Tile width as a percentage of screen width; 0 or less selects the half-screen layout.
     */
    public double imgWidth;

    public double getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(double imgWidth) {
        this.imgWidth = imgWidth;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new SubjectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_subject_item, parent, false));
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        final HomeBean.AppHomePageBean.Item bean = this.getDatas().get(position);
        final SubjectAdapter.SubjectViewHolder holder1 = (SubjectAdapter.SubjectViewHolder) holder;
        // Recorded before any load starts, so a late bitmap callback can tell whether the holder
        // has since been rebound to another item.
        holder1.boundItem = bean;
        if (imgWidth > 0) {
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder1.iv_subject.getLayoutParams();
            // Example: a 1080 px screen and imgWidth 50 give a width of 540; with oriWidth 750 and
            // oriHeight 300, the height is 300 × 540 / 750 = 216.
            final int width = (int) (ScreenUtils.getScreenWidth(mContext) * (imgWidth / 100));
            params.width = width;
            int height = (int)(bean.oriHeight*(width/(double)bean.oriWidth));
            params.height = height;
            if (!TextUtils.isEmpty(bean.src)) {
                // A zero height, for example when oriHeight is 0, means the height is taken from
                // the bitmap once it loads.
                if (params.height == 0) {
                    // height unknown: scale from the loaded bitmap's size
                    Glide.with(mContext).load(bean.src).asBitmap().skipMemoryCache(false).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The holder was recycled for another item during the load, so this
                            // bitmap must not be shown or used to resize the view.
                            if (holder1.boundItem != bean) {
                                return;
                            }
                            // A 750 by 300 bitmap at width 540 gives a height of 216, the same
                            // ratio rule as the stated-size case.
                            int height = (int)(resource.getHeight()*(width/((double)resource.getWidth())));
                            params.height = height;
                            holder1.iv_subject.setImageBitmap(resource);
                        }
                    });
                } else {
                    GlideUtil.displayAll(mContext, holder1.iv_subject, bean.src);
                }
            } else {
                // Without an image or a known height, the placeholder tile is made square.
                if (params.height == 0) {
                    params.height = params.width;
                }
                holder1.iv_subject.setImageResource(R.drawable.icon_stub);
            }
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder1.iv_subject.getLayoutParams();
            // Only the width is set here; the height keeps whatever the layout params already
            // hold.
            params.width = ScreenUtils.getScreenWidth(mContext) / 2;
            if (!TextUtils.isEmpty(bean.src)) {
                GlideUtil.displayRound(mContext,holder1.iv_subject, bean.src,2);
            } else {
                holder1.iv_subject.setImageResource(R.drawable.icon_stub);
            }
        }
        holder1.iv_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCMSItemClick(data);
                // Without a link, the tap is still recorded but nothing opens.
                if (bean.link != null) {
                    HomeAdapter.linkJump(bean.link.appData);
                }
            }
        });
    }

    /**
     * Records a click under the module's id; null module data records nothing.
     */
    private void onCMSItemClick(HomeBean.AppHomePageBean.HomeData data){
        if(data != null){
            CMSRecordUtil.recordCMS(data.getModuleId());
        }
    }

    public static class SubjectViewHolder extends BaseRecyclerViewHolder {
        public RelativeLayout rl_item;
        public TextView tv_topic_title;
        public TextView tv_topic_content;
        public ImageView iv_subject;
        /**
         * Item this holder was last bound to, compared by reference in the bitmap callback.
         */
        private HomeBean.AppHomePageBean.Item boundItem;

        public SubjectViewHolder(View view) {
            super(view);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            tv_topic_title = (TextView) view.findViewById(R.id.tv_topic_title);
            tv_topic_content = (TextView) view.findViewById(R.id.tv_topic_content);
            iv_subject = (ImageView) view.findViewById(R.id.iv_subject);
        }
    }
}
