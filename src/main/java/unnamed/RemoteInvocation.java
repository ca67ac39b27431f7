/*
 * Runs one remote call given the client context and a TaskCompleter, and may throw
 * RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface RemoteInvocation {
    void accept(RequestContext context, TaskCompleter completer) throws RemoteException;
}
