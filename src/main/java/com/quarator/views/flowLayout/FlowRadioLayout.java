package com.quarator.views.flowLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可设行列间距、可限定只排一行的流式布局（详情页的服务保障、评价标签）。
 */
public class FlowRadioLayout extends FlowLayout {

    public FlowRadioLayout(Context context) {
        super(context);
    }

    public FlowRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true：只排一行，放不下的不显示 */
    public void setSingle(boolean single) {
        this.single = single;
        requestLayout();
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }
}
