/*
 * Takes a pooled Message with no target handler and the given what and obj.
 */
package unnamed;

import android.os.Message;

public final class MessageFactory {
    public static Message create(Object message, int what) {
        return Message.obtain(null, what, message);
    }
}
