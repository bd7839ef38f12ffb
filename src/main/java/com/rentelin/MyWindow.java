package com.rentelin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentelin.utils.NetworkRequestUtil;
import com.rentelin.utils.StringUtil;
import com.rentelin.utils.ThreadPoolManager;
import com.quarator.cmshome.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the window content so every touch-down is checked against the tracking points, and a
 * screenshot broadcast is scheduled for each touch.
 */
public class MyWindow extends FrameLayout {
    public Context mContext;
    private List<View> mAllChildViews;
    /**
     * One reusable buffer for getLocationOnScreen, overwritten for each view during the hit test.
     */
    int[] locaction = new int[2];

    public MyWindow(Context context) {
        super(context);
        // compareId casts mContext to Activity to reach the decor view, so the context given here
        // must be an Activity.
        mContext = context;
    }

    public MyWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MyWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Only ACTION_DOWN is examined. The event always goes on to super, so recording never
        // consumes a touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            RecordHelper.isTouch = false;
            // The view-tree walk, JSON parsing and upload run on the pool thread rather than the
            // UI thread.
            final int rawX = (int) ev.getRawX();
            final int rawY = (int) ev.getRawY();
            ThreadPoolManager.getInstance().proxy.excute(new Runnable() {
                @Override
                public void run() {
                    compareId(rawX, rawY);
                }
            });
            toRecord();
            RecordHelper.isTouch = true;
            RecordHelper.pageLoadFinish = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Debounce: each touch-down cancels the pending shot and restarts the 1000 ms delay, so a
     * burst of taps yields one broadcast 1 s after the last tap.
     */
    private void toRecord() {
        removeCallbacks(mRunnable);
        postDelayed(mRunnable, 1000);
    }

    /**
     * Static so that removeCallbacks matches the same Runnable across all instances. The broadcast
     * goes through RecordHelper's context, not this view's.
     */
    private static Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            RecordHelper.getInstance().mContext.sendBroadcast(new Intent(RecordHelper.RECORDHELPER_TAKESHOT));
        }
    };

    /**
     * 比较当前页面的id
     */
    private void compareId(int x, int y) {

        Log.e("compareId", "compareId....x=" + x + "y=" + y);

        ViewGroup contentView = null;
        contentView = (ViewGroup) ((Activity) (mContext)).getWindow().getDecorView();

        //得到全部子view的list
        mAllChildViews = getAllChildViews(contentView);

        Log.e("compareId", "caoss:compare:" + mAllChildViews.size());

        // Views come in pre-order, parents before children. A non-matching or unconfigured
        // ancestor does not stop the search, so the first configured view in traversal order wins.
        for (int i = 0; i < mAllChildViews.size(); i++) {
            View viewchild = mAllChildViews.get(i);
            viewchild.getLocationOnScreen(locaction);
            int w = viewchild.getWidth();
            int h = viewchild.getHeight();

            // The bounds test is strict, so a touch exactly on a view's edge does not hit it.
            if (x > locaction[0] && y > locaction[1] && x < locaction[0] + w && y < locaction[1] + h) {
                try {
                    String className = ((Activity) (mContext)).getClass().getName();
                    // A non-empty fragment id replaces the activity class name as the page key.
                    // appVisualConn resets it to "".
                    String fragmentId = ToolUtil.getValueByKey("FrgmentId", "");
                    if (!fragmentId.equals("")) {
                        className = fragmentId;
                    }
                    Log.e("test", "当前activity的类名为====" + className);

                    //判断埋点信息里是否有当前的类，如果有则上传event_id
                    String response = ToolUtil.getValueByKey("pagePointInfo", "null");
                    if (StringUtil.isEmpty(response)) {
                        Log.e("test", "接口获取的埋点信息response为null");
                        return;
                    }
                    if (!StringUtil.isEmpty(response)) {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        Log.e("test", "拿到的埋点信息里的ids集合所在的data集合====" + dataArray.toString());
                        Log.e("test", "当前点击的控件的id====" + viewchild.getId());
                        for (int m = 0; m < dataArray.length(); m++) {
                            JSONObject myObject = dataArray.optJSONObject(m);
                            if (myObject == null) {
                                continue;
                            }
                            String myclassName = myObject.getString("className");
                            if (className.equals(myclassName)) {
                                Log.e("test", "埋点信息里有当前类名!!!");
                                JSONArray itemArray = myObject.getJSONArray("ids");
                                for (int n = 0; n < itemArray.length(); n++) {
                                    // Each entry must be a string of the form
                                    // "<viewId>_<index>#<eventId>".
                                    String item = (String) itemArray.get(n);
                                    if (item.contains("#")) {
                                        // The split is on the last '#'. For example,
                                        // "2131230_7#45" gives widgetId "2131230_7" and eventId
                                        // "45".
                                        String widgetId = item.substring(0, item.lastIndexOf("#"));
                                        String eventId = item.substring(item.lastIndexOf("#") + 1, item.length());
                                        // The key pairs the view id with its position in the
                                        // flattened visible list. View id 2131230 at index 7
                                        // becomes "2131230_7". Showing or hiding any earlier view
                                        // shifts the index.
                                        String id = String.valueOf(viewchild.getId() + "_" + i);
                                        if (id.equals(widgetId)) {
                                            Log.e("test", "埋点信息里有当前点击的控件的id,准备上传基本信息!!!");
                                            // The event id is stored under event_id rather than
                                            // put into the request map, which is sent empty.
                                            ToolUtil.putValueByKey("event_id", String.valueOf(eventId));
                                            Map<String, String> map = new HashMap<>();

                                            NetworkRequestUtil.sendPOSTRequestBasicInfo("/horse-core/sendUserBehavior/web.do", map, new NetworkRequestUtil.RequestCallback() {
                                                @Override
                                                public void onSuccess(String response) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(response);
                                                        String code = jsonObject.getString("code");
                                                        if ("0".equals(code)) {
                                                            Log.e("test", "捕捉到点击事件了,上传了基本信息,响应为==" + response);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onError(String response) {
                                                }
                                            });
                                            // At most one upload per tap. The first matching entry
                                            // ends the whole search.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed point entry abandons only this view. The loop moves on to the
                    // next one.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据输入view,获取它的内部所有子view
     *
     * @param v 输入的view
     * @return 该view的所有子view
     */
    private List<View> getAllChildViews(View v) {
        // The root itself is not included, and a non-ViewGroup gives an empty list.
        List<View> allChildren = new ArrayList<>();

        if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                // A view whose own flag is not VISIBLE is skipped together with its whole subtree.
                if (viewchild != null
                        && (viewchild.getVisibility() == VISIBLE)) {
                    allChildren.add(viewchild);
                } else {
                    continue;
                }
                // 再次 调用本身（递归）
                allChildren.addAll(getAllChildViews(viewchild));
            }
        }

        return allChildren;
    }
}
