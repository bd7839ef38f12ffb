/*
 * Turns a list of CMS home-page rows into views. Each row's item type chooses a holder in
 * createViewHold, and showViewHolder fills it from the row's static configuration or product data.
 * Tab rows rewrite the selection flags on the rows after them through selectTab and then refresh
 * the list. The last step of every completed bind hides rows that are neither auto-drawn nor part
 * of the selected tab. Most taps record the module through onCMSItemClick before they navigate
 * with linkJump or JumpUtils, and coupon and video actions post EventBus messages. Shared state
 * ties the parts together: the last bound slider pager, started and stopped by onResume and
 * onPause, and the inline and floating category bars that changeFilterbar keeps aligned.
 */
package com.quarator.cmshome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.BaseRecyclerViewAdapter;
import com.quarator.base.BaseRecyclerViewHolder;
import com.quarator.base.BaseRequestBean;
import com.quarator.base.FuncBean;
import com.quarator.base.MyApplication;
import com.quarator.base.PreventDoubleClickListener;
import com.quarator.bean.UserInfo;
import com.quarator.cmshome.homebean.HomeBean;
import com.quarator.cmshome.homebean.HomeCouponBean;
import com.quarator.cmshome.homebean.ModuleDataBean;
import com.quarator.cmshome.homebean.ModuleDataCategoryBean;
import com.quarator.cmshome.homebean.Point;
import com.quarator.cmshome.itemadapter.CategoryAdapter;
import com.quarator.cmshome.itemadapter.CouponAdapter;
import com.quarator.cmshome.itemadapter.FuncAdapter;
import com.quarator.cmshome.itemadapter.NewScrollProductAdapter;
import com.quarator.cmshome.itemadapter.PromotionAdapter;
import com.quarator.cmshome.itemadapter.ScrollProductAdapter;
import com.quarator.cmshome.itemadapter.SubjectAdapter;
import com.quarator.cmshome.itemadapter.TopicAdapter;
import com.quarator.cmshome.utils.SpatialRelationUtil;
import com.quarator.cmshome.view.CountDownForDetailView;
import com.quarator.cmshome.view.DrawableIndicatorView;
import com.quarator.cmshome.view.FigureIndicatorView;
import com.quarator.cmshome.view.NavAdapterViewHolder;
import com.quarator.cmshome.view.NetViewHolder;
import com.quarator.cmshome.view.PathMultiView;
import com.quarator.cmshome.view.ReScrollBanner;
import com.quarator.cmshome.view.transformerslayout.TransformersLayout;
import com.quarator.cmshome.view.transformerslayout.TransformersOptions;
import com.quarator.cmshome.view.transformerslayout.holder.Holder;
import com.quarator.cmshome.view.transformerslayout.holder.TransformersHolderCreator;
import com.quarator.eventbus.EventMessage;
import com.quarator.eventbus.VideoEventMessage;
import com.quarator.home.R;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.recycleviewutils.RecycleUtils;
import com.quarator.utils.CMSRecordUtil;
import com.quarator.utils.CertificationCanUseUtils;
import com.quarator.utils.ColorUtil;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.GoodsPriceUtil;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.NumberUtils;
import com.quarator.utils.PxUtils;
import com.quarator.utils.RectDrawableUtils;
import com.quarator.utils.ScreenUtils;
import com.quarator.utils.SerialGoodsUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.BulletinMarqueeText;
import com.quarator.views.CircleImageView;
import com.quarator.views.scrollbanner.MyScrollBanner;
import com.quarator.views.scrollbanner.ScrollBanner;
import com.quarator.views.slidepager.BannerBean;
import com.quarator.views.slidepager.BannerPager;
import com.quarator.views.slidepager.CanRefreshCallback;
import com.quarator.views.slidepager.RecommendBannerPager;
import com.quarator.views.universalvideoview.UniversalMediaController;
import com.quarator.views.universalvideoview.UniversalVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.photo.photograph.utils.OtherUtils;
import com.squareup.okhttp.Request;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows live in the base adapter's mDatas list, and every query helper below returns an index into
 * that list. A row's item type drives both getItemViewType and createViewHold, so the type code
 * decides which holder class a row gets and which branch of showViewHolder fills it.
 */
public class HomeAdapter extends BaseRecyclerViewAdapter<HomeBean.AppHomePageBean.HomeData> {


    private List<HomeBean.AppHomePageBean.HomeData> tabItems;

    /**
     * Holds the slider pager from the most recent type-32 bind so onResume and onPause can start
     * and stop its auto loop. Only one reference is kept, so when several slider rows exist these
     * lifecycle calls reach the one bound last. It stays null until a slider row with at least one
     * picture has been bound.
     */
    private BannerViewPager<BannerBean, NetViewHolder> mBannerViewPager;
    private CanRefreshCallback mCanRefreshCallback;

    public void setCanRefreshCallback(CanRefreshCallback mCanRefreshCallback) {
        this.mCanRefreshCallback = mCanRefreshCallback;
    }


    private FragmentManager fragmentManager;

    /**
     * Called from the category bar that initCategoryData builds, and only when the user taps a
     * category that is not already chosen. It receives the owning row and that category's id. It
     * is stored together with the floating bar through setCategoryDataCallBack and may be left
     * null, in which case taps only change the chosen flag.
     */
    interface CategoryDataCallBack {
        public void onItemClick(HomeBean.AppHomePageBean.HomeData homeData, String CategoryId);
    }

    public HomeAdapter(FragmentManager fragmentManager, Context context, List<HomeBean.AppHomePageBean.HomeData> datas) {
        super(context, datas);
        this.fragmentManager = fragmentManager;
    }

    /**
     * Callbacks toward the host screen. selectTab calls onTabSelectedScroll for tab rows in scroll
     * style, passing the list position to scroll to. setSliderBg calls onChangeBackgroundColor
     * with a slider image's color string. Both calls are skipped when no callback has been set.
     */
    public interface OperationCallback {
        void onTabSelectedScroll(HomeBean.AppHomePageBean.HomeData homeData, int scrollPosition);

        void onChangeBackgroundColor(HomeBean.AppHomePageBean.HomeData homeData, String color);
    }

    private OperationCallback mOperationCallback;


    /**
     * Returns this so the setter can be chained with setOnScrollProductListLoadMoreListener on a
     * freshly built adapter.
     */
    public HomeAdapter setOperationCallback(OperationCallback operationCallback) {
        this.mOperationCallback = operationCallback;
        return this;
    }


    /**
     * Resumes auto-play of the remembered slider pager. Before the first slider bind the field is
     * null and nothing happens.
     */
    public void onResume() {
        if (mBannerViewPager != null) {
            mBannerViewPager.startLoop();
        }
    }

    /**
     * Counterpart of onResume; stops the remembered slider's loop so it does not keep paging while
     * the host is paused.
     */
    public void onPause() {
        if (mBannerViewPager != null) {
            mBannerViewPager.stopLoop();
        }
    }

