package com.quarator.views.scrollbanner;

import android.content.Context;
import android.util.AttributeSet;

import com.quarator.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页头条：滚动显示头条标题，左侧头条图标，右侧“更多”。
 */
public class MyScrollBanner extends ScrollBanner {

    public MyScrollBanner(Context context) {
        this(context, null);
    }

    public MyScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        tv_more.setVisibility(VISIBLE);
    }

    public void setList(HeadLinesBean bean) {
        List<String> titles = new ArrayList<>();
        if (bean != null && bean.data != null && bean.data.listObj != null) {
            for (HeadLinesBean.HeadLine line : bean.data.listObj) {
                titles.add(line.title);
            }
        }
        setTexts(titles);
    }

    public void setImageUrl(String url) {
        iv_icon.setVisibility(VISIBLE);
        GlideUtil.display(getContext(), iv_icon, url);
    }
}
