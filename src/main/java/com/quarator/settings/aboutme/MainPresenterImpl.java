package com.quarator.settings.aboutme;

import android.app.Activity;
import android.graphics.Bitmap;

import com.photo.util.BitmapUtils;
import com.quarator.okhttputils.OkHttpManager;
import com.quarator.settings.aboutme.bean.AboutBean;
import com.quarator.settings.aboutme.bean.ShareBean;
import com.quarator.settings.aboutme.net.NetConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 关于我们：客服电话、分享内容（ABOUT_ME、SHARE），下载二维码由分享链接生成，分享经 ShareSDK
 */
public class MainPresenterImpl implements MainPresenter {
    private final MainView mView;
    /** getCodeBitmap 生成的二维码，showCodeView 时可取 */
    public Bitmap codeBitmap;

    public MainPresenterImpl(MainView view) {
        mView = view;
    }

    @Override
    public void getTelNum() {
        OkHttpManager.getAsyn(NetConstant.ABOUT_ME, new OkHttpManager.ResultCallback<AboutBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AboutBean response) {
                if (response.data != null) mView.showTelNum(response.data.telNum);
            }
        });
    }

    @Override
    public void getCodeBitmap() {
        loadShare(true);
    }

    @Override
    public void getShare() {
        loadShare(false);
    }

    private void loadShare(final boolean code) {
        OkHttpManager.getAsyn(NetConstant.SHARE, new OkHttpManager.ResultCallback<ShareBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ShareBean response) {
                if (response.data == null) return;
                if (code) {
                    codeBitmap = BitmapUtils.createQRImage(response.data.linkUrl, 400, 400);
                    mView.showCodeView();
                } else {
                    mView.getShareBean(response);
                }
            }
        });
    }

    @Override
    public void shareToWeChat(ShareBean shareBean, Activity activity) {
        share(Wechat.NAME, shareBean);
    }

    @Override
    public void shareToQQ(ShareBean shareBean, Activity activity) {
        share("QQ", shareBean);
    }

    @Override
    public void shareToWeibo(ShareBean shareBean, Activity activity) {
        share("SinaWeibo", shareBean);
    }

    private void share(String platformName, ShareBean shareBean) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);//网页分享
        sp.setTitle(shareBean.data.title);
        sp.setText(shareBean.data.content);
        sp.setUrl(shareBean.data.linkUrl);
        sp.setTitleUrl(shareBean.data.linkUrl);
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                mView.showToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                mView.showToast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                mView.showToast("已取消分享");
            }
        });
        platform.share(sp);
    }
}
