/*
 * Pairs a TaskCompletionSource with a TaskImpl over its task, so holders of task see whatever
 * setResult or setException records. A TaskCompletionSource accepts only one outcome, and a second
 * set call throws.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes a TaskImpl; the work is handed on to the real TaskCompletionSource. */
public final class TaskCompleter {
    public final TaskCompletionSource source = new TaskCompletionSource();
    public final TaskImpl task = new TaskImpl(source.getTask());

    public final void setResult(Object result) {
        source.setResult(result);
    }

    public final void setException(Exception exception) {
        source.setException(exception);
    }
}
