/*
 * Runs one long call off the main thread and posts its answer to the UI thread. With mode 2 it
 * opens the file at path for read-only PDF rendering, registers the open book in the activity's
 * openDocuments under a fresh docId, and answers a map of docId and pageCount. Any other mode
 * translates every paragraph, in order, with one ML Kit translator. Failures never escape run:
 * each branch answers through an ErrorReply instead.
 */
package unnamed;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;
import com.valdatra.novel_manga_app.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Mode 2 opens a PDF document; mode 3 translates paragraphs from English into Arabic. */
public final class ResultRunnable implements Runnable {
    public final int mode;
    public final String path;
    public final MainActivity activity;
    public final List paragraphs;
    public final MethodResult result;

    public ResultRunnable(int mode, String path, MainActivity activity, MethodResult result) {
        this(mode, path, activity, null, result);
    }

    public ResultRunnable(int mode, MainActivity activity, List paragraphs, MethodResult result) {
        this(mode, null, activity, paragraphs, result);
    }

    private ResultRunnable(int mode, String path, MainActivity activity, List paragraphs, MethodResult result) {
        this.mode = mode;
        this.path = path;
        this.activity = activity;
        this.paragraphs = paragraphs;
        this.result = result;
    }

    @Override
    public final void run() {
        if (mode == 2) {
            try {
                File file = new File(path);
                ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer renderer;
                // If the file is not a readable PDF, the renderer constructor throws. The
                // descriptor is closed first so no file handle stays open, and the rethrown
                // exception reaches the outer catch, which answers ErrorReply selector 0.
                try {
                    renderer = new PdfRenderer(descriptor);
                } catch (Exception e) {
                    descriptor.close();
                    throw e;
                }
                int docId = activity.nextDocId.getAndIncrement();
                // From here the CachedBook holds the file, descriptor and renderer, and they stay
                // open after run returns.
                activity.openDocuments.put(docId, new CachedBook(file, descriptor, renderer));
                activity.runOnUiThread(new SuccessReply(result, MapUtils.mapOf(
                        new KeyValue("docId", docId), new KeyValue("pageCount", renderer.getPageCount())), mode));
            } catch (Exception e) {
                activity.runOnUiThread(new ErrorReply(result, 0));
            }
            return;
        }
        // Every mode other than 2 reaches this branch, so only the paragraphs constructor gives it
        // a list to read.
        Translator translator = Translation.getClient(new TranslatorOptions.Builder()
                .setSourceLanguage(TranslateLanguage.ENGLISH)
                .setTargetLanguage(TranslateLanguage.ARABIC)
                .build());
        try {
            ArrayList translations = new ArrayList(paragraphs.size());
            for (Object paragraph : paragraphs) {
                // Tasks.await blocks this worker until each paragraph is done, so the result list
                // keeps the paragraphs' order. One failed paragraph, or a null list, discards
                // everything and answers ErrorReply selector 4.
                translations.add(Tasks.await(translator.translate((String) paragraph)));
            }
            activity.runOnUiThread(new SuccessReply(result, translations, mode));
        } catch (Exception e) {
            activity.runOnUiThread(new ErrorReply(result, 4));
        } finally {
            // Runs whether the translation succeeded or failed.
            translator.close();
        }
    }
}
