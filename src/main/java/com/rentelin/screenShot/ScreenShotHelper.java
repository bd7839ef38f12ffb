package com.rentelin.screenShot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import com.quarator.cmshome.utils.ToolUtil;
import com.rentelin.RecordHelper;
import com.rentelin.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * 可视化埋点的页面截图：把页面画成 PNG（base64 data 地址），连同页面上控件的位置一起上报。
 * params 是调用方预留的附加参数，这里不用
 */
public class ScreenShotHelper {
    private static ScreenShotHelper instance;
    private Context mContext;

    public static synchronized ScreenShotHelper getInstance() {
        if (instance == null) {
            instance = new ScreenShotHelper();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /** 截 Activity 页面，页面名是 Activity 类名 */
    public void takeShot(Activity activity, View view, Map<String, String> params) {
        ToolUtil.putValueByKey(ToolUtil.FRGMENTID, "");
        shot(view, activity.getClass().getName());
    }

    /** 截 Fragment 页面，页面名是 Fragment 类名；之后的点击按这个页面比对（MyWindow 读 FrgmentId） */
    public void takeShot(Activity activity, View view, Map<String, String> params, String fragmentName) {
        if (StringUtil.isEmpty(fragmentName)) {
            takeShot(activity, view, params);
            return;
        }
        ToolUtil.putValueByKey(ToolUtil.FRGMENTID, fragmentName);
        shot(view, fragmentName);
    }

    /** 建立连接后截当前页（首页时是可见的 Fragment） */
    public void takeHomeShot(Activity activity, View view, Map<String, String> params, String fragmentName) {
        takeShot(activity, view, params, fragmentName);
    }

    private void shot(View view, String className) {
        // 没有初始化（RecordHelper.init 之前）或页面还没布局时不截
        if (mContext == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        String imageUrl = "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        RecordHelper.getInstance().uploadPagePointInfo(RecordHelper.getInstance().findPagePoint(view, className, imageUrl));
    }
}
