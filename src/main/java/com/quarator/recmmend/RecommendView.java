package com.quarator.recmmend;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品分页：每页 pageSize 个商品名称，给 RecommendBannerPager 用
 */
public class RecommendView {

    public static List<View> setRecommendData(Context context, List<Recommedbean.DataList> list, int pageSize, int jumpType,
                                              RecommendAdapter.RecommendCallBack callBack) {
        List<View> pages = new ArrayList<>();
        LinearLayout page = null;
        for (int i = 0; i < list.size(); i++) {
            if (i % Math.max(1, pageSize) == 0) {
                page = new LinearLayout(context);
                page.setOrientation(LinearLayout.VERTICAL);
                pages.add(page);
            }
            TextView name = new TextView(context);
            name.setText(list.get(i).getMpName());
            page.addView(name);
        }
        return pages;
    }
}
