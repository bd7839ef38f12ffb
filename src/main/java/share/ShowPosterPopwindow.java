/*
 * Shows a sharing popup that previews a product poster and lets the user save it to the photo
 * gallery. The constructor inflates the layout, and view() fills it once from three sources: the
 * signed-in user's stored profile strings, the ShareBean (picture, title and Base64 mini-program
 * code) and the DrawPhotoBean (cash, original and point prices, plus unit name). On save, the
 * prices from DrawPhotoBean are copied into the ShareBean. An off-screen poster view then renders
 * the bean to a bitmap, BitmapUtil writes it under Constants.IMAGEPATH, and the gallery is asked
 * to rescan. The value set through setShareType chooses the poster view and whether the image is
 * then shared to WeChat Moments.
 */
package share;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.share.R;
import com.quarator.utils.BitmapUtil;
import com.quarator.utils.CertificationCanUseUtils;
import com.quarator.utils.GlideUtil;
import com.quarator.utils.NumberParseUtil;
import com.quarator.utils.NumberUtils;
import com.quarator.utils.ToastUtils;
import com.quarator.utils.UiUtils;
import com.quarator.views.CircleImageView;
import com.quarator.views.basepopupwindow.BasePopupWindow;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class ShowPosterPopwindow extends BasePopupWindow implements View.OnClickListener {

    CircleImageView circleImageView;
    TextView textview_bil_name, textview_goods_title, textview_price_bil, tv_originalprice;
    LinearLayout ll_bilp;
    ImageView img_bil_pic, img_close, image_qrcode;
    Button button_save_bilpic, button_jump_wx;
    LinearLayout ll_integral, ll_integral_money;
    TextView tv_integral, tv_integral_money, tv_unitname;
    /**
     * Share variant: it stays 0 unless setShareType is called, and only the value 21 routes a tap
     * on the save button to buttonSaveFindCPic.
     */
    private int type;
    /**
     * The save methods write price fields onto this bean's data before handing it to a poster
     * view, and since it is the caller's object those writes stay visible to the caller.
     */
    ShareBean mShareBean;
    /**
     * Price and unit source for both the preview and the saved poster; it must be non-null when
     * the popup is built, because view() reads its prices.
     */
    DrawPhotoBean mdata;

    /**
     * Optional listener: it stays null until setmChangeGifCallBack is called, and dismiss() calls
     * its windowdismiss after the window closes.
     */
    ChangeGifCallBack mChangeGifCallBack;


    /**
     * Both data and shareBean are stored before view() runs, because view() reads them;
     * shareBean.data must also be non-null for the same reason.
     */
    public ShowPosterPopwindow(Context mContext, DrawPhotoBean data, ShareBean shareBean) {
        super(mContext, shareBean);
        init(mContext, R.layout.popwindow_paybil_show);
        mdata = data;
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        mShareBean = shareBean;
        view();
    }

    /**
     * Looks up the child views, wires the click handlers and fills the content once; nothing here
     * refreshes the preview afterwards.
     */
    private void view() {
        circleImageView = (CircleImageView) mMenuView.findViewById(R.id.img_bil_head);
        textview_bil_name = (TextView) mMenuView.findViewById(R.id.textview_bil_name);
        img_bil_pic = (ImageView) mMenuView.findViewById(R.id.img_bil_pic);
        textview_goods_title = (TextView) mMenuView.findViewById(R.id.textview_goods_title);
        textview_price_bil = (TextView) mMenuView.findViewById(R.id.textview_price_bil);
        button_jump_wx = (Button) mMenuView.findViewById(R.id.button_jump_wx);
        button_jump_wx.setOnClickListener(this);
        tv_originalprice = (TextView) mMenuView.findViewById(R.id.tv_originalprice);
        button_save_bilpic = (Button) mMenuView.findViewById(R.id.button_save_bilpic);
        ll_integral = (LinearLayout) mMenuView.findViewById(R.id.ll_integral);
        ll_integral_money = (LinearLayout) mMenuView.findViewById(R.id.ll_integral_money);
        tv_integral = (TextView) mMenuView.findViewById(R.id.tv_integral);
        tv_integral_money = (TextView) mMenuView.findViewById(R.id.tv_integral_money);
        tv_unitname = (TextView) mMenuView.findViewById(R.id.tv_unitname);
        button_save_bilpic.setOnClickListener(this);
        // A long press always saves through buttonSavePic, whereas a plain tap consults type in
        // onClick.
        button_save_bilpic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                buttonSavePic();
                return true;
            }
        });
        img_close = (ImageView) mMenuView.findViewById(R.id.img_close);
        img_close.setOnClickListener(this);
        ll_bilp = (LinearLayout) mMenuView.findViewById(R.id.ll_bilp);
        image_qrcode = (ImageView) mMenuView.findViewById(R.id.image_qrcode);
        // Profile values come from MyApplication's stored strings with an empty default, so a
        // missing value falls back to the stub image or leaves the name text unchanged.
        if (!TextUtils.isEmpty(MyApplication.getString("headPicUrl", ""))) {
            GlideUtil.display(mContext, circleImageView, MyApplication.getString("headPicUrl", ""));
        } else {
            circleImageView.setBackgroundResource(R.drawable.icon_stub);
        }
        if (!TextUtils.isEmpty(MyApplication.getString("nickname", ""))) {
            textview_bil_name.setText("分享来自" + MyApplication.getString("nickname", ""));
        }
        if (!TextUtils.isEmpty(mShareBean.data.sharePicUrl)) {
            GlideUtil.display(mContext, img_bil_pic, mShareBean.data.sharePicUrl);
        } else {
            img_bil_pic.setBackgroundResource(R.drawable.icon_stub);
        }
        if (!TextUtils.isEmpty(mShareBean.data.title)) {
            textview_goods_title.setText(mShareBean.data.title);
        }
        // miniCode holds Base64 image bytes, which are decoded with the default flags and shown as
        // the QR image; the stub drawable is used when the field is empty.
        if (!TextUtils.isEmpty(mShareBean.data.miniCode)) {
            byte[] decodedString = Base64.decode(mShareBean.data.miniCode, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            image_qrcode.setImageBitmap(decodedByte);
        } else {
            image_qrcode.setBackgroundResource(R.drawable.icon_stub);
        }

        // An empty price, the text "null" or a value of 0 hides the price and puts the no_price
        // text, without strike-through, into the original-price view. Otherwise the formatted
        // price is shown, and the original price appears only when it is strictly higher: price
        // "80" with original "100" shows both, while original "80" hides it.
        if (TextUtils.isEmpty(mdata.getPrice()) || (doubleValueOf(mdata.getPrice())==0)) {
            textview_price_bil.setVisibility(View.GONE);
            tv_originalprice.setCompoundDrawables(null, null, null, null);
            tv_originalprice.setPaintFlags(tv_originalprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tv_originalprice.setText(mContext.getResources().getString(com.quarator.R.string.no_price));
            tv_originalprice.setVisibility(View.VISIBLE);
        } else {
            textview_price_bil.setText(NumberUtils.getMoneyDecimals(doubleValueOf(mdata.getPrice())));
            if (doubleValueOf(mdata.getOriginalPrice()) > doubleValueOf(mdata.getPrice())) {
                tv_originalprice.setText(NumberUtils.getMoneyDecimals(doubleValueOf(mdata.getOriginalPrice())));
                tv_originalprice.setCompoundDrawables(null, null, null, null);
                tv_originalprice.setVisibility(View.VISIBLE);
            } else {
                tv_originalprice.setVisibility(View.GONE);
            }
        }
        // When CertificationCanUseUtils allows it and a point price exists, the points block
        // replaces the cash price and the original-price view switches to a struck-through market
        // price. When it does not allow it, the price text already set above is masked as "****".
        if (CertificationCanUseUtils.initCanUse(mContext)){
            if (mdata.getPointPrice()!=null){
                textview_price_bil.setVisibility(View.GONE);
                ll_integral.setVisibility(View.VISIBLE);
                // Point type 1 shows points only; any other type also shows the cash amount,
                // parsed from its string and then formatted.
                if (mdata.getPointPrice().type==1){
                    ll_integral_money.setVisibility(View.GONE);
                }else {
                    ll_integral_money.setVisibility(View.VISIBLE);
                }
                tv_integral.setText("" + mdata.getPointPrice().point);
                tv_integral_money.setText(UiUtils.getDoubleForDouble(NumberParseUtil.parseDouble(mdata.getPointPrice().amount)));
                tv_originalprice.setVisibility(View.VISIBLE);
                //给加文字添加中划线
                tv_originalprice.getPaint().setFlags(tv_originalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // A market price of 0 hides the struck-through original price, even though it was
                // made visible just above.
                if (mdata.getPointPrice().marketPrice!=0) {
                    tv_originalprice.setText("原价："+UiUtils.getMoneyDouble(mdata.getPointPrice().marketPrice));
                    tv_originalprice.setVisibility(View.VISIBLE);
                }else {
                    tv_originalprice.setVisibility(View.GONE);
                }
            }else {
                textview_price_bil.setVisibility(View.VISIBLE);
            }
        }else {
            textview_price_bil.setText("****");
        }

        // Appends the unit after a slash, so unit "kg" shows "/kg"; with no unit the view is
        // hidden.
        if (!TextUtils.isEmpty(mdata.getProductunitName())) {
            tv_unitname.setText("/" + mdata.getProductunitName());
        } else {
            tv_unitname.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            dismiss();
        } else if (v.getId() == R.id.button_save_bilpic) {
            // Only type 21 uses the ShareFindCPicView poster, which after saving also passes the
            // image to WeChat Moments.
            if (type == 21) {
                buttonSaveFindCPic();
            } else {
                buttonSavePic();
            }
        } else if (v.getId() == R.id.button_jump_wx) {
        }
    }

    /**
     * Returns early with a toast when storage permission is missing. Otherwise it copies price,
     * original price, point price and unit name from mdata onto mShareBean.data, registers the
     * load callback, then calls setData; the rendered bitmap arrives in onLoaded.
     */
    private void buttonSavePic() {
        if (!requestMail()) {
            ToastUtils.showShort("请打开系统读写权限");
            return;
        }
        SharePicView shareView = new SharePicView(mContext);
        mShareBean.data.availablePrice = mdata.getPrice();
        mShareBean.data.originalPrice = mdata.getOriginalPrice();
        mShareBean.data.pointPrice=mdata.getPointPrice();
        mShareBean.data.unitName = mdata.getProductunitName();
        shareView.setLoadListener(new SharePicView.onImageLoadListener() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                // saveBitmapFile yields the saved file path through an RxJava Observer; mContext
                // is cast to Activity here, so the popup must be built with an Activity context.
                BitmapUtil.saveBitmapFile((Activity) mContext, bitmap, Constants.IMAGEPATH).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.d("---", "onNext: " + s);
                        // From API 19 the saved file is scanned by its path and the resulting
                        // content URI is rebroadcast for a scan. On older versions, a
                        // MEDIA_MOUNTED broadcast for the whole image folder triggers the rescan.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            MediaScannerConnection.scanFile(mContext, new String[]{s}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Intent mediaScanIntent = new Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    mediaScanIntent.setData(uri);
                                    mContext.sendBroadcast(mediaScanIntent);
                                }
                            });
                        } else {
                            mContext.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_MOUNTED,
                                    Uri.parse("file://" + Constants.IMAGEPATH)));
                        }
                        ToastUtils.showShort("已保存到本地相册");
                        // The popup closes only after a successful save; onError leaves it open
                        // and shows a failure toast.
                        dismiss();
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
        shareView.setData(mShareBean);
    }

    /**
     * Follows the same permission check and save flow as buttonSavePic, but copies no unit name,
     * skips the copy when mdata is null, and calls setData before attaching the load listener.
     */
    private void buttonSaveFindCPic() {
        if (!requestMail()) {
            ToastUtils.showShort("请打开系统读写权限");
            return;
        }
        ShareFindCPicView shareView = new ShareFindCPicView(mContext);
        if (mdata!=null) {
            mShareBean.data.availablePrice = mdata.getPrice();
            mShareBean.data.originalPrice = mdata.getOriginalPrice();
            mShareBean.data.pointPrice=mdata.getPointPrice();
        }
        shareView.setData(mShareBean);
        shareView.setLoadListener(new ShareFindCPicView.onImageLoadListener() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                BitmapUtil.saveBitmapFile((Activity) mContext, bitmap, Constants.IMAGEPATH).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.d("---", "onNext: " + s);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            MediaScannerConnection.scanFile(mContext, new String[]{s}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Intent mediaScanIntent = new Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    mediaScanIntent.setData(uri);
                                    mContext.sendBroadcast(mediaScanIntent);
                                }
                            });
                        } else {
                            mContext.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_MOUNTED,
                                    Uri.parse("file://" + Constants.IMAGEPATH)));
                        }
                        ToastUtils.showShort("已保存到本地相册");
                        // After saving, the file at s is shared to WeChat Moments when that client
                        // is available, with the bean's title and content. Only success shows
                        // feedback, and the popup is dismissed without waiting for the share
                        // result.
                        Platform friend= ShareSDK.getPlatform(WechatMoments.NAME);
                        if (friend.isClientValid()){
                            Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setShareType(2);
                            sp.setTitle(mShareBean.data.title);
                            sp.setText(mShareBean.data.content);
                            sp.setImagePath(s);
                            friend.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    ToastUtils.showShort(mContext.getString(R.string.share_succeed));
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });
                            friend.share(sp);
                        }
                        dismiss();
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
     * Closes the window first and then notifies mChangeGifCallBack, if one is set, including after
     * a successful save.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mChangeGifCallBack != null) {
            mChangeGifCallBack.windowdismiss();
        }
    }


    /**
     * Takes effect at the next tap of the save button, since type is read only then.
     */
    public void setShareType(int t) {
        this.type = t;
    }


    public void setmChangeGifCallBack(ChangeGifCallBack mChangeGifCallBack) {
        this.mChangeGifCallBack = mChangeGifCallBack;
    }

    /**
     * Decodes the part after the first comma as Base64 image bytes, so "a,b" decodes "b" and
     * anything after a second comma is dropped. A string without a comma throws
     * ArrayIndexOutOfBoundsException.
     */
    public Bitmap stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型  
        byte[] decodedString = Base64.decode(string.split(",")[1], Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }

    /**
     * Callback for the popup's owner; this class invokes only windowdismiss, from dismiss().
     */
    public interface ChangeGifCallBack {
        void updateGif(String path);

        void windowdismiss();
    }

    /*设置图片到相册*/
    public static void savePhotoToMedia(Context context, File photo, String photoName) throws FileNotFoundException {
        // insertImage copies the file into MediaStore under photoName and returns a content URI
        // string. That URI is resolved back to a file path, and the file is then broadcast for a
        // scan.
        String uriStr = MediaStore.Images.Media.insertImage(context.getContentResolver(), photo.getAbsolutePath(), photoName, null);
        File refile = new File(getRealPathFromURI(Uri.parse(uriStr), context));
        updatePhotoMedia(refile, context);
    }

    /**
     * Sends a media-scanner broadcast for a single file so the gallery indexes it.
     */
    private static void updatePhotoMedia(File file, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * Reads the DATA column of the first row returned for the content URI to get its file path,
     * and closes the cursor before returning.
     */
    private static String getRealPathFromURI(Uri contentUri, Context context) {
        String fileStr = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        fileStr = cursor.getString(column_index);
        cursor.close();
        return fileStr;
    }


    /**
     * Checks WRITE_EXTERNAL_STORAGE but never requests it. Below API 23 it returns true, since
     * permissions are then granted at install; callers show a toast and stop when it returns
     * false.
     */
    public boolean requestMail() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasMailPermission = mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasMailPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 转换Double型
     * @param num
     * @return
     */
    private double doubleValueOf(String num) {
        // Treats empty text and "null" in any letter case as 0. Anything else goes to
        // Double.valueOf, so "12.50" gives 12.5 and non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(num) || num.equalsIgnoreCase("null")) return 0;
        return Double.valueOf(num);
    }
}
