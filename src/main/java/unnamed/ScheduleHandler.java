/*
 * Wraps an Android Handler so callers can drop its pending messages by their what code.
 */
package unnamed;

import android.os.Handler;

public final class ScheduleHandler {
    public final Handler messageHandler;

    public ScheduleHandler(Handler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public final void removeMessages(int what) {
        this.messageHandler.removeMessages(what);
    }
}
