/*
 * request checks each permission first and answers at once when none is missing. Otherwise it
 * attaches a new RequestFragment, which asks for only the missing permissions and turns the
 * system's answer into onGranted or onDenied. The fragment removes itself when the answer arrives,
 * so each pending request has a fragment of its own and nothing is left behind in the activity.
 */
package com.talnelio.permissiondispatcher;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of an activity. Permissions already granted answer at
 * once; the others are requested from the system through a headless fragment, which receives the
 * answer itself, so the activity needs no onRequestPermissionsResult of its own. A refused
 * required permission shows its explanation before onDenied.
 */
public class PermissionDispatcher {
    private static final int REQUEST_CODE = 1;
    private final FragmentActivity activity;

    private PermissionDispatcher(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionDispatcher with(FragmentActivity activity) {
        return new PermissionDispatcher(activity);
    }

    public void request(PermissionRequest request, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : request.permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // In this case onGranted runs synchronously, before request returns.
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = request;
        fragment.callback = callback;
        // commitNow attaches the fragment before the next line runs, because a fragment that is
        // not attached to an activity cannot request permissions.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        // Only the missing permissions are asked for, so grantResults later covers just those.
        fragment.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
    }

    public static class RequestFragment extends Fragment {
        PermissionRequest request;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commit();
            // An empty grantResults array counts as denied, and a single denial among several,
            // such as [GRANTED, DENIED], also makes the result false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                callback.onGranted();
                return;
            }
            // The explanation is shown only for a required request that has one; any other refusal
            // goes to onDenied silently.
            if (request.required && !TextUtils.isEmpty(request.explanation)) {
                Toast.makeText(getActivity(), request.explanation, Toast.LENGTH_LONG).show();
            }
            callback.onDenied();
        }
    }
}
