// Stand-in for RxPermissions 2, which no registry serves: request() emits true when Android has
// granted every permission asked for. If some are missing and the context is a FragmentActivity, it
// asks Android for them through a headless fragment and emits the answer once the user has given
// it; from any other context it emits false.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private final Context mContext;

    public RxPermissions(Context context) {
        mContext = context;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted || !(mContext instanceof FragmentActivity)) {
            return Observable.just(granted);
        }
        RequestFragment fragment = new RequestFragment();
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .add(fragment, "RxPermissions").commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, 42);
        return fragment.mAnswer;
    }

    public static class RequestFragment extends Fragment {
        final AsyncSubject<Boolean> mAnswer = AsyncSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            mAnswer.onNext(granted);
            mAnswer.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
