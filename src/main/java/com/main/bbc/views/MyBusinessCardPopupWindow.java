/*
 * Shows a pop-up with a business-card QR image. From it the user can save the card to the gallery
 * or share to WeChat, either as a mini-program card or as a web link. The four-argument
 * constructor stores the share type, invite URL and code-image path, inflates the layout and wires
 * the click handlers. setRefreshData can later swap those values in. onClick sends each button
 * either to the save path or to the share path. ShareSDK reports share results back through the
 * PlatformActionListener methods at the end.
 */
package com.main.bbc.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.mobileim.YWChannel;
import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.utils.BitmapUtil;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.basepopupwindow.BasePopupWindow;
import com.elrazo.supplychain.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Description 我的名片选择框(微信小程序分享)
 */
public class MyBusinessCardPopupWindow extends BasePopupWindow implements View.OnClickListener, PlatformActionListener {

    //要分享的类型
    public static final int INVITER_PLATFORM_TYPE_FRIEND = 0; //分享好友
    /**
     * Share type constants compared against inviterPlatform; any value other than FRIEND takes the
     * partner (web page) branch.
     */
    public static final int INVITER_PLATFORM_TYPE_PARTNER = 1; //分享合伙人
    private Context mContext;
    /**
     * Chooses the share branch in shareInvitePartnerPage; set by the constructor or
     * setRefreshData.
     */
    private int inviterPlatform;
    /**
     * For the friend type this is the mini-program path; for the partner type it is the web page
     * URL.
     */
    private String inviteUrl;
    /**
     * Image source for the QR view and for the card bitmap built when saving.
     */
    private String codePath;
    ImageView img_close;
    LinearLayout ll_mycard_save;
    LinearLayout ll_mycard_sharewx;
    ImageView img_mycard_code;

    /**
     * Only calls super; it does not inflate the layout or look up any views, unlike the
     * four-argument constructor.
     */
    public MyBusinessCardPopupWindow(Context mContext) {
        super(mContext);
    }

    public MyBusinessCardPopupWindow(Context context, int platform, String inviteUrl, String codePath) {
        super(context);
        mContext = context;
        this.inviterPlatform = platform;
        this.inviteUrl = inviteUrl;
        this.codePath = codePath;
        init(context, R.layout.popupwindow_my_business);
        initView();
    }

    /**
     * Updates all three values, but reloads the image only when codePath is non-empty. With an
     * empty path the image already loaded stays on screen.
     */
    public void setRefreshData(int platform, String inviteUrl, String codePath) {
        this.inviterPlatform = platform;
        this.inviteUrl = inviteUrl;
        this.codePath = codePath;
        if (!StringUtils.isEmpty(codePath)) {
            GlideUtil.display(mContext, img_mycard_code, codePath);
        }
    }

