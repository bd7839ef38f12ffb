package com.quarator.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarator.views.ProgressDialog.ProgressDialog;

/**
 * 作用：Fragment 基类。onCreateView 依次 bindLayout → initView → initPresenter → doBusiness。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private ProgressDialog mLoading;

    public abstract int bindLayout();

    public abstract void initView(View view);

    public abstract void initPresenter();

    public abstract void doBusiness(Context mContext);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(bindLayout(), container, false);
        initView(view);
        initPresenter();
        doBusiness(getActivity());
        return view;
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    public Object getNetTAG() {
        return getClass().getSimpleName();
    }

    public void showLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoading == null) {
            mLoading = new ProgressDialog(getActivity(), "");
        }
        mLoading.show();
    }

    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }
}
