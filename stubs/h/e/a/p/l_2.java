/* Stand-in for QMUI's status bar helper: m() lays content under a transparent bar, l() uses dark icons. */
package h.e.a.p;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public final class l_2 {
    private l_2() {
    }

    public static void m(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void l(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
