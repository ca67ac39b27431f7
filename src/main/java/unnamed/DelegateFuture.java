/*
 * A settable future whose first set or cancel wins. The monitor guards state, done and listeners;
 * get blocks until set calls notifyAll, and queued listeners are dispatched once, outside the
 * lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// A settable future: state is the value, or a CancellationState, once done.
public final class DelegateFuture {
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    public Object state;
    /**
     * done, not state, marks completion, so a null result is stored like any other; read both only
     * under the monitor.
     */
    public boolean done;

    // The wrapper it serves keeps it; nothing here needs the wrapper.
    public DelegateFuture(Object wrapper) {
    }

    public final boolean set(Object value) {
        ArrayList<Runnable> toRun;
        synchronized (this) {
            if (this.done) {
                return false;
            }
            this.state = value;
            this.done = true;
            this.notifyAll();
            // Copying and then clearing under the lock means each listener runs exactly once, and
            // running them after release keeps other threads from blocking while the executors are
            // called.
            toRun = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
        return true;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.set(new CancellationState());
    }

    public final void addListener(Runnable runnable, Executor executor) {
        synchronized (this) {
            // Checked under the same lock that set uses, so a listener is either queued before set
            // copies the list or run right away, and is never lost.
            if (!this.done) {
                this.listeners.add(() -> executor.execute(runnable));
                return;
            }
        }
        executor.execute(runnable);
    }

    public final synchronized boolean isDone() {
        return this.done;
    }

    public final synchronized Object get() throws InterruptedException {
        while (!this.done) {
            this.wait();
        }
        return this.value();
    }

    public final synchronized Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        // The deadline is fixed once, so spurious wakeups only shorten the remaining wait; a
        // timeout of 0 throws at once unless the future is already done.
        long end = System.nanoTime() + timeUnit.toNanos(timeout);
        while (!this.done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return this.value();
    }

    private Object value() {
        if (this.state instanceof CancellationState) {
            throw new CancellationException();
        }
        return this.state;
    }

    @Override
    public final synchronized String toString() {
        return super.toString() + (this.done ? "[done: " + this.state + "]" : "[pending]");
    }
}
