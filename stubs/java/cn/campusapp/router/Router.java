// Stand-in for the cn.campusapp Router library, which no registry serves: keeps the app's route
// table and turns a url into a route. "<scheme>://<name>?a=b" finds the Activity registered for
// "<scheme>://<name>" and carries the query parameters as string extras; after initBrowserRouter,
// http(s) urls become an ACTION_VIEW route. Anything else has no route (null).
package cn.campusapp.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.route.IRoute;
import cn.campusapp.router.router.IActivityRouteTableInitializer;

import java.util.HashMap;
import java.util.Map;

public class Router {
    private static final Map<String, Class<? extends Activity>> sTable = new HashMap<>();
    private static Context sContext;
    private static String sScheme;
    private static boolean sBrowser;

    public static void initActivityRouter(Context context, String scheme, IActivityRouteTableInitializer initializer) {
        sContext = context;
        sScheme = scheme;
        sTable.clear();
        initializer.initRouterTable(sTable);
    }

    public static void initBrowserRouter(Context context) {
        sContext = context;
        sBrowser = true;
    }

    public static IRoute getRoute(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (sBrowser && ("http".equals(scheme) || "https".equals(scheme))) {
            return new ActivityRoute(sContext, new Intent(Intent.ACTION_VIEW, uri));
        }
        Class<? extends Activity> target = scheme != null && scheme.equals(sScheme)
                ? sTable.get(scheme + "://" + uri.getAuthority()) : null;
        if (target == null) return null;
        Intent intent = new Intent(sContext, target);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        return new ActivityRoute(sContext, intent);
    }
}
