/*
 * Adds or clears the single window flag according to enabled; setting a flag that is already set,
 * or clearing one that is already clear, changes nothing, so repeated calls settle on the last
 * value.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/** Sets or clears the window's FLAG_KEEP_SCREEN_ON; runs on the UI thread. */
public final class KeepScreenOnTask implements Runnable {
    public final boolean enabled;
    public final Activity activity;

    public KeepScreenOnTask(boolean enabled, Activity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (enabled) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
