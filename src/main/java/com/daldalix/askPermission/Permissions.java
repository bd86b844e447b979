/*
 * Checks runtime permissions against those the app already holds and requests only the missing
 * ones. If none are missing, the callback runs at once. Otherwise request adds a RequestFragment
 * with no UI to the calling FragmentActivity, which asks the system, removes itself and passes the
 * answer to a Result lambda. check reports to a PermissionHandler, and checkAsk with an
 * AskPermission passes on the raw grant array. A real request needs the context to be a
 * FragmentActivity; any other context gets a denied answer without asking.
 */
package com.daldalix.askPermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Asks for runtime permissions and reports the outcome to a handler. Permissions already held are
 * reported at once; the others are requested through a headless fragment of the calling screen.
 */
public final class Permissions {

    private static final String FRAGMENT_TAG = "permissions_request";

    private Permissions() {
    }

    /** The answer to checkAsk with the raw result of the request. */
    public interface AskPermission {
        void onPermissionGranted(String[] permission);

        void onPermissionResult(String[] permission, int[] result);
    }

    /**
     * A handler told onSingleGranted when all the requested permissions are granted and
     * onSingleDenied when any is denied, with the first requested, however many were requested;
     * onPartialGranted and onPartialDenied are not called.
     */
    public abstract static class Options extends PermissionHandler {
        /**
         * check sets this before any callback, so onGranted and onDenied can report the first
         * permission asked for; it starts empty.
         */
        private String[] requested = new String[0];

        public abstract void onSingleGranted(String permission);

        public abstract void onSingleDenied(String permission);

        public abstract void onPartialGranted(ArrayList<String> grantedPermissions);

        public abstract void onPartialDenied(ArrayList<String> deniedPermissions);

        @Override
        public void onGranted() {
            // For example, a check for {CAMERA, RECORD_AUDIO} with both granted calls
            // onSingleGranted with CAMERA.
            onSingleGranted(requested[0]);
        }

        @Override
        public void onDenied(Context context, ArrayList<String> deniedPermissions) {
            onSingleDenied(requested[0]);
        }
    }

    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        check(context, new String[]{permission}, rationale, null, handler);
    }

    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        // This has to happen before the granted shortcut below, because onGranted reads requested.
        if (handler instanceof Options) {
            ((Options) handler).requested = permissions;
        }
        ArrayList<String> missing = missing(context, permissions);
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        request(context, missing, (granted, results) -> {
            if (granted) {
                handler.onGranted();
            } else {
                // The denied list is worked out again after the request, so it holds what is still
                // missing rather than the raw results. For example, if three were missing and one
                // was granted, two are reported.
                handler.onDenied(context, missing(context, permissions));
            }
        });
    }

    public static void checkAsk(Context context, String[] permissions, String rationale, Options options,
                                PermissionHandler handler) {
        check(context, permissions, rationale, options, handler);
    }

    public static void checkAsk(Context context, String[] permissions, String rationale, Options options,
                                AskPermission askPermission) {
        ArrayList<String> missing = missing(context, permissions);
        if (missing.isEmpty()) {
            askPermission.onPermissionGranted(permissions);
            return;
        }
        request(context, missing, (granted, results) -> {
            if (granted) {
                askPermission.onPermissionGranted(permissions);
            }
            // This runs after onPermissionGranted even when everything was granted, so the
            // listener hears both. The names passed are only the missing ones that were requested,
            // and they match results index by index.
            askPermission.onPermissionResult(missing.toArray(new String[0]), results);
        });
    }

    private static ArrayList<String> missing(Context context, String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private interface Result {
        void onResult(boolean granted, int[] results);
    }

    private static void request(Context context, ArrayList<String> permissions, Result result) {
        if (!(context instanceof FragmentActivity)) {
            // Without a fragment host no request can be shown, so each missing permission is
            // reported as PERMISSION_DENIED.
            int[] denied = new int[permissions.size()];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            result.onResult(false, denied);
            return;
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.result = result;
        // commitAllowingStateLoss lets the request start even after the activity has saved its
        // state; the fragment asks once it is created.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Requests the permissions once it is attached and removes itself with the answer. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 4201;
        String[] permissions;
        Result result;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // When the system rebuilds this fragment, permissions and result are empty because
            // these fields are not saved, so it removes itself without asking.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || result == null) {
                return;
            }
            // An empty result array counts as denied; otherwise every entry must be
            // PERMISSION_GRANTED.
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            Result answer = result;
            // Clearing result before the removal makes any later delivery return early, so the
            // answer goes out only once.
            result = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answer.onResult(granted, grantResults);
        }
    }
}
