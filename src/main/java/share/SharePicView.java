/*
 * Builds a shareable poster bitmap from a goods record. The view inflates a poster layout into
 * itself and fills the title, price, unit and points text from a ShareBean. It then loads three
 * images: the user's avatar and the goods picture through Glide, and a code image decoded from
 * Base64. Each image marks its own slot in a three-flag array whether it loads or falls back to a
 * stub bitmap, and whichever slot is marked last triggers createImage. createImage lays the
 * detached view out at full screen size, draws it into a new bitmap and passes it to the listener,
 * so the listener should be set before setData.
 */
package share;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarator.base.MyApplication;
import com.quarator.share.R;
import com.quarator.utils.CertificationCanUseUtils;
import com.quarator.utils.NumberParseUtil;
import com.quarator.utils.UiUtils;
import com.quarator.views.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class SharePicView extends RelativeLayout {
    CircleImageView  circleImageView;
    TextView textview_bil_name;
    ImageView img_bil_pic;
    TextView textview_goods_title;
    TextView textview_price_bil;
    TextView tv_originalprice;
    Button button_jump_wx;
    Button button_save_bilpic;
    TextView tv_unitname;
    LinearLayout ll_bilp;
    ImageView image_qrcode;
    LinearLayout ll_integral;
    LinearLayout ll_integral_money;
    TextView tv_integral;
    TextView tv_integral_money;
    /**
     * Stub bitmap decoded at the start of setData and reused for every image that is missing or
     * fails to load.
     */
    Bitmap  mErrorbitmap;

    /**
     * The context must unwrap to an Activity, because init reads the screen size from that
     * Activity's window.
     */
    public SharePicView(Context context ) {
        super(context);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        View  posterView= View.inflate(getContext(),
                R.layout.popwindow_paybil_showtt,this);
        circleImageView= (CircleImageView)posterView.findViewById(R.id.img_bil_head);
        textview_bil_name= (TextView) posterView.findViewById(R.id.textview_bil_name);
        img_bil_pic= (ImageView) posterView.findViewById(R.id.img_bil_pic);
        textview_goods_title= (TextView) posterView.findViewById(R.id.textview_goods_title);
        textview_price_bil= (TextView) posterView.findViewById(R.id.textview_price_bil);
        button_jump_wx= (Button) posterView.findViewById(R.id.button_jump_wx);
        button_save_bilpic= (Button) posterView.findViewById(R.id.button_save_bilpic);
        tv_unitname= (TextView) posterView.findViewById(R.id.tv_unitname);
        ll_bilp= (LinearLayout) posterView.findViewById(R.id.ll_bilp);
        image_qrcode= (ImageView) posterView.findViewById(R.id.image_qrcode);
        tv_originalprice= (TextView) posterView.findViewById(R.id.tv_originalprice);
        ll_integral= (LinearLayout) posterView.findViewById(R.id.ll_integral);
        ll_integral_money= (LinearLayout) posterView.findViewById(R.id.ll_integral_money);
        tv_integral= (TextView) posterView.findViewById(R.id.tv_integral);
        tv_integral_money= (TextView) posterView.findViewById(R.id.tv_integral_money);
        //测量
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The display's full pixel width and height become the size of the generated poster
        // bitmap.
        getActivityByContext(getContext()).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
         IMAGE_WIDTH = outMetrics.widthPixels;
         IMAGE_HEIGHT = outMetrics.heightPixels;
    }
    /**
     * Field initializers run after super() but before init() is called from the constructor, so
     * these zeros are overwritten by init rather than overwriting it.
     */
    private int IMAGE_HEIGHT = 0;
    private int IMAGE_WIDTH = 0;
    /**
     * 生成图片
     * */
    public void createImage() {

        //测量
        int widthMeasureSpec=View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH,View.MeasureSpec.EXACTLY);
        int heightMeasureSpec=View.MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT,View.MeasureSpec.EXACTLY);
        // The view is never attached to a window, so it has no size until it is measured and laid
        // out here; without these two steps draw would render nothing.
        measure(widthMeasureSpec,heightMeasureSpec);
       //布局
        layout(0,0,IMAGE_WIDTH,IMAGE_HEIGHT);
        //画布创建
        Bitmap shareimg = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareimg);
        //真正绘制
        draw(canvas);

        // With no listener the finished bitmap is simply dropped.
        if(loadListener!=null) {
            loadListener.onLoaded(shareimg);
        }
    }

    /**
     * 图片创建完成之后的监听
     */


    private SharePicView.onImageLoadListener loadListener;

    public SharePicView.onImageLoadListener getLoadListener() {
        return loadListener;
    }

    public void setLoadListener(SharePicView.onImageLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface onImageLoadListener{
        /**创建图像成功后的回调*/
        void onLoaded(Bitmap bitmap);
    }

    /**每个图片只有加载完了 ,才会去创建*/
    private boolean[]  loadeds = new boolean[3];
    public void setData(ShareBean mBeanData) {

         mErrorbitmap =  BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.icon_stub);
        if (!TextUtils.isEmpty(mBeanData.data.title)) {
            textview_goods_title.setText(mBeanData.data.title);
        }
        // Prices are shown only when initCanUse allows it; otherwise the price reads "****" and
        // the original-price line keeps its layout visibility.
        if (CertificationCanUseUtils.initCanUse(getContext())) {
            if (!TextUtils.isEmpty(mBeanData.data.availablePrice)) {
                textview_price_bil.setText(mBeanData.data.availablePrice);
            }

            // The original price is shown struck through only when it is non-empty and differs
            // from the available price. For example, "99" against "99" hides it.
            if (mBeanData.data.originalPrice!=null&&!TextUtils.isEmpty(mBeanData.data.originalPrice)
                    &&!mBeanData.data.originalPrice.equals(mBeanData.data.availablePrice)) {
                tv_originalprice.setVisibility(View.VISIBLE);
                // Strike-through is added to the paint's existing flags.
                tv_originalprice.getPaint().setFlags(tv_originalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_originalprice.setText("原价：" + mBeanData.data.originalPrice);
            } else {
                tv_originalprice.setVisibility(View.GONE);
            }
        } else {
            textview_price_bil.setText("****");
        }
        if (!TextUtils.isEmpty(mBeanData.data.unitName)) {
            tv_unitname.setText("/" + mBeanData.data.unitName);
        } else {
            tv_unitname.setVisibility(View.GONE);
        }

        // A point price replaces the normal price with the points row and overrides any
        // original-price visibility set above.
        if(mBeanData.data.getPointPrice()!=null){
            textview_price_bil.setVisibility(View.GONE);
            ll_integral.setVisibility(View.VISIBLE);
            // Type 1 shows points only; any other type also shows the cash amount that goes with
            // the points.
            if(mBeanData.data.getPointPrice().type==1){
                ll_integral_money.setVisibility(View.GONE);
            }else{
                ll_integral_money.setVisibility(View.VISIBLE);
            }
            tv_integral.setText(""+ mBeanData.data.getPointPrice().point);
            tv_integral_money.setText(UiUtils.getDoubleForDouble(NumberParseUtil.parseDouble(mBeanData.data.getPointPrice().amount)));

            tv_originalprice.setVisibility(View.VISIBLE);
            tv_originalprice.getPaint().setFlags(tv_originalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A market price of exactly 0.0 hides the original-price line.
            if(mBeanData.data.getPointPrice().marketPrice!=0.0) {
                tv_originalprice.setText("原价："+ UiUtils.getMoneyDouble(mBeanData.data.getPointPrice().marketPrice));
                tv_originalprice.setVisibility(View.VISIBLE);
            }else{
                tv_originalprice.setVisibility(View.GONE);
            }
        }else{
            textview_price_bil.setVisibility(View.VISIBLE);
        }

        // The avatar URL and nickname are read from app-wide stored strings, not from the bean.
        if (!TextUtils.isEmpty( MyApplication.getString("headPicUrl",""))) {
            String myHearPic = MyApplication.getString("headPicUrl","");
            Glide.with(getContext()).load(myHearPic).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if(resource!=null) {
                        circleImageView.setImageBitmap(resource);
                    }else{
                        circleImageView.setImageBitmap(mErrorbitmap);
                    }
                    // The slot is marked whether the real avatar or the stub was shown, so a null
                    // resource still lets the poster be built.
                    loadeds[0] = true;
                    //只要有加载就 是判断
                    if (allowCreateImage()) {
                        createImage();
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // A failed load fills slot 0 with the stub, so a network failure cannot block
                    // poster creation.
                    setImageBitmapError(0, circleImageView);
                }
            });

        }else{
            //错误提示的位置
            setImageBitmapError(0,circleImageView);
        }
        if (!TextUtils.isEmpty( MyApplication.getString("nickname",""))) {
            textview_bil_name.setText("分享来至" + MyApplication.getString("nickname",""));
        }

        if (!TextUtils.isEmpty(mBeanData.data.sharePicUrl)) {
            Glide.with(getContext()).load(mBeanData.data.sharePicUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if(resource!=null) {
                        //获取原始宽高
                        int  width=resource.getWidth();
                        int height= resource.getHeight();
                        // The picture is scaled to the screen width minus 40 dp, keeping its
                        // aspect ratio. For example, if the screen is 1080 px and dip2px returns
                        // 120, picW is 960; an 800x600 source gives picH = 960*600/800 = 720 and a
                        // scale of 1.2 on both axes.
                        int  picW = SharePicView.this.IMAGE_WIDTH-UiUtils.dip2px(getContext(),40);
                        int  picH = picW*height/width;
                        // 计算缩放比例
                        float scaleWidth = (float) picW / width;
                        // picH comes from integer division, so scaleHeight can differ slightly
                        // from scaleWidth when the division is not exact.
                        float scaleHeight = (float) picH / height;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth, scaleHeight);
                        // 得到新的图片
                        resource = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
                         picW= resource.getWidth();
                        picH = resource.getHeight();
                        Log.d("Pic", "onResourceReady: picW="+picW+",picH="+picH);
                        img_bil_pic.setImageBitmap(resource);
                    }else{
                        img_bil_pic.setImageBitmap(mErrorbitmap);
                    }

                    loadeds[1] = true;
                    //只要有加载就 是判断
                    if (allowCreateImage()) {
                        createImage();
                    }

                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    setImageBitmapError(1, img_bil_pic);
                }
            });}else{
            //错误提示的位置
            setImageBitmapError(1, img_bil_pic);
        }

        // The code image arrives inline as Base64, so it is decoded synchronously and, when valid,
        // can complete slot 2 before either Glide load returns.
        if (mBeanData.data.miniCode != null && !TextUtils.isEmpty(mBeanData.data.miniCode)) {
            try {
                byte[] decodedString = Base64.decode(mBeanData.data.miniCode, Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are not an image; the slot is still
                // marked as loaded and the image view is cleared.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                image_qrcode.setImageBitmap(decodedByte);

                loadeds[2] = true;
                //只要有加载就 是判断
                if (allowCreateImage()) {
                    createImage();
                }
            }catch (Exception e){
                e.printStackTrace();
                //错误提示的位置
                setImageBitmapError(2, image_qrcode);
            }
        }else{
            //错误提示的位置
            setImageBitmapError(2, image_qrcode);
        }

    }


    /**
     * Returns false at the first unset slot, so only a call made after all three slots are set
     * returns true.
     */
    private synchronized boolean allowCreateImage(){
        //只要有一个是没有加载的,就一直有不加载
        for(boolean b:loadeds){
            if(!b){
                return false;
            }
        }
        return true;
    }

    //加载失败时设置错误图片,并标记为已加载
    private void setImageBitmapError(int curIndex, ImageView errorimgeview){
        // Marking the slot even on failure keeps one missing image from stopping the whole poster.
        errorimgeview.setImageBitmap(mErrorbitmap);
        loadeds[curIndex] = true;
        //只要有加载就 是判断
        if (allowCreateImage()) {
            createImage();
        }
    }
    /**
     * Decodes only the part after the first comma, for example the payload of
     * "data:image/png;base64,AAAA". A string with no comma has no index 1, so split's result
     * throws.
     */
    public Bitmap stringtoBitmap(String string){
        //转换为二进制
        byte[] bytes = Base64.decode(string.split(",")[1], Base64.DEFAULT);
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bmp;
    }



    /**
     * Walks down the chain of wrapped base contexts until it finds an Activity.
     */
    public static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Reached when the chain ends at a context that is not a ContextWrapper, without passing
        // an Activity.
        return null;
    }
}
