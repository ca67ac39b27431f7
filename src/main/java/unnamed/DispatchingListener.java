/*
 * Forwards each successful task value unchanged to its ReplyHandler, which decides by its own mode
 * whether to answer that value or TRUE.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/** Passes a task's value on to its handler (mode 6: isModelDownloaded, 8: deleteDownloadedModel). */
public final class DispatchingListener implements OnSuccessListener {
    public final int mode;
    public final ReplyHandler handler;

    public DispatchingListener(int mode, ReplyHandler handler) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void onSuccess(Object value) {
        handler.reply(value);
    }
}
