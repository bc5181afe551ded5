/* Stand-in for XXPermissions' check in its shortened form: d(context, permission) is true when granted. */
package h.d.a;

import android.content.Context;
import android.content.pm.PackageManager;

public final class j_2 {
    private j_2() {
    }

    public static boolean d(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
