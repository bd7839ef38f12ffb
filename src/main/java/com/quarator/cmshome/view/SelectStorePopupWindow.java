/*
 * Full-screen popup that lists home pages in a vertical RecyclerView, marks the current one and
 * reports the user's pick. The list-taking constructor inflates the layout through init, then
 * keeps the list and wires the views. A tap on a row passes that page's name, position and id to
 * the SelectCmsPage callback and closes the popup. setSelectPageId flags the entry whose id
 * matches and refreshes the rows.
 */
package com.quarator.cmshome.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarator.cmshome.homebean.GetAllHomePageBean;
import com.quarator.cmshome.itemadapter.SelectStorePopupWindowAdapter;
import com.quarator.home.R;
import com.quarator.views.basepopupwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SelectStorePopupWindow extends BasePopupWindow {


    private ImageView iv_cloese_select;

    private RecyclerView rl_store_list;

    private SelectStorePopupWindowAdapter mAdapter;

    List<GetAllHomePageBean.GetAllHomePageDataBean> dataBeanList = new ArrayList<>();

    private SelectCmsPage selectCmsPage;

    /**
     * Calls neither init nor initView here, so mAdapter stays null and dataBeanList stays the
     * empty default.
     */
    public SelectStorePopupWindow(Context mContext) {
        super(mContext);
    }

    public SelectStorePopupWindow(final Context mContext, final List<GetAllHomePageBean.GetAllHomePageDataBean> dataBeanList) {
        super(mContext, dataBeanList);
        // Must run before initView, which looks up its views in the mMenuView inflated here.
        init(mContext, R.layout.popu_select_store);
        this.dataBeanList = dataBeanList;
        initView();
    }

    private void initView() {
        iv_cloese_select = mMenuView.findViewById(R.id.iv_cloese_select);
        iv_cloese_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rl_store_list = mMenuView.findViewById(R.id.rl_store_list);

        // mContext here is the inherited field, since initView takes no context parameter.
        LinearLayoutManager mZDLayoutManager = new LinearLayoutManager(mContext);
        mZDLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_store_list.setLayoutManager(mZDLayoutManager);
        mAdapter = new SelectStorePopupWindowAdapter(mContext, dataBeanList);
        rl_store_list.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new SelectStorePopupWindowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a registered callback a tap does nothing and the popup stays open.
                if (selectCmsPage != null) {
                    selectCmsPage.showPageName(dataBeanList.get(position).getName(), position, dataBeanList.get(position).getId());
                    dismiss();
                }
            }
        });

    }

    @Override
    public void init(Context mContext, int resLayout) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        mMenuView = inflater.inflate(resLayout, null);
        // 设置弹出窗体的视图
        setContentView(mMenuView);

        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的宽
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的高

        // Not focusable, so key events such as Back go to the window underneath rather than to the
        // popup.
        this.setFocusable(false);

        this.setAnimationStyle(com.quarator.R.style.AnimBottom);// 设置动画
    }

    /**
     * Entries whose id equals pageId are flagged and every other entry is cleared; a null pageId
     * or an id with no match clears them all.
     */
    public void setSelectPageId(String pageId) {
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (dataBeanList.get(i).getId().equals(pageId)) {
                dataBeanList.get(i).setCurrentStore(true);
            } else {
                dataBeanList.get(i).setCurrentStore(false);
            }
        }
        // Null when the popup was built with the one-argument constructor.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setSelectCmsPage(SelectCmsPage selectCmsPage) {
        this.selectCmsPage = selectCmsPage;
    }

    public interface SelectCmsPage {
        void showPageName(String pageName, int position, String pageId);
    }

}
