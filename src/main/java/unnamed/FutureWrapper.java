/*
 * ListeningFuture that forwards to a DelegateFuture built around itself and holds its FutureOwner
 * only through a WeakReference, so the wrapper does not keep the owner reachable. A cancel that
 * succeeds also clears the owner's request and callback and completes the owner's completer with
 * null.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FutureWrapper implements ListeningFuture {

    public final DelegateFuture delegate;
    public final WeakReference ownerRef;

    public FutureWrapper(FutureOwner owner) {
        this.delegate = new DelegateFuture(this);
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        FutureOwner owner = (FutureOwner) this.ownerRef.get();
        // The delegate is cancelled even when the owner has already been collected; owner cleanup
        // runs only if that cancel returned true and the owner is still reachable.
        boolean cancelResult = this.delegate.cancel(mayInterruptIfRunning);
        if (!cancelResult || owner == null) {
            return cancelResult;
        } else {
            owner.request = null;
            owner.callback = null;
            owner.completer.setResult(null);
            return cancelResult;
        }
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.get(timeout, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        // Cancellation is detected by the delegate's state object being a CancellationState.
        return this.delegate.state instanceof CancellationState;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
