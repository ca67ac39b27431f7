/*
 * Exercises the PDF calls end to end. open writes a two-page PDF to the cache folder with PDFBox
 * and opens it through the handler, and the tests then render, extract, search and close it by
 * docId. The error codes checked are NO_DOC for an unknown id, PAGE_OUT_OF_RANGE for a bad index,
 * and PDF_OPEN_ERR for missing or non-PDF files.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PdfDocumentsTest extends ChannelTest {
    private int open() throws Exception {
        File file = new File(activity.getCacheDir(), "book.pdf");
        try (PDDocument document = new PDDocument()) {
            page(document, "The quick brown fox", "jumps over the lazy dog.");
            page(document, "Moonlight on page two.");
            document.save(file);
        }
        Map opened = (Map) call("openPdfDocument", "path", file.getPath()).value;
        // Two added pages give pageCount 2, and the returned docId is used by the later calls.
        assertEquals(2, opened.get("pageCount"));
        return (Integer) opened.get("docId");
    }

    private static void page(PDDocument document, String... lines) throws Exception {
        // A new PDPage has PDFBox's default Letter size, 612 by 792 points, which the render test
        // relies on.
        PDPage page = new PDPage();
        document.addPage(page);
        try (PDPageContentStream content = new PDPageContentStream(document, page)) {
            content.beginText();
            content.setFont(PDType1Font.HELVETICA, 12);
            content.newLineAtOffset(72, 700);
            for (String line : lines) {
                content.showText(line);
                // Each line goes 16 points lower; lines this close are joined into one paragraph
                // by extraction, as the first page shows.
                content.newLineAtOffset(0, -16);
            }
            content.endText();
        }
    }

    @Test
    public void rendersPagesNearTheReaderAsPng() throws Exception {
        int docId = open();
        byte[] png = (byte[]) call("renderPdfPage", "docId", docId, "pageIndex", 0, "targetWidth", 300, "priorityCenterPage", 0).value;
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(300, bitmap.getWidth());
        // The height keeps the page's ratio: 300 × 792 / 612 = 237600 / 612, which truncates to
        // 388.
        assertEquals(300 * 792 / 612, bitmap.getHeight());
        // Page 1, with the reader centred at page 20, is answered with null rather than an image.
        Answer far = call("renderPdfPage", "docId", docId, "pageIndex", 1, "priorityCenterPage", 20);
        assertTrue(far.done);
        assertNull(far.value);
        // Index 5 lies past the two pages, even when it is also the centre page.
        assertEquals("PAGE_OUT_OF_RANGE", call("renderPdfPage", "docId", docId, "pageIndex", 5, "priorityCenterPage", 5).error);
        assertEquals("NO_DOC", call("renderPdfPage", "docId", 99).error);
    }

    @Test
    public void extractsAndSearchesParagraphs() throws Exception {
        int docId = open();
        List<String> first = Arrays.asList("The quick brown fox jumps over the lazy dog.");
        assertEquals(first, call("extractPdfPageParagraphs", "docId", docId, "pageIndex", 0).value);
        // An index past the last page answers the shared empty list, not an error.
        assertEquals(Lists.EMPTY, call("extractPdfPageParagraphs", "docId", docId, "pageIndex", 2).value);
        assertEquals(Arrays.asList(first, Arrays.asList("Moonlight on page two.")), call("extractAllPdfPagesParagraphs", "docId", docId).value);
        // The query is trimmed and matched without case, and the snippet here is the whole line.
        List<Map> hits = (List<Map>) call("searchPdfDocument", "docId", docId, "query", " moonlight ").value;
        assertEquals(1, hits.size());
        assertEquals(1, hits.get(0).get("pageIndex"));
        assertEquals("Moonlight on page two.", hits.get(0).get("snippet"));
        assertEquals("NO_DOC", call("searchPdfDocument", "docId", 99, "query", "fox").error);
    }

    @Test
    public void closesDocumentsAndRefusesFilesThatAreNotPdf() throws Exception {
        int docId = open();
        assertEquals(true, call("closePdfDocument", "docId", docId).value);
        // A second close of the same id answers false instead of failing.
        assertEquals(false, call("closePdfDocument", "docId", docId).value);
        assertEquals("PDF_OPEN_ERR", call("openPdfDocument", "path", "/no/such.pdf").error);
        File text = new File(activity.getCacheDir(), "notes.pdf");
        java.nio.file.Files.write(text.toPath(), "plain text".getBytes());
        assertEquals("PDF_OPEN_ERR", call("openPdfDocument", "path", text.getPath()).error);
        open();
        // onDestroy must close every open document and shut down both executors.
        activity.onDestroy();
        assertTrue(activity.openDocuments.isEmpty() && activity.documentExecutor.isShutdown() && activity.workerExecutor.isShutdown());
    }
}
