/*
 * Renders sub-category list items in one of three layouts, chosen by each MultiCategory's item
 * type. Text items show only a name, picture items load an image with a name, and ad items load
 * one image plus, when an image list is present, an auto-scrolling looping carousel. A tap on a
 * carousel page looks up the matching jump link and routes it through linkJump to JumpUtils.
 * Product-detail and search-result links get a "prodcf:" prefix first. NetworkImageHolderView is a
 * Holder that builds center-cropped image views for banner pages.
 */
package com.quarator.classesification;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quarator.classesification.Bean.MultiCategory;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.StringUtils;
import com.quarator.views.slidepager.BannerBean;
import com.quarator.views.slidepager.BannerPager;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分类Adapter
 */
public class SubCategoryAdapter extends BaseMultiItemQuickAdapter<MultiCategory, BaseViewHolder> {

    /**
     * Starts from an empty mutable list so items can be added later.
     */
    public SubCategoryAdapter() {
        this(new ArrayList<MultiCategory>());
    }

    public SubCategoryAdapter(List<MultiCategory> data) {
        super(data);
        // 1：图片分类，0：文字分类，2：广告
        addItemType(1, R.layout.item_category_selection_img);
        addItemType(0, R.layout.item_selection_txt);
        addItemType(2, R.layout.item_selection_ad);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiCategory item) {
        // Type 0 and 1 items must have a non-null category, and type 2 items a non-null ad, or the
        // field reads below throw.
        switch (helper.getItemViewType()) {
            case 0:
                    helper.setText(R.id.selection, item.category.categoryName);
                break;
            case 1:
                    // Falls back to icon_stub when the picture fails to load; CENTER_INSIDE keeps
                    // the whole picture visible inside the view.
                    GlideUtil.display(mContext, item.category.pictureUrl)
                            .error(R.drawable.icon_stub).into((ImageView) helper.getView(R.id.img));
                    ((ImageView) helper.getView(R.id.img)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    helper.setText(R.id.name, item.category.categoryName);
                break;
            case 2:
                // The single ad image is loaded even when no carousel list follows.
                GlideUtil.display(mContext, item.ad.imageUrl).into((ImageView) helper.getView(R.id.adImg));
                List<String> imageUrlList = item.ad.imageUrlList;
                final List<String> linkUrlList = item.ad.jumpUrllist;
                // With a null or empty image list, no carousel is configured and only the single
                // ad image shows.
                if(imageUrlList!=null&&imageUrlList.size()>0) {
                    BannerPager pager_banner = helper.getView(R.id.banner);
                    //设置图片集合

                    ArrayList<BannerBean> lists = new ArrayList<>();
                    for (int i = 0; i < imageUrlList.size(); i++) {
                        BannerBean info = new BannerBean();
                        info.image = imageUrlList.get(i);
                        // Titles come from the index alone, e.g. the third image gets "photo2".
                        info.title = "photo" + i;

                        lists.add(info);
                    }

                    pager_banner.setEasyData(lists);
                    //设置轮播的时间间隔
                    pager_banner.setDuring(3000);
                    //设置是否为循环模式
                    pager_banner.setLooper(true);

                    //设置是否为自动模式
                    pager_banner.setAuto(true);

                    //设置指示器的方向
                    //BannerPager.GRAVITY_CENTER居中;BannerPager.GRAVITY_RIGHT向右
                    pager_banner.setIndicatorPosition(BannerPager.GRAVITY_CENTER, 50, 0, 0);

                    //设置循环滚动到边界处的模式。循环的模式下是无效的
                    //0 不做跳动处理
                    //1 模拟回弹效果，跳到视觉差点
                    //2 滚动到跟左右页的边线位置（和1差不多效果）
                    pager_banner.setslideBorderMode(2);

                    //设置touch事件的分发模式
                    //1.父控件拦截子控件；
                    //2.子控件拦截父控件；3.子控件不拦截父控件
                    pager_banner.setslidetouchMode(3);

                    //设置点击事件
                    pager_banner.setImageClickListener(new BannerPager.ImageClickLintener() {
                        @Override
                        public void click(int position) {
                            // position indexes jumpUrllist in parallel with imageUrlList, so both
                            // lists must line up entry for entry.
                            String current = linkUrlList.get(position);
                            if (!StringUtils.isEmpty(current)) {
                                //如果是商品详情或搜索结果的跳转需要在链接前拼接prodcf:
                                if (current.contains("//productdetail") || current.contains("//searchresult")) {
                                    String linkUrl = "prodcf:" + current;
                                    linkJump(linkUrl);
                                } else
                                    linkJump(current);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Static, so callers need no adapter instance; it hands the link straight to
     * JumpUtils.linkJump.
     */
    public static void linkJump(String imageUrl) {
        JumpUtils.linkJump(imageUrl);
    }

    /**
     * createView builds one center-cropped ImageView per page, and UpdateUI then loads that page's
     * URL into it.
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Loads with the adapter's mContext rather than the passed context, which ties each
            // holder to its enclosing adapter instance.
            Glide.with(mContext).load(data).into(imageView);
        }
    }
}
