package com.quarator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrazo.supplychain.server.MallServer;
import com.main.bbc.home.MainActivity;
import com.quarator.Constants;
import com.quarator.base.MyApplication;
import com.quarator.eventbus.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** For the sign-in and settings tests: a fresh server and a signed-out app, and waiting for the server's answers. */
public class LoginTestSupport {

    /** The EventMessage flags posted since reset(). */
    public static final List<Integer> events = new ArrayList<>();

    public static void reset() {
        MallServer.get().reset();
        MyApplication.logout();
        events.clear();
        if (!EventBus.getDefault().isRegistered(LISTENER)) EventBus.getDefault().register(LISTENER);
    }

    private static final Object LISTENER = new Listener();

    public static class Listener {
        @Subscribe
        public void onEvent(EventMessage message) {
            events.add(message.flag);
        }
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

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        MallServer.settle();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The Intent of the next activity the app started (null if none). */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Asserts that the next screen started is the home shell (route main) on its home tab, as a sign-in ends. */
    public static void startedHome() {
        Intent home = started();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Constants.URL_INDEX, home.getStringExtra("choose_item_url"));
    }

    /** Signed in as the seed's registered user, as a password sign-in leaves it. */
    public static void signInSeedUser() {
        MyApplication.putValueByKey("token", "ut-10001");
        MyApplication.putValueByKey("loginState", true);
        MyApplication.putValueByKey("loginPhone", "13800138000");
    }

    public static boolean signedIn() {
        return MyApplication.getIsLogin();
    }

    public static String token() {
        return MyApplication.getValueByKey("token", "");
    }
}
