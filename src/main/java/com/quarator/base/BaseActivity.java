package com.quarator.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarator.views.ProgressDialog.ProgressDialog;

/**
 * 作用：页面基类。onCreate 依次 bindLayout → initView → initPresenter → initListener → doBusiness；
 * onResume 调 resume()，onDestroy 调 destroy()。
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;
    protected String TAG;
    /** 页面已经显示过且尚未销毁：此时可以切换 Fragment */
    protected boolean bActive;
    protected MyApplication mApplication;

    private Bundle mSavedInstanceState;
    private ProgressDialog mLoading;
    private Operation mOperation;

    public abstract int bindLayout();

    public abstract void initView(View view);

    public abstract void initPresenter();

    public abstract void doBusiness(Context mContext);

    public abstract void resume();

    public abstract void destroy();

    public void initListener() {
    }

    /** 失败提示层被点击：子类重新请求 */
    public void loadAgain() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        mContext = this;
        TAG = getClass().getSimpleName();
        mApplication = (MyApplication) getApplication();
        mOperation = new Operation(this);
        View view = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(view);
        initView(view);
        initPresenter();
        initListener();
        doBusiness(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bActive = true;
        resume();
    }

    @Override
    protected void onDestroy() {
        bActive = false;
        hideLoading();
        destroy();
        super.onDestroy();
    }

    public Activity getContext() {
        return this;
    }

    public Bundle getSavedInstanceState() {
        return mSavedInstanceState;
    }

    public Object getNetTAG() {
        return TAG;
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (mLoading == null) {
            mLoading = new ProgressDialog(this, "");
        }
        mLoading.show();
    }

    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public void setFailedMargins(int left, int top, int right, int bottom) {
        mOperation.setFailedMargins(left, top, right, bottom);
    }

    public void showFailed(boolean show, int type) {
        mOperation.showFailed((ViewGroup) findViewById(android.R.id.content), show, type, new Runnable() {
            @Override
            public void run() {
                loadAgain();
            }
        });
    }

    public void showTop(View view) {
        mOperation.showTop((ViewGroup) findViewById(android.R.id.content), view);
    }
}
