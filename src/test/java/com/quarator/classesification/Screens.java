package com.quarator.classesification;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrazo.supplychain.server.MallServer;

import java.util.function.BooleanSupplier;

/** What the category and search tests do on a screen: wait for the server, tap rows, find texts. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds and the network has settled (at most 20 s). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            MallServer.settle();
        }
        MallServer.settle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets ms of app time pass (animations, delayed posts), then waits for the network. */
    public static void pass(long ms) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        MallServer.settle();
    }

    /** A finger tap on row position of the list (for lists that listen to touches, not row clicks). */
    public static void tapRow(RecyclerView list, int position) {
        MallServer.settle();
        View row = list.getLayoutManager().findViewByPosition(position);
        assertTrue("row " + position + " not shown", row != null);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        MallServer.settle();
    }

    /** Clicks row position of the list (adapters with row click listeners). */
    public static void clickRow(RecyclerView list, int position) {
        MallServer.settle();
        View row = list.getLayoutManager().findViewByPosition(position);
        assertTrue("row " + position + " not shown", row != null);
        row.performClick();
        MallServer.settle();
    }

    /** The first view under root showing the text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
