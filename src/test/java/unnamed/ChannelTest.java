/*
 * Serves as the base for channel tests. Each test gets a freshly set-up MainActivity, builds an
 * argument map, calls methodCallHandler directly and waits for the reply in Answer. Handlers that
 * finish work on another thread post their reply to the main looper, which Answer drains while it
 * waits.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valdatra.novel_manga_app.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Starts MainActivity and sends calls through the handler that it registered, as Dart does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTest {
    protected MainActivity activity;

    @Before
    public void start() {
        // setup runs create, start and resume, so the handler is registered before any test body
        // runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected Answer send(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        // Arguments come in key and value pairs; an odd count fails with an index error.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        Answer answer = new Answer();
        activity.methodCallHandler.onMethodCall(new MethodInvocation(method, arguments), answer);
        return answer;
    }

    protected Answer call(String method, Object... keysAndValues) throws InterruptedException {
        return send(method, keysAndValues).await();
    }

    /** The reply: its value, or its error code ("notImplemented" when not implemented). */
    protected static final class Answer implements MethodResult {
        /**
         * Marked volatile so the polling loop sees a reply set on another thread. value and error
         * are written before it and become visible together with it.
         */
        volatile boolean done;
        Object value;
        String error;

        Answer await() throws InterruptedException {
            // Robolectric runs main-looper posts only when the looper is idled, so the loop idles
            // repeatedly until done or until 20 seconds pass. After that it returns without
            // throwing, leaving done false.
            for (long deadline = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < deadline && !done; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            // One more idle runs anything posted together with the reply.
            shadowOf(Looper.getMainLooper()).idle();
            return this;
        }

        @Override
        public void success(Object result) {
            value = result;
            done = true;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            error = errorCode;
            done = true;
        }

        @Override
        public void notImplemented() {
            error = "notImplemented";
            done = true;
        }
    }
}
