package com.quarator.settings.aboutme;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrazo.supplychain.R;
import com.quarator.base.BaseActivity;
import com.quarator.base.MyApplication;
import com.quarator.settings.aboutme.bean.ShareBean;
import com.quarator.utils.ToastUtils;

/**
 * 关于我们（路由 about_us）：版本、客服电话、下载二维码，分享到微信、QQ、微博
 */
public class AboutMeActivity extends BaseActivity implements MainView, View.OnClickListener {
    private MainPresenterImpl mPresenter;
    private ShareBean shareBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_about_me;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_name)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 " + MyApplication.VERSION_NAME);
        findViewById(R.id.rl_big_back).setOnClickListener(this);
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_weibo).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new MainPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        mPresenter.getTelNum();
        mPresenter.getCodeBitmap();
        mPresenter.getShare();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_big_back) {
            finish();
        } else if (shareBean == null) {
            ToastUtils.showShort("分享内容加载中");
        } else if (v.getId() == R.id.tv_share_wechat) {
            mPresenter.shareToWeChat(shareBean, this);
        } else if (v.getId() == R.id.tv_share_qq) {
            mPresenter.shareToQQ(shareBean, this);
        } else if (v.getId() == R.id.tv_share_weibo) {
            mPresenter.shareToWeibo(shareBean, this);
        }
    }

    @Override
    public void showToast(String string) {
        ToastUtils.showShort(string);
    }

    @Override
    public void showTelNum(String telNum) {
        ((TextView) findViewById(R.id.tv_tel_num)).setText("客服电话 " + telNum);
    }

    @Override
    public void showCodeView() {
        ((ImageView) findViewById(R.id.iv_code)).setImageBitmap(mPresenter.codeBitmap);
    }

    @Override
    public void getShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }
}
