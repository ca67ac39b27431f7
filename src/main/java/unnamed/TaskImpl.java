/*
 * Wraps a Play services Task and forwards every listener and query to it, adding only post for
 * running plain code on completion. All state lives in inner. The listener methods return inner
 * itself, not this wrapper, so chained calls act on the wrapped task.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/** The app's Task: every call goes to the task of a TaskCompletionSource. */
public final class TaskImpl extends Task {
    public final Task inner;

    public TaskImpl(Task inner) {
        this.inner = inner;
    }

    /** Runs the runnable once the task is complete. */
    public final void post(Runnable runnable) {
        // The direct executor Runnable::run calls the runnable on whichever thread completes the
        // task, or at once if it is already complete. It runs on success, failure and cancellation
        // alike.
        inner.addOnCompleteListener(Runnable::run, task -> runnable.run());
    }

    @Override
    public final Task addOnFailureListener(OnFailureListener listener) {
        return inner.addOnFailureListener(listener);
    }

    @Override
    public final Task addOnFailureListener(Activity activity, OnFailureListener listener) {
        return inner.addOnFailureListener(activity, listener);
    }

    @Override
    public final Task addOnFailureListener(Executor executor, OnFailureListener listener) {
        return inner.addOnFailureListener(executor, listener);
    }

    @Override
    public final Task addOnSuccessListener(OnSuccessListener listener) {
        return inner.addOnSuccessListener(listener);
    }

    @Override
    public final Task addOnSuccessListener(Activity activity, OnSuccessListener listener) {
        return inner.addOnSuccessListener(activity, listener);
    }

    @Override
    public final Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        return inner.addOnSuccessListener(executor, listener);
    }

    @Override
    public final Exception getException() {
        return inner.getException();
    }

    /**
     * Throws if the task is still pending, and wraps the failure if it failed, so check
     * isSuccessful first.
     */
    @Override
    public final Object getResult() {
        return inner.getResult();
    }

    @Override
    public final Object getResult(Class type) throws Throwable {
        // When the task failed with an exception of the given type, that exception is thrown as it
        // is rather than wrapped.
        return inner.getResult(type);
    }

    @Override
    public final boolean isCanceled() {
        return inner.isCanceled();
    }

    @Override
    public final boolean isComplete() {
        return inner.isComplete();
    }

    @Override
    public final boolean isSuccessful() {
        return inner.isSuccessful();
    }
}
