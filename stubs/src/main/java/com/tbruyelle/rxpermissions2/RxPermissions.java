// Stand-in for RxPermissions 0.x (com.tbruyelle.rxpermissions2), not served: requests runtime
// permissions through a headless fragment and emits the answers as Permission items.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** One Permission per name, in order; those not yet granted are asked for in one system dialog. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Observable<Permission>> results = new ArrayList<>();
                List<String> pending = new ArrayList<>();
                RxPermissionsFragment fragment = fragment();
                for (String permission : permissions) {
                    // The library also emits an immediate denied Permission for one revoked by
                    // device policy; this stub has no such check and asks for it.
                    if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                        results.add(Observable.just(new Permission(permission, true, false)));
                    } else {
                        PublishSubject<Permission> subject = fragment.subjects.get(permission);
                        if (subject == null) {
                            subject = PublishSubject.create();
                            fragment.subjects.put(permission, subject);
                            pending.add(permission);
                        }
                        results.add(subject);
                    }
                }
                if (!pending.isEmpty()) {
                    fragment.request(pending.toArray(new String[0]));
                }
                return Observable.concat(results);
            }
        });
    }

    /** One Permission for all the names together. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().toObservable().map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> list) {
                return new Permission(list);
            }
        });
    }
}