    private void initView() {
        // The close button id comes from a different R class than the other views, so the same id
        // must be used in onClick.
        img_close = mMenuView.findViewById(com.quarator.pay.R.id.img_close);
        img_close.setOnClickListener(this);
        ll_mycard_save = mMenuView.findViewById(R.id.ll_mycard_save);
        ll_mycard_sharewx = mMenuView.findViewById(R.id.ll_mycard_sharewx);
        img_mycard_code = mMenuView.findViewById(R.id.img_mycard_code);

        ll_mycard_save.setOnClickListener(this);
        ll_mycard_sharewx.setOnClickListener(this);

        if (!StringUtils.isEmpty(codePath)) {
            GlideUtil.display(mContext, img_mycard_code, codePath);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the view id selects save, share or close.
        super.onClick(v);
        if (v.getId() == R.id.ll_mycard_save) {
            buttonSavePic();
        } else if (v.getId() == R.id.ll_mycard_sharewx) {
            shareInvitePartnerPage();
        } else if (v.getId() == com.quarator.pay.R.id.img_close) {
            dismiss();
        }
    }

    /**
     * Needs storage write permission. If it is missing, it shows a toast and returns without
     * building the card.
     */
    private void buttonSavePic() {
        boolean b = requestMail();
        if (!b) {
            ToastUtils.showShort("请打开系统读写权限");
            return;
        }
        // The card bitmap is not ready straight away; saving starts only when the view calls back
        // onLoaded with the rendered bitmap.
        MyBusinessCardPicView shareView = new MyBusinessCardPicView(mContext, codePath);
        shareView.setLoadListener(new MyBusinessCardPicView.onImageLoadListener() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                // mContext is cast to Activity here, so this window must have been built with an
                // Activity context. The call returns an observable that emits the saved file path.
                BitmapUtil.saveBitmapFile((Activity) mContext, bitmap, Constants.IMAGEPATH)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String value) {
                                Log.d("---", "onNext: " + value);

                                // On KitKat and later the saved file is scanned so the gallery
                                // picks it up. Once the scan finishes, the returned uri is also
                                // broadcast.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    //第一个参数是上下文，第二个是保存的路径，第三个是MIME类型，第四个是回调
                                    MediaScannerConnection.scanFile(mContext, new String[]{value}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            mediaScanIntent.setData(uri);
                                            mContext.sendBroadcast(mediaScanIntent);
                                        }
                                    });
                                } else {
                                    // Below KitKat the whole image directory is announced through
                                    // a media-mounted broadcast instead of a single-file scan.
                                    String relationDir = Constants.IMAGEPATH;
                                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + relationDir)));
                                }
                                ToastUtils.showShort("已保存到本地相册");
                                // The window closes only after a successful save; on error the
                                // user sees a toast and it stays open.
                                MyBusinessCardPopupWindow.this.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showShort("保存失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    /**
     * Both branches use the app launcher icon as the share thumbnail and register this window for
     * the result callbacks. If WeChat is not installed, shareErrorBack(2) shows the matching
     * toast.
     */
    private void shareInvitePartnerPage() {
        //分享到微信小程序
        Bitmap bitmap = BitmapFactory.decodeResource(YWChannel.getResources(), com.quarator.pay.R.mipmap.ic_launcher);
        if (inviterPlatform == INVITER_PLATFORM_TYPE_FRIEND) {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            if (wechat.isClientValid()) {
                Platform.ShareParams sp = new Platform.ShareParams();
                // Type 11 selects the mini-program card; the card opens the path in inviteUrl, not
                // a web page.
                sp.setShareType(11);//非常重要：一定要设置分享类型（微信小程序）
                sp.setTitle("发展新用户");
                sp.setText("分享新用户");
                sp.setImageData(bitmap);//微信小程序用到
                sp.setUrl(MyApplication.H5URL);
                sp.setWxMiniProgramType(0);//微信小程序版本：正式版
                sp.setTitleUrl(MyApplication.H5URL);
                sp.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                sp.setWxPath(inviteUrl);//点击分享出去的链接跳转小程序的path
                wechat.setPlatformActionListener(this);
                wechat.share(sp);
                // The friend share closes the window as soon as the share is handed off. The
                // partner branch stays open until onComplete.
                dismiss();
            } else {
                shareErrorBack(2);//未安装微信
            }
        } else { //要分享的合伙人页面
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            if (wechat.isClientValid()) {
                Platform.ShareParams sp = new Platform.ShareParams();
                // Type 4 is a web page share whose link is inviteUrl; a null URL becomes an empty
                // title URL.
                sp.setShareType(4);//网页分享
                sp.setTitle("邀请合伙人");
                sp.setText("分享邀请合伙人");
                sp.setImageData(bitmap);
                sp.setUrl(inviteUrl);
                sp.setTitleUrl(inviteUrl == null ? "" : inviteUrl);
                wechat.setPlatformActionListener(this);
                wechat.share(sp);
            } else {
                shareErrorBack(2);//未安装微信
            }
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        //分享成功回调
        ToastUtils.showShort(mContext.getString(com.quarator.pay.R.string.share_succeed));
        // A successful share always closes the window; failure only shows a toast and cancel does
        // nothing.
        dismiss();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        //分享失败回调
        ToastUtils.showShort(mContext.getString(com.quarator.pay.R.string.share_failed));
    }

    @Override
    public void onCancel(Platform platform, int i) {
        //分享取消回调
    }

    /**
     * Picks the toast text by type: 1 or 2 gives the WeChat message, 3 or 4 the QQ message, and
     * any other value the third message.
     */
    public void shareErrorBack(int type) {
        if (type == 1 || type == 2) {
            ToastUtils.showShort(mContext.getString(com.quarator.R.string.not_to_install_wechat));
        } else if (type == 3 || type == 4) {
            ToastUtils.showShort(mContext.getString(com.quarator.R.string.not_to_install_qq));
        } else {
            ToastUtils.showShort(mContext.getString(com.quarator.R.string.not_to_install_sian));
        }
    }


    /**
     * Returns true below API 23. From API 23 on, it returns true only if WRITE_EXTERNAL_STORAGE is
     * already granted. It checks and does not prompt.
     */
    public boolean requestMail() {
        boolean flage = true;
        if (Build.VERSION.SDK_INT >= 23) {
            int checkSelfPermission = mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                flage = false;
            }
        }

        return flage;
    }
}
