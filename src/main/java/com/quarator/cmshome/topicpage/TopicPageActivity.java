/*
 * Builds a topic page from a ClickTopicBean passed in the launching intent: a header image, a row
 * of tabs and a ViewPager with one TopicPageFragment per catalog. doBusiness puts a synthetic "精选"
 * catalog in front, whose id joins the ids of all the other catalogs. It then shortens names that
 * contain "-" to their last segment and creates the fragments in list order. The tab navigator
 * reads its names from the same list, so tab i and page i always refer to the same catalog.
 */
package com.quarator.cmshome.topicpage;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.base.BaseActivity;
import com.quarator.cmshome.itemadapter.TopicPagerViewPagerAdapter;
import com.quarator.cmshome.topicpage.bean.ClickTopicBean;
import com.quarator.cmshome.view.ScaleTransitionPagerTitleView;
import com.quarator.home.R;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.UiUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TopicPageActivity extends BaseActivity implements View.OnClickListener {
    private ClickTopicBean clickTopicBean;
    private TextView tv_title;
    private RelativeLayout rl_big_back;
    MagicIndicator tabMagicIndicator;
    private ImageView imgTopic;
    private ViewPager viewPage;
    TopicPagerViewPagerAdapter adapter;
    /**
     * Filled in doBusiness in cmsCatalogList order, so its indices must stay aligned with the tab
     * indices.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_topic_page;
    }

    @Override
    public void initView(View view) {
        tv_title = (TextView) findViewById(R.id.tv_name);
        rl_big_back = (RelativeLayout) findViewById(R.id.rl_big_back);
        imgTopic = (ImageView) findViewById(R.id.imgTopic);
        tv_title.setText("主题页");
        viewPage = (ViewPager) findViewById(R.id.viewPage);
        tabMagicIndicator = (MagicIndicator) findViewById(R.id.tabMagicIndicator);
        rl_big_back.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The extra must carry a non-null result with at least one cmsBasicOperateConfigVOList
        // entry, because both are dereferenced without checks; only the first entry's image is
        // shown.
        clickTopicBean = (ClickTopicBean) getIntent().getSerializableExtra("ClickTopicBean");
        GlideUtil.display(mContext, clickTopicBean.result.cmsBasicOperateConfigVOList.get(0).themeImageUrl)
                .into(imgTopic);
        // The extra catalog uses homeDataConfigId as both catalogId and homeDataConfigId. Its id
        // joins the real catalogIds with commas, e.g. "12,34" for ids 12 and 34, and is built
        // before the insert so it never includes itself.
        ClickTopicBean.ResultBean.CmsCatalogListBean cmsCatalogListBean = new ClickTopicBean.ResultBean.CmsCatalogListBean();
        cmsCatalogListBean.catalogName = "精选";
        cmsCatalogListBean.catalogId = clickTopicBean.result.homeDataConfigId;
        cmsCatalogListBean.homeDataConfigId = clickTopicBean.result.homeDataConfigId;
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < clickTopicBean.result.cmsCatalogList.size(); i++) {
            if (i != clickTopicBean.result.cmsCatalogList.size() - 1) {
                s.append(clickTopicBean.result.cmsCatalogList.get(i).catalogId);
                s.append(",");
            } else {
                s.append(clickTopicBean.result.cmsCatalogList.get(i).catalogId);
            }
        }
        cmsCatalogListBean.id = s.toString();
        // Inserting at index 0 makes "精选" both the first tab and the first page.
        clickTopicBean.result.cmsCatalogList.add(0, cmsCatalogListBean);
        for (int i = 0; i < clickTopicBean.result.cmsCatalogList.size(); i++) {
            // A name like "A-B-C" becomes "C". The list entry is overwritten as well, so the tab
            // title built later matches the catalogName given to the fragment.
            if (clickTopicBean.result.cmsCatalogList.get(i).catalogName.length() > 0
                    && clickTopicBean.result.cmsCatalogList.get(i).catalogName.contains("-")) {
                String[] split = clickTopicBean.result.cmsCatalogList.get(i).catalogName.split("-");
                clickTopicBean.result.cmsCatalogList.get(i).catalogName = split[split.length - 1];
                fragments.add(TopicPageFragment.newInstance(clickTopicBean.result.cmsCatalogList.get(i).catalogId,
                        split[split.length - 1], clickTopicBean.result.cmsCatalogList.get(i).id));
            } else {
                fragments.add(TopicPageFragment.newInstance(clickTopicBean.result.cmsCatalogList.get(i).catalogId,
                        clickTopicBean.result.cmsCatalogList.get(i).catalogName, clickTopicBean.result.cmsCatalogList.get(i).id));
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the same list that built the fragments, which keeps tabs
                // and pages one to one.
                return clickTopicBean.result == null ? 0 : clickTopicBean.result.cmsCatalogList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF0098FF"));
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setText(clickTopicBean.result.cmsCatalogList.get(index).catalogName);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager. The ViewPagerHelper.bind call
                        // below feeds pager scrolling back into the indicator, which keeps tab
                        // selection in step.
                        viewPage.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(UiUtils.dip2px(context, 20));
                indicator.setLineHeight(UiUtils.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.color0098FF));
                indicator.setRoundRadius(1);
                // MODE_EXACTLY draws the line at the fixed 20 dp width set above rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        tabMagicIndicator.setNavigator(commonNavigator);
        initPage();
        ViewPagerHelper.bind(tabMagicIndicator, viewPage);
    }

    private void initPage() {
        adapter = new TopicPagerViewPagerAdapter(getSupportFragmentManager(), fragments);
        // Keeps one page on each side of the current one alive, so neighbouring catalogs are not
        // rebuilt on every swipe.
        viewPage.setOffscreenPageLimit(1);
        viewPage.setAdapter(adapter);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the back area is registered with this listener; tapping it closes the page.
        if (id == R.id.rl_big_back) {
            finish();
        }
    }

}
