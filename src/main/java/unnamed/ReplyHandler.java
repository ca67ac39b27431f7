/*
 * Any nonzero mode answers TRUE whatever the value, so a null or false task result still reports
 * success.
 */
package unnamed;

/** Mode 0 answers the task's value; mode 1 answers true. */
public final class ReplyHandler {
    public final MethodResult result;
    public final int mode;

    public ReplyHandler(MethodResult result, int mode) {
        this.result = result;
        this.mode = mode;
    }

    public final void reply(Object value) {
        result.success(mode == 0 ? value : Boolean.TRUE);
    }
}
