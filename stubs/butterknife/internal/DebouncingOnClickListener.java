/* Stand-in for ButterKnife's click listener that drops its view's repeat clicks until the main thread has handled what is queued. */
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private boolean enabled = true;
    private final Runnable enableAgain = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            new Handler(Looper.getMainLooper()).post(enableAgain);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
