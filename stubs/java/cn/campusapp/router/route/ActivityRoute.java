// Stand-in for the cn.campusapp Router library, which no registry serves: an Intent for one route,
// with extras added by withParams/addExtras, started by open() from the Activity or Fragment given
// (for a result when a request code was given), otherwise from the router's context.
package cn.campusapp.router.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ActivityRoute implements IRoute {
    private final Context mContext;
    private final Intent mIntent;
    private Activity mActivity;
    private Fragment mFragment;
    private int mRequestCode = -1;

    public ActivityRoute(Context context, Intent intent) {
        mContext = context;
        mIntent = intent;
    }

    public ActivityRoute withParams(String key, String value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public ActivityRoute withParams(String key, int value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public ActivityRoute addExtras(Bundle extras) {
        if (extras != null) mIntent.putExtras(extras);
        return this;
    }

    public ActivityRoute withOpenMethodStart(Activity activity) {
        mActivity = activity;
        return this;
    }

    public ActivityRoute withOpenMethodStartForResult(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
        return this;
    }

    public ActivityRoute withOpenMethodStartForResult(Fragment fragment, int requestCode) {
        mFragment = fragment;
        mRequestCode = requestCode;
        return this;
    }

    @Override
    public void open() {
        if (mFragment != null) {
            mFragment.startActivityForResult(mIntent, mRequestCode);
        } else if (mActivity != null) {
            mActivity.startActivityForResult(mIntent, mRequestCode);
        } else {
            if (!(mContext instanceof Activity)) mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mIntent);
        }
    }
}
