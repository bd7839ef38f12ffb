package com.quarator.productdetail.productdetail.frangment.productdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.quarator.productdetail.store.bean.StoreBaseInfo;
import com.quarator.utils.GlideUtil;
import com.quarator.views.scorllviews.SnapPageLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情第一页的旧版：上下两页（商品信息、图文详情），上拉翻到下一页。子类给出两页的布局。
 */
public abstract class ProductFragment extends ProductOnePageFragment {

    public SnapPageLayout mcoySnapPageLayout;
    private int topPage, bottomPage;

    public void setTopPage(int topPage) {
        this.topPage = topPage;
    }

    public void setBotomm(int bottomPage) {
        this.bottomPage = bottomPage;
    }

    @Override
    public int bindLayout() {
        return com.elrazo.supplychain.R.layout.fragment_product_snap;
    }

    /** 两页先放进翻页布局，父类再在整页里找它的控件 */
    @Override
    public void initView(View view) {
        mcoySnapPageLayout = view.findViewById(com.elrazo.supplychain.R.id.mcoySnapPageLayout);
        mcoySnapPageLayout.addView(LayoutInflater.from(getActivity()).inflate(topPage, mcoySnapPageLayout, false));
        mcoySnapPageLayout.addView(LayoutInflater.from(getActivity()).inflate(bottomPage, mcoySnapPageLayout, false));
        super.initView(view);
    }

    /** 只有图片的轮播图 */
    public void slideshowView(ArrayList<String> picuurl) {
        List<View> pages = new ArrayList<>();
        for (String url : picuurl) {
            ImageView page = new ImageView(getActivity());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.display(getActivity(), page, url);
            pages.add(page);
        }
        banner_grid.setEasyData(pages);
    }

    public void initStoreInfo(StoreBaseInfo response) {
    }
}
