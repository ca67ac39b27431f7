/*
 * Looks up an open document by docId, loads its paragraphs through MainActivity.loadPdfParagraphs
 * and posts one page's entry to the UI thread; an unknown docId posts NO_DOC instead.
 */
package unnamed;

import com.valdatra.novel_manga_app.MainActivity;

import java.util.List;

/** Answers the paragraphs of one page; an empty list past the last extracted page. */
public final class ExtractPageTask implements Runnable {
    public final int docId;
    public final int pageIndex;
    public final MethodResult result;
    public final MainActivity activity;

    public ExtractPageTask(int docId, int pageIndex, MethodResult result, MainActivity activity) {
        this.docId = docId;
        this.pageIndex = pageIndex;
        this.result = result;
        this.activity = activity;
    }

    @Override
    public final void run() {
        CachedBook cachedBook = activity.openDocuments.get(docId);
        if (cachedBook == null) {
            activity.runOnUiThread(new ErrorReply(result, 8));
            return;
        }
        List pages = MainActivity.loadPdfParagraphs(cachedBook);
        // An index outside the list is not an error: with 3 pages, a pageIndex of 3 or -1 answers
        // the empty list.
        Object paragraphs = pageIndex >= 0 && pageIndex < pages.size() ? pages.get(pageIndex) : Lists.EMPTY;
        activity.runOnUiThread(new SuccessReply(result, paragraphs, 3));
    }
}
