package com.quarator.views.basepopupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarator.R;

import java.util.List;

/**
 * 右上角下拉菜单：每项一个图标和文字，点击回调该项的位置。
 */
public class SelectMenu extends BasePopupWindow<List<MenuPopBean>> {
    private ClickSelectListener listener;

    public SelectMenu(Activity activity, List<MenuPopBean> menus) {
        super(activity, menus);
        init(activity, R.layout.popup_select_menu);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(0);
        LinearLayout list = (LinearLayout) mMenuView.findViewById(R.id.ll_select_menu);
        for (int i = 0; i < menus.size(); i++) {
            View item = LayoutInflater.from(activity).inflate(R.layout.item_select_menu, list, false);
            ImageView icon = (ImageView) item.findViewById(R.id.iv_menu_icon);
            if (menus.get(i).picRes != 0) {
                icon.setImageResource(menus.get(i).picRes);
            } else {
                icon.setVisibility(View.GONE);
            }
            ((TextView) item.findViewById(R.id.tv_menu_content)).setText(menus.get(i).content);
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickSelect(position);
                    }
                }
            });
            list.addView(item);
        }
    }

    public void setClickSelectListener(ClickSelectListener listener) {
        this.listener = listener;
    }

    public interface ClickSelectListener {
        void clickSelect(int position);
    }
}
