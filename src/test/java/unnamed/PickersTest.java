/*
 * Tests the file pickers and the save to Downloads. pick plays Android's part by answering the
 * picker's request with a file served by PickedFileProvider, or with a cancel. The tests then
 * check the map, the copied file or the error code the handler replies with.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

public class PickersTest extends ChannelTest {
    /** Starts the picker through the handler and answers it as Android does, with the file or a cancel. */
    private Answer pick(String method, int requestCode, String name, byte[] bytes) throws Exception {
        // Registers the provider under the authority "picked" so its content uris resolve inside
        // the activity.
        Robolectric.setupContentProvider(PickedFileProvider.class, "picked");
        // Uses send rather than call, because the reply comes only after the result below is
        // delivered.
        Answer answer = send(method);
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        Intent data = null;
        if (name != null) {
            File file = new File(activity.getCacheDir(), name);
            // With null bytes the file is never written, so the uri points at a missing file.
            if (bytes != null) {
                Files.write(file.toPath(), bytes);
            }
            data = new Intent().setData(PickedFileProvider.uriOf(file));
        }
        // Gives RESULT_CANCELED with no data when no name is given, and RESULT_OK with the uri
        // otherwise.
        shadowOf(activity).receiveResult(request.intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        return answer.await();
    }

    @Test
    public void importsAPickedBookIntoTheFilesFolder() throws Exception {
        Map book = (Map) pick("pickLocalBookFile", 4821, "b", "chapter one".getBytes()).value;
        assertEquals("b", book.get("name"));
        // The size is the byte count, 11 for "chapter one", reported as a long.
        assertEquals(11L, book.get("size"));
        File copy = new File((String) book.get("path"));
        // The copy lands in downloads_cache under the files folder, with the same bytes.
        assertEquals(new File(activity.getFilesDir(), "downloads_cache"), copy.getParentFile());
        assertEquals("chapter one", new String(Files.readAllBytes(copy.toPath())));
        assertTrue(((String) book.get("uri")).startsWith("content://picked/"));
    }

    @Test
    public void answersThePickedProfileImage() throws Exception {
        Map image = (Map) pick("pickProfileImage", 4822, "me.png", new byte[] {1, 2, 3}).value;
        assertEquals("me.png", image.get("name"));
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) image.get("bytes"));
    }

    @Test
    public void answersCancelledAndFailedPicks() throws Exception {
        Answer cancelled = pick("pickLocalBookFile", 4821, null, null);
        assertTrue(cancelled.done);
        assertNull(cancelled.value);
        // An empty book file, an empty image and a missing file each give their own error code.
        assertEquals("IMPORT_EMPTY", pick("pickLocalBookFile", 4821, "empty.txt", new byte[0]).error);
        assertEquals("READ_EMPTY", pick("pickProfileImage", 4822, "empty.png", new byte[0]).error);
        assertEquals("IMPORT_ERR", pick("pickLocalBookFile", 4821, "missing.txt", null).error);
    }

    @Test
    public void savesBytesToDownloads() throws Exception {
        Map saved = (Map) call("saveToDownloads", "fileName", "a/b:c.txt", "mimeType", "text/plain", "bytes", "saved text".getBytes()).value;
        // The slash and colon in the file name become underscores, so the display path ends with
        // a_b_c.txt.
        assertEquals("التنزيلات / HAZWIH / a_b_c.txt", saved.get("displayPath"));
        // The returned uri reads back the saved bytes through the content resolver.
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse((String) saved.get("uri")))) {
            assertEquals("saved text", new String(in.readAllBytes()));
        }
    }
}
