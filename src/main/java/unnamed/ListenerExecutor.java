/*
 * Adds no queue of its own: every runnable is posted to the Play services main-thread executor
 * instead of running inline.
 */
package unnamed;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

/** Runs task listeners on the main thread. */
public final class ListenerExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        TaskExecutors.MAIN_THREAD.execute(runnable);
    }
}
