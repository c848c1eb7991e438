/*
 * Stand-in for XXPermissions (not served): checks and requests Android runtime permissions
 * (ContextCompat.checkSelfPermission, a request through a headless androidx Fragment).
 */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Permission request builder: {@code XXPermissions.with(context).permission(...).request(callback)}.
 */
public final class XXPermissions {

    private final FragmentActivity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Starts a request for the activity that {@code context} is or wraps.
     */
    public static XXPermissions with(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return new XXPermissions((FragmentActivity) c);
    }

    /**
     * Adds one or more permissions to request.
     */
    public XXPermissions permission(String permission, String... more) {
        mPermissions.add(permission);
        mPermissions.addAll(Arrays.asList(more));
        return this;
    }

    /**
     * Adds a group of permissions to request, e.g. {@link Permission.Group#LOCATION}.
     */
    public XXPermissions permission(String[] permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Requests the permissions and reports to {@code callback}: onGranted with the granted ones
     * (if any), then onDenied with the denied ones (if any).
     */
    public void request(final OnPermissionCallback callback) {
        request(new Result() {
            @Override
            public void onResult(List<String> granted, List<String> denied, boolean never) {
                if (!granted.isEmpty()) {
                    callback.onGranted(granted, denied.isEmpty());
                }
                if (!denied.isEmpty()) {
                    callback.onDenied(denied, never);
                }
            }
        });
    }

    /**
     * Requests the permissions and reports to {@code callback} (older form).
     */
    public void request(final OnPermission callback) {
        request(new Result() {
            @Override
            public void onResult(List<String> granted, List<String> denied, boolean never) {
                if (!granted.isEmpty()) {
                    callback.hasPermission(granted, denied.isEmpty());
                }
                if (!denied.isEmpty()) {
                    callback.noPermission(denied, never);
                }
            }
        });
    }

    /**
     * True when every permission is granted. MANAGE_EXTERNAL_STORAGE also counts as granted when
     * READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE are, and is requested as those two.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!granted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system settings page of this app.
     */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean granted(Context context, String permission) {
        boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted && Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // Environment.isExternalStorageManager() is not asked: under Robolectric it fails (no
            // external storage folders) and its app-op answer there is always "allowed".
            return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return granted;
    }

    /** The runtime permissions that stand for {@code permission} in a request. */
    private static List<String> runtimePermissions(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Arrays.asList(permission);
    }

    private void request(final Result result) {
        Set<String> missing = new LinkedHashSet<>();
        for (String permission : mPermissions) {
            if (!granted(mActivity, permission)) {
                for (String runtime : runtimePermissions(permission)) {
                    if (!granted(mActivity, runtime)) {
                        missing.add(runtime);
                    }
                }
            }
        }
        if (missing.isEmpty()) {
            result.onResult(new ArrayList<>(mPermissions), new ArrayList<String>(), false);
            return;
        }
        PermissionFragment.request(mActivity, missing.toArray(new String[0]), new Runnable() {
            @Override
            public void run() {
                deliver(result);
            }
        });
    }

    /** Sorts the requested permissions by their state now and reports them. */
    private void deliver(Result result) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : mPermissions) {
            if (granted(mActivity, permission)) {
                granted.add(permission);
                continue;
            }
            denied.add(permission);
            for (String runtime : runtimePermissions(permission)) {
                if (!granted(mActivity, runtime)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, runtime)) {
                    never = true;
                }
            }
        }
        result.onResult(granted, denied, never);
    }

    /** Internal form of both callback styles. */
    private interface Result {
        void onResult(List<String> granted, List<String> denied, boolean never);
    }
}
