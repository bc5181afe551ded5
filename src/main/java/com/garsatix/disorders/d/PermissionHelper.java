/* Runs an action once the permissions are granted; see util.PermissionHelper. */
package com.garsatix.disorders.d;

import android.app.Activity;

public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void request(Activity activity, Runnable onGranted, String... permissions) {
        com.garsatix.disorders.util.PermissionHelper.request(activity, onGranted::run, permissions);
    }
}
