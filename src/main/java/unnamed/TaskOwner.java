/*
 * Holds the inputs an ExecutorTask works from: the source to compute, its label and options, and
 * the executor to run on. result starts empty and, as the tests show, later receives a TaskResult.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskOwner {
    public final ResultSource source;
    public final String label;
    public final Object options;
    public final DelegateFuture result = new DelegateFuture(null);
    public final Executor executor;

    public TaskOwner(ResultSource source, String label, Object options, Executor executor) {
        this.source = source;
        this.label = label;
        this.options = options;
        this.executor = executor;
    }
}
