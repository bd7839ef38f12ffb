package com.quarator.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 作用：首页各个 Tab 的 Fragment 基类；MainActivity 用 isXxxPage() 区分页面。
 * 失败提示层盖在 setmContextView 给出的根 View 上。
 */
public abstract class BaseHomeFragment extends BaseFragment {

    protected Operation mBaseOperation;
    private View mContextView;
    protected String TAG = getClass().getSimpleName();

    public boolean isHomePage() {
        return false;
    }

    public boolean isShopCartPage() {
        return false;
    }

    public boolean isCategoryPage() {
        return false;
    }

    public boolean isPersonalPage() {
        return false;
    }

    public void setmContextView(View view) {
        mContextView = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(bindLayout(), container, false);
        setmContextView(view);
        mBaseOperation = new Operation(getActivity());
        initView(view);
        initPresenter();
        doBusiness(getActivity());
        return view;
    }

    public void initFailed() {
        if (mBaseOperation == null) {
            mBaseOperation = new Operation(getActivity());
        }
    }

    /** 失败提示层被点击：子类重新请求 */
    public void loadAgain() {
    }

    public void showFailed(boolean show, int type) {
        showFailed(show, type, 0);
    }

    /** topDp：提示层距顶部的距离（dp），留出标题栏 */
    public void showFailed(boolean show, int type, int topDp) {
        initFailed();
        mBaseOperation.setFailedMargins(0, mBaseOperation.dp(topDp), 0, 0);
        mBaseOperation.showFailed((ViewGroup) mContextView, show, type, new Runnable() {
            @Override
            public void run() {
                loadAgain();
            }
        });
    }

    public void showTop(View view) {
        initFailed();
        mBaseOperation.showTop(mContextView instanceof FrameLayout ? (ViewGroup) mContextView
                : (ViewGroup) getActivity().findViewById(android.R.id.content), view);
    }
}
