/* Stand-in for XXPermissions' check: isGranted(context, permission) is true when granted. */
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

public final class XXPermissions {
    private XXPermissions() {
    }

    public static boolean isGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
