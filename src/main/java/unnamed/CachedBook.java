/*
 * Bundles an open PDF's file, descriptor and renderer with the state the worker tasks share: the
 * extracted paragraphs, a lock, and the page that rendering centres on.
 */
package unnamed;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.util.ArrayList;

/** An open PDF document. */
public final class CachedBook {
    public final File file;
    public final ParcelFileDescriptor descriptor;
    public final PdfRenderer renderer;
    /** The paragraphs of each extracted page, null until loadPdfParagraphs builds them. */
    public volatile ArrayList paragraphs;
    public final Object lock = new Object();
    /**
     * At -1 RenderPageTask skips its distance check and renders any page.
     */
    public volatile int priorityCenterPage = -1;

    public CachedBook(File file, ParcelFileDescriptor descriptor, PdfRenderer renderer) {
        this.file = file;
        this.descriptor = descriptor;
        this.renderer = renderer;
    }
}
