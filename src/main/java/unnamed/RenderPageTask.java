/*
 * Runs on a worker thread: it finds the open document, skips pages far from its priority page,
 * renders the page under the book's lock, then compresses the bitmap outside the lock and posts
 * the PNG or an error to the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;

import com.valdatra.novel_manga_app.MainActivity;

import java.io.ByteArrayOutputStream;

/** Renders one page of an open document at the given width and answers its PNG bytes. */
public final class RenderPageTask implements Runnable {
    /** A page further than this from the book's centre page is answered null, not rendered. */
    public static final int PRIORITY_DISTANCE = 6;
    public final MainActivity activity;
    public final int docId;
    public final int targetWidth;
    public final int pageIndex;
    public final MethodResult result;

    public RenderPageTask(MainActivity activity, int docId, int targetWidth, int priorityCenterPage, int pageIndex, MethodResult result) {
        this.activity = activity;
        this.docId = docId;
        this.targetWidth = targetWidth;
        this.pageIndex = pageIndex;
        this.result = result;
    }

    @Override
    public final void run() {
        CachedBook cachedBook = activity.openDocuments.get(docId);
        if (cachedBook == null) {
            activity.runOnUiThread(new ErrorReply(result, 8));
            return;
        }
        // Read once, so the check works on a single value of the volatile field. Example: a centre
        // of 10 skips page 17 (distance 7) but renders page 16.
        int center = cachedBook.priorityCenterPage;
        if (center >= 0 && Math.abs(pageIndex - center) > PRIORITY_DISTANCE) {
            activity.runOnUiThread(new SuccessReply(result, null, 2));
            return;
        }
        try {
            Bitmap bitmap;
            // The lock keeps PdfDocumentTask from closing the renderer, and other renders from
            // opening a page, while this page is open.
            synchronized (cachedBook.lock) {
                if (pageIndex < 0 || pageIndex >= cachedBook.renderer.getPageCount()) {
                    activity.runOnUiThread(new ErrorReply(result, 2));
                    return;
                }
                try (PdfRenderer.Page page = cachedBook.renderer.openPage(pageIndex)) {
                    // The height keeps the page's aspect ratio with integer division: a 612 by 792
                    // page at width 1080 gives 1397, and max keeps at least one row.
                    int height = Math.max(1, targetWidth * page.getHeight() / page.getWidth());
                    bitmap = Bitmap.createBitmap(targetWidth, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            bitmap.recycle();
            activity.runOnUiThread(new SuccessReply(result, png.toByteArray(), 2));
        } catch (Exception e) {
            // Any failure, including a non-positive targetWidth rejected by createBitmap, answers
            // PDF_RENDER_ERR.
            activity.runOnUiThread(new ErrorReply(result, 1));
        }
    }
}
