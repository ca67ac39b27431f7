/*
 * Runs on a worker thread and posts its answer to the UI thread: mode 0 sends an open document's
 * paragraphs, or NO_DOC for an unknown docId; any other mode closes the document.
 */
package unnamed;

import com.valdatra.novel_manga_app.MainActivity;

/** Mode 0 answers every extracted page's paragraphs; mode 1 closes the document. */
public final class PdfDocumentTask implements Runnable {
    public final int docId;
    public final int mode;
    public final MethodResult result;
    public final MainActivity activity;

    public PdfDocumentTask(int docId, int mode, MethodResult result, MainActivity activity) {
        this.docId = docId;
        this.mode = mode;
        this.result = result;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            CachedBook cachedBook = activity.openDocuments.get(docId);
            activity.runOnUiThread(cachedBook == null
                    ? new ErrorReply(result, 8)
                    : new SuccessReply(result, MainActivity.loadPdfParagraphs(cachedBook), 4));
            return;
        }
        // Removing before closing stops later tasks from finding the document, and closing under
        // its lock waits for a page render in progress. The answer is true only if this call found
        // the document open, so a second close answers false.
        CachedBook cachedBook = activity.openDocuments.remove(docId);
        if (cachedBook != null) {
            synchronized (cachedBook.lock) {
                try {
                    cachedBook.renderer.close();
                    cachedBook.descriptor.close();
                } catch (Exception e) {
                }
            }
        }
        activity.runOnUiThread(new SuccessReply(result, cachedBook != null, 5));
    }
}
