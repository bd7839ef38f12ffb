// Stand-in for the cn.campusapp Router library, which no registry serves: the callback that fills
// the route table ("<scheme>://<name>" -> Activity class) once, in Router.initActivityRouter.
package cn.campusapp.router.router;

import android.app.Activity;

import java.util.Map;

public interface IActivityRouteTableInitializer {
    void initRouterTable(Map<String, Class<? extends Activity>> router);
}
