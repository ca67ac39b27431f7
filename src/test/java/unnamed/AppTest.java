/*
 * Drives MainActivity's method handler through ChannelTest for device info, unknown methods,
 * opening a downloaded uri, the audio foreground service and the keep-screen-on flag. Each test
 * checks both the reply and the Android side effect that Robolectric records, such as started
 * activities, started and stopped services, and window flags.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import com.valdatra.novel_manga_app.AudioReaderForegroundService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowService;

import java.util.Map;

public class AppTest extends ChannelTest {
    @Test
    public void answersDeviceInfoAndUnknownMethods() throws Exception {
        // The reply puts the capitalized manufacturer before the model, and osVersion names the
        // release and SDK level that Robolectric runs.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G991B");
        Map info = (Map) call("getDeviceInfo").value;
        assertEquals("Samsung SM-G991B", info.get("model"));
        assertEquals("Android 15 (SDK 35)", info.get("osVersion"));
        // A method the handler does not know is answered through notImplemented, which Answer
        // records as that error code.
        assertEquals("notImplemented", call("noSuchMethod").error);
    }

    @Test
    public void opensADownloadedUriThroughAChooser() throws Exception {
        assertEquals(true, call("openDownloadedUri", "uri", "content://media/1", "mimeType", "text/plain").value);
        // The started intent is a chooser, and the real view intent, with the uri and mime type,
        // travels in its EXTRA_INTENT.
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://media/1"), view.getData());
        assertEquals("text/plain", view.getType());
        // With activity checking on, a start that no activity resolves throws, so the second call
        // answers false instead of true.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(false, call("openDownloadedUri", "uri", "content://media/1").value);
    }

    @Test
    public void runsTheAudioServiceInTheForeground() throws Exception {
        assertEquals(true, call("startAudioForegroundService", "title", "Chapter 1", "subtitle", "Reading").value);
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        ServiceController<AudioReaderForegroundService> controller =
                Robolectric.buildService(AudioReaderForegroundService.class, start).create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());
        Notification notification = service.getLastForegroundNotification();
        assertEquals("Chapter 1", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Reading", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(true, call("stopAudioForegroundService").value);
        assertEquals(AudioReaderForegroundService.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Destroying the service must end its foreground state and remove its notification.
        controller.destroy();
        assertTrue(service.isForegroundStopped() && service.getNotificationShouldRemoved());
    }

    @Test
    public void keepsTheScreenOn() throws Exception {
        call("setKeepScreenOn", "enabled", true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        call("setKeepScreenOn", "enabled", false);
        assertFalse((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
