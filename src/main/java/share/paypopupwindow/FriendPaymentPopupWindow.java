/*
 * Popup that shows the receiver name, address and friend-payment code image from a SharePayBean.
 * The bean is either passed in or parsed from a params string into SharePayBeanData. Cancel opens
 * the H5 order-detail page, depending on pageType and the bean's own page type, and then
 * dismisses. Save checks write permission and renders a FriendPaymenView off-screen. It then
 * writes the bitmap to Constants.IMAGEPATH through BitmapUtil, asks the media scanner to index the
 * file, and then routes and dismisses.
 */
package share.paypopupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.share.R;
import com.quarator.utils.BitmapUtil;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.GsonUtils;
import com.quarator.utils.JumpUtils;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.views.basepopupwindow.BasePopupWindow;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @description 请客人扫码支付popwindow
 */
public class FriendPaymentPopupWindow extends BasePopupWindow {

    /**
     * Only FRIEND_PAYMENT_CONFIRMORDER is compared directly; any other pageType goes through
     * jumpOrderDetail, which decides from h5PageType.
     */
    public static final int FRIEND_PAYMENT_CONFIRMORDER = 1;//从确认订单页面
    public static final int FRIEND_PAYMENT_CONFIRMORDER_H5 = 2;//从确认订单h5
    public static final int FRIEND_PAYMENT_H5 = 3;

    private int pageType;

    private TextView tv_receiver_name, tv_receiver_address, tv_cancel_toshare, save_payment_pic;

    private ImageView img_paymentcode;

    /**
     * Default instance, so initData has a bean to read when params is empty.
     */
    private SharePayBean sharePayBean = new SharePayBean();

    /**
     * Copied from the bean in initData; the value 1 makes jumpOrderDetail open the order-detail
     * page.
     */
    private int h5PageType;

    Activity currentAct;

    public FriendPaymentPopupWindow(Context mContext,int type, String params, Activity activity) {
        super(mContext, type);
        init(mContext, R.layout.popwindow_friendpayment);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(false);
        pageType = type;
        currentAct = activity;
        // With empty params the default empty bean stays in place.
        if (!StringUtils.isEmpty(params)) {
            SharePayBeanData datapay = GsonUtils.fromJson(params, SharePayBeanData.class);
            sharePayBean = datapay.getData();
        }
        view();
        initData();
    }

    public FriendPaymentPopupWindow(Context mContext, SharePayBean data, int type, String params) {
        super(mContext, data);
        init(mContext, R.layout.popwindow_friendpayment);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(false);
        pageType = type;
        sharePayBean = data;
        view();
        initData();
    }


    /**
     * Binds the views from mMenuView, so it must run after init has inflated the layout, and
     * registers this popup as the click handler for both buttons.
     */
    private void view() {
        img_paymentcode = mMenuView.findViewById(R.id.img_paymentcode);
        tv_receiver_name = mMenuView.findViewById(R.id.tv_receiver_name);
        tv_receiver_address = mMenuView.findViewById(R.id.tv_receiver_address);
        tv_cancel_toshare = mMenuView.findViewById(R.id.tv_cancel_toshare);
        save_payment_pic = mMenuView.findViewById(R.id.save_payment_pic);
        tv_cancel_toshare.setOnClickListener(this);
        save_payment_pic.setOnClickListener(this);
    }

    private void initData() {
        tv_receiver_name.setText("收货人信息：" + sharePayBean.getReceivingName());
        tv_receiver_address.setText("收货人地址：" + sharePayBean.getReceivingAddress());
        // With no code URL, the stub is set as the background instead of loading an image.
        if (!TextUtils.isEmpty(sharePayBean.getFriendPaymentCode())) {
            GlideUtil.display(mContext, img_paymentcode, sharePayBean.getFriendPaymentCode());
        } else {
            img_paymentcode.setBackgroundResource(R.drawable.icon_stub);
        }
        h5PageType = sharePayBean.getPageType();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.save_payment_pic) {
          buttonSavePic();
        } else if (v.getId() == R.id.tv_cancel_toshare) {
            // From the confirm-order page the order-detail page always opens; from other pages it
            // opens only when h5PageType is 1.
            if(pageType==FRIEND_PAYMENT_CONFIRMORDER){
                JumpUtils.ToWebActivity(MyApplication.H5URL + "/my/order-detail.html?orderCode=" + sharePayBean.getOrderCode(), 4, -1, "");
            }else {
                jumpOrderDetail();
            }
            closeActivity();
            dismiss();
        }
    }

    private void closeActivity() {
    }

    private void jumpOrderDetail() {
        if (h5PageType == 1) {
            //h5到订单详情页
            JumpUtils.ToWebActivity(MyApplication.H5URL + "/my/order-detail.html?orderCode=" + sharePayBean.getOrderCode(), 4, -1, "");
        }
    }

    /**
     * Stops with a toast when write permission is missing. Otherwise it builds a fresh
     * FriendPaymenView, which loads the code image itself, and saves the bitmap it delivers.
     */
    private void buttonSavePic() {
        if(!requestMail()){
            ToastUtils.showShort("请打开系统读写权限");
            return;
        }
        FriendPaymenView shareView = new FriendPaymenView(mContext, sharePayBean.getFriendPaymentCode());
        shareView.setLoadListener(new FriendPaymenView.onImageLoadListener() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                // Casts mContext to Activity, so this popup must be created with an Activity
                // context.
                BitmapUtil.saveBitmapFile((Activity) mContext, bitmap,
                        Constants.IMAGEPATH).subscribe(new Observer<String>() {

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("保存失败");
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        Log.d("---", "onNext: " + s);
                        // On API 19 and up the saved path is scanned and the resulting URI is
                        // broadcast; below that, a media-mounted broadcast is sent for the image
                        // directory.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            MediaScannerConnection.scanFile(mContext, new String[]{s}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    mediaScanIntent.setData(uri);
                                    mContext.sendBroadcast(mediaScanIntent);
                                }
                            });
                        } else {
                            String relationDir = Constants.IMAGEPATH;
                            Intent file = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + relationDir));
                            mContext.sendBroadcast(file);
                        }
                        ToastUtils.showShort("已保存到本地相册");

                        // After a successful save the confirm-order page does not jump; other
                        // pages follow the same h5PageType rule as cancel.
                        if(pageType!=FRIEND_PAYMENT_CONFIRMORDER){
                            jumpOrderDetail();
                        }
                        dismiss();
                        closeActivity();

                    }
                });
            }
        });
    }

    /**
     * Only checks WRITE_EXTERNAL_STORAGE and never prompts for it. Below API 23 it returns true,
     * because permissions are granted at install there.
     */
    public boolean requestMail() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = mContext.checkSelfPermission( android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
