/*
 * Checks small library pieces on their own: FeatureApiCall turning an invocation's outcome or a
 * Status into its task, ListenerRegistry cleanup, FutureWrapper cancellation, ExecutorTask's use
 * of its executor, and the stable ids from IdentityIds.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    private static FeatureApiCall call(RemoteInvocation invocation) {
        // The invocation sits in an inner holder, wrapped by an outer one with no ApiFeature
        // entries, and each call gets its own TaskCompleter.
        RegistrationHolder inner = new RegistrationHolder(false, invocation, null);
        return new FeatureApiCall(0, new RegistrationHolder(false, new ApiFeature[0], inner), new TaskCompleter(), new StatusListener() {});
    }

    @Test
    public void featureApiCallCompletesTaskWithResultOrStatusException() {
        FeatureApiCall ok = call((context, completer) -> completer.setResult("done"));
        ok.doExecute(new ClientRequest(null));
        assertEquals("done", ok.completer.task.getResult());

        // A RemoteException from the invocation ends as a plain StatusException, never the
        // resolvable kind.
        FeatureApiCall failing = call((context, completer) -> { throw new RemoteException("gone"); });
        failing.doExecute(new ClientRequest(null));
        Exception e = failing.completer.task.getException();
        assertTrue(e instanceof StatusException && !(e instanceof ResolvableStatusException));

        FeatureApiCall resolvable = call(null);
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // A Status that carries a PendingIntent puts a ResolvableStatusException on the task.
        resolvable.onStatus(new Status(6, "resolve", intent));
        assertTrue(resolvable.completer.task.getException() instanceof ResolvableStatusException);
    }

    @Test
    public void registeredCompleterLeavesRegistryOnceComplete() {
        ListenerRegistry registry = new ListenerRegistry();
        FeatureApiCall call = call(null);
        call.registerListener(registry, true);
        // While the task is pending, the completer is a key in listeners mapped to TRUE;
        // completing its task removes it.
        assertEquals(Boolean.TRUE, registry.listeners.get(call.completer));
        call.completer.setResult(null);
        assertTrue(registry.listeners.isEmpty());
    }

    @Test
    public void cancelClearsOwnerAndCompletesItsCompleter() {
        FutureOwner owner = new FutureOwner("request", "callback");
        FutureWrapper future = new FutureWrapper(owner);
        // cancel(false) reports success, clears the owner's request and callback, and completes
        // the owner's completer task.
        assertTrue(future.cancel(false));
        assertTrue(future.isCancelled() && future.isDone());
        assertNull(owner.request);
        assertNull(owner.callback);
        assertTrue(owner.completer.task.isComplete());
    }

    @Test
    public void executorTaskComputesOnExecutorAndStoresResult() throws Exception {
        int[] queued = {0};
        // The executor counts submissions and runs them inline, so run's work is finished before
        // the assertions and exactly one submission shows.
        TaskOwner owner = new TaskOwner(() -> "value", "label", null, runnable -> {
            queued[0]++;
            runnable.run();
        });
        new ExecutorTask(owner, 1).run();
        assertEquals(1, queued[0]);
        TaskResult result = (TaskResult) owner.result.get();
        assertEquals("value", result.value);
        assertEquals("label", result.label);
    }

    @Test
    public void oneObjectKeepsOneIdAndTwoObjectsGetTwo() {
        IdentityIds ids = IdentityIds.INSTANCE;
        Object a = new Object();
        Object b = new Object();
        long idA = ids.idForObject(a);
        // Ids from idForObject are negative. A holder of the same object maps to the same id,
        // another object maps to a different one, and the reflective path gives the same id each
        // time.
        assertTrue(idA < 0);
        assertEquals(idA, ids.idFor(new IdentityHolder(0L, a)));
        assertNotEquals(idA, ids.idForObject(b));
        ReflectiveIdentityHolder holder = new ReflectiveIdentityHolder(a);
        assertEquals(ids.idFromReflection(holder), ids.idFromReflection(holder));
    }
}
