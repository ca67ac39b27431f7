/*
 * Abstract call against a connected client, fixed to one requestType; subclasses check and
 * describe it per ClientRequest, run it, and receive its outcome as a Status or an exception.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

// Base of a Play-services style API call run against a connected client.
public abstract class ApiCall {
    public final int requestType;

    public ApiCall(int requestType) {
        this.requestType = requestType;
    }

    public abstract boolean isEnabled(ClientRequest request);

    public abstract ApiFeature[] getFeatures(ClientRequest request);

    public abstract void onStatus(Status status);

    public abstract void onFailure(Exception exception);

    public abstract void doExecute(ClientRequest request);

    public abstract void registerListener(ListenerRegistry registry, boolean flag);

    /**
     * A RemoteException with no message gives a REMOTE_EXCEPTION status reading, for example,
     * "DeadObjectException: null".
     */
    public static Status statusFromRemote(RemoteException e) {
        return new Status(CommonStatusCodes.REMOTE_EXCEPTION, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }
}
