package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.valdatra.novel_manga_app.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The example: plays the Dart side of the method channel against the real MainActivity, with
 * Robolectric as the Android host. Reads the calls file named by -Dcalls, one call a line as
 * `method {json arguments}`, or `@pick <path>` to answer the open document picker with that file.
 * Run: mvn -q test -Dtest=DartSide -Dcalls=stubs/example.calls
 */
@RunWith(RobolectricTestRunner.class)
public class DartSide {
    private ServiceController<? extends Service> service;
    private int startId;

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Robolectric.setupContentProvider(PickedFileProvider.class, "picked");
        Reply picker = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            Reply reply;
            if (line.startsWith("@pick ")) {
                Intent picked = new Intent().setData(PickedFileProvider.uriOf(new File(line.substring(6).trim())));
                shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
                reply = picker;
            } else {
                int space = line.indexOf(' ');
                Map args = space < 0 ? null : (Map) fromJson(new JSONObject(line.substring(space + 1)));
                reply = new Reply();
                activity.methodCallHandler.onMethodCall(new MethodInvocation(space < 0 ? line : line.substring(0, space), args), reply);
            }
            long deadline = System.currentTimeMillis() + 120_000;
            while (reply.text == null && activity.pendingResult != reply && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.pendingResult == reply) {
                picker = reply;
                System.out.println("  (picker open: answer it with @pick <path>)");
            }
            androidSide();
        }
        controller.pause().stop().destroy();
    }

    /** Android's part: runs the services that the app started or stopped, prints started activities. */
    private void androidSide() throws Exception {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            Intent target = started.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("  started activity: " + started + (target == null ? "" : " for " + target));
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (service == null) {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                service = Robolectric.buildService(type, intent).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
            Notification notification = shadowOf(service.get()).getLastForegroundNotification();
            System.out.println("  service in foreground: " + (notification == null ? null
                    : notification.extras.getString(Notification.EXTRA_TITLE) + " / " + notification.extras.getString(Notification.EXTRA_TEXT)));
        }
        if (shadowOf(app).getNextStoppedService() != null && service != null) {
            service.destroy();
            System.out.println("  service destroyed; notification removed: " + shadowOf(service.get()).isForegroundStopped());
            service = null;
        }
    }

    private static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map map = new LinkedHashMap();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object item = fromJson(object.get(key));
                map.put(key, key.equals("bytes") ? ((String) item).getBytes(StandardCharsets.UTF_8) : item);
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List list = new ArrayList();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJson(((JSONArray) value).get(i)));
            }
            return list;
        }
        if (value instanceof Number) {
            // Every JSON number is cut to int, so 2.5 arrives as 2 and large values lose their
            // high bits, unlike Flutter's standard codec, which delivers doubles as Double and
            // large ints as Long.
            return ((Number) value).intValue();
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static String show(Object value) {
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            return "<" + bytes.length + " bytes> " + Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        if (value instanceof Map) {
            List<String> entries = new ArrayList<>();
            ((Map<?, ?>) value).forEach((key, item) -> entries.add(key + "=" + show(item)));
            return "{" + String.join(", ", entries) + "}";
        }
        if (value instanceof List) {
            List<String> items = new ArrayList<>();
            ((List<?>) value).forEach(item -> items.add(show(item)));
            return "[" + String.join(", ", items) + "]";
        }
        return String.valueOf(value);
    }

    /** The reply callback: prints the answer once it arrives. */
    private static final class Reply implements MethodResult {
        volatile String text;

        private void answer(String text) {
            this.text = text;
            System.out.println("  " + text);
        }

        @Override
        public void success(Object result) {
            answer("success: " + show(result));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answer("error " + errorCode + ": " + errorMessage);
        }

        @Override
        public void notImplemented() {
            answer("notImplemented");
        }
    }
}
