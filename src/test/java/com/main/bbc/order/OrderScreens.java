package com.main.bbc.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrazo.supplychain.server.MallServer;
import com.quarator.base.MyApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Shared steps of the order area's tests: the signed-in user, opening a screen by its Intent,
 * waiting for the server, finding views by text.
 */
public class OrderScreens {

    public static final String UT = "ut-10001";

    /** Resets the server and signs the seed user in. */
    public static void setUp() {
        MallServer.get().reset();
        MyApplication.putValueByKey("token", UT);
        MyApplication.putValueByKey("authentication_can_use", true);
    }

    /** Opens the screen with the Intent, after the server has answered its first requests. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        MallServer.settle();
        return activity;
    }

    private static Intent followed;

    /** Opens an order confirm screen once its order has arrived. */
    public static <T extends MyConfirmOrderActivity> T confirm(Class<T> screen, Intent intent) {
        T activity = open(screen, intent);
        waitFor(() -> activity.order != null);
        return activity;
    }

    /** Confirms and submits a buy-now order of the skus, as the app does; answers its code. */
    public static String submitOrder(String skus) {
        MyConfirmOrderActivity screen = confirm(MyConfirmOrderActivity.class, new Intent().putExtra("businessType", 7).putExtra("skus", skus));
        click(screen, com.elrazo.supplychain.R.id.tv_submit);
        return shadowOf(screen).getNextStartedActivity().getStringExtra("orderCode");
    }

    public static String submitPointsOrder(String skus) {
        return submitPointsOrder(new Intent().putExtra("skus", skus));
    }

    /** Submits the exchange of 1005 (800积分 + ¥9.90) by the user with 1000 points, gift card g1 holding ¥5 paying; answers its code. */
    public static String submitPointsOrderWithGiftCard() {
        MallServer.get().find("accounts", "userId", "10001").addProperty("pointBalance", 1000);
        MallServer.get().find("giftCards", "userGiftCardId", "g1").addProperty("balance", 5);
        return submitPointsOrder(new Intent().putExtra("skus", "[{\"mpId\":1005,\"num\":1}]").putExtra("giftCardCode", "GC20260001"));
    }

    private static String submitPointsOrder(Intent intent) {
        MyConfirmOrderActivity screen = confirm(com.main.bbc.integralmall.order.IntegralConfirmOrderAct.class, intent.putExtra("businessType", 120));
        click(screen, com.elrazo.supplychain.R.id.tv_submit);
        return shadowOf(screen).getNextStartedActivity().getStringExtra("orderCode");
    }

    /** Opens the screen the activity started last (for a result or not), as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        assertTrue("started " + next.getComponent().getClassName(), screen.getName().equals(next.getComponent().getClassName()));
        followed = next;
        return open(screen, next);
    }

    /** Hands the result of a finished picker back to the screen that opened it. */
    public static void returnTo(Activity opener, Activity picker) {
        assertTrue("picker still open", picker.isFinishing());
        shadowOf(opener).receiveResult(followed, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        MallServer.settle();
    }

    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) MallServer.settle();
        MallServer.settle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing the text (or its clickable parent) and lets the server answer. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        MallServer.settle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        MallServer.settle();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
