// Stand-in for the RxPermissions library: runtime permission requests as an Observable, through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import io.reactivex.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    // Looked up when used: the activity may not be created yet when this object is.
    private final Supplier<FragmentManager> fragmentManager;
    private final Supplier<Context> context;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity::getSupportFragmentManager;
        context = () -> activity;
    }

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment::getChildFragmentManager;
        context = fragment::requireContext;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context.get(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per name, in order; names already granted are answered without asking. Subscribe on the main thread. */
    public Observable<Permission> requestEach(String... permissions) {
        // With no names, this stub completes without items, whereas the library throws
        // IllegalArgumentException. Names revoked by policy are asked like any other, not answered
        // as denied.
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            RxPermissionsFragment fragment = null;
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    answers.add(Observable.just(new Permission(permission, true, false)));
                } else {
                    if (fragment == null) {
                        fragment = fragment();
                    }
                    answers.add(fragment.subjectFor(permission));
                    toAsk.add(permission);
                }
            }
            if (fragment != null) {
                fragment.request(toAsk.toArray(new String[0]));
            }
            return Observable.concat(answers);
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = fragmentManager.get();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