    /**
     * Maps a row type code to a holder and its layout. Several codes share a holder: 21, 35, 40
     * and 81 all get a LinearViewHolder, whose container showViewHolder empties and refills. Codes
     * 18 and 34 share RecycleViewHolder, and 41 and 68 use the vertical product layout while 48
     * and 69 use the horizontal one with the same holder class. Code 54 and every unlisted code
     * get an empty UnknowViewHolder. showViewHolder casts to the class chosen here for the same
     * code, so a new code has to be added to both switches.
     */
    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        switch (viewType) {
            case 16:
                holder = new BannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_banner_pager, parent, false));
                break;
            case 17:
                holder = new FuncViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fun, parent, false));
                break;
            case 20:
                holder = new SecViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sec_kill, parent, false));
                break;
            case 19:
                holder = new HeadLineViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_new_head_line, parent, false));
                break;
            case 21:
            case 35:
            case 40:
            case 81:
                holder = new LinearViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_linearlayout, parent, false));
                break;
            case 22:
                holder = new SubjectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_subject, parent, false));
                break;
            case 23:
                holder = new HotViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot, parent, false));
                break;
            case 25:
            case 67:
                holder = new ProductViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_product, parent, false));
                break;
            case 32:
                holder = new SliderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_slider, parent, false));
                break;
            case 33:
                holder = new SpaceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_space, parent, false));
                break;
            case 18:
            case 34:
                holder = new RecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycleview, parent, false));
                break;
            case 37:
                holder = new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_title_new, parent, false));
                break;
            case 38:
                holder = new CouponViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_coupon, parent, false));
                break;
            case 41:
            case 68:
                holder = new OrientationProductViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_vertical, parent, false));
                break;
            case 48:
            case 69:
                holder = new OrientationProductViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_horizontal, parent, false));
                break;
            case 49:
                holder = new BulletinViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bulletin, parent, false));
                break;

            case 51:
                holder = new SearchLinearViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false));
                break;
            case 52:
                holder = new ImgMapViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_img_map, parent, false));
                break;
            case 54:
                holder = new UnknowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_unknow, parent, false));
                break;
            case 55:
                holder = new RichTextHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rich_text, parent, false));
                break;
            case 56:
            case 57:
            case 64:
                holder = new TabsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tabs_layout, parent, false));
                break;
            case 65:
                holder = new SpGoodsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_special_goods, parent, false));
                break;
            case 66:
                holder = new ScrollRecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_scroll_recycleview, parent, false));
                break;
            case 70:
            case 71:
                holder = new CheckMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_check_more, parent, false));
                break;
            case 72:
                // Type 72 builds its countdown view in code instead of inflating a layout. The
                // bind step later casts itemView back to CountDownForDetailView, so the holder's
                // root must remain this view.
                CountDownForDetailView conutDownView = new CountDownForDetailView(mContext);
                holder = new CountDownViewHolder(conutDownView);
                break;

            case 73:
                holder = new ProductRankListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_rankpage, parent, false));
                break;
            case 80:
                holder = new VideoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false));
                break;
            case 82:
                holder = new PointInfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_personal, parent, false));
                break;
            case 83:
                holder = new ZhanWeiViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_zhanwei, parent, false));
                break;
            default:
                holder = new UnknowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_unknow, parent, false));
                break;
        }
        return holder;
    }
    /**
     * Wraps an HTML fragment in a full document for the rich-text row. The viewport meta makes the
     * page use the device width with user zoom off. The img rule caps every image at the body
     * width and keeps its aspect ratio. For example, the fragment <p>hi</p> becomes
     * <html><head>…</head><body><p>hi</p></body></html>.
     */
    public static String setWebVIewImage(String star) {
        String header = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, "
                + "initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";

        String html = "<html>" + header + "<body>" + star + "</body></html>";
        return html;
    }

    /**
     * Binds the row at this position into the holder that was created for its type. itemData is
     * the row's static CMS configuration and may be null; most branches check for that and then
     * leave the holder as a previous bind left it. A holder's views are reused across rows, so
     * each branch either sets every state it relies on or empties its container before adding
     * children. Most click paths record the module through onCMSItemClick before they navigate.
     */
    @Override
    protected void showViewHolder(final BaseRecyclerViewHolder baseViewHolder, int position) {
        final HomeBean.AppHomePageBean.HomeData data = mDatas.get(position);
        final HomeBean.AppHomePageBean.StaticData itemData = data.getStaticData();
        // Switches on the same code getItemViewType returned for this position, so the cast in
        // each case matches the holder createViewHold made for it.
        switch (data.getItemType()) {
            case 16:
                Log.d("TYPE_HEADER", "当前类型是banner******类型，并且执行到这里了");
                BannerViewHolder bannerHolder = (BannerViewHolder) baseViewHolder;
                // The large banner needs at least one ad. With none the pager is hidden, and the
                // row still goes through the visibility step at the end. Each ad is copied into a
                // BannerBean that carries its image URL, name and link URL.
                if (itemData != null && itemData.adList != null && itemData.adList.size() > 0) {
                    ArrayList<BannerBean> list = new ArrayList<>();
                    for (int i = 0; i < itemData.adList.size(); i++) {
                        BannerBean info = new BannerBean();
                        info.image = itemData.adList.get(i).getImageUrl();
                        info.title = itemData.adList.get(i).getName();
                        info.url = itemData.adList.get(i).getLinkUrl();
                        list.add(info);
                    }
                    if (list.size() > 0) {
                        bannerHolder.page_banner.setEasyData(list);
                        bannerHolder.page_banner.setAuto(true);
                        bannerHolder.page_banner.setDuring(5000);
                        bannerHolder.page_banner.setLooper(true);
                        bannerHolder.page_banner.setIndicatorPosition(BannerPager.GRAVITY_RIGHT, PxUtils.dipTopx(20), 30, 20);
                        // The click position indexes adList directly. This relies on the pager
                        // reporting positions in the same order in which the BannerBean list was
                        // built from adList.
                        bannerHolder.page_banner.setImageClickListener(new BannerPager.ImageClickLintener() {
                            @Override
                            public void click(int position) {
                                onCMSItemClick(data);
                                JumpUtils.toActivity(itemData.adList.get(position));
                            }
                        });
                    }
                    bannerHolder.page_banner.setVisibility(View.VISIBLE);

                } else {
                    bannerHolder.page_banner.setVisibility(View.GONE);
                }
                break;
            case 17:
                FuncViewHolder funcHolder = (FuncViewHolder) baseViewHolder;
                // The function grid creates its adapter only on the first bind of this holder.
                // Later binds just call notifyDataSetChanged on that adapter, which keeps the ad
                // list and the captured row it was built with.
                if (itemData.getAdList() != null && itemData.getAdList().size() > 0) {
                    funcHolder.ban_func_recycle.setVisibility(View.VISIBLE);
                    FuncAdapter funcAdapter = null;
                    if (funcHolder.ban_func_recycle.getAdapter() == null) {
                        funcAdapter = new FuncAdapter(mContext, itemData.getAdList());
                        funcAdapter.setOnItemClickListener(new OnItemClickListener<FuncBean.Data.AdSource>() {
                            @Override
                            public void onItemClick(View view, int position, FuncBean.Data.AdSource adSource) {
                                onCMSItemClick(data);
                                if (adSource.linkUrl != null) {
                                    linkJump(adSource.linkUrl);
                                }
                            }

                            @Override
                            public void onItemLongClick(View view, int position, FuncBean.Data.AdSource adSource) {

                            }
                        });

                        funcHolder.ban_func_recycle.setAdapter(funcAdapter);
                    } else {
                        funcHolder.ban_func_recycle.getAdapter().notifyDataSetChanged();
                    }

                } else {
                    funcHolder.ban_func_recycle.setVisibility(View.GONE);
                }
                break;
            case 20:
                SecViewHolder secViewHolder = (SecViewHolder) baseViewHolder;
                if (itemData != null) {
                    // The four-image block is all or nothing: if any of the four image URLs is
                    // empty, the whole block is hidden. When itemData is null nothing is touched,
                    // and the block keeps whatever visibility an earlier bind gave it.
                    if (!StringUtils.isEmpty(itemData.image1)
                            && !StringUtils.isEmpty(itemData.image2)
                            && !StringUtils.isEmpty(itemData.image3)
                            && !StringUtils.isEmpty(itemData.image4)) {
                        secViewHolder.ll_item.setVisibility(View.VISIBLE);
                        GlideUtil.display(mContext, secViewHolder.iv_sec1, itemData.image1);
                        secViewHolder.iv_sec1.setOnClickListener(new PreventDoubleClickListener() {
                            @Override
                            public void doClick(View v) {
                                onCMSItemClick(data);
                                // Each image opens its own link in a web page. When a link is
                                // absent, a tap only records the module.
                                if (itemData.link1 != null)
                                    JumpUtils.ToWebActivity(mContext, itemData.link1.appData);
                            }
                        });
                        GlideUtil.display(mContext, secViewHolder.iv_sec2, itemData.image2);
                        secViewHolder.iv_sec2.setOnClickListener(new PreventDoubleClickListener() {
                            @Override
                            public void doClick(View v) {
                                onCMSItemClick(data);
                                if (itemData.link2 != null)
                                    JumpUtils.ToWebActivity(mContext, itemData.link2.appData);
                            }
                        });
                        GlideUtil.display(mContext, secViewHolder.iv_sec3, itemData.image3);
                        secViewHolder.iv_sec3.setOnClickListener(new PreventDoubleClickListener() {
                            @Override
                            public void doClick(View v) {
                                onCMSItemClick(data);
                                if (itemData.link3 != null)
                                    JumpUtils.ToWebActivity(mContext, itemData.link3.appData);
                            }
                        });
                        GlideUtil.display(mContext, secViewHolder.iv_sec4, itemData.image4);
                        secViewHolder.iv_sec4.setOnClickListener(new PreventDoubleClickListener() {
                            @Override
                            public void doClick(View v) {
                                onCMSItemClick(data);
                                if (itemData.link4 != null)
                                    JumpUtils.ToWebActivity(mContext, itemData.link4.appData);
                            }
                        });
                    } else {
                        secViewHolder.ll_item.setVisibility(View.GONE);
                    }
                }
                break;
            case 19:
                HeadLineViewHolder headLineViewHolder = (HeadLineViewHolder) baseViewHolder;
                if (itemData != null) {
                    // The background is applied only when a color is configured, so otherwise a
                    // recycled holder keeps the color of the row it showed before.
                    if (!StringUtils.isEmpty(itemData.bgColor)) {
                        headLineViewHolder.sb_banner.setBackgroundColor(ColorUtil.parseColor(itemData.bgColor));
                    }
                    if (itemData.headLinesBean != null) {
                        // The headline data is handed over as a whole, with an optional leading
                        // image. startScroll is called on every bind that has headline data.
                        headLineViewHolder.sb_banner.setList(itemData.headLinesBean);
                        if (!StringUtils.isEmpty(itemData.imgUrl)) {
                            headLineViewHolder.sb_banner.setImageUrl(itemData.imgUrl);
                        }
                        headLineViewHolder.sb_banner.startScroll();
                        headLineViewHolder.sb_banner.setMoreClickListener(new MyScrollBanner.MoreClickListener() {
                            @Override
                            public void clickMore() {
                                onCMSItemClick(data);
                                // The more button jumps to the category link inside
                                // headLinesBean.data, and only when that block exists.
                                if (itemData.headLinesBean.data != null)
                                    linkJump(itemData.headLinesBean.data.categoryLink);
                            }
                        });
                    }

                }
                break;

            case 21:

                LinearViewHolder linearHolder = (LinearViewHolder) baseViewHolder;
                // Image stack: each configured image becomes a new ImageView added below the one
                // before it. The container is emptied first, so rebinding does not duplicate
                // images.
                if (itemData != null && itemData.images != null && itemData.images.size() > 0) {
                    linearHolder.linear_home_pic.setVisibility(View.VISIBLE);
                    linearHolder.linear_home_pic.removeAllViews();
                    for (int i = 0; i < itemData.images.size(); i++) {
                        final HomeBean.AppHomePageBean.Image imgs = itemData.images.get(i);
                        final android.widget.ImageView img = new android.widget.ImageView(mContext);
                        LinearLayout.LayoutParams imgsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (i == 0) {
                            imgsParams.setMargins(0, 0, 0, 0);
                        } else {
                            // Images after the first are spaced by half the configured margin,
                            // converted from dp. The margin is cast to int before it is halved, so
                            // a margin of 15 gives 7dp and a margin of 20 gives 10dp.
                            imgsParams.setMargins(0, PxUtils.dipTopx((int) itemData.margin / 2), 0, 0);
                        }
                        // Every image is as wide as the screen, and its height follows the
                        // original aspect ratio. Example: a 1080px screen and an original 750 by
                        // 300 image give 1080 * 300 / 750 = 432px, with the multiplication done
                        // before the division, all in int. When either original dimension is
                        // missing, the image is sized 0 by 0, so it is still added but takes no
                        // space.
                        imgsParams.width = ScreenUtils.getScreenWidth(mContext);
                        int heights = 0;
                        int widths = 0;
                        if (imgs.oriHeight > 0 && imgs.oriWidth > 0) {
                            heights = (int) imgs.oriHeight;
                            widths = (int) imgs.oriWidth;
                            imgsParams.height = imgsParams.width * heights / widths;
                        } else {
                            imgsParams.width = 0;
                            imgsParams.height = 0;
                        }
                        if (!TextUtils.isEmpty(imgs.src)) {
                            if (!(imgs.src.contains("http://")) && !(imgs.src.contains("https://"))) {
                                String newSrc = "http:" + imgs.src;
                                Glide.with(mContext).load(newSrc).asBitmap()
                                        .format(DecodeFormat.PREFER_ARGB_8888).into(img);
                            } else {
                                Glide.with(this.mContext).load(GlideUtil.getUrl(imgs.src)).asBitmap()
                                        .format(DecodeFormat.PREFER_ARGB_8888).into(img);
                            }
                        } else {
                            // An image without a source shows the stub drawable. It still gets a
                            // click listener and takes the size computed above.
                            img.setImageResource(R.drawable.icon_stub);
                        }
                        linearHolder.linear_home_pic.addView(img, imgsParams);
                        // The loop index is copied into a final local so the click listener can
                        // later read the link of the image it belongs to.
                        final int finalI = i;
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onCMSItemClick(data);
                                if (itemData.images.get(finalI).link != null) {
                                    linkJump(itemData.images.get(finalI).link.getData());
                                }
                            }
                        });
                    }
                } else {
                    linearHolder.linear_home_pic.setVisibility(View.GONE);
                }
                break;
            case 22:
                SubjectViewHolder subjectViewHolder = (SubjectViewHolder) baseViewHolder;

                if (itemData != null && itemData.items != null && itemData.items.size() > 0) {
                    // A new SubjectAdapter is built on every bind. imgWidth is passed only when it
                    // is positive; otherwise the adapter keeps its own default.
                    SubjectAdapter subjectAdapter = new SubjectAdapter(mContext, itemData.items, data);
                    if (itemData.imgWidth > 0) {
                        subjectAdapter.setImgWidth(itemData.imgWidth);
                    }

                    subjectViewHolder.recycler_subject.setAdapter(subjectAdapter);
                    subjectViewHolder.linear_item_subject.setVisibility(View.VISIBLE);
                } else {
                    subjectViewHolder.linear_item_subject.setVisibility(View.GONE);
                }
                break;
            case 18:
                RecycleViewHolder recycleViewHolder = (RecycleViewHolder) baseViewHolder;

                if (itemData != null && itemData.adList != null && itemData.adList.size() > 0) {
                    // Type 18 shows its ad list through a TopicAdapter in the holder's two-column
                    // grid.
                    TopicAdapter topicAdapter = new TopicAdapter(mContext, itemData.adList);
                    recycleViewHolder.view_recycle.setAdapter(topicAdapter);
                    recycleViewHolder.view_recycle.setVisibility(View.VISIBLE);
                } else {
                    recycleViewHolder.view_recycle.setVisibility(View.GONE);
                }
                break;
            case 67:
            case 25:
                ProductViewHolder productViewHolder = (ProductViewHolder) baseViewHolder;
                // Single product card for types 25 and 67. Prices are first written as plain money
                // text. When prices may be shown, GoodsPriceUtil then rewrites both price views
                // from the promotion, member, original and available prices. When prices are shown
                // only after login and the user is not logged in, both price views are hidden and
                // the tips view shows the login hint. The tips view is looked up by id and may be
                // missing, hence the null checks.
                if (data.getProduct() != null) {
                    final ModuleDataBean.CmsModuleDataVO bean = data.getProduct();
                    productViewHolder.tv_product_name.setText(bean.mpName);
                    productViewHolder.tv_product_cost.setText(NumberUtils.getMoneyDecimals(bean.availablePrice));
                    productViewHolder.tv_productcost_old.setText(NumberUtils.getMoneyDecimals(bean.originalPrice));
                    if (MyApplication.IS_LOGN_SHOW_PRICE&&!MyApplication.getIsLogin()){
                        productViewHolder.tv_product_cost.setVisibility(View.GONE);
                        productViewHolder.tv_productcost_old.setVisibility(View.GONE);
                        if (productViewHolder.tv_productcost_tips!=null){
                            productViewHolder.tv_productcost_tips.setText(mContext.getResources().getString(R.string.is_login_show_price_txt));
                        }
                    }else{
                        productViewHolder.tv_product_cost.setVisibility(View.VISIBLE);
                        GoodsPriceUtil.getInstanse().initPriceView(mContext, bean.promotionId, bean.promotionPrice, bean.membershipPrice, bean.originalPrice + "", bean.availablePrice + "",
                                productViewHolder.tv_product_cost, productViewHolder.tv_productcost_old, 1);
                        if (productViewHolder.tv_productcost_tips!=null){
                            productViewHolder.tv_productcost_tips.setText("");
                        }
                    }
                    // When comments are enabled and this row displays evaluations, reviews take
                    // one of three forms. A rating count of 0 shows the no-comments text. A
                    // positive count with a 0 positive rate shows the count followed by the
                    // comments label. Otherwise the praise block shows the count and the rate, for
                    // example 12 and 95%. If the row does not display evaluations, only the text
                    // is hidden; if comments are disabled, both are hidden.
                    if (MyApplication.IS_SHOW_COMMENT) {
                        if (data.getDisplayEvaluate()) {
                            if (bean.ratingCount == 0) {
                                productViewHolder.tv_product_comment.setText(mContext.getString(R.string.no_comments));
                                productViewHolder.mLLComment.setVisibility(View.GONE);
                                productViewHolder.tv_product_comment.setVisibility(View.VISIBLE);
                            } else {
                                if (bean.positiveRate == 0) {
                                    productViewHolder.mLLComment.setVisibility(View.GONE);
                                    productViewHolder.tv_product_comment.setVisibility(View.VISIBLE);
                                    productViewHolder.tv_product_comment.setText(bean.ratingCount + mContext.getString(R.string.tv_comments));
                                } else {
                                    productViewHolder.mLLComment.setVisibility(View.VISIBLE);
                                    productViewHolder.tv_praise_num.setText(bean.ratingCount + "");
                                    productViewHolder.tv_praise.setText(bean.positiveRate + "%");
                                    productViewHolder.tv_product_comment.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            productViewHolder.tv_product_comment.setVisibility(View.GONE);
                        }
                    } else {
                        productViewHolder.tv_product_comment.setVisibility(View.GONE);
                        productViewHolder.mLLComment.setVisibility(View.GONE);
                    }
                    // The sales count is filled in but set INVISIBLE, so it still reserves its
                    // space in the card.
                    productViewHolder.tv_sale_num.setText(mContext.getString(R.string.sals_) + bean.volume4sale);
                    productViewHolder.tv_sale_num.setVisibility(View.INVISIBLE);

                    String string = "";
                    StringBuilder stringBuilder = new StringBuilder();
                    // Activity labels are joined with a space before each one, so [A, B] becomes "
                    // A B". With no labels the text is set empty, which clears whatever a recycled
                    // holder showed.
                    if (bean.iconTexts != null && bean.iconTexts.size() > 0) {

                        for (int i = 0; i < bean.iconTexts.size(); i++) {
                            string = bean.iconTexts.get(i);
                            stringBuilder.append(" ");
                            stringBuilder.append(string);
                        }
                    }

                    productViewHolder.tv_product_activity.setText(stringBuilder.toString());
                    GlideUtil.displaySource(mContext, bean.picUrl).into(productViewHolder.iv_product_pic);
                    productViewHolder.rl_search_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCMSItemClick(data);
                            toProductDetail(bean);
                        }
                    });

                    // The cart button needs both the row's can-buy flag and the global
                    // IS_SHOW_ADD_CAR switch; the first VISIBLE is overridden by the switch check
                    // just below. A tap passes the product picture URL and mpId to
                    // SerialGoodsUtils.initProduct, with false as its flag.
                    if (data.isProductCanBuy()) {
                        productViewHolder.iv_addtocart.setVisibility(View.VISIBLE);
                        productViewHolder.iv_addtocart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onCMSItemClick(data);
                                new SerialGoodsUtils(mContext,bean.picUrl).initProduct(bean.mpId,false);
                            }
                        });
                        if (MyApplication.IS_SHOW_ADD_CAR){
                            productViewHolder.iv_addtocart.setVisibility(View.VISIBLE);
                        }else{
                            productViewHolder.iv_addtocart.setVisibility(View.GONE);
                        }
                    } else {
                        productViewHolder.iv_addtocart.setVisibility(View.GONE);
                    }

                    // Promotion tags get a new adapter on every bind. Without promotions the strip
                    // is made INVISIBLE rather than GONE, so it keeps its space.
                    if (bean.promotionList != null && bean.promotionList.size() > 0) {
                        productViewHolder.rv_promotion.setVisibility(View.VISIBLE);
                        PromotionAdapter promotionAdapter = new PromotionAdapter(bean.promotionList);
                        productViewHolder.rv_promotion.setAdapter(promotionAdapter);
                    } else {
                        productViewHolder.rv_promotion.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 41:
            case 48:
            case 68:
            case 69:
                // Same product binding for the vertical (41, 68) and horizontal (48, 69) layouts,
                // which share one holder class. Unlike the card above, it passes 0 as the last
                // argument to initPriceView. When the row does not display evaluations, it makes
                // the review text INVISIBLE, which keeps its space.
                OrientationProductViewHolder orientationProductViewHolder = (OrientationProductViewHolder) baseViewHolder;
                if (data.getProduct() != null) {
                    final ModuleDataBean.CmsModuleDataVO bean = data.getProduct();
                    orientationProductViewHolder.mTvProductName.setText(bean.mpName);
                    if (MyApplication.IS_LOGN_SHOW_PRICE&&!MyApplication.getIsLogin()){
                        orientationProductViewHolder.mTvProductPrice.setVisibility(View.GONE);
                        orientationProductViewHolder.mTvProductMarketPrice.setVisibility(View.GONE);
                        if (orientationProductViewHolder.tv_productcost_tips!=null){
                            orientationProductViewHolder.tv_productcost_tips.setText(mContext.getResources().getString(R.string.is_login_show_price_txt));
                        }
                    }else{
                        orientationProductViewHolder.mTvProductPrice.setVisibility(View.VISIBLE);
                        GoodsPriceUtil.getInstanse().initPriceView(mContext, bean.promotionId, bean.promotionPrice, bean.membershipPrice, bean.originalPrice + "", bean.availablePrice + "",
                                orientationProductViewHolder.mTvProductPrice, orientationProductViewHolder.mTvProductMarketPrice,0);
                    }
                    // A missing picture URL falls back to the stub drawable, so a recycled image
                    // view does not keep showing the previous product.
                    if (!TextUtils.isEmpty(bean.picUrl)) {
                        GlideUtil.displaySource(mContext, bean.picUrl).into(orientationProductViewHolder.mIvProductIcon);
                    } else {
                        orientationProductViewHolder.mIvProductIcon.setImageResource(R.drawable.icon_stub);
                    }

                    orientationProductViewHolder.mLlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCMSItemClick(data);
                            toProductDetail(bean);
                        }
                    });
                    if (data.isProductCanBuy()) {
                        orientationProductViewHolder.mIvAddCart.setVisibility(View.VISIBLE);
                        orientationProductViewHolder.mIvAddCart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onCMSItemClick(data);
                                new SerialGoodsUtils(mContext,bean.picUrl).initProduct(bean.mpId,false);
                            }
                        });
                        if (MyApplication.IS_SHOW_ADD_CAR){
                            orientationProductViewHolder.mIvAddCart.setVisibility(View.VISIBLE);
                        }else{
                            orientationProductViewHolder.mIvAddCart.setVisibility(View.GONE);
                        }
                    } else {
                        orientationProductViewHolder.mIvAddCart.setVisibility(View.GONE);
                    }

                    if (bean.promotionList != null && bean.promotionList.size() > 0) {
                        orientationProductViewHolder.rv_promotion.setVisibility(View.VISIBLE);
                        PromotionAdapter promotionAdapter = new PromotionAdapter(bean.promotionList);
                        orientationProductViewHolder.rv_promotion.setAdapter(promotionAdapter);
                    } else {
                        orientationProductViewHolder.rv_promotion.setVisibility(View.INVISIBLE);
                    }

                    if (MyApplication.IS_SHOW_COMMENT) {
                        if (data.getDisplayEvaluate()) {
                            if (bean.ratingCount == 0) {
                                orientationProductViewHolder.mTvProductComment.setText(mContext.getString(R.string.no_comments));
                                orientationProductViewHolder.mTvProductComment.setVisibility(View.VISIBLE);
                                orientationProductViewHolder.mLLComment.setVisibility(View.GONE);
                            } else {
                                if (bean.positiveRate == 0) {
                                    orientationProductViewHolder.mLLComment.setVisibility(View.GONE);
                                    orientationProductViewHolder.mTvProductComment.setVisibility(View.VISIBLE);
                                    orientationProductViewHolder.mTvProductComment.setText(bean.ratingCount + mContext.getString(R.string.comments));
                                } else {
                                    orientationProductViewHolder.mLLComment.setVisibility(View.VISIBLE);
                                    orientationProductViewHolder.tv_praise_num.setText(bean.ratingCount + "");
                                    orientationProductViewHolder.tv_praise.setText(bean.positiveRate + "%");
                                    orientationProductViewHolder.mTvProductComment.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            orientationProductViewHolder.mTvProductComment.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        orientationProductViewHolder.mTvProductComment.setVisibility(View.GONE);
                        orientationProductViewHolder.mLLComment.setVisibility(View.GONE);
                    }

                }
                break;
            case 49:
                BulletinViewHolder bulletinViewHolder = (BulletinViewHolder) baseViewHolder;
                // The bulletin binding lives in the holder. It reads itemData fields directly, so
                // rows of this type are expected to carry static data.
                bulletinViewHolder.setData(data, itemData);
                break;
            case 51:
                SearchLinearViewHolder searchLinearViewHolder = (SearchLinearViewHolder) baseViewHolder;
                // The search bar row carries no data; a tap records the module and opens the
                // search page.
                searchLinearViewHolder.linear_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCMSItemClick(data);
                        toSearchPage();
                    }
                });
                break;
            case 35:
                // Picture cube. The layout code comes from itemData.layout, but cdata.appLayout
                // wins whenever it is non-empty. With no code at all, the method returns before
                // the visibility step.
                LinearViewHolder indexHolder = (LinearViewHolder) baseViewHolder;
                if (itemData == null) {
                    break;
                }
                String layout = "";
                if (!StringUtils.isEmpty(itemData.layout)) {
                    layout = itemData.layout;
                }
                if (itemData.cdata != null && !StringUtils.isEmpty(itemData.cdata.appLayout)) {
                    layout = itemData.cdata.appLayout;
                }
                if (StringUtils.isEmpty(layout)) {
                    return;
                }
                indexHolder.linear_home_pic.removeAllViews();
                View view = null;
                // Layout codes map onto four templates. Codes 0 to 3, 6 and 7 share one, 4 and 9
                // use a second, 5 and 8 a third, and 10 has its own. Any other code leaves view
                // null.
                switch (layout) {
                    case "0":
                    case "1":
                    case "2":
                    case "3":
                    case "6":
                    case "7":
                        view = getView(R.layout.item_index_cube_applayout_0);
                        break;
                    case "4":
                    case "9":
                        view = getView(R.layout.item_index_cube_applayout_9);
                        break;
                    case "5":
                    case "8":
                        view = getView(R.layout.item_index_cube_applayout_2);
                        break;
                    case "10":
                        view = getView(R.layout.item_index_cube_applayout_10);
                        break;
                    default:
                        break;
                }
                // Children fill the template's image views by index, from iv_00 for the first up
                // to iv_09 for the tenth; any children after the tenth are ignored. If a template
                // has fewer image views than there are children, the lookup returns null and the
                // catch in setImageData absorbs it. Without cdata children, the template is added
                // with no images bound.
                if (itemData.cdata != null && itemData.cdata.children != null) {
                    if (view == null) {
                        return;
                    }
                    if (itemData.cdata.children.size() > 0) {
                        ImageView iv_00 = (ImageView) view.findViewById(R.id.iv_00);
                        setImageData(data, iv_00, itemData.cdata.children.get(0));
                    }
                    if (itemData.cdata.children.size() > 1) {
                        ImageView iv_01 = (ImageView) view.findViewById(R.id.iv_01);
                        setImageData(data, iv_01, itemData.cdata.children.get(1));
                    }
                    if (itemData.cdata.children.size() > 2) {
                        ImageView iv_02 = (ImageView) view.findViewById(R.id.iv_02);
                        setImageData(data, iv_02, itemData.cdata.children.get(2));
                    }
                    if (itemData.cdata.children.size() > 3) {
                        ImageView iv_03 = (ImageView) view.findViewById(R.id.iv_03);
                        setImageData(data, iv_03, itemData.cdata.children.get(3));
                    }
                    if (itemData.cdata.children.size() > 4) {
                        ImageView iv_04 = (ImageView) view.findViewById(R.id.iv_04);
                        setImageData(data, iv_04, itemData.cdata.children.get(4));
                    }
                    if (itemData.cdata.children.size() > 5) {
                        ImageView iv_05 = (ImageView) view.findViewById(R.id.iv_05);
                        setImageData(data, iv_05, itemData.cdata.children.get(5));
                    }
                    if (itemData.cdata.children.size() > 6) {
                        ImageView iv_06 = (ImageView) view.findViewById(R.id.iv_06);
                        setImageData(data, iv_06, itemData.cdata.children.get(6));
                    }
                    if (itemData.cdata.children.size() > 7) {
                        ImageView iv_07 = (ImageView) view.findViewById(R.id.iv_07);
                        setImageData(data, iv_07, itemData.cdata.children.get(7));
                    }
                    if (itemData.cdata.children.size() > 8) {
                        ImageView iv_08 = (ImageView) view.findViewById(R.id.iv_08);
                        setImageData(data, iv_08, itemData.cdata.children.get(8));
                    }
                    if (itemData.cdata.children.size() > 9) {
                        ImageView iv_09 = (ImageView) view.findViewById(R.id.iv_09);
                        setImageData(data, iv_09, itemData.cdata.children.get(9));
                    }
                }
                indexHolder.linear_home_pic.addView(view);
                break;
            case 34:
                final RecycleViewHolder goodsViewHolder = (RecycleViewHolder) baseViewHolder;
                if (itemData != null) {
                    // The category bar's recycler is stored in the shared recycler_category field
                    // and replaced on every bind of a type-34 row. changeFilterbar therefore
                    // aligns against the bar bound most recently.
                    recycler_category = goodsViewHolder.view_recycle;
                    recycler_category.setVisibility(View.VISIBLE);
                    initCategoryData(recycler_category, data);
                }
                break;
            case 33:
                SpaceViewHolder spaceHolder = (SpaceViewHolder) baseViewHolder;
                ViewGroup.LayoutParams params = spaceHolder.space.getLayoutParams();
                // Spacer height is given in dp. When itemData is null or height is not positive,
                // the params are left unchanged, so a recycled spacer keeps its earlier height and
                // color.
                if (itemData != null && itemData.height > 0) {
                    params.height = PxUtils.dipTopx((int) itemData.height);
                    spaceHolder.space.setLayoutParams(params);
                    spaceHolder.space.setBackgroundColor(ColorUtil.parseColor(itemData.bgColor));
                }
                break;
            case 32:
                Log.d("TYPE_HEADER", "当前类型是小轮播000000类型，并且执行到这里了");
                SliderViewHolder sliderViewHolder = (SliderViewHolder) baseViewHolder;
                // Small carousel. Each picture becomes a BannerBean holding its source, its
                // description and, when a link exists, the link's app data.
                if (itemData != null
                        && itemData.pictureList != null
                        && itemData.pictureList.size() > 0) {
                    int orgW = (int) itemData.pictureList.get(0).oriWidth;
                    int orgH = (int) itemData.pictureList.get(0).oriHeight;

                    ArrayList<BannerBean> list = new ArrayList<>();
                    for (int i = 0; i < itemData.pictureList.size(); i++) {
                        BannerBean info = new BannerBean();
                        info.image = itemData.pictureList.get(i).src;
                        info.title = itemData.pictureList.get(i).desc;
                        if (itemData.pictureList.get(i).link != null) {
                            info.url = itemData.pictureList.get(i).link.appData;
                        }
                        list.add(info);
                    }
                    if (list.size() > 0) {
                        RelativeLayout.LayoutParams sliderParams = (RelativeLayout.LayoutParams) sliderViewHolder.banner_slider.getLayoutParams();
                        // The pager changes page every 3000 ms with a 1000 ms scroll animation,
                        // loops and plays automatically, and uses NetViewHolder to render each
                        // page. Page clicks index pictureList, so the page positions must match
                        // the order of that list.
                        sliderViewHolder.banner_slider.setInterval(3000).setCanLoop(true)
                                .setAutoPlay(true).setScrollDuration(1000)
                                .setHolderCreator(NetViewHolder::new)
                                .setOnPageClickListener((position1) -> {
                                    onCMSItemClick(data);
                                    if (itemData.pictureList.get(position1).link!=null) {
                                        linkJump(itemData.pictureList.get(position1).link.getData());
                                    }
                                });
                        // Remembered for onResume and onPause; a later slider bind replaces it.
                        mBannerViewPager = sliderViewHolder.banner_slider;

                        // Style "2" uses a numeric page indicator with a 9dp radius and 12dp text.
                        // Any other style uses a pair of dot drawables, 4 by 4dp when normal and
                        // 16 by 4dp when selected, with 6dp gaps.
                        if ("2".equals(itemData.style)) {
                            final FigureIndicatorView indicatorView = new FigureIndicatorView(mContext);
                            indicatorView.setRadius(BannerUtils.dp2px(9));
                            indicatorView.setTextSize(BannerUtils.dp2px(12));
                            sliderViewHolder.banner_slider.setIndicatorGravity(4)
                                    .setRoundCorner(BannerUtils.dp2px(0)).setIndicatorView(indicatorView);
                        } else {
                            final DrawableIndicatorView drawableIndicatorView = new DrawableIndicatorView(mContext);
                            drawableIndicatorView.setIndicatorDrawable(R.drawable.banner_indicator_nornal, R.drawable.banner_indicator_selected)
                                    .setIndicatorSize(BannerUtils.dp2px(4), BannerUtils.dp2px(4), BannerUtils.dp2px(16), BannerUtils.dp2px(4))
                                    .setIndicatorGap(BannerUtils.dp2px(6));
                            sliderViewHolder.banner_slider.setIndicatorGravity(0).setIndicatorView(drawableIndicatorView);
                        }
                        // Both manners make the pager 150dp tall. Manner 1 insets it 12dp on each
                        // side, while any other manner runs it edge to edge.
                        if (itemData.manner == 1) {
                            sliderParams.height = BannerUtils.dp2px(150);
                            sliderParams.topMargin = BannerUtils.dp2px(0);
                            sliderParams.leftMargin = BannerUtils.dp2px(12);
                            sliderParams.rightMargin = BannerUtils.dp2px(12);
                        } else {
                            sliderParams.height = BannerUtils.dp2px(150);
                            sliderParams.topMargin = BannerUtils.dp2px(0);
                            sliderParams.leftMargin = BannerUtils.dp2px(0);
                            sliderParams.rightMargin = BannerUtils.dp2px(0);
                        }
                        sliderViewHolder.banner_slider.setLayoutParams(sliderParams);
                        sliderViewHolder.banner_slider.create(list);
                        // With a single picture the page never changes, so its background is
                        // painted once here.
                        if (itemData.pictureList.size() == 1) {
                            setSliderBg(data, itemData.pictureList.get(0), sliderViewHolder);
                        }
                        // The background follows the carousel. pos holds the last position
                        // reported by onPageScrolled. onPageSelected repaints only when the new
                        // position differs from pos and a host callback is set, so without a
                        // callback the background is not repainted on page changes.
                        sliderViewHolder.banner_slider.setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                            int pos = 0;

                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                if (pos != position) {
                                    if(mOperationCallback != null) {
                                        HomeBean.AppHomePageBean.Image image = itemData.pictureList.get(position);
                                        setSliderBg(data, image, sliderViewHolder);
                                    }
                                }
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                pos = position;
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                super.onPageScrollStateChanged(state);

                            }
                        });
                    }
                    sliderViewHolder.banner_slider.setVisibility(View.VISIBLE);
                } else {
                    sliderViewHolder.banner_slider.setVisibility(View.GONE);
                }
                break;

            case 37:
                TitleViewHolder titleViewHolder = (TitleViewHolder) baseViewHolder;
                titleViewHolder.setData(itemData);
                break;
            case 40:
                LinearViewHolder channelsHolder1 = (LinearViewHolder) baseViewHolder;
                channelsHolder1.linear_home_pic.removeAllViews();
                View channelsView = LayoutInflater.from(mContext).inflate(R.layout.item_channels, null, false);
                // The channels view is inflated fresh on each bind, and its root is cast to
                // TransformersLayout. The container was emptied just before, so only one grid is
                // present.
                final TransformersLayout<HomeBean.AppHomePageBean.Channels> transformersLayout1 = (TransformersLayout) channelsView;
                if (itemData.getNavigation() != null && itemData.getNavigation().size() > 0) {
                    List<HomeBean.AppHomePageBean.Channels> navList = itemData.getNavigation();
                    int lines;
                    int spanCount;
                    // Rows per page: selectedStyle 1 gives one line, anything else two. Columns:
                    // selected 1 gives 4, anything else 5. Example: selectedStyle 2 with selected
                    // 1 pages through 2 by 4 = 8 channels per page, with paging mode on.
                    if (itemData.selectedStyle == 1) {
                        lines = 1;
                    } else if (itemData.selectedStyle == 2) {
                        lines = 2;
                    } else {
                        lines = 2;
                    }
                    if (itemData.selected == 1) {
                        spanCount = 4;
                    } else if (itemData.selected == 2) {
                        spanCount = 5;
                    } else {
                        spanCount = 5;
                    }
                    TransformersOptions transformersOptions = new TransformersOptions.Builder().lines(lines).spanCount(spanCount).pagingMode(true).build();
                    transformersLayout1.apply(transformersOptions).load(navList, new TransformersHolderCreator<HomeBean.AppHomePageBean.Channels>() {
                        @Override
                        public Holder<HomeBean.AppHomePageBean.Channels> createHolder(View itemView) {
                            NavAdapterViewHolder navAdapterViewHolder = new NavAdapterViewHolder(itemView);
                            navAdapterViewHolder.setMyOnClickListener(new NavAdapterViewHolder.MyOnClickListener() {
                                @Override
                                public void OnClick(HomeBean.AppHomePageBean.Channels channels) {
                                    onCMSItemClick(data);
                                    // A channel's BBC link is used when it has app data; otherwise
                                    // the channel's own appData is used. With neither, a tap only
                                    // records the module.
                                    if (channels.link != null) {
                                        if (channels.link.BBC != null && !StringUtils.isEmpty(channels.link.BBC.appData)) {
                                            linkJump(channels.link.BBC.appData);
                                        } else if (!StringUtils.isEmpty(channels.link.appData)) {
                                            linkJump(channels.link.appData);
                                        }
                                    }
                                }
                            });
                            return navAdapterViewHolder;
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.item_nav;
                        }
                    });

                }
                // The background image loads asynchronously into the layout created in this bind.
                // The navigation grid is shown before the image arrives.
                if (!TextUtils.isEmpty(itemData.backgroundImg)) {
                    Glide.with(mContext).load(itemData.backgroundImg)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    transformersLayout1.setBackground(new BitmapDrawable(resource));
                                }
                            });
                }
                channelsHolder1.linear_home_pic.addView(transformersLayout1);
                break;
            case 38:
                CouponViewHolder couponHolder = (CouponViewHolder) baseViewHolder;
                // Coupons. The grid is hidden first, so the list style does not show a stale grid.
                // With no coupons the method returns, which also skips the visibility step.
                couponHolder.recycle_coupon.setVisibility(View.GONE);
                if (data.getHomeCoupon() == null || data.getHomeCoupon().size() <= 0) {
                    return;
                }
                // The optional title bar is rebuilt inside view_linearlayout, which is emptied
                // first, so rebinding keeps a single title.
                if (itemData.showTitle) {
                    couponHolder.view_linearlayout.removeAllViews();
                    View titleView = getCouponTitleView(itemData);
                    couponHolder.view_linearlayout.addView(titleView);
                    couponHolder.view_linearlayout.setVisibility(View.VISIBLE);
                } else {
                    couponHolder.view_linearlayout.setVisibility(View.GONE);
                }
                final List<HomeCouponBean.ListObj> homeCoupon = data.getHomeCoupon();

                // Grid style, three per row. When there are more than nine coupons and show-more
                // is on, only the first nine are shown. For example, 14 coupons show 9 plus a
                // check-more button; tapping that button turns show-more off and rebinds the row
                // with all 14.
                if (data.getStaticData().isDisplayType_r1c3()) {
                    couponHolder.recycle_coupon.setVisibility(View.VISIBLE);
                    CouponAdapter couponAdapter = null;
                    if (homeCoupon != null && homeCoupon.size() > 9 && data.isCouponShowMore()) {
                        couponAdapter = new CouponAdapter(homeCoupon.subList(0, 9));
                    } else {
                        couponAdapter = new CouponAdapter(homeCoupon);
                    }
                    couponAdapter.setOnItemClickListener(new CouponAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(final HomeCouponBean.ListObj item) {
                            // A coupon tap posts an EventMessage with flag 1030. It carries the
                            // coupon's rs code, its CMS module id and the coupon object, for
                            // whichever EventBus subscriber handles it.
                            onCMSItemClick(data);
                            EventMessage msg = new EventMessage();
                            msg.flag = 1030;
                            msg.tag = item.getRsCode();
                            msg.moduleId = item.getCmsModuleId();
                            msg.obj = item;
                            EventBus.getDefault().post(msg);
                        }
                    });
                    couponHolder.recycle_coupon.setAdapter(couponAdapter);
                    if (homeCoupon != null && data.getHomeCoupon().size() > 9 && data.isCouponShowMore()) {
                        // The check-more view is tagged with the module id. If the last child of
                        // ll_coupon_home already carries this row's tag, the method returns so
                        // rebinding does not stack buttons; that early return also skips the
                        // visibility step.
                        View o = couponHolder.ll_coupon_home.getChildAt(couponHolder.ll_coupon_home.getChildCount() - 1);
                        if (o != null && o.getTag() != null) {
                            if (o.getTag().equals(data.getModuleId())) {
                                return;
                            }
                        }

                        View checkMore = getCouponCheckMore(data.getModuleId(), position);
                        checkMore.setTag(data.getModuleId());
                        couponHolder.ll_coupon_home.addView(checkMore);
                    }
                } else if (data.getStaticData().isDisplayType_r1c1()) {
                    couponHolder.recycle_coupon.setVisibility(View.GONE);
                    if (homeCoupon == null) {
                        return;
                    }
                    // List style: one inflated row per coupon. Deduction type 1 gives the freight
                    // label on a blue background; any other type gives the coupon label on red.
                    // Discount type 1 then shows the fracture text, hides the currency symbol and
                    // forces the red background.
                    for (int i = 0; i < homeCoupon.size(); i++) {
                        final HomeCouponBean.ListObj listObj = homeCoupon.get(i);
                        View  item_list_home_coupon = LayoutInflater.from(mContext).inflate(R.layout.item_list_home_coupon_r1c1, null);
                        LinearLayout linear_coupon = (LinearLayout) item_list_home_coupon.findViewById(R.id.linear_coupon);
                        TextView tv_coupon_name = (TextView) item_list_home_coupon.findViewById(R.id.tv_coupon_name);
                        TextView tv_coupon_fracture = (TextView) item_list_home_coupon.findViewById(R.id.tv_coupon_fracture);
                        TextView tv_coupon_symbol = (TextView) item_list_home_coupon.findViewById(R.id.tv_coupon_symbol);
                        TextView tv_get_away = (TextView) item_list_home_coupon.findViewById(R.id.tv_get_coupon);
                        TextView item_coupon_type = (TextView) item_list_home_coupon.findViewById(R.id.item_coupon_type);
                        TextView item_coupon_title = (TextView) item_list_home_coupon.findViewById(R.id.item_coupon_title);
                        TextView item_coupon_desc = (TextView) item_list_home_coupon.findViewById(R.id.item_coupon_desc);

                        if (listObj.getCouponDeductionType() == 1) {
                            item_coupon_type.setText(R.string.freight_voucher);
                            linear_coupon.setBackgroundResource(R.drawable.home_coupon_r1c1_blue);
                        } else {
                            item_coupon_type.setText(R.string.coupon);
                            linear_coupon.setBackgroundResource(R.drawable.home_coupon_r1c1_red);
                        }

                        if (listObj.getCouponDiscountType() == 1) {

                            tv_coupon_fracture.setVisibility(View.VISIBLE);
                            tv_coupon_symbol.setVisibility(View.GONE);
                            linear_coupon.setBackgroundResource(R.drawable.home_coupon_r1c1_red);
                        }
                        tv_coupon_name.setText(NumberUtils.getPrettyNumber((listObj.getCouponAmount() + "")));
                        item_coupon_title.setText(listObj.getThemeTitle());
                        item_coupon_desc.setText(listObj.getUseRuleDesc());

                        // Button state comes from three flags. If the coupon is sold out, the
                        // button shows brought_up. If the user's total or daily limit is reached,
                        // it shows have_received, which wins when several flags are set because it
                        // is applied later. Only a coupon with none of the three flags gets the
                        // claim text, a color based on its deduction type and a click listener.
                        // Each row is freshly inflated, so an exhausted coupon never carries a
                        // listener.
                        if (listObj.getOverFlg() == 1) {
                            tv_get_away.setText(R.string.brought_up);
                            tv_get_away.setTextColor(mContext.getResources().getColor(R.color.note_color));
                        }

                        if (listObj.getUserOverFlg() == 1 || listObj.getUserDayOverFlg() == 1) {
                            tv_get_away.setText(R.string.have_received);
                            tv_get_away.setTextColor(mContext.getResources().getColor(R.color.note_color));
                        }
                        if(listObj.getOverFlg() !=1 && listObj.getUserOverFlg() !=1 && listObj.getUserDayOverFlg() !=1){
                            tv_get_away.setText(R.string.get_right_away);
                            if (listObj.getCouponDeductionType() == 1) {
                                tv_get_away.setTextColor(mContext.getResources().getColor(R.color.home_coupon_freight));
                            } else {
                                tv_get_away.setTextColor(mContext.getResources().getColor(R.color.home_coupon_reightaway));
                            }
                            tv_get_away.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onCMSItemClick(data);

                                    EventMessage msg = new EventMessage();
                                    msg.flag = 1030;
                                    msg.tag = listObj.getRsCode();
                                    msg.moduleId = listObj.getCmsModuleId();
                                    msg.obj = listObj;
                                    EventBus.getDefault().post(msg);

                                }
                        });}

                        // With show-more on, only the first three coupon rows are added; otherwise
                        // every row is.
                        if (i < 3 || !mDatas.get(position).isCouponShowMore()) {
                            couponHolder.view_linearlayout.addView(item_list_home_coupon);
                        }
                    }
                    // When there are more than three list coupons and show-more is on, a
                    // check-more view goes at the end of view_linearlayout. It uses the same
                    // module-id tag guard as the grid style.
                    if (homeCoupon.size() > 3 && data.isCouponShowMore()) {
                        View o = couponHolder.view_linearlayout.getChildAt(couponHolder.view_linearlayout.getChildCount() - 1);
                        if (o != null && o.getTag() != null) {
                            if (o.getTag().equals(data.getModuleId())) {
                                return;
                            }
                        }
                        View checkMore = getCouponCheckMore(data.getModuleId(), position);
                        checkMore.setTag(data.getModuleId());
                        couponHolder.view_linearlayout.addView(checkMore);
                    }
                }

                break;
            case 56:
                // The three tab codes differ only in styling: 56 uses a separate indicator view,
                // 57 plain text tabs with filled backgrounds, and 64 custom text views with
                // rounded fills. In all three, a tab change made by the user ends in selectTab.
                TabsHolder tabsHolder = (TabsHolder) baseViewHolder;
                TabLayout tabLayout_1 = tabsHolder.tabLayout;
                View tabLine_1 = tabsHolder.tabLine;
                initTabStyle1(data, tabLayout_1, tabLine_1);
                break;
            case 57:
                TabsHolder tabsHolder2 = (TabsHolder) baseViewHolder;
                TabLayout tabLayout_2 = tabsHolder2.tabLayout;
                View tabLine_2 = tabsHolder2.tabLine;
                initTabStyle2(data, tabLayout_2, tabLine_2);
                break;
            case 64:
                TabsHolder tabsHolder3 = (TabsHolder) baseViewHolder;
                TabLayout tabLayout_3 = tabsHolder3.tabLayout;
                View tabLine_3 = tabsHolder3.tabLine;
                initTabStyle3(data, tabLayout_3, tabLine_3);
                break;
            case 55:
                RichTextHolder richTextHolder = (RichTextHolder) baseViewHolder;
                // Rich text is rendered in a WebView with a wide viewport and overview mode, so
                // the page built by setWebVIewImage fits the screen width. Nothing happens when
                // the content is empty.
                if (itemData != null && !StringUtils.isEmpty(itemData.content)) {
                    WebSettings webSettings = richTextHolder.webView.getSettings();
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                    richTextHolder.webView.loadDataWithBaseURL(null, setWebVIewImage(itemData.content), "text/html", "utf-8", null);
                    richTextHolder.webView.setBackgroundColor(ColorUtil.parseColor(itemData.bgColor));
                }
                break;
            case 52:
                ImgMapViewHolder imgMapViewHolder = (ImgMapViewHolder) baseViewHolder;
                // The background picture is loaded first; the tappable polygon overlay is then
                // added on top of it in the same container.
                initImgMap(itemData, imgMapViewHolder);
                initImgMapData(imgMapViewHolder.relative_img_map, data, itemData);
                break;
            case 65:
                SpGoodsViewHolder spHolder = (SpGoodsViewHolder) baseViewHolder;
                if (data.getProductList() != null) {
                    // Three-column grid of products. The adapter comes from getR1C3ProductAdapter,
                    // which a subclass can override. A new layout manager and adapter are set on
                    // every bind.
                    spHolder.recycler_special_goods.setLayoutManager(new GridLayoutManager(mContext, 3));
                    spHolder.recycler_special_goods.setAdapter(getR1C3ProductAdapter(data));
                }
                break;
            case 66:
                ScrollRecycleViewHolder scrollProductViewHolder = (ScrollRecycleViewHolder) baseViewHolder;
                if (data.getProductList() != null) {
                    // Horizontal product strip. The row's total product count is passed to the
                    // adapter along with the loaded list.
                    ScrollProductAdapter scrollProductAdapter = getScrollProductAdapter(data);
                    scrollProductAdapter.setTotalNum(data.getR1cn_totalnum());
                    scrollProductViewHolder.view_recycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    scrollProductViewHolder.view_recycle.setAdapter(scrollProductAdapter);
                }
                break;
            case 72:
                CountDownViewHolder countDownViewHolder = (CountDownViewHolder) baseViewHolder;
                long countdwon;
                // Countdown target: before the start time the view counts down to the start, and
                // between start and end it counts down to the end. After the end, or when either
                // time is missing, the view collapses and the method returns. Example: a start
                // time 60,000 ms in the future gives a 60,000 ms countdown.
                if (itemData.getEndTime() != null && itemData.getStartTime() != null) {
                    if (itemData.getStartTime() > System.currentTimeMillis()) {
                        countdwon = itemData.getStartTime() - System.currentTimeMillis();
                    } else if (itemData.getEndTime() < System.currentTimeMillis()) {
                        countDownViewHolder.setVisibility(false);
                        return;
                    } else {
                        countdwon = itemData.getEndTime() - System.currentTimeMillis();
                    }
                } else {
                    countDownViewHolder.setVisibility(false);
                    return;
                }
                countDownViewHolder.setVisibility(true);
                CountDownForDetailView detailView = (CountDownForDetailView) countDownViewHolder.itemView;
                if (!TextUtils.isEmpty(itemData.backgroundImg)) {
                    detailView.setBackGround(itemData.backgroundImg);
                }
                // The more link is read from itemData.link without a check, so countdown rows are
                // expected to carry a link. The style and colors also come from itemData.
                detailView.setMoreLink(itemData.link.getData());
                detailView.setCountTime(countdwon);
                detailView.setType(itemData.style);
                detailView.setViewColor(itemData);
                break;
            case 70:
            case 71:
                final CheckMoreViewHolder checkMoreViewHolder = (CheckMoreViewHolder) baseViewHolder;
                // Only the row is stored here; the click logic lives in the listener set up by the
                // holder's constructor.
                checkMoreViewHolder.setData(data);
                break;
            case 73:
                ProductRankListViewHolder rankListViewHolder = (ProductRankListViewHolder) baseViewHolder;
                if (data.getProduct() != null) {
                    final ModuleDataBean.CmsModuleDataVO bean = data.getProduct();

                    rankListViewHolder.tv_product_name_rank.setText(bean.mpName);
                    rankListViewHolder.tv_product_price_rank.setText(NumberUtils.getMoneyDecimals(bean.availablePrice));
                    rankListViewHolder.tv_product_market_price_rank.setText(NumberUtils.getMoneyDecimals(bean.originalPrice));
                    if (MyApplication.IS_LOGN_SHOW_PRICE&&!MyApplication.getIsLogin()){
                        rankListViewHolder.tv_product_price_rank.setVisibility(View.GONE);
                        rankListViewHolder.tv_product_market_price_rank.setVisibility(View.GONE);
                        if (rankListViewHolder.tv_productcost_tips!=null){
                            rankListViewHolder.tv_productcost_tips.setText(mContext.getResources().getString(R.string.is_login_show_price_txt));
                        }
                    }else{
                        rankListViewHolder.tv_product_price_rank.setVisibility(View.VISIBLE);
                        GoodsPriceUtil.getInstanse().initPriceView(mContext, bean.promotionId, bean.promotionPrice, bean.membershipPrice, bean.originalPrice + "", bean.availablePrice + "",
                                rankListViewHolder.tv_product_price_rank, rankListViewHolder.tv_product_market_price_rank, 0);
                        if (rankListViewHolder.tv_productcost_tips!=null){
                            rankListViewHolder.tv_productcost_tips.setText("");
                        }
                    }

                    // The rank shown is mproductNumber plus one, so 0 displays as 1.
                    int nub = bean.mproductNumber + 1;
                    rankListViewHolder.textview_rank_num.setText(nub + "");
                    GlideUtil.displaySource(mContext, bean.picUrl).into(rankListViewHolder.tv_product_icon_rank);
                    rankListViewHolder.ll_item_rank.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCMSItemClick(data);
                            toProductDetail(bean);
                        }
                    });
                    // Rank rows never show a cart button. Their review text also ignores the
                    // global comment switch that the other product rows check.
                    rankListViewHolder.iv_add_cart_rank.setVisibility(View.GONE);
                    if (bean.promotionList != null && bean.promotionList.size() > 0) {
                        rankListViewHolder.rv_promotion_rank.setVisibility(View.VISIBLE);
                        PromotionAdapter promotionAdapter = new PromotionAdapter(bean.promotionList);
                        rankListViewHolder.rv_promotion_rank.setAdapter(promotionAdapter);
                    } else {
                        rankListViewHolder.rv_promotion_rank.setVisibility(View.INVISIBLE);
                    }
                    if (bean.ratingCount == 0) {
                        rankListViewHolder.tv_product_comment_rank.setText(mContext.getString(R.string.no_comments));
                        rankListViewHolder.tv_product_comment_rank.setVisibility(View.VISIBLE);
                        rankListViewHolder.linearlayout_comment_rank.setVisibility(View.GONE);
                    } else {
                        if (bean.positiveRate == 0) {
                            rankListViewHolder.linearlayout_comment_rank.setVisibility(View.GONE);
                            rankListViewHolder.tv_product_comment_rank.setText(bean.ratingCount + mContext.getString(R.string.comments));
                            rankListViewHolder.tv_product_comment_rank.setVisibility(View.VISIBLE);
                        } else {
                            rankListViewHolder.linearlayout_comment_rank.setVisibility(View.VISIBLE);
                            rankListViewHolder.tv_praise_num_rank.setText(bean.ratingCount + "");
                            rankListViewHolder.tv_product_praise_rank.setText(bean.positiveRate + "%");
                            rankListViewHolder.tv_product_comment_rank.setVisibility(View.GONE);
                        }

                    }
                }
                break;
            case 80:
                VideoViewHolder videoholder = (VideoViewHolder) baseViewHolder;
                // The thumbnail is the row's own src, falling back to videoInfo.imagsrc when src
                // is empty. With neither, the stub drawable is shown.
                String imageSrc = itemData.src;
                if (TextUtils.isEmpty(imageSrc)) {
                    if (itemData.videoInfo != null) {
                        imageSrc = itemData.videoInfo.imagsrc;
                    }
                }
                if (!TextUtils.isEmpty(imageSrc)) {
                    GlideUtil.display(mContext, imageSrc).into(videoholder.iv_video);
                } else {
                    videoholder.iv_video.setImageResource(R.drawable.icon_stub);
                }
                if (itemData != null) {
                    if (itemData.videoInfo != null) {
                        if (!TextUtils.isEmpty(itemData.videoInfo.url)) {
                            // The play button is wired only when a video URL exists. Pressing it
                            // attaches the controller and sets the path, swaps the thumbnail and
                            // button for the video view, and starts playback. It then posts a
                            // VideoEventMessage with the holder's views and the URL to EventBus
                            // subscribers.
                            videoholder.btn_play.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onCMSItemClick(data);
                                    videoholder.videoView.setMediaController(videoholder.media_controller);
                                    videoholder.videoView.setVideoPath(itemData.videoInfo.url);
                                    videoholder.videoView.setFitXY(true);
                                    videoholder.videoView.setVisibility(View.VISIBLE);
                                    videoholder.iv_video.setVisibility(View.GONE);
                                    videoholder.btn_play.setVisibility(View.GONE);
                                    videoholder.videoView.start();

                                    VideoEventMessage videoEventMessage = new VideoEventMessage();
                                    videoEventMessage.setIv_video(videoholder.iv_video);
                                    videoEventMessage.setBtn_play(videoholder.btn_play);
                                    videoEventMessage.setVideoLayout(videoholder.video_layout);
                                    videoEventMessage.setUniversalVideoView(videoholder.videoView);
                                    videoEventMessage.setUniversalMediaController(videoholder.media_controller);
                                    videoEventMessage.setUrl(itemData.videoInfo.url);
                                    EventBus.getDefault().post(videoEventMessage);
                                }
                            });
                        }
                    }
                }
                break;
            case 83:
                ZhanWeiViewHolder zhanWeiViewHolder = (ZhanWeiViewHolder) baseViewHolder;
                // Unlike the other rows, this one uses the platform Color.parseColor, which
                // accepts forms such as #RRGGBB and throws on malformed input. Without a color the
                // placeholder is transparent.
                if (data.getStaticData() != null && data.getStaticData().bgColor != null)
                    zhanWeiViewHolder.rl_zhanwei.setBackgroundColor(Color.parseColor(data.getStaticData().bgColor));
                else
                    zhanWeiViewHolder.rl_zhanwei.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                break;
            case 82:
                PointInfoViewHolder pointInfoViewHolder = (PointInfoViewHolder) baseViewHolder;
                UserInfo userInfo = data.userInfo;
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getHeadUrl())) {
                        GlideUtil.display(mContext, userInfo.getHeadUrl()).into(pointInfoViewHolder.mImgPersonalHead);
                    }
                    // The greeting uses the nickname, or the mobile number when the nickname is
                    // null. An empty nickname is shown as it is.
                    pointInfoViewHolder.tv_name.setText("Hi," + (userInfo.getNickname() == null ? userInfo.getMobile() : userInfo.getNickname()));
                    pointInfoViewHolder.tv_member.setText(userInfo.getLevelName());
                    pointInfoViewHolder.tv_integral_balance.setText("" + userInfo.getPointBalance());
                }
                break;
            case 81:
                Log.d("TYPE_HEADER", "当前类型是header类型，并且执行到这里了");
                final LinearViewHolder viewholder = (LinearViewHolder) baseViewHolder;
                viewholder.linear_home_pic.removeAllViews();
                View headerView = null;
                // Header row: manner 1 picks style A and anything else style B. Both layouts must
                // contain every id looked up below, or the later calls on the found views fail.
                if (itemData.manner == 1) {
                    headerView = LayoutInflater.from(mContext).inflate(R.layout.item_header_style_a, null, false);
                } else {
                    headerView = LayoutInflater.from(mContext).inflate(R.layout.item_header_style_b, null, false);
                }
                ImageView iv_location = (ImageView) headerView.findViewById(R.id.iv_location);
                ImageView iv_down = (ImageView) headerView.findViewById(R.id.iv_down);
                ImageView iv_message = (ImageView) headerView.findViewById(R.id.iv_message);
                TextView tv_msg_count = (TextView) headerView.findViewById(R.id.tv_msg_count);
                ImageView iv_search = (ImageView) headerView.findViewById(R.id.iv_search);
                TextView tv_location = (TextView) headerView.findViewById(R.id.tv_location);
                ImageView scan_icon = (ImageView) headerView.findViewById(R.id.scan_icon);
                TextView tv_search_text = (TextView) headerView.findViewById(R.id.tv_search_text);
                LinearLayout ll_item = (LinearLayout) headerView.findViewById(R.id.ll_item);
                LinearLayout ll_search = (LinearLayout) headerView.findViewById(R.id.ll_search);
                Button btn_switch_language = (Button) headerView.findViewById(R.id.btn_switch_language);
                RelativeLayout rv_message = (RelativeLayout) headerView.findViewById(R.id.rv_message);

                GlideUtil.display(mContext, iv_location, itemData.locationIcon);

                GlideUtil.display(mContext, iv_down, itemData.downIcon);
                GlideUtil.display(mContext, iv_message, itemData.newsIcon);
                GlideUtil.display(mContext, iv_search, itemData.searchIcon);
                GlideUtil.display(mContext, scan_icon, itemData.scanIcon);
                // The location text is the stored province value, or empty when none has been
                // saved.
                String province = MyApplication.getString("province", "");
                tv_location.setText(province);


                // Style "1" gives dark title-colored text with a light search field and language
                // button. Every other style uses white text and a white search field.
                if ("1".equals(itemData.style)) {
                    tv_location.setTextColor(mContext.getResources().getColor(R.color.main_title_color));
                    ll_search.setBackgroundResource(R.drawable.bg_fffafafa_radius_16);
                    btn_switch_language.setBackgroundResource(R.drawable.shape_language_circle);
                    btn_switch_language.setTextColor(mContext.getResources().getColor(R.color.main_title_color));
                } else {
                    tv_location.setTextColor(mContext.getResources().getColor(R.color.white));
                    ll_search.setBackgroundResource(R.drawable.bg_white_radius_16);
                    btn_switch_language.setBackgroundResource(R.drawable.shape_language_circle_w);
                    btn_switch_language.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                tv_search_text.setText(itemData.searchTxt);

                // Without btnShow, the language button, location views and message area keep the
                // visibility their layout defines.
                if (itemData.btnShow != null) {
                    if (itemData.btnShow.displayLang) {
                        btn_switch_language.setVisibility(View.VISIBLE);
                    } else {
                        btn_switch_language.setVisibility(View.GONE);
                    }

                    // Turning location off hides only the pin icon; the province text and the
                    // arrow stay visible.
                    if (itemData.btnShow.displayLocation) {
                        iv_location.setVisibility(View.VISIBLE);
                        tv_location.setVisibility(View.VISIBLE);
                        iv_down.setVisibility(View.VISIBLE);

                    } else {
                        iv_location.setVisibility(View.GONE);
                        tv_location.setVisibility(View.VISIBLE);
                        iv_down.setVisibility(View.VISIBLE);
                    }
                    if (itemData.btnShow.displayNews) {
                        rv_message.setVisibility(View.VISIBLE);
                    } else {
                        rv_message.setVisibility(View.GONE);
                    }
                }

                // Header background: style 1 is a solid color, falling back to bgColor. Any other
                // style is a top-to-bottom gradient from startColor to endColor.
                if (itemData.background != null) {
                    if (itemData.background.style == 1) {
                        ll_item.setBackgroundColor(ColorUtil.parseColor(itemData.background.color, itemData.bgColor));
                    } else {
                        int[] colors = new int[2];
                        colors[0] = ColorUtil.parseColor(itemData.background.startColor);
                        colors[1] = ColorUtil.parseColor(itemData.background.endColor);
                        GradientDrawable gd = new GradientDrawable();
                        gd.setShape(GradientDrawable.RECTANGLE);
                        gd.setColors(colors);
                        gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                        ll_item.setBackground(gd);
                    }
                }
                viewholder.linear_home_pic.addView(headerView);
                break;
            default:
                break;
        }
        // Last step for every case that reaches it. A row is shown when it is drawn automatically
        // or belongs to the selected tab, and hidden otherwise; the flags come from selectTab.
        // Cases that return instead of break skip this step: the cube without a layout or
        // template, the coupon rows, and the ended or incomplete countdown. Those holders keep the visibility
        // from their previous bind.
        if (!data.isAutoDrawing() && !data.isTabSelected) {
            baseViewHolder.setVisibility(false);
        } else {
            baseViewHolder.setVisibility(true);
        }
    }

    /**
     * Builds tabs from custom text views; the selected tab gets a rounded fill. The selection
     * listener is removed and all tabs are cleared before rebuilding. That way, selecting the
     * configured tab during the rebuild does not call selectTab, which would refresh the whole
     * list in the middle of a bind. The tab mode then follows an estimate of the total width.
     */
    public void initTabStyle3(HomeBean.AppHomePageBean.HomeData data, TabLayout tabLayout, View tabLine) {
        if (data.getStaticData() != null && data.getStaticData().tabs.size() > 0) {
            tabLayout.setBackgroundColor(ColorUtil.parseColor(data.getStaticData().defaultColor.bgColor, data.getStaticData().bgColor));

            tabLayout.removeAllTabs();
            tabLayout.setOnTabSelectedListener(null);
            int totalTabWidth = 0;
            for (int i = 0; i < data.getStaticData().tabs.size(); i++) {
                final HomeBean.AppHomePageBean.Tabs tab = data.getStaticData().tabs.get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.tab_style3_item_layout, null);
                TextView tab_item_text = (TextView) view.findViewById(R.id.tab_item_text);
                tab_item_text.setText(tab.title);
                tab_item_text.setTextColor(ColorUtil.parseColor(data.getStaticData().fontColor, "#333333"));
                tab_item_text.setBackgroundColor(ColorUtil.parseColor(data.getStaticData().defaultColor.bgColor));
                TabLayout.Tab tabs = tabLayout.newTab();
                // The built-in indicator is hidden; the selected tab is marked by its text view's
                // fill instead.
                tabLayout.setSelectedTabIndicatorHeight(0);
                tabLayout.addTab(tabs.setCustomView(view));
                if (tab.isSelected) {
                    tabs.select();
                    tab_item_text.setTextColor(ColorUtil.parseColor(data.getStaticData().activeColor.activeFontColor));
                    RectDrawableUtils.shapeSolid(mContext, tab_item_text, 1, 6,
                            ColorUtil.parseColor(data.getStaticData().activeColor.activeBgColor), ColorUtil.parseColor(data.getStaticData().activeColor.activeBgColor));
                }
                // The tab's own view is taken from the TabLayout's first child strip at index i,
                // which works because the tab was just added at that index. Its tag holds the
                // index so the click handler can find the matching configured tab.
                final View childAtView = ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
                childAtView.setTag(i);
                childAtView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Category links jump at once through getCategoryLink; any other link goes
                        // through linkJump. A tab without a link only records the module.
                        onCMSItemClick(data);
                        if (data.getStaticData().tabs.get((int) childAtView.getTag()).link != null) {
                            if (getCategoryLink(data.getStaticData().tabs.get((int) view.getTag()).link)) {
                                return;
                            }

                            linkJump(data.getStaticData().tabs.get((int) childAtView.getTag()).link.getData());
                        }
                    }
                });
                // Width estimate: each tab's unconstrained text width plus 30dp. If the sum
                // exceeds the screen width the tabs scroll; otherwise they are fixed. Example at
                // 3x density: five 120px labels give 5 * (120 + 90) = 1050px, which fits a 1080px
                // screen, so the tabs are fixed.
                tab_item_text.measure(0, 0);

                totalTabWidth = totalTabWidth + tab_item_text.getMeasuredWidth() + PxUtils.dipTopx(30);
            }
            if (totalTabWidth > ScreenUtils.getScreenWidth(mContext)) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        }
        // Attached after the build, so only later selection changes reach selectTab. Unselecting a
        // tab resets its text color and replaces the rounded fill with a flat default background.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_text);
                textView.setTextColor(ColorUtil.parseColor(data.getStaticData().activeFontColor));
                RectDrawableUtils.shapeSolid(mContext, textView, 1, 6,
                        ColorUtil.parseColor(data.getStaticData().activeColor.activeBgColor), ColorUtil.parseColor(data.getStaticData().activeColor.activeBgColor));
                selectTab(data, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_text);
                textView.setTextColor(ColorUtil.parseColor(data.getStaticData().defaultColor.fontColor));
                textView.setBackgroundColor(ColorUtil.parseColor(data.getStaticData().defaultColor.bgColor));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Builds plain text tabs whose backgrounds are filled shapes: the default color on every tab
     * and the active color on the configured one. Like style 3, it removes the listener and the
     * old tabs before rebuilding, and it picks the tab mode from an estimated width. With a single
     * tab, the whole strip takes the active background.
     */
    public void initTabStyle2(HomeBean.AppHomePageBean.HomeData data, TabLayout tabLayout, View tabLine) {
        if (data.getStaticData() == null || data.getStaticData().tabs.size() <= 0) {
            return;
        }
        tabLayout.setBackgroundColor(ColorUtil.parseColor(data.getStaticData().defaultColor.bgColor, data.getStaticData().bgColor));
        tabLayout.removeAllTabs();
        tabLayout.setOnTabSelectedListener(null);
        int totalTabWidth = 0;
        for (int i = 0; i < data.getStaticData().tabs.size(); i++) {
            final HomeBean.AppHomePageBean.Tabs tab = data.getStaticData().tabs.get(i);
            final TabLayout.Tab tabs = tabLayout.newTab();
            tabLayout.addTab(tabs.setText(tab.title));
            tabLayout.setSelectedTabIndicatorHeight(0);
            // setTabTextColors supplies both the normal and the selected text color, so the
            // listener below does not need to handle text color.
            tabLayout.setTabTextColors(ColorUtil.parseColor(data.getStaticData().defaultColor.fontColor), ColorUtil.parseColor(data.getStaticData().activeColor.activeFontColor));
            View childAtView = ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
            // The initial fills use corner radius 0, while the fills the listener applies later
            // use radius 6.
            RectDrawableUtils.shapeSolid(mContext, childAtView, 1, 0,
                    ColorUtil.parseColor(data.getStaticData().defaultColor.bgColor, data.getStaticData().bgColor),
                    ColorUtil.parseColor(data.getStaticData().defaultColor.bgColor, data.getStaticData().bgColor));
            if (tab.isSelected) {
                RectDrawableUtils.shapeSolid(mContext, childAtView, 1, 0,
                        ColorUtil.parseColor(data.getStaticData().activeColor.activeBgColor),
                        ColorUtil.parseColor(data.getStaticData().activeColor.activeBgColor));
                tabs.select();
            }
            final View childAtView1 = ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
            childAtView1.setTag(i);
            childAtView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCMSItemClick(data);
                    if (data.getStaticData().tabs.get((int) v.getTag()).link != null) {
                        if (getCategoryLink(data.getStaticData().tabs.get((int) v.getTag()).link)) {
                            return;
                        }
                        linkJump(data.getStaticData().tabs.get((int) v.getTag()).link.getData());
                    }
                }
            });
            childAtView1.measure(0, 0);
            totalTabWidth = totalTabWidth + childAtView1.getMeasuredWidth() + PxUtils.dipTopx(30);
        }
        if (data.getStaticData().tabs.size() == 1) {
            tabLayout.setBackgroundColor(ColorUtil.parseColor(data.getStaticData().activeColor.activeBgColor, data.getStaticData().activeColor.activeBgColor));
        }
        if (totalTabWidth > ScreenUtils.getScreenWidth(mContext)) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        // A selection change repaints the selected and the unselected tab views by position and
        // passes the new index to selectTab.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                View childAtView = ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                RectDrawableUtils.shapeSolid(mContext, childAtView, 1, 6,
                        ColorUtil.parseColor(data.getStaticData().activeColor.activeBgColor),
                        ColorUtil.parseColor(data.getStaticData().activeColor.activeBgColor));
                selectTab(data, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View childAtView = ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                RectDrawableUtils.shapeSolid(mContext, childAtView, 1, 6,
                        ColorUtil.parseColor(data.getStaticData().defaultColor.bgColor),
                        ColorUtil.parseColor(data.getStaticData().defaultColor.bgColor));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Builds custom tabs with a separate indicator view under the text. At build time only the
     * configured selected tab gets the visible indicator, bold text and active colors. The
     * listener only calls selectTab. In the non-scroll style selectTab ends with
     * notifyDataSetChanged, which rebinds this row and rebuilds the tabs from the updated
     * isSelected flags, and that rebuild styles the new tab.
     */
    public void initTabStyle1(HomeBean.AppHomePageBean.HomeData data, TabLayout tabLayout, View tabLine) {
        if (data.getStaticData() == null || data.getStaticData().tabs.size() <= 0) {
            return;
        }
        tabLayout.setBackgroundColor(ColorUtil.parseColor(data.getStaticData().defaultColor.bgColor, data.getStaticData().bgColor));
        tabLayout.removeAllTabs();
        tabLayout.setOnTabSelectedListener(null);
        int totalTabWidth = 0;
        for (int i = 0; i < data.getStaticData().tabs.size(); i++) {
            final HomeBean.AppHomePageBean.Tabs tab = data.getStaticData().tabs.get(i);
            TabLayout.Tab tabs = tabLayout.newTab();
            View view = LayoutInflater.from(mContext).inflate(R.layout.tab_style1_item_layout, null);
            TextView tab_item_text = (TextView) view.findViewById(R.id.tab_item_text);
            View indicator = view.findViewById(R.id.tab_item_indicator);
            tab_item_text.setText(tab.title);
            tab_item_text.setTextColor(ColorUtil.parseColor(data.getStaticData().defaultColor.fontColor));

            tabLayout.addTab(tabs.setCustomView(view));
            if (tab.isSelected) {
                indicator.setVisibility(View.VISIBLE);
                tab_item_text.setTextColor(ColorUtil.parseColor(data.getStaticData().activeColor.activeFontColor));
                tab_item_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                RectDrawableUtils.shapeSolid(mContext, indicator, 1, 6,
                        ColorUtil.parseColor(data.getStaticData().activeColor.activeBgColor),
                        ColorUtil.parseColor(data.getStaticData().activeColor.activeBgColor));
                tabs.select();
            }

            final View childView = ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
            childView.setTag(i);
            // This style routes tab taps through PreventDoubleClickListener. Category links jump
            // at once, and any other link goes through linkJump.
            childView.setOnClickListener(new PreventDoubleClickListener() {
                @Override
                public void doClick(View v) {
                    onCMSItemClick(data);
                    if (data.getStaticData().tabs.get((int) v.getTag()).link != null) {
                        if (getCategoryLink(data.getStaticData().tabs.get((int) v.getTag()).link)) {
                            return;
                        }
                        linkJump(data.getStaticData().tabs.get((int) v.getTag()).link.getData());
                    }
                }
            });
            view.measure(0, 0);
            totalTabWidth = totalTabWidth + view.getMeasuredWidth() + PxUtils.dipTopx(30);
        }
        // Same width rule as the other styles: scrollable when the measured tabs plus 30dp each
        // exceed the screen width, fixed otherwise.
        if (totalTabWidth > ScreenUtils.getScreenWidth(mContext)) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(data, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    /**
     * The route helpers are protected so a subclass can change where searches and product taps
     * lead. Each passes a route key, with or without a bundle, to JumpUtils.
     */
    protected void toSearchPage() {
        JumpUtils.ToActivity("search");
    }

    /**
     * Opens search results limited to this row's module id, passed as cmsModuleId.
     */
    protected void toSearchResultPage(HomeBean.AppHomePageBean.HomeData homeData) {
        Bundle bd = new Bundle();
        bd.putString("cmsModuleId", homeData.getModuleId());
        JumpUtils.ToActivity("search_result", bd);
    }

    /**
     * The product detail screen receives the product's mpId under the key sp_id.
     */
    protected void toProductDetail(ModuleDataBean.CmsModuleDataVO bean) {
        Bundle bd = new Bundle();
        bd.putString("sp_id", bean.mpId);
        JumpUtils.ToActivity("product_detail", bd);
    }

    /**
     * Factory hooks for the product rows: type 65 uses a NewScrollProductAdapter, and type 66 a
     * ScrollProductAdapter created with its extra flag set to true.
     */
    protected ScrollProductAdapter getR1C3ProductAdapter(HomeBean.AppHomePageBean.HomeData homeData) {
        return new NewScrollProductAdapter(mContext, homeData.getProductList(),homeData);
    }

    protected ScrollProductAdapter getScrollProductAdapter(HomeBean.AppHomePageBean.HomeData homeData) {
        return new ScrollProductAdapter(mContext, homeData.getProductList(), homeData, true);
    }

    /**
     * Paints the view behind the slider and may report the color to the host. Corner radii are x,y
     * pairs in the order top-left, top-right, bottom-right, bottom-left, so the top corners stay
     * square and the bottom corners get a 15dp radius. colorStyle 1 is a solid color and is always
     * reported. Any other style is a two-color gradient whose end color falls back to the start
     * color. It is reported only for a row whose sortValue is 1 and whose manner is 1.
     */
    private void setSliderBg(HomeBean.AppHomePageBean.HomeData data, HomeBean.AppHomePageBean.Image image, SliderViewHolder sliderHolder) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        float[] radiusArr = new float[8];
        radiusArr[0] = BannerUtils.dp2px(0);
        radiusArr[1] = BannerUtils.dp2px(0);
        radiusArr[2] = BannerUtils.dp2px(0);
        radiusArr[3] = BannerUtils.dp2px(0);
        radiusArr[4] = BannerUtils.dp2px(15);
        radiusArr[5] = BannerUtils.dp2px(15);
        radiusArr[6] = BannerUtils.dp2px(15);
        radiusArr[7] = BannerUtils.dp2px(15);
        gd.setCornerRadii(radiusArr);
        if (image.colorStyle == 1) {
            gd.setColor(ColorUtil.parseColor(image.color));
            if (mOperationCallback != null) {
                mOperationCallback.onChangeBackgroundColor(data, image.color);
            }
        } else {
            int[] colors = new int[2];
            colors[0] = ColorUtil.parseColor(image.color);
            colors[1] = ColorUtil.parseColor(image.endcolor, image.color);
            gd.setColors(colors);
            if (data.sortValue == 1 && data.getStaticData().manner == 1) {
                if (mOperationCallback != null) {
                    mOperationCallback.onChangeBackgroundColor(data, image.color);
                }
            }
        }
        sliderHolder.viewBg.setBackground(gd);
    }

    /**
     * Records a click against the row's module id; null rows are ignored. Most click handlers in
     * this adapter call it before navigating.
     */
    protected void onCMSItemClick(HomeBean.AppHomePageBean.HomeData homeData) {
        if (homeData != null) {
            CMSRecordUtil.recordCMS(homeData.getModuleId());
        }
    }

    /**
     * Applies a tab choice. It marks only the tab at position as selected, then finds the tab row
     * by type and module id. In scroll style it asks the host to scroll to tabPos + tabScrollIndex
     * and leaves the list as it is; for example, a tab row at 4 with index 3 gives 7. Otherwise it
     * rewrites isTabSelected on the rows after the tab row and refreshes the list, so the
     * visibility step in showViewHolder shows only the chosen tab's rows.
     */
    private void selectTab(HomeBean.AppHomePageBean.HomeData data, int position) {
        HomeBean.AppHomePageBean.StaticData staticData = data.getStaticData();
        if (staticData.tabs == null || staticData.tabs.isEmpty()) {
            return;
        }
        HomeBean.AppHomePageBean.Tabs temp = null;
        for (int i = 0; i < staticData.tabs.size(); i++) {
            HomeBean.AppHomePageBean.Tabs tab = staticData.tabs.get(i);
            if (i == position) {
                tab.isSelected = true;
                temp = tab;
            } else {
                tab.isSelected = false;
            }
        }
        // A position outside the tab list selects nothing and leaves every tab unselected.
        if (temp == null) {
            return;
        }

        int tabPos = queryPostion(data.getItemType(), data.getModuleId());
        if (staticData.isTabScrollStyle()) {
            int scrollPosition = tabPos + temp.tabScrollIndex;
            if (mOperationCallback != null) {
                mOperationCallback.onTabSelectedScroll(data, scrollPosition);
            }
        } else {
            // Needs at least two rows after the tab row. Example: 10 rows with the tab at 4 walks
            // rows 5 to 9. The walk stops at the first auto-drawing row, so a tab controls only
            // the unbroken run of non-auto rows that follows it. Each of those rows is shown only
            // if its module id appears in the tab's modules; when the tab has no modules list, all
            // of them are hidden.
            if (mDatas.size() > tabPos + 2) {

                for (int i = tabPos + 1; i < mDatas.size(); i++) {
                    HomeBean.AppHomePageBean.HomeData homeData = mDatas.get(i);
                    if (!homeData.isAutoDrawing()) {
                        homeData.isTabSelected = false;
                        if (temp.modules != null) {
                            for (HomeBean.AppHomePageBean.HomeData module : temp.modules) {
                                if (homeData.getModuleId().equals(module.getModuleId())) {
                                    homeData.isTabSelected = true;
                                    break;
                                } else {
                                    homeData.isTabSelected = false;
                                }
                            }

                        }
                    } else {
                        break;
                    }
                }
            }
            // The refresh runs whether or not the walk happened, so the tab row itself also
            // rebinds with its new selection.
            notifyDataSetChanged();
        }
    }

    /**
     * Loads the image map's picture, with every "https" in the URL replaced by "http", and shows
     * the app placeholder on error. Nothing is loaded when itemData or its src is missing.
     */
    private void initImgMap(HomeBean.AppHomePageBean.StaticData itemData, ImgMapViewHolder imgMapViewHolder) {
        if (itemData == null || StringUtils.isEmpty(itemData.src)) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imgMapViewHolder.relative_img_map.getLayoutParams();

        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        Glide.with(mContext)
                .load(itemData.getSrc().replace("https", "http"))
                .error(MyApplication.resPlaceHolder)
                .into(imgMapViewHolder.iv_img_map);
    }

    /**
     * Builds the coupon title bar: an optional icon, which is INVISIBLE but keeps its space when
     * absent, then the title and a link text. A tap on the link text jumps without calling
     * onCMSItemClick.
     */
    private View getCouponTitleView(HomeBean.AppHomePageBean.StaticData itemData) {
        View item_home_coupon = LayoutInflater.from(mContext).inflate(R.layout.item_home_coupon_title, null, false);
        ImageView img_coupon_title = (ImageView) item_home_coupon.findViewById(R.id.img_coupon_title);
        TextView tv_coupon_title = (TextView) item_home_coupon.findViewById(R.id.tv_coupon_title);
        TextView tv_coupon_next = (TextView) item_home_coupon.findViewById(R.id.tv_coupon_next);

        if (!TextUtils.isEmpty(itemData.icon)) {
            img_coupon_title.setVisibility(View.VISIBLE);
            GlideUtil.display(mContext, img_coupon_title, itemData.icon);
        } else {
            img_coupon_title.setVisibility(View.INVISIBLE);
        }
        tv_coupon_title.setText(itemData.title);
        tv_coupon_next.setText(itemData.linkTitle);
        tv_coupon_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkJump(itemData.link.getData());
            }
        });
        return item_home_coupon;
    }

    /**
     * Draws tappable polygons over the map picture. pointList goes to the drawing view and
     * pointsList is used for hit tests; both are required. The previous overlay is kept in the
     * container's tag and removed before the new one is added, so rebinding never stacks overlays.
     */
    private void initImgMapData(RelativeLayout relative_img_map, final HomeBean.AppHomePageBean.HomeData data, final HomeBean.AppHomePageBean.StaticData itemData) {
        final List<List<Float>> pointList = itemData.pointList;
        final List<List<Point>> pointsList = itemData.pointsList;
        if (pointList == null || pointsList == null) {
            return;
        }
        if (relative_img_map.getTag() != null) {
            PathMultiView oldView = (PathMultiView) relative_img_map.getTag();
            relative_img_map.removeView(oldView);
        }
        final PathMultiView pathMultiView = new PathMultiView(mContext);
        pathMultiView.setPointList(pointList);
        relative_img_map.setTag(pathMultiView);
        relative_img_map.addView(pathMultiView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pathMultiView.getLayoutParams();
        // The overlay's width is itemData.screenWidth, and its height follows the picture's aspect
        // ratio. Example: a width of 1080 with a 750 by 500 picture gives 1080 * 500 / 750 = 720.
        // The picture size is copied into oriWidth and oriHeight first, and a zero dimension
        // leaves the height unchanged.
        layoutParams.width = itemData.screenWidth;
        itemData.oriHeight = itemData.imgInfo.height;
        itemData.oriWidth = itemData.imgInfo.width;
        if (itemData.oriHeight != 0 && itemData.oriWidth != 0) {
            layoutParams.height = itemData.screenWidth * itemData.oriHeight / itemData.oriWidth;
        }



        // The touch listener consumes every event. On release it tests the polygons from last to
        // first, so where polygons overlap the later one wins. The touch point is in the overlay's
        // own pixels, so pointsList has to use the same coordinate space. The link is the appData
        // on a polygon's first point, and a tap outside every polygon does nothing.
        pathMultiView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        Point point = new Point(event.getX(), event.getY());
                        for (int i = pointsList.size() - 1; i >= 0; i--) {
                            List<Point> lines = pointsList.get(i);
                            boolean polygonContainsPoint = SpatialRelationUtil.isPolygonContainsPoint(lines, point);
                            if (polygonContainsPoint) {
                                onCMSItemClick(data);
                                String objData = lines.get(0).getAppData();
                                if (!StringUtils.isEmpty(objData)) {
                                    linkJump(objData);
                                }
                                return true;
                            }
                        }
                        return true;
                    default:
                        break;
                }
                return true;
            }
        });

    }

    private OnScrollProductListLoadMoreListener mOnScrollProductListLoadMoreListener;

    public interface OnScrollProductListLoadMoreListener {
        void onLoadMore(HomeBean.AppHomePageBean.HomeData homeData);
    }

    public HomeAdapter setOnScrollProductListLoadMoreListener(OnScrollProductListLoadMoreListener mOnScrollProductListLoadMoreListener) {
        this.mOnScrollProductListLoadMoreListener = mOnScrollProductListLoadMoreListener;
        return this;
    }

    /**
     * Adds one unit of the product to the cart through a direct network request. A user who fails
     * the certification check gets a toast and no request is sent. Only a response code equal to
     * the literal 100000 counts as success, which shows a toast and posts the success event. Any
     * other code, or a failed call, shows the server message.
     */
    private void addToCart(final ModuleDataBean.CmsModuleDataVO bean) {
        if (!CertificationCanUseUtils.initCanUse(mContext)) {
            ToastUtils.showShort(mContext.getString(com.quarator.R.string.txt_please_certification));
            return;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("productId", bean.mpId);
        param.put("num", "1");
        param.put("ut", MyApplication.getValueByKey("token", null));
        OkHttpManager.postJsonAsyn(Constants.ADD_SHOPPING_NEW, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                if (response.code.equals("100000")) {
                    ToastUtils.showShort(mContext.getString(R.string.add_succeed));
                    onAddToShoppingCartSucceeded(bean);
                } else {
                    ToastUtils.showShort(response.message + "");
                }
            }
        }, param);
    }

    /**
     * Posts an EventMessage with flag 1009 and no payload. It is protected so a subclass can react
     * to the added product as well.
     */
    protected void onAddToShoppingCartSucceeded(ModuleDataBean.CmsModuleDataVO cmsModuleDataVO) {
        EventMessage eventbus = new EventMessage();
        eventbus.flag = 1009;
        EventBus.getDefault().post(eventbus);
    }

    /**
     * When a footer is enabled, positions past the data use the base footer type. A null row
     * defers to the base class; any other row's item type is cast to int and needs to be a code
     * that createViewHold knows.
     */
    @Override
    public int getItemViewType(int position) {
        if (addFooter && position >= mDatas.size()) {
            return ITEM_TYPE.ITEM3.ordinal();
        } else {
            return mDatas.get(position) == null ? super.getItemViewType(position) : (int) mDatas.get(position).getItemType();
        }
    }

    /**
     * Sizes one cube image from its config: the width is a percentage of the screen, and the
     * height keeps the configured app aspect ratio. Both are rounded by adding 0.5 and truncating.
     * Example: 33.3% of 1080px is 359.64, plus 0.5 gives 360px, and an app size of 300 by 200 then
     * gives a 240px height. Any exception, such as a width that is not a number or a missing view,
     * is swallowed and leaves the image unbound with no click listener.
     */
    public void setImageData(final HomeBean.AppHomePageBean.HomeData data, android.widget.ImageView imageView, final HomeBean.AppHomePageBean.Children children) {
        RelativeLayout.LayoutParams layoutParams = null;
        try {
            layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            double meterValue = Double.parseDouble(children.width.replace("%", ""));

            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            int px = (int) (screenWidth * meterValue / 100 + 0.5);
            layoutParams.width = px;

            double pixWidth = (layoutParams.width * children.getAppHeight()) / children.getAppWidth();

            layoutParams.height = (int) (pixWidth + 0.5);
            GlideUtil.display(mContext, 300, imageView, children.imgUrl);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCMSItemClick(data);
                    if (children.link != null && children.link.appData != null) {
                        linkJump(children.link.getData());
                    }

                }
            });
        } catch (Exception e) {
        }

    }


    /**
     * Removes every row from the clicked row's position onward whose templateCode equals the
     * clicked row's product code. After each removal the index steps back, so the row that shifted
     * into place is checked too. It does not notify the adapter; the caller has to.
     */
    public void cleanProduct(HomeBean.AppHomePageBean.HomeData mClickHomeData) {
        int num = queryPostion(mClickHomeData.getItemType(), mClickHomeData.getModuleId());
        for (int i = num; i < mDatas.size(); i++) {
            if (mDatas.get(i).templateCode.equals(mClickHomeData.getProductCode())) {
                mDatas.remove(i);
                i--;
            }
        }
    }

    /**
     * Returns the first row with this type, or null.
     */
    public HomeBean.AppHomePageBean.HomeData queryData(int type) {
        for (HomeBean.AppHomePageBean.HomeData data : mDatas) {
            if (data.getItemType() == type) {
                return data;
            }
        }
        return null;
    }

    /**
     * Returns the first row matching both the type and the module id, or null.
     */
    public HomeBean.AppHomePageBean.HomeData queryData(int type, String cmsId) {
        for (HomeBean.AppHomePageBean.HomeData data : mDatas) {
            if (data.getItemType() == type) {
                if (data.getModuleId().equals(cmsId)) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first index with this type. Unlike the two-argument version, it returns 0 rather
     * than -1 when nothing matches, so a miss looks the same as a match at the top.
     */
    public int queryPostion(int type) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getItemType() == type) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Returns the last index of a product row that belongs to the clicked module, matched on
     * product code and module id. If there is none, it falls back to the module row's own
     * position, or -1 when that is absent too.
     */
    public int queryLastProductPosition(HomeBean.AppHomePageBean.HomeData mClickHomeData) {
        int num = queryPostion(mClickHomeData.getItemType(), mClickHomeData.getModuleId());
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getTemplateCode().equals(mClickHomeData.getProductCode()) && mDatas.get(i).getModuleId().equals(mClickHomeData.getModuleId())) {
                num = i;
            }
        }
        return num;

    }


    /**
     * Finds the end of the current tab's visible block: starting from the tab row, it moves
     * forward while the following rows have isTabSelected set. Example: a tab at 3 with rows 4 and
     * 5 selected and row 6 not gives 5.
     */
    public int queryLastTabDataPosition(HomeBean.AppHomePageBean.HomeData mClickHomeData) {
        int num = queryPostion(mClickHomeData.getItemType(), mClickHomeData.getModuleId());

        for (int i = num + 1; i < mDatas.size(); i++) {
            HomeBean.AppHomePageBean.HomeData data = mDatas.get(i);
            if (data.isTabSelected) {
                num = i;
            } else {
                break;
            }
        }
        return num;

    }

    /**
     * Returns the index of the row with this type and module id, or -1 when there is none.
     */
    public int queryPostion(int type, String cmsId) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getItemType() == type) {
                if (mDatas.get(i).getModuleId().equals(cmsId)) {

                    return i;
                }
            }
        }
        return -1;
    }

    public int queryPosition(HomeBean.AppHomePageBean.HomeData data) {
        return queryPostion(data.getItemType(), data.getModuleId());
    }

    /**
     * Returns the last index whose templateCode equals field, or -1 when none does.
     */
    public int getTypeIndex(String field) {
        int num = -1;
        List<HomeBean.AppHomePageBean.HomeData> lists = (List<HomeBean.AppHomePageBean.HomeData>) getDatas();
        for (int i = 0; i < getDatas().size(); i++) {
            if (lists.get(i).templateCode.equals(field)) {
                num = i;
            }
        }
        return num;
    }

    /**
     * Removes every row with the clicked row's template code and module id, stepping back after
     * each removal. The adapter is not notified.
     */
    public void removeItemByType(HomeBean.AppHomePageBean.HomeData mClickHomeData) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getTemplateCode().equals(mClickHomeData.getTemplateCode()) && mDatas.get(i).getModuleId().equals(mClickHomeData.getModuleId())) {
                mDatas.remove(i);
                i--;
            }
        }
    }


    /**
     * Set together by setCategoryDataCallBack: the tap callback for category bars and the floating
     * copy of the bar that changeFilterbar shows and hides.
     */
    CategoryDataCallBack categoryDataCallBack;
    RecyclerView HomeFloatCategoryRecycler;

    public void setCategoryDataCallBack(RecyclerView HomeFloatCategoryRecycler, CategoryDataCallBack categoryDataCallBack) {
        this.HomeFloatCategoryRecycler = HomeFloatCategoryRecycler;
        this.categoryDataCallBack = categoryDataCallBack;
    }

    /**
     * Fills a category bar for a row; it serves both the inline bar in type-34 rows and the
     * floating bar. The bar is hidden when the row may not show category navigation or has no
     * categories. Each call builds a new adapter, but both bars read the same categoryList
     * objects, so a choice made through refreshCateList appears in both once they are notified.
     * Tapping the category that is already chosen only records the click.
     */
    private void initCategoryData(RecyclerView recycler_category, final HomeBean.AppHomePageBean.HomeData data) {
        if (recycler_category == null) {
            return;
        }
        boolean isCanDisplayProductCategoryNav = data.isCanDisplayProductCategoryNav();
        if (!isCanDisplayProductCategoryNav) {
            recycler_category.setVisibility(View.GONE);
            return;
        }
        if (data.moduleData != null && data.moduleData.categoryList != null && data.moduleData.categoryList.size() > 0) {
            final CategoryAdapter categoryAdapter = new CategoryAdapter(mContext, data.moduleData.categoryList);
            categoryAdapter.setOnItemClickListener(new OnItemClickListener<ModuleDataCategoryBean.CategoryBean>() {
                @Override
                public void onItemClick(View view, int position, ModuleDataCategoryBean.CategoryBean categoryBean) {

                    onCMSItemClick(data);
                    if (!data.moduleData.categoryList.get(position).choose) {
                        refreshCateList(categoryAdapter, position);
                        if (categoryDataCallBack != null) {
                            categoryDataCallBack.onItemClick(data, data.moduleData.categoryList.get(position).categoryId);
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int position, ModuleDataCategoryBean.CategoryBean categoryBean) {

                }
            });
            // A horizontal layout manager replaces the two-column grid that RecycleViewHolder sets
            // up.
            recycler_category.setLayoutManager(RecycleUtils.getLayoutHorizontalManager(mContext));
            recycler_category.setAdapter(categoryAdapter);
        } else {
            recycler_category.setVisibility(View.GONE);
        }
    }

    /**
     * Marks only the tapped category as chosen, clears the flag on every other one, then refreshes
     * that adapter.
     */
    public void refreshCateList(CategoryAdapter categoryAdapter, int position) {
        for (int i = 0; i < categoryAdapter.getDatas().size(); i++) {
            ((ModuleDataCategoryBean.CategoryBean) categoryAdapter.getDatas().get(i)).choose = position == i;
        }
        categoryAdapter.notifyDataSetChanged();
    }

    public RecyclerView recycler_category;

    /**
     * Copies the horizontal scroll of one category bar onto the other. It reads the first visible
     * child's adapter position and left edge, then scrolls the target so that item starts at the
     * same offset. Example: item 3 showing at left -40 makes the target show item 3 at -40. Both
     * bars are then refreshed through the fields, whatever order the parameters came in.
     */
    private void RecycleScroolTopostionByRecycle(RecyclerView recycler_category, RecyclerView HomeFloatCategoryRecycler) {
        if (recycler_category == null || recycler_category.getLayoutManager() == null || HomeFloatCategoryRecycler == null || HomeFloatCategoryRecycler.getLayoutManager() == null) {
            return;
        }
        View firstchild = recycler_category.getLayoutManager().getChildAt(0);
        if (firstchild == null) {
            return;
        }
        int leftOffset = firstchild.getLeft();
        int LeftPosition = recycler_category.getLayoutManager().getPosition(firstchild);
        LinearLayoutManager toManager = (LinearLayoutManager) HomeFloatCategoryRecycler.getLayoutManager();
        toManager.scrollToPositionWithOffset(LeftPosition, leftOffset);
        this.HomeFloatCategoryRecycler.getAdapter().notifyDataSetChanged();
        if (this.recycler_category != null && this.recycler_category.getAdapter() != null) {
            this.recycler_category.getAdapter().notifyDataSetChanged();
        }

    }

    /**
     * Switches between the inline and the floating category bar. Showing the floating bar rebuilds
     * its adapter for currentGoods and aligns it with the inline bar; hiding it aligns the inline
     * bar with the floating one. Nothing happens until both recyclers are known, that is, after a
     * type-34 bind and a call to setCategoryDataCallBack.
     */
    public void changeFilterbar(boolean falg, HomeBean.AppHomePageBean.HomeData currentGoods) {
        if (HomeFloatCategoryRecycler == null || recycler_category == null) {
            return;
        }
        if (falg) {
            HomeFloatCategoryRecycler.setVisibility(View.VISIBLE);
            initCategoryData(HomeFloatCategoryRecycler, currentGoods);
            RecycleScroolTopostionByRecycle(recycler_category, HomeFloatCategoryRecycler);
        } else {
            HomeFloatCategoryRecycler.setVisibility(View.GONE);
            RecycleScroolTopostionByRecycle(HomeFloatCategoryRecycler, recycler_category);
        }
    }


    /**
     * Scrolls both bars to the same place. The first argument is passed as the adapter position
     * and the second as the pixel offset.
     */
    private void RecycleScroolTopostionByRecycle(int leftOffset, int LeftPosition) {
        LinearLayoutManager toManager = (LinearLayoutManager) HomeFloatCategoryRecycler.getLayoutManager();
        toManager.scrollToPositionWithOffset(leftOffset, LeftPosition);
        LinearLayoutManager toManager_category = (LinearLayoutManager) recycler_category.getLayoutManager();
        toManager_category.scrollToPositionWithOffset(leftOffset, LeftPosition);


    }

    /**
     * Builds the check-more button for a coupon row. A click re-reads the row at the captured
     * position and acts only if that row still has the same module id. It then turns show-more
     * off, rebinds that position so every coupon appears, and hides the button.
     */
    private View getCouponCheckMore(final String dateModerid, final int postion) {
        View checkMoreView = LayoutInflater.from(mContext).inflate(R.layout.item_check_more, null, false);
        final RelativeLayout rl_check_more = (RelativeLayout) checkMoreView.findViewById(R.id.rl_check_more);
        TextView tv_check_more = (TextView) checkMoreView.findViewById(R.id.tv_check_more);
        rl_check_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDatas.get(postion).getModuleId().equals(dateModerid)) {
                    mDatas.get(postion).setCouponShowMore(false);
                    notifyItemChanged(postion);
                    rl_check_more.setVisibility(View.GONE);
                }
            }
        });
        return checkMoreView;
    }

    /**
     * Every link in this adapter goes through here. It logs the URL at error level and hands it to
     * JumpUtils. It is static, so it works without an adapter instance.
     */
    public static void linkJump(String url) {
        Log.e("sub", "linkJump=" + url);
        JumpUtils.linkJump(url);
    }

    /**
     * Returns true for a category link, after jumping to it, so the tab handlers skip their normal
     * linkJump.
     */
    private boolean getCategoryLink(HomeBean.AppHomePageBean.Link link) {
        if (link.category) {
            linkJump(link.getData());
            return true;
        }
        return false;
    }


    class SearchLinearViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout linear_search;

        public SearchLinearViewHolder(View view) {
            super(view);
            linear_search = (LinearLayout) view.findViewById(R.id.linear_search);
        }
    }

    /**
     * Single-line bulletin bar with an icon and marquee text; a tap on the bar records the module
     * and follows the configured link.
     */
    class BulletinViewHolder extends BaseRecyclerViewHolder {
        LinearLayout mLlItem;
        ImageView mIvIcon;
        BulletinMarqueeText mTvContent;

        public BulletinViewHolder(View view) {
            super(view);
            mLlItem = (LinearLayout) view.findViewById(R.id.ll_item);
            mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
            mTvContent = (BulletinMarqueeText) view.findViewById(R.id.tv_content);
        }

        public void setData(final HomeBean.AppHomePageBean.HomeData data, final HomeBean.AppHomePageBean.StaticData itemData) {
            if (!TextUtils.isEmpty(itemData.bgColor)) {
                mLlItem.setBackgroundColor(ColorUtil.parseColor(itemData.bgColor));
            }
            String imgUrl = itemData.imgUrl;
            // An icon URL without an http prefix, such as //host/i.png, gets http: added in front;
            // https URLs pass unchanged because they also start with http.
            if (!StringUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
                imgUrl = "http:" + imgUrl;
            }
            GlideUtil.display(mContext, mIvIcon, imgUrl);
            String content = mTvContent.getText().toString();
            String itemContent = itemData.content;
            // only restart the marquee when the text actually changed
            if (!content.equals(itemContent)) {
                mTvContent.setText(itemContent);
                mTvContent.stopScroll();
                mTvContent.startScroll();
            }
            // The text color is set only when one is configured, so otherwise a recycled holder
            // may keep the previous row's color.
            if (!TextUtils.isEmpty(itemData.fontColor)) {
                mTvContent.setTextColor(ColorUtil.parseColor(itemData.fontColor));
            }
            mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCMSItemClick(data);
                    if (itemData.link != null) {
                        linkJump(itemData.link.getData());
                    }
                }
            });
        }
    }

    /**
     * The click listener is set once in the constructor and reads the homeData field, which
     * setData replaces on every bind, so a tap acts on the row bound last. The template code
     * check_more opens search results for the module, recommend_check_more opens precision search
     * results, and any other code does nothing.
     */
    class CheckMoreViewHolder extends BaseRecyclerViewHolder {
        RelativeLayout rl_check_more;
        TextView tv_check_more;
        HomeBean.AppHomePageBean.HomeData homeData;

        public CheckMoreViewHolder(View view) {
            super(view);
            rl_check_more = (RelativeLayout) view.findViewById(R.id.rl_check_more);
            tv_check_more = (TextView) view.findViewById(R.id.tv_check_more);
            rl_check_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("sub", "homeData.getTemplateCode()=" + homeData.getTemplateCode());
                    Log.e("sub", "homeData.getModuleId()=" + homeData.getModuleId());
                    if (homeData.getTemplateCode().equals("check_more")) {
                        onCMSItemClick(homeData);
                        toSearchResultPage(homeData);
                    } else if (homeData.getTemplateCode().equals("recommend_check_more")) {
                        onCMSItemClick(homeData);
                        Bundle bd = new Bundle();
                        bd.putString("cmsModuleId", homeData.getModuleId());
                        JumpUtils.ToActivity("precision_search_result", bd);
                    }
                }
            });
        }

        public void setData(HomeBean.AppHomePageBean.HomeData homeData) {
            this.homeData = homeData;
        }
    }

    class UnknowViewHolder extends BaseRecyclerViewHolder {
        public UnknowViewHolder(View view) {
            super(view);
        }
    }

    class HeadLineHolder extends BaseRecyclerViewHolder {
        public ScrollBanner sb_banner;

        public HeadLineHolder(View view) {
            super(view);
            sb_banner = (ScrollBanner) view.findViewById(R.id.sb_br);
        }
    }

    class HeadLineViewHolder extends BaseRecyclerViewHolder {
        public MyScrollBanner sb_banner;

        public HeadLineViewHolder(View view) {
            super(view);
            sb_banner = (MyScrollBanner) view.findViewById(R.id.sb_banner);
        }
    }

    class NewBulletinViewHolder extends BaseRecyclerViewHolder {
        ReScrollBanner sb_banner;
        public NewBulletinViewHolder(View view) {
            super(view);
            sb_banner = (ReScrollBanner) view.findViewById(R.id.sb_banner);
        }
        /**
         * Before reading the link of a tapped bulletin item, the click guard checks that position
         * lies within the bulletin list.
         */
        public void setData(final HomeBean.AppHomePageBean.StaticData itemData) {
            sb_banner.setList(mContext, itemData);
            sb_banner.setItemClick(new ScrollBanner.ItemClickListener() {
                @Override
                public void click(int position) {
                    if (itemData != null && itemData.bulletin != null && itemData.bulletin.size() > 0 && itemData.bulletin.size() > position)  {
                        linkJump(itemData.bulletin.get(position).link.getData());
                    }
                }
            });
        }

    }

    class SpaceViewHolder extends BaseRecyclerViewHolder {
        private View space;

        public SpaceViewHolder(View view) {
            super(view);
            space = view.findViewById(R.id.space);
        }
    }


    /**
     * Coupon holder: ll_coupon_home receives grid-style check-more buttons, view_linearlayout
     * takes the title and the list-style rows, and recycle_coupon shows the grid, set to three
     * columns once here.
     */
    class CouponViewHolder extends BaseRecyclerViewHolder {
        LinearLayout ll_coupon_home;
        RecyclerView recycle_coupon;
        LinearLayout view_linearlayout;

        public CouponViewHolder(View itemView) {
            super(itemView);
            ll_coupon_home = (LinearLayout) itemView.findViewById(R.id.ll_coupon_homet);
            view_linearlayout = (LinearLayout) itemView.findViewById(R.id.view_linearlayout);
            recycle_coupon = (RecyclerView) itemView.findViewById(R.id.recycle_coupon);
            recycle_coupon.setLayoutManager(RecycleUtils.getGridLayoutManager(mContext, 3));
        }
    }

    static class ChannelsViewHolder extends BaseRecyclerViewHolder {
        public TransformersLayout<HomeBean.AppHomePageBean.Channels> transformersLayout;

        public ChannelsViewHolder(View view) {
            super(view);
            transformersLayout = (TransformersLayout) view.findViewById(R.id.transformersLayout);
        }
    }

    class PointInfoViewHolder extends BaseRecyclerViewHolder {
        public TextView tv_name;
        public TextView tv_member;
        public TextView tv_integral_balance;
        public CircleImageView mImgPersonalHead;

        public PointInfoViewHolder(View view) {
            super(view);
            mImgPersonalHead = (CircleImageView) view.findViewById(R.id.img_personal_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_member = (TextView) view.findViewById(R.id.tv_member);
            tv_integral_balance = (TextView) view.findViewById(R.id.tv_integral_balance);
        }
    }

    /**
     * Shared by types 18 and 34. Type 18 uses the two-column grid set here, while type 34 swaps in
     * a horizontal manager through initCategoryData.
     */
    class RecycleViewHolder extends BaseRecyclerViewHolder {
        public RecyclerView view_recycle;

        public RecycleViewHolder(View view) {
            super(view);
            view_recycle = (RecyclerView) view.findViewById(R.id.view_recycle);
            view_recycle.setLayoutManager(RecycleUtils.getGridLayoutManager(mContext, 2));

        }
    }

    class ScrollRecycleViewHolder extends BaseRecyclerViewHolder {
        public RecyclerView view_recycle;

        public ScrollRecycleViewHolder(View view) {
            super(view);
            view_recycle = (RecyclerView) view.findViewById(R.id.view_recycle);
        }
    }

    class SpGoodsViewHolder extends BaseRecyclerViewHolder {
        public RecyclerView recycler_special_goods;

        public SpGoodsViewHolder(View view) {
            super(view);
            recycler_special_goods = (RecyclerView) view.findViewById(R.id.recycler_special_goods);
        }
    }

    class ImgMapViewHolder extends BaseRecyclerViewHolder {
        public RelativeLayout relative_img_map;
        public ImageView iv_img_map;

        public ImgMapViewHolder(View view) {
            super(view);
            relative_img_map = (RelativeLayout) view.findViewById(R.id.relative_img_map);
            iv_img_map = (ImageView) view.findViewById(R.id.iv_img_map);
        }
    }

    class RichTextHolder extends BaseRecyclerViewHolder {
        private WebView webView;

        public RichTextHolder(View view) {
            super(view);
            webView = (WebView) view.findViewById(R.id.web_show);
        }
    }

    /**
     * One holder serves all three tab styles; each style rebuilds the TabLayout on every bind.
     */
    class TabsHolder extends BaseRecyclerViewHolder {
        private TabLayout tabLayout;
        private View tabLine;
        private FrameLayout frameLayout;

        public TabsHolder(View view) {
            super(view);
            tabLayout = (TabLayout) view.findViewById(R.id.tab_view);
            tabLine = view.findViewById(R.id.tab_line);
            frameLayout = (FrameLayout) view.findViewById(R.id.tab_frame);
        }
    }

    class BannerViewHolder extends BaseRecyclerViewHolder {
        public BannerPager page_banner;
        public LinearLayout ll_item;
        public BannerViewHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            page_banner = (BannerPager) view.findViewById(R.id.page_banner);
            page_banner.setslideBorderMode(1);
            page_banner.setslidetouchMode(3);
        }
    }

    /**
     * Generic container for types 21, 35, 40 and 81. Each of those cases empties it and adds
     * freshly built children.
     */
    class LinearViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout linear_home_pic;

        public LinearViewHolder(View view) {
            super(view);
            linear_home_pic = (LinearLayout) view.findViewById(R.id.view_linearlayout);
        }
    }

    /**
     * The function grid gets a five-column layout manager once, before showViewHolder attaches its
     * adapter.
     */
    class FuncViewHolder extends BaseRecyclerViewHolder {
        public RecommendBannerPager banner_func;
        public RecyclerView ban_func_recycle;

        public FuncViewHolder(View view) {
            super(view);
            banner_func = (RecommendBannerPager) view.findViewById(R.id.ban_func);
            ban_func_recycle = (RecyclerView) view.findViewById(R.id.ban_func_recycle);
            ban_func_recycle.setLayoutManager(RecycleUtils.getGridLayoutManager(mContext, 5));
        }
    }

    /**
     * Placeholder row whose only bound property is its background color.
     */
    class ZhanWeiViewHolder extends BaseRecyclerViewHolder {
        RelativeLayout rl_zhanwei;

        public ZhanWeiViewHolder(View view) {
            super(view);
            rl_zhanwei = (RelativeLayout) view.findViewById(R.id.rl_zhanwei);
        }
    }

    class SecViewHolder extends BaseRecyclerViewHolder {
        public TextView tv_sectitle1;
        public TextView tv_seccontent1;
        public ImageView iv_sec1;
        public TextView tv_sectitle2;
        public TextView tv_seccontent2;
        public ImageView iv_sec2;
        public TextView tv_sectitle3;
        public TextView tv_seccontent3;
        public ImageView iv_sec3;
        public TextView tv_sectitle4;
        public TextView tv_seccontent4;
        public ImageView iv_sec4;
        public LinearLayout ll_item;

        public SecViewHolder(View view) {
            super(view);
            tv_sectitle1 = (TextView) view.findViewById(R.id.tv_sectitle1);
            tv_seccontent1 = (TextView) view.findViewById(R.id.tv_seccontent1);
            iv_sec1 = (ImageView) view.findViewById(R.id.iv_sec1);
            tv_sectitle2 = (TextView) view.findViewById(R.id.tv_sectitle2);
            tv_seccontent2 = (TextView) view.findViewById(R.id.tv_seccontent2);
            iv_sec2 = (ImageView) view.findViewById(R.id.iv_sec2);
            tv_sectitle3 = (TextView) view.findViewById(R.id.tv_sectitle3);
            tv_seccontent3 = (TextView) view.findViewById(R.id.tv_seccontent3);
            iv_sec3 = (ImageView) view.findViewById(R.id.iv_sec3);
            tv_sectitle4 = (TextView) view.findViewById(R.id.tv_sectitle4);
            tv_seccontent4 = (TextView) view.findViewById(R.id.tv_seccontent4);
            iv_sec4 = (ImageView) view.findViewById(R.id.iv_sec4);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }

    class TitleViewHolder extends BaseRecyclerViewHolder {
        public TextView home_item_tv_title;
        public TextView home_item_leftView;
        LinearLayout home_ll_title_center;
        View home_item_bottomView;
        View home_item_centerView;
        View home_item_rightview;
        ImageView home_item_leftimage;
        ImageView home_item_rightimage;
        ImageView home_item_image_centerleft;
        ImageView home_item_image_centerright;
        FrameLayout home_item_title_frame;

        public TitleViewHolder(View view) {
            super(view);

            home_item_title_frame = (FrameLayout) view.findViewById(R.id.home_item_title_linear);
            home_item_tv_title = (TextView) view.findViewById(R.id.home_item_tv_title);
            home_item_leftView = (TextView) view.findViewById(R.id.home_item_leftView);
            home_item_bottomView = view.findViewById(R.id.home_item_bottomView);
            home_item_centerView = view.findViewById(R.id.home_item_centerView);
            home_ll_title_center = (LinearLayout) view.findViewById(R.id.home_ll_title_center);
            home_item_rightview = view.findViewById(R.id.home_item_rightview);
            home_item_leftimage = (ImageView) view.findViewById(R.id.home_item_leftimage);
            home_item_rightimage = (ImageView) view.findViewById(R.id.home_item_rightimage);
            home_item_image_centerleft = (ImageView) view.findViewById(R.id.home_item_image_centerleft);
            home_item_image_centerright = (ImageView) view.findViewById(R.id.home_item_image_centerright);
        }

        /**
         * Styles the section title. Its gravity follows titlePosition: left, right, or centered
         * for any other value. All divider views are hidden first and then at most one is shown:
         * titleType 4 shows a short bar on the title's left or right side, and titleType 3 shows
         * the center line.
         */
        public void setData(HomeBean.AppHomePageBean.StaticData itemData) {
            home_item_title_frame.setBackgroundColor(ColorUtil.parseColor(itemData.titleBgColor, itemData.bgColor));
            home_item_tv_title.setText(itemData.titleName);
            home_item_tv_title.setTextColor(ColorUtil.parseColor(itemData.color));
            home_item_tv_title.setBackgroundColor(ColorUtil.parseColor(itemData.titleBgColor, itemData.bgColor));
            home_item_tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemData.fontSize);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) home_ll_title_center.getLayoutParams();
            if (itemData.titlePosition.equals("left")) {
                params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            } else if (itemData.titlePosition.equals("right")) {
                params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            } else {
                params.gravity = Gravity.CENTER;
            }
            home_ll_title_center.setLayoutParams(params);




            home_item_bottomView.setBackgroundColor(ColorUtil.parseColor(itemData.splitColor));
            home_item_centerView.setBackgroundColor(ColorUtil.parseColor(itemData.splitColor));
            home_item_bottomView.setVisibility(View.GONE);
            home_item_leftView.setVisibility(View.GONE);
            home_item_centerView.setVisibility(View.GONE);
            home_item_rightview.setVisibility(View.GONE);
            if (itemData.titleType == 4) {

                if (itemData.titlePosition.equals("right")) {
                    RectDrawableUtils.shapeSolid(mContext, home_item_rightview, 1, 6,
                            ColorUtil.parseColor(itemData.splitColor), ColorUtil.parseColor(itemData.splitColor));
                    home_item_rightview.setVisibility(View.VISIBLE);
                } else if (itemData.titlePosition.equals("left")) {
                    RectDrawableUtils.shapeSolid(mContext, home_item_leftView, 1, 6,
                            ColorUtil.parseColor(itemData.splitColor), ColorUtil.parseColor(itemData.splitColor));
                    home_item_leftView.setVisibility(View.VISIBLE);
                }
            } else if (itemData.titleType == 3) {
                home_item_centerView.setVisibility(View.VISIBLE);
            }

            // Images for titleType 2 depend on the position. Left shows leftUrl and pads the title
            // by 80px, or by 20px without an image. Center shows each side image only when its URL
            // is set. Right shows rightUrl and pads 80px on the right. Each image's height is
            // fontSize converted from dp, so it matches the text size; the padding values are raw
            // pixels.
            home_item_leftimage.setVisibility(View.GONE);
            home_item_rightimage.setVisibility(View.GONE);
            home_item_image_centerleft.setVisibility(View.GONE);
            home_item_image_centerright.setVisibility(View.GONE);
            if (itemData.titleType == 2 && itemData.titlePosition.equals("left")) {
                GlideUtil.display(mContext, itemData.leftUrl).into(home_item_leftimage);
                if (!StringUtils.isEmpty(itemData.leftUrl)) {
                    home_item_leftimage.setVisibility(View.VISIBLE);
                    home_ll_title_center.setPadding(80, 0, 0, 0);
                } else {
                    home_item_leftimage.setVisibility(View.GONE);
                    home_ll_title_center.setPadding(20, 0, 0, 0);
                }
                ViewGroup.LayoutParams layoutParams = home_item_leftimage.getLayoutParams();
                layoutParams.height = OtherUtils.dip2px(mContext, itemData.fontSize);
            } else if (itemData.titleType == 2 && itemData.titlePosition.equals("center")) {
                if (!TextUtils.isEmpty(itemData.leftUrl)) {
                    GlideUtil.display(mContext, itemData.leftUrl).into(home_item_image_centerleft);
                    home_item_image_centerleft.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = home_item_image_centerleft.getLayoutParams();
                    layoutParams.height = OtherUtils.dip2px(mContext, itemData.fontSize);
                }
                if (!TextUtils.isEmpty(itemData.rightUrl)) {
                    GlideUtil.display(mContext, itemData.rightUrl).into(home_item_image_centerright);
                    home_item_image_centerright.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = home_item_image_centerright.getLayoutParams();
                    layoutParams.height = OtherUtils.dip2px(mContext, itemData.fontSize);
                }
            } else if (itemData.titleType == 2 && itemData.titlePosition.equals("right")) {
                GlideUtil.display(mContext, itemData.rightUrl).into(home_item_rightimage);
                home_item_rightimage.setVisibility(View.VISIBLE);
                home_ll_title_center.setPadding(0, 0, 80, 0);
                ViewGroup.LayoutParams layoutParams = home_item_rightimage.getLayoutParams();
                layoutParams.height = OtherUtils.dip2px(mContext, itemData.fontSize);
            }

            home_item_title_frame.invalidate();


        }
    }

    /**
     * Views for the single product card. The promotion strip is made horizontal once, here.
     */
    public class ProductViewHolder extends BaseRecyclerViewHolder {

        public ImageView iv_product_pic;
        public TextView tv_product_activity;
        public TextView tv_product_name;
        public TextView tv_product_sold;
        public TextView tv_product_cost;
        public TextView tv_productcost_old;
        public LinearLayout rl_search_item;
        public ImageView iv_addtocart;
        public TextView tv_sale_num;
        public TextView tv_product_comment;
        public TextView tv_praise_num;
        public TextView tv_praise;
        public RecyclerView rv_promotion;
        public LinearLayout mLLComment;
        public TextView tv_productcost_tips;

        public ProductViewHolder(View view) {
            super(view);
            tv_productcost_tips= (TextView) view.findViewById(R.id.tv_productcost_tips);
            rl_search_item = (LinearLayout) view.findViewById(R.id.rl_search_item);
            iv_product_pic = (ImageView) view.findViewById(R.id.iv_product_pic);
            tv_product_activity = (TextView) view.findViewById(R.id.tv_product_activity);
            tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            tv_product_cost = (TextView) view.findViewById(R.id.tv_product_cost);
            tv_productcost_old = (TextView) view.findViewById(R.id.tv_productcost_old);
            iv_addtocart = (ImageView) view.findViewById(R.id.iv_addtocart);
            tv_sale_num = (TextView) view.findViewById(R.id.tv_sale_num);
            tv_product_comment = (TextView) view.findViewById(R.id.tv_product_comment);
            tv_praise_num = (TextView) view.findViewById(R.id.tv_praise_num);
            tv_praise = (TextView) view.findViewById(R.id.tv_praise);
            rv_promotion = (RecyclerView) view.findViewById(R.id.rv_promotion);
            rv_promotion.setLayoutManager(RecycleUtils.getLayoutHorizontalManager(mContext));
            mLLComment = (LinearLayout) view.findViewById(R.id.linearlayout_comment);
        }
    }

    class ScrollProductViewHolder extends BaseRecyclerViewHolder {

        LinearLayout mLlItem;
        ImageView mIvProductIcon;
        TextView mTvProductName;
        TextView mTvProductPrice;
        TextView mTvProductMarketPrice;

        public ScrollProductViewHolder(View view) {
            super(view);
            mLlItem = (LinearLayout) view.findViewById(R.id.ll_item);
            mIvProductIcon = (ImageView) view.findViewById(R.id.iv_product_icon);
            mTvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            mTvProductPrice = (TextView) view.findViewById(R.id.tv_product_price);
            mTvProductMarketPrice = (TextView) view.findViewById(R.id.tv_product_market_price);
        }
    }

    /**
     * Holder for both the vertical and the horizontal product layouts, so both layouts have to
     * define every id looked up here.
     */
    public class OrientationProductViewHolder extends BaseRecyclerViewHolder {

        public LinearLayout mLlItem;
        public ImageView mIvProductIcon;
        public TextView mTvProductName;
        public RecyclerView rv_promotion;
        public TextView mTvProductPrice;
        public TextView mTvProductMarketPrice;
        public TextView mTvProductComment;
        public ImageView mIvAddCart;
        public LinearLayout mLLComment;
        public TextView tv_praise_num;
        public TextView tv_praise;
        public TextView tv_productcost_tips;

        public OrientationProductViewHolder(View view) {
            super(view);
            tv_productcost_tips= (TextView) view.findViewById(R.id.tv_productcost_tips);
            mLlItem = (LinearLayout) view.findViewById(R.id.ll_item);
            mIvProductIcon = (ImageView) view.findViewById(R.id.iv_product_icon);
            mTvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            rv_promotion = (RecyclerView) view.findViewById(R.id.rv_promotion);
            rv_promotion.setLayoutManager(RecycleUtils.getLayoutHorizontalManager(mContext));
            mTvProductPrice = (TextView) view.findViewById(R.id.tv_product_price);
            mTvProductMarketPrice = (TextView) view.findViewById(R.id.tv_product_market_price);
            mTvProductComment = (TextView) view.findViewById(R.id.tv_product_comment);
            mIvAddCart = (ImageView) view.findViewById(R.id.iv_add_cart);
            mLLComment = (LinearLayout) view.findViewById(R.id.linearlayout_comment);
            tv_praise_num = (TextView) view.findViewById(R.id.tv_praise_num);
            tv_praise = (TextView) view.findViewById(R.id.tv_praise);
        }
    }

    class SubjectViewHolder extends BaseRecyclerViewHolder {
        public RecyclerView recycler_subject;
        public LinearLayout linear_item_subject;

        public SubjectViewHolder(View view) {
            super(view);
            linear_item_subject = (LinearLayout) view.findViewById(R.id.linear_item_subject);
            recycler_subject = (RecyclerView) view.findViewById(R.id.recycler_subject);
            LinearLayoutManager ms = new LinearLayoutManager(view.getContext());
            ms.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_subject.setLayoutManager(ms);
        }
    }

    public static class HotViewHolder extends BaseRecyclerViewHolder {
        public RecyclerView recycler_hot;
        ImageView item_img_home_rank_details;

        public HotViewHolder(View view) {
            super(view);
            item_img_home_rank_details = (ImageView) view.findViewById(R.id.item_img_home_rank_details);
            recycler_hot = (RecyclerView) view.findViewById(R.id.recycler_hot);
            recycler_hot.addItemDecoration(RecycleUtils.setItemDecorcation(1));
            LinearLayoutManager ms = new LinearLayoutManager(view.getContext());
            ms.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_hot.setLayoutManager(ms);
        }
    }

    /**
     * viewBg is the view that setSliderBg paints behind the carousel.
     */
    class SliderViewHolder extends BaseRecyclerViewHolder {
        public BannerViewPager<BannerBean, NetViewHolder> banner_slider;
        View viewBg;

        public SliderViewHolder(View view) {
            super(view);
            banner_slider = (BannerViewPager) view.findViewById(R.id.banner_slider);
            viewBg = view.findViewById(R.id.view_bg);
        }
    }

    /**
     * Hiding also replaces the layout params with 0 by 0, so the collapsed row takes no space.
     * Showing restores full width and wrap-content height.
     */
    public class CountDownViewHolder extends BaseRecyclerViewHolder {

        public CountDownViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setVisibility(boolean isVisible) {
            if (isVisible) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                itemView.setVisibility(View.VISIBLE);
                itemView.setLayoutParams(param);
            } else {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, 0);
                itemView.setVisibility(View.GONE);
                itemView.setLayoutParams(param);
            }
        }

    }

    /**
     * The promotion strip is looked up through the shared rv_promotion id and made horizontal
     * once, here.
     */
    public class ProductRankListViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout ll_item_rank;
        public ImageView tv_product_icon_rank;
        public TextView textview_rank_num;
        public TextView tv_product_name_rank;
        public LinearLayout ll_promotion_rank;
        public RecyclerView rv_promotion_rank;
        public TextView tv_product_price_rank;
        public TextView tv_product_market_price_rank;
        public TextView tv_product_comment_rank;
        public LinearLayout linearlayout_comment_rank;
        public TextView tv_praise_num_rank;
        public TextView tv_product_praise_rank;
        public TextView tv_product_praise_good_rank;
        public TextView tv_praise_rank;
        public ImageView iv_add_cart_rank;
        public TextView tv_productcost_tips;

        public ProductRankListViewHolder(View view) {
            super(view);
            tv_productcost_tips= (TextView) view.findViewById(R.id.tv_productcost_tips);
            ll_item_rank = (LinearLayout) view.findViewById(R.id.ll_item_rank);
            tv_product_icon_rank = (ImageView) view.findViewById(R.id.tv_product_icon_rank);
            textview_rank_num = (TextView) view.findViewById(R.id.textview_rank_num);
            tv_product_name_rank = (TextView) view.findViewById(R.id.tv_product_name_rank);
            ll_promotion_rank = (LinearLayout) view.findViewById(R.id.ll_promotion_rank);
            rv_promotion_rank = (RecyclerView) view.findViewById(R.id.rv_promotion);
            rv_promotion_rank.setLayoutManager(RecycleUtils.getLayoutHorizontalManager(mContext));
            tv_product_price_rank = (TextView) view.findViewById(R.id.tv_product_price_rank);
            tv_product_market_price_rank = (TextView) view.findViewById(R.id.tv_product_market_price_rank);
            tv_product_comment_rank = (TextView) view.findViewById(R.id.tv_product_comment_rank);
            linearlayout_comment_rank = (LinearLayout) view.findViewById(R.id.linearlayout_comment_rank);
            tv_praise_num_rank = (TextView) view.findViewById(R.id.tv_praise_num_rank);
            tv_product_praise_rank = (TextView) view.findViewById(R.id.tv_product_praise_rank);
            tv_product_praise_good_rank = (TextView) view.findViewById(R.id.tv_product_praise_good_rank);
            tv_praise_rank = (TextView) view.findViewById(R.id.tv_praise_rank);
            iv_add_cart_rank = (ImageView) view.findViewById(R.id.iv_add_cart_rank);
        }
    }

    /**
     * Views for the video row: the thumbnail and the play button cover the video view until play
     * is pressed, which then swaps their visibility.
     */
    class VideoViewHolder extends BaseRecyclerViewHolder {
        public FrameLayout video_layout;
        public UniversalVideoView videoView;
        public UniversalMediaController media_controller;
        public ImageView iv_video;
        public ImageView btn_play;

        public VideoViewHolder(View itemView) {
            super(itemView);
            video_layout = (FrameLayout) itemView.findViewById(R.id.video_layout);
            videoView = (UniversalVideoView) itemView.findViewById(R.id.videoView);
            media_controller = (UniversalMediaController) itemView.findViewById(R.id.media_controller);
            iv_video = (ImageView) itemView.findViewById(R.id.iv_video);
            btn_play = (ImageView) itemView.findViewById(R.id.btn_play);
        }
    }
}
