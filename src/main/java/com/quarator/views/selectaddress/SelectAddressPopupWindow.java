package com.quarator.views.selectaddress;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.R;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.views.basepopupwindow.BasePopupWindow;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/区三级地址选择：列表显示当前一级，选中后加载下一级（Constants.ADDRESS + 上级编码，
 * 省份用全国编码 100000），选完最后一级回调 selectAddressListener 并关闭。点上方已选的一级可重选。
 */
public class SelectAddressPopupWindow extends BasePopupWindow implements selectAddressPopupWindowView {
    static final String COUNTRY_CODE = "100000";
    /** 一共几级 */
    protected int levels = 3;
    protected final RequestAddressBean.Data[] picked = new RequestAddressBean.Data[3];
    private int level;
    private int loadSeq;
    private final List<RequestAddressBean.Data> items = new ArrayList<>();
    private final ArrayAdapter<RequestAddressBean.Data> adapter;
    private final TextView[] tabs = new TextView[3];
    private selectAddressListener listener;

    public SelectAddressPopupWindow(Activity activity) {
        super(activity);
        init(activity, R.layout.popup_select_address);
        tabs[0] = (TextView) mMenuView.findViewById(R.id.tv_select_province);
        tabs[1] = (TextView) mMenuView.findViewById(R.id.tv_select_city);
        tabs[2] = (TextView) mMenuView.findViewById(R.id.tv_select_region);
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    load(tabLevel);
                }
            });
        }
        mMenuView.findViewById(R.id.iv_select_address_close).setOnClickListener(this);
        ListView listView = (ListView) mMenuView.findViewById(R.id.lv_select_address);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(items.get(position));
            }
        });
        load(0);
    }

    public void setSelectAddressListener(selectAddressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        dismiss();
    }

    /** 加载第 level 级：省份按全国编码，其余按上一级已选的编码 */
    private void load(final int level) {
        if (level > 0 && picked[level - 1] == null) {
            return;
        }
        String code = level == 0 ? COUNTRY_CODE : picked[level - 1].getCode();
        final int seq = ++loadSeq;
        OkHttpManager.getAsyn(Constants.ADDRESS + code, new OkHttpManager.ResultCallback<RequestAddressBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(RequestAddressBean response) {
                if (seq != loadSeq) {
                    return;
                }
                if (level == 0) {
                    showProvince(response);
                } else if (level == 1) {
                    showCity(response);
                } else {
                    showRegion(response);
                }
            }
        });
    }

    @Override
    public void showProvince(RequestAddressBean provinceBean) {
        show(0, provinceBean);
    }

    @Override
    public void showCity(RequestAddressBean provinceBean) {
        show(1, provinceBean);
    }

    @Override
    public void showRegion(RequestAddressBean provinceBean) {
        show(2, provinceBean);
    }

    private void show(int level, RequestAddressBean bean) {
        this.level = level;
        items.clear();
        if (bean != null && bean.data != null) {
            items.addAll(bean.data);
        }
        adapter.notifyDataSetChanged();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == level);
        }
    }

    private void pick(RequestAddressBean.Data item) {
        picked[level] = item;
        tabs[level].setText(item.getName());
        for (int i = level + 1; i < picked.length; i++) {
            picked[i] = null;
            tabs[i].setText(i < levels ? mContext.getString(R.string.select_address_please) : "");
        }
        if (level + 1 < levels) {
            load(level + 1);
        } else {
            onPicked();
            dismiss();
        }
    }

    /** 选完最后一级 */
    protected void onPicked() {
        if (listener != null) {
            listener.getAddress(picked[0], picked[1], picked[2]);
        }
    }
}
