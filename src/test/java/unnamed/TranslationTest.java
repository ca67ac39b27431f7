/*
 * Drives the offline Arabic model over the channel in order: download, confirm, translate two
 * paragraphs, delete, confirm it is gone, then expect translating to fail with TRANSLATE_ERR.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class TranslationTest extends ChannelTest {
    @Test
    public void downloadsTranslatesAndDeletesTheArabicModel() throws Exception {
        assertEquals(true, call("downloadOfflineArModel").value);
        assertEquals(true, call("isOfflineArModelDownloaded").value);
        // The translator shown hands each text back unchanged once the model is downloaded, so the
        // expected list equals the one sent.
        assertEquals(Arrays.asList("One.", "Two."), call("translateOfflineParagraphs", "paragraphs", Arrays.asList("One.", "Two.")).value);
        assertEquals(true, call("deleteOfflineArModel").value);
        assertEquals(false, call("isOfflineArModelDownloaded").value);
        assertEquals("TRANSLATE_ERR", call("translateOfflineParagraphs", "paragraphs", Arrays.asList("One.")).error);
    }
}
