/*
 * Checks the permissions first. If any is missing, it registers a one-off launcher under a fresh
 * key on the host activity's ActivityResultRegistry and launches the system dialog. onAnswer then
 * turns the grant map into one status. The launcher unregisters itself when the answer arrives, so
 * repeated requests do not pile up registrations.
 */
package com.callalor.common.permissions;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.PermissionChecker;

/**
 * Asks for permissions on behalf of an activity (or a fragment, T) and takes the answer itself, so
 * the host needs no onRequestPermissionsResult. The answer goes to OnPermissionsResult as one status
 * for all the permissions asked: 1 granted, 2 denied (may be asked again), 0 denied for good.
 */
public class PermissionsUtils<T> {
    /**
     * Gives each registration its own key, so two requests in flight never share a launcher slot.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Activity activity;
    private final T host;
    private final PermissionsInterface.OnPermissionsResult result;
    private final boolean isFragment;
    private final String tip;

    public PermissionsUtils(Activity activity, T host, PermissionsInterface.OnPermissionsResult result,
            boolean isFragment, String tip) {
        this.activity = activity;
        this.host = host;
        this.result = result;
        this.isFragment = isFragment;
        this.tip = tip;
    }

    /**
     * Reports 1 at once when all are held; otherwise shows the tip (if any), asks the system, and
     * reports the status of the first permission refused, or 1.
     */
    public void requestPermissionsOneStatus(int requestCode, String... permissions) {
        if (allGranted(permissions)) {
            // When all are granted, the first name stands for the whole group.
            result.PermissionResult(requestCode, permissions[0], 1);
            return;
        }
        if (!TextUtils.isEmpty(tip)) {
            Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
        }
        // A fragment uses its activity's registry. The key-based register takes no LifecycleOwner,
        // so it works at any point, but it needs the manual unregister done in the callback.
        ComponentActivity owner = isFragment ? ((Fragment) host).requireActivity() : (ComponentActivity) activity;
        // A one-element array, so the lambda can reach the launcher it is being assigned to.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = owner.getActivityResultRegistry().register("permissions#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), grants -> {
                    launcher[0].unregister();
                    onAnswer(requestCode, permissions, grants);
                });
        launcher[0].launch(permissions);
    }

    private void onAnswer(int requestCode, String[] permissions, Map<String, Boolean> grants) {
        for (String permission : permissions) {
            // A permission missing from the map counts as refused, the same as false.
            if (!Boolean.TRUE.equals(grants.get(permission))) {
                // After a refusal, the rationale check is true while asking again can still show
                // the dialog, which gives 2; false, as after "don't ask again", gives 0.
                int status = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ? 2 : 0;
                result.PermissionResult(requestCode, permission, status);
                // Only the first refused permission is reported; later ones are not examined.
                return;
            }
        }
        result.PermissionResult(requestCode, permissions[0], 1);
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (!PermissionChecker.isGranted(activity, permission)) {
                return false;
            }
        }
        return true;
    }
}
