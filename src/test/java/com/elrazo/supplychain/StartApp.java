package com.elrazo.supplychain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrazo.supplychain.server.MallServer;
import com.quarator.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.IRoute;

/**
 * The start: the app as Android starts it (the manifest's Application and launcher activity), in
 * Robolectric, against the replacement server. Not a test (its name is outside Surefire's
 * includes); run it with
 * <pre>
 *   mvn -q test -Dtest=StartApp [-Droute=NAME] [-Dactivity=CLASS] [-Dscreenshot=target/screen.png] [-Dwait=3000] [-Dqualifiers=+h900dp]
 * </pre>
 * -Droute=NAME (or NAME?key=value) opens a route through the app's Router instead of the launcher;
 * -Dactivity=CLASS starts that activity. It waits until the network settles and -Dwait ms of app
 * time have passed, follows the activities the screen starts on its own, prints the visible texts
 * of the screen and saves a PNG of it. -Dqualifiers changes the device's resource qualifiers
 * (a taller screen, for example).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("replacement server: " + MallServer.ensureStarted());
        if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The device stands in Xuhui, Shanghai: its network location service has that coarse fix.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(121.4365);
        fix.setLatitude(31.1883);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Intent intent;
        String route = System.getProperty("route", "");
        String activity = System.getProperty("activity", "");
        if (!route.isEmpty()) {
            IRoute r = Router.getRoute(route.contains("://") ? route : MyApplication.getRouterUrl(route));
            if (r == null) throw new IllegalArgumentException("no route " + route + " in the app's route table");
            r.open();
            intent = shadowOf(app).getNextStartedActivity();
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, activity.isEmpty() ? launcher(app) : activity);
        }

        Activity screen = null;
        for (int i = 0; intent != null && intent.getComponent() != null && i < 5; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, intent).setup().visible().get();
            agreeToPrivacy();
            MallServer.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Long.getLong("wait", 3000), TimeUnit.MILLISECONDS);
            MallServer.settle();
            intent = shadowOf(screen).getNextStartedActivity();
            if (intent == null) intent = shadowOf(app).getNextStartedActivity();
        }

        System.out.println("screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File(System.getProperty("screenshot", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static String launcher(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        return found.get(0).activityInfo.name;
    }

    /** The launcher's first-start privacy dialog: print it, then agree, as a new user does. */
    private static void agreeToPrivacy() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(com.quarator.R.id.tv_dialog_confirm) == null) return;
        System.out.println("dialog:");
        printTexts(dialog.getWindow().getDecorView());
        dialog.findViewById(com.quarator.R.id.tv_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().trim();
            if (text.isEmpty() && t.getHint() != null) text = "[" + t.getHint() + "]";
            if (!text.isEmpty()) System.out.println("  " + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
