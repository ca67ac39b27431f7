/*
 * Holds one reply until a worker posts it with runOnUiThread. run passes value straight to
 * success, even when it is null.
 */
package unnamed;

/** Answers a call with its value; mode tells which call it answers (1: the search's hits). */
public final class SuccessReply implements Runnable {
    public final MethodResult callback;
    public final Object value;
    public final int mode;

    public SuccessReply(MethodResult callback, Object value, int mode) {
        this.callback = callback;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final void run() {
        callback.success(value);
    }
}
