package com.main.bbc.personalCenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarator.base.MyApplication;

import org.robolectric.RuntimeEnvironment;

import cn.campusapp.router.Router;

/**
 * Until App and its route table are in, the tests give the Router only the routes a job hands on
 * to (each to a plain Activity) and read the Intent it started.
 */
public class Routes {

    public static void only(final String... names) {
        Router.initActivityRouter(RuntimeEnvironment.getApplication(), MyApplication.SCHEME, table -> {
            for (String name : names) table.put(MyApplication.getRouterUrl(name), Activity.class);
        });
    }

    /** The Intent of the next Activity started through the application, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
