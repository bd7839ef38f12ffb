/*
 * Builds an off-screen layout holding one payment-code image and turns it into a bitmap. The image
 * is loaded from a URL with Glide. When every slot in loadeds is marked done, createImage sizes
 * the view to the screen, draws it into a bitmap and passes that bitmap to the listener. A failed
 * load or an empty URL shows the stub bitmap and still counts as done, so a capture still happens.
 * The listener is read only at capture time.
 */
package share.paypopupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quarator.share.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class FriendPaymenView extends RelativeLayout {

    private ImageView img_payment;
    private onImageLoadListener loadListener;

    //默认截取图片大小
    private int IMAGE_WIDTH = 720;
    private int IMAGE_HEIGHT = 1280;
    private String picUrl;

    /**
     * One slot per image, so with a single slot the first completed load, good or failed, triggers
     * the capture.
     */
    private boolean[] loadeds = new boolean[1];//各张图片的加载状态

    public FriendPaymenView(Context context, String cpicUrl) {
        super(context);
        this.picUrl = cpicUrl;
        init();
    }

    private void init() {
        View layout = View.inflate(getContext(), R.layout.popwindow_friendpayment_view, this);
        img_payment = layout.findViewById(R.id.img_paymentcode);
        // Decoded before any load starts, so both the null-resource branch and the failure path
        // have a bitmap to show.
        mErrorbitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_stub);
        if (!TextUtils.isEmpty(picUrl)) {
             Glide.with(getContext()).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource != null) {
                        img_payment.setImageBitmap(resource);
                    } else {
                        img_payment.setImageBitmap(mErrorbitmap);
                    }
                    // Mark image 0 as done before the check; otherwise allowCreateImage would
                    // return false and no capture would run.
                    loadeds[0] = true;
                    if (allowCreateImage()) {
                        createImage();
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    setImageBitmapError(0, img_payment);
                }
            });
        } else {
            // With no URL no request is made: the stub is shown and the capture runs at once.
            setImageBitmapError(0, img_payment);

        }
    }

    public void createImage() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Requires the context to be, or to wrap, an Activity, because the screen size is read
        // through its window manager. For example, a 1080x2340 display gives a 1080x2340 ARGB_8888
        // bitmap of 1080*2340*4 = 10,108,800 bytes.
        getActivityByContext(getContext()).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        this.IMAGE_WIDTH = outMetrics.widthPixels;
        this.IMAGE_HEIGHT = outMetrics.heightPixels;
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, MeasureSpec.EXACTLY);


        // The view is never attached to a window, so it must be measured and laid out by hand at
        // exact sizes before draw; otherwise it would have zero size and draw nothing.
        this.measure(widthMeasureSpec, heightMeasureSpec);
        this.layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);

        Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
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

    /**
     * Returns true only when every slot is true, and true for an empty array.
     */
    private synchronized boolean allowCreateImage() {
        for (boolean loaded : loadeds) {
            if (!loaded) {
                return false;
            }
        }
        return true;
    }

    Bitmap mErrorbitmap;

    private void setImageBitmapError(int index, ImageView errorimgeview) {
        errorimgeview.setImageBitmap(mErrorbitmap);
        //标记第index张图片已加载
        loadeds[index] = true;
        if (allowCreateImage()) {
            //生成图片
            createImage();
        }
    }

    /**
     * Unwraps base contexts one level at a time until it finds an Activity, and returns null once
     * the chain reaches a context that is not a ContextWrapper.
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


    public interface onImageLoadListener {
        void onLoaded(Bitmap bitmap);
    }


}
