/*
 * API call that runs a RemoteInvocation kept in the registration and reports every failure through
 * a TaskCompleter rather than by return value. The enabled flag and the feature list are read
 * straight from the RegistrationHolder. doExecute calls the invocation with the request's context,
 * and onStatus and onFailure turn errors into exceptions set on the completer. registerListener
 * records the completer in the registry, then posts a RegistrationRunnable to the completer's
 * task.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class FeatureApiCall extends ApiCall {
    public final TaskCompleter completer;
    public final RegistrationHolder registration;
    public final StatusListener listener;

    public FeatureApiCall(int requestType, RegistrationHolder registration, TaskCompleter completer, StatusListener listener) {
        super(requestType);
        this.completer = completer;
        this.registration = registration;
        this.listener = listener;
        // Request type 2 cannot be combined with an enabled registration; the constructor reports
        // the message and then aborts by throwing.
        if (requestType == 2 && registration.enabled) {
            Diagnostics.report("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final boolean isEnabled(ClientRequest request) {
        return this.registration.enabled;
    }

    @Override
    public final ApiFeature[] getFeatures(ClientRequest request) {
        // The registration's data must hold an ApiFeature array, or the cast throws
        // ClassCastException.
        return (ApiFeature[]) this.registration.data;
    }

    @Override
    public final void onStatus(Status status) {
        // Fails fast with a NullPointerException when the call was built without a listener.
        Objects.requireNonNull(this.listener);
        // A Status with a resolution becomes a ResolvableStatusException; any other Status becomes
        // a plain StatusException.
        StatusException statusException = status.getResolution() != null ? new ResolvableStatusException(status) : new StatusException(status);

        this.completer.setException(statusException);
    }

    @Override
    public final void onFailure(Exception exception) {
        this.completer.setException(exception);
    }

    @Override
    public final void doExecute(ClientRequest request) {
        // The invocation is reached through registration.holder, which must itself be a
        // RegistrationHolder whose data is a RemoteInvocation.
        TaskCompleter completer = this.completer;
        try {
            ((RemoteInvocation) ((RegistrationHolder) this.registration.holder).data).accept(request.context, completer);
        } catch (DeadObjectException e) {
            // DeadObjectException is rethrown unchecked and leaves doExecute, while other
            // RemoteExceptions become a Status on the completer.
            throw sneakyThrow(e);
        } catch (RemoteException e2) {
            this.onStatus(ApiCall.statusFromRemote(e2));
        } catch (RuntimeException e3) {
            // Runtime exceptions from the invocation fail the task instead of propagating.
            completer.setException(e3);
        }
    }

    @Override
    public final void registerListener(ListenerRegistry registry, boolean flag) {
        registry.listeners.put(this.completer, flag);
        // The flag is stored for this completer before the registration runnable is posted, so the
        // entry exists when that runnable runs.
        this.completer.task.post(new RegistrationRunnable(registry, this.completer, 15, false));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
