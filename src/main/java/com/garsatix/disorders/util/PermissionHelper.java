/*
 * Runs an action once the permissions it needs are granted: at once when they already are,
 * otherwise after the user grants them in the system request (ad.BaseActivity hands the result
 * back through onResult). A refusal runs nothing.
 */
package com.garsatix.disorders.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

public final class PermissionHelper {
    public interface PermissionCallback {
        void onGranted();
    }

    private static final int BASE_REQUEST_CODE = 0x5100;
    private static final SparseArray<PermissionCallback> PENDING = new SparseArray<>();
    private static int nextRequest;

    private PermissionHelper() {
    }

    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        int requestCode = BASE_REQUEST_CODE + (nextRequest++ & 0xff);
        PENDING.put(requestCode, callback);
        activity.requestPermissions(permissions, requestCode);
    }

    public static void requestPermission(Activity activity, PermissionCallback callback, String... permissions) {
        request(activity, callback, permissions);
    }

    public static void onResult(int requestCode, int[] grantResults) {
        PermissionCallback callback = PENDING.get(requestCode);
        if (callback == null) {
            return;
        }
        PENDING.remove(requestCode);
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        callback.onGranted();
    }
}
