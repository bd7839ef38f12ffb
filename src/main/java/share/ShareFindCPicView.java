/*
 * Renders a share poster view to a bitmap once three images have settled: the user's avatar, the
 * shared picture and a Base64 mini code. setData fills the text fields and starts the three loads;
 * each success or failure puts an image, or the stub picture, into its ImageView and marks its
 * slot in loadeds. Whichever completion finds all three slots set calls createImage, which
 * measures and lays the view out at the screen's size, draws it into a new bitmap and hands that
 * to the registered listener. Set the listener before setData, since the poster can be produced
 * during that call when no URL load is pending.
 */
package share;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.base.MyApplication;
import com.quarator.share.R;
import com.quarator.views.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Description：Find需要使用的生成图片的View
 */
public class ShareFindCPicView extends RelativeLayout {
    CircleImageView circleImageView;
    TextView textview_bil_name;
    ImageView img_bil_pic;
    TextView textview_goods_title;
    TextView textview_price_bil;
    ImageView img_close;
    Button button_jump_wx;
    Button button_save_bilpic;
    /**
     * Fallback size; createImage replaces both with the display's pixel size before measuring.
     */
    private int IMAGE_WIDTH = 720;
    private int IMAGE_HEIGHT = 1280;
    LinearLayout ll_bilp;
    ImageView image_qrcode;
    Bitmap mErrorbitmap;
    TextView tv_originalprice;
    private onImageLoadListener loadListener;
    /**
     * A slot is set whether its image loaded or fell back to the stub, so a failed load still lets
     * the poster be drawn.
     */
    private boolean[] loadeds = new boolean[3];//标记加载状态0圆形头像，1商品图片，2二维码

    /**
     * Receives the finished poster bitmap from createImage.
     */
    public interface onImageLoadListener {
        void onLoaded(Bitmap image);
    }

    public ShareFindCPicView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflates the layout with this view as parent, so the child views are looked up inside
        // the poster itself.
        View posterView = View.inflate(getContext(), R.layout.popwindow_find_c_showtt, this);
        circleImageView = (CircleImageView) posterView.findViewById(R.id.img_bil_head);
        textview_bil_name = (TextView) posterView.findViewById(R.id.textview_bil_name);
        img_bil_pic = (ImageView) posterView.findViewById(R.id.img_bil_pic);
        textview_goods_title = (TextView) posterView.findViewById(R.id.textview_goods_title);
        textview_price_bil = (TextView) posterView.findViewById(R.id.textview_price_bil);
        button_jump_wx = (Button) posterView.findViewById(R.id.button_jump_wx);
        button_save_bilpic = (Button) posterView.findViewById(R.id.button_save_bilpic);
        img_close = (ImageView) posterView.findViewById(R.id.img_close);
        ll_bilp = (LinearLayout) posterView.findViewById(R.id.ll_bilp);
        image_qrcode = (ImageView) posterView.findViewById(R.id.image_qrcode);
        tv_originalprice = (TextView) posterView.findViewById(R.id.tv_originalprice);
    }

    /**
     * Needs a context that unwraps to an Activity, because the screen size is read from that
     * Activity's window manager.
     */
    public void createImage() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivityByContext(getContext()).getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        IMAGE_WIDTH = outMetrics.widthPixels;
        IMAGE_HEIGHT = outMetrics.heightPixels;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, View.MeasureSpec.EXACTLY);
        // Exact measure specs give the poster the full screen size without a parent laying it out;
        // skipping measure and layout would leave the children at zero size and nothing would be
        // drawn.
        measure(widthMeasureSpec, heightMeasureSpec);
        layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
        // Four bytes per pixel: a 1080 by 1920 display gives a bitmap of 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        // Without a listener the bitmap is built and then dropped.
        if (loadListener != null) {
            loadListener.onLoaded(bitmap);
        }
    }

    public onImageLoadListener getLoadListener() {
        return loadListener;
    }

    public void setLoadListener(onImageLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setData(ShareBean mShareBean) {
        //        获取错误占位图
        mErrorbitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_stub);
        // An empty title or price leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(mShareBean.data.title)) {
            textview_goods_title.setText(mShareBean.data.title);
        }
        if (!TextUtils.isEmpty(mShareBean.data.availablePrice)) {
            textview_price_bil.setText(mShareBean.data.availablePrice);
        }
        // The struck-through original price appears only when it is non-empty and differs from the
        // available price: original "99" with available "79" shows it, while "79" with "79" hides
        // it.
        if (mShareBean.data.originalPrice != null && !TextUtils.isEmpty(mShareBean.data.originalPrice) && !mShareBean.data.originalPrice.equals(mShareBean.data.availablePrice)) {
            tv_originalprice.setVisibility(VISIBLE);
            tv_originalprice.getPaint().setFlags(tv_originalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tv_originalprice.setText("原价：" + mShareBean.data.originalPrice);
        } else {
            tv_originalprice.setVisibility(GONE);
        }
        // The avatar URL comes from MyApplication.getString under "headPicUrl"; when it is empty,
        // slot 0 is settled at once with the stub.
        if (!TextUtils.isEmpty(MyApplication.getString("headPicUrl", ""))) {
            String myHearPic = MyApplication.getString("headPicUrl", "");
            Glide.with(getContext()).load(myHearPic).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // A null bitmap shows the stub but still counts as loaded.
                    if (resource != null) {
                        circleImageView.setImageBitmap(resource);
                    } else {
                        circleImageView.setImageBitmap(mErrorbitmap);
                    }
                    loadeds[0] = true;
                    if (allowCreateImage()) {
                        createImage();
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // A failure still marks its slot, so one bad URL cannot keep the poster from
                    // being drawn.
                    setImageBitmapError(0, circleImageView);
                }
            });
        } else {
            setImageBitmapError(0, circleImageView);
        }

        if (!TextUtils.isEmpty(MyApplication.getString("nickname", ""))) {
            textview_bil_name.setText("分享来至" + MyApplication.getString("nickname", ""));
        }
        if (!TextUtils.isEmpty(mShareBean.data.sharePicUrl)) {
            // The URL is loaded as given, keeping an https: scheme.
            Glide.with(getContext()).load(mShareBean.data.sharePicUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource != null) {
                        img_bil_pic.setImageBitmap(resource);
                    } else {
                        img_bil_pic.setImageBitmap(mErrorbitmap);
                    }
                    // Marks the shared picture's slot and draws the poster if the avatar and mini
                    // code have already settled.
                    loadeds[1] = true;
                    if (allowCreateImage()) {
                        createImage();
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    setImageBitmapError(1, img_bil_pic);
                }
            });
        } else {
            setImageBitmapError(1, img_bil_pic);
        }

        // The mini code is decoded synchronously, so slot 2 is settled before setData returns; an
        // exception while decoding falls back to the stub.
        if (mShareBean.data.miniCode != null && !TextUtils.isEmpty(mShareBean.data.miniCode)) {
            try {
                byte[] decodedString = Base64.decode(mShareBean.data.miniCode, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
                        decodedString.length);
                image_qrcode.setImageBitmap(decodedByte);
                loadeds[2] = true;
                if (allowCreateImage()) {
                    createImage();
                }
            } catch (Exception e) {
                e.printStackTrace();
                setImageBitmapError(2, image_qrcode);
            }
        } else {
            setImageBitmapError(2, image_qrcode);
        }
    }

    /**
     * True only when every slot in loadeds is set; each completion path calls this right after
     * setting its own slot.
     */
    private synchronized boolean allowCreateImage() {
        for (boolean loaded : loadeds) {
            if (!loaded) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the stub in the given view and settles that slot, triggering the poster when it was
     * the last one outstanding.
     */
    private void setImageBitmapError(int index, ImageView errorimgeview) {
        errorimgeview.setImageBitmap(mErrorbitmap);
        loadeds[index] = true;
        if (allowCreateImage()) {
            createImage();
        }
    }

    /**
     * Decodes the segment after the first comma, as in a "data:image/png;base64,..." string; input
     * without a comma throws ArrayIndexOutOfBoundsException, and bytes that are not an image give
     * a null bitmap.
     */
    public Bitmap stringtoBitmap(String string) {
        //先将字符串转换为byte数组
        String string_imge = string.split(",")[1];
        byte[] decodedString = Base64.decode(string_imge, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
                decodedString.length);
        return decodedByte;
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity; returns
     * null when the chain ends without one, as with the application context.
     */
    public static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
