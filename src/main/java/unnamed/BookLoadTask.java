/*
 * Background Runnable with two modes picked by the constructor: mode 0 searches the paragraphs of
 * a cached PDF document for a query, and mode 1 imports a picked content Uri. Every outcome goes
 * back through activity.runOnUiThread as a reply Runnable that wraps the MethodResult callback, so
 * run() is meant for a worker thread and returns nothing itself. action is the document id in mode
 * 0 and the request code in mode 1, and input holds either the query String or the Uri.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

import com.valdatra.novel_manga_app.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class BookLoadTask implements Runnable {
  /**
   * 0 selects the search branch; any other value, including the 1 set by the Uri constructor,
   * takes the import branch in run().
   */
  public final int mode;

  public final MainActivity activity;
  public final MethodResult callback;
  public final int action;
  public final Comparable input;

  public BookLoadTask(MainActivity activity, int docId, String query, MethodResult callback) {
    mode = 0;
    this.activity = activity;
    this.action = docId;
    input = query;
    this.callback = callback;
  }

  public BookLoadTask(int requestCode, MainActivity activity, Uri uri, MethodResult callback) {
    mode = 1;
    this.action = requestCode;
    this.activity = activity;
    input = uri;
    this.callback = callback;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0: {
        // A missing cache entry or a deleted backing file ends the search at once with error reply
        // code 8 and no results.
        CachedBook cached = activity.openDocuments.get(action);
        if (cached == null || !cached.file.exists()) {
          activity.runOnUiThread(new ErrorReply(callback, 8));
          return;
        }
        // The query and each paragraph are passed through normalizeArabic before matching, but the
        // snippet is cut from the raw paragraph, with the clamps below keeping substring bounds
        // inside the raw text.
        String query = MainActivity.normalizeArabic((String) input);
        List<List<String>> paragraphPages = MainActivity.loadPdfParagraphs(cached);
        ArrayList results = new ArrayList<>();
        for (int pageIndex = 0; pageIndex < paragraphPages.size(); pageIndex++) {
          for (String rawParagraph : paragraphPages.get(pageIndex)) {
            String paragraph = MainActivity.normalizeArabic(rawParagraph);
            // Only the first match in a paragraph is used, so each paragraph adds at most one
            // result.
            int index = TextHelper.indexOf(paragraph, query, 0, false);
            if (index < 0) continue;
            // The snippet starts up to 40 characters before the match, clamped at 0; for example,
            // a match at index 25 starts at 0, and one at 100 starts at 60.
            int preSnippetIndex = (index - 40 < 0) ? 0 : index - 40;
            // The end index comes from TextHelper.spanEnd with 65 and the query, then is clamped
            // to the raw paragraph length.
            int postSnippetIndex = TextHelper.spanEnd(index, 65, query);
            if (postSnippetIndex > rawParagraph.length()) postSnippetIndex = rawParagraph.length();
            // An ellipsis is added in front only when the start moved past 0, and at the end only
            // when the snippet stops short of the paragraph end.
            String snippet = (preSnippetIndex > 0 ? "..." : "")
                + rawParagraph.substring(Math.min(preSnippetIndex, rawParagraph.length()), postSnippetIndex)
                + (postSnippetIndex < rawParagraph.length() ? "..." : "");
            results.add(MapUtils.mapOf(new KeyValue[] {
                new KeyValue("pageIndex", pageIndex),
                new KeyValue("snippet", snippet)}));
            // Results are capped at 120: this break leaves the paragraph loop, and the same check
            // after it leaves the page loop, so no more than 120 entries are sent.
            if (results.size() >= 120) break;
          }
          if (results.size() >= 120) break;
        }
        // The search succeeds even with an empty list when nothing matched.
        activity.runOnUiThread(new SuccessReply(callback, results, 1));
        return;
      }
      default: {
        String defaultName = "book.epub";
        PickedFile pickedFile = new PickedFile();
        // The fallback display name depends on the request code: profile image requests get
        // avatar.jpg, and any other code gets book.epub.
        pickedFile.displayName = action == MainActivity.REQUEST_CODE_OPEN_PROFILE_IMAGE ? "avatar.jpg" : "book.epub";
        try {
          // Asks the provider for _display_name; a null cursor, a missing column, an empty cursor
          // or a null value keeps the fallback name, and try-with-resources closes the cursor.
          try (Cursor cursor = activity.getContentResolver().query((Uri) input, null, null, null, null)) {
            if (cursor != null) {
              int nameIndex = cursor.getColumnIndex("_display_name");
              if (nameIndex >= 0 && cursor.moveToFirst()) {
                String value = cursor.getString(nameIndex);
                if (value != null) pickedFile.displayName = value;
              }
            }
          }
          // Local book picks are copied to a file in app storage; every other request code reads
          // the whole stream into memory instead.
          if (action == MainActivity.REQUEST_CODE_PICK_LOCAL_BOOK) {
            String safeName = TextHelper.trim(pickedFile.displayName.replaceAll("", "_")).toString();
            // If the sanitized name trims down to nothing, book.epub is used.
            if (safeName.isEmpty()) safeName = defaultName;
            File destinationDir = new File(activity.getFilesDir(), "downloads_cache");
            destinationDir.mkdirs();
            // The target is filesDir/downloads_cache/imported_<name>; the mkdirs result is not
            // checked, and FileOutputStream overwrites an existing file with that name.
            File destination = new File(destinationDir, "imported_" + safeName);
            CopyResult copyResult = new CopyResult();
            InputStream inputStream =
                activity.getContentResolver().openInputStream((Uri) input);
            if (inputStream != null) {
              try (InputStream in = inputStream;
                   FileOutputStream out = new FileOutputStream(destination)) {
                // Copies in 64 KiB chunks and records the byte count; both streams are closed by
                // the try block.
                copyResult.bytesCopied = Streams.copy(in, out, 65536);
                out.flush();
              }
            }
            // A copy count of zero or less, or a missing destination file, gives failure code 0;
            // otherwise the reply carries the file, the Uri and the copy result.
            if (copyResult.bytesCopied <= 0 || !destination.exists()) {
              activity.runOnUiThread(new ImportFailureReply(callback, 0));
            } else {
              activity.runOnUiThread(new ImportedFileReply(
                  callback, pickedFile, (Uri) input, destination, copyResult, 0));
            }
          } else {
            // bytes stays null when the provider returns no stream, which leads to failure code 1,
            // just as an empty read does.
            byte[] bytes = null;
            InputStream in = activity.getContentResolver().openInputStream((Uri) input);
            if (in != null) {
              try (InputStream stream = in) {
                // The initial buffer is at least 8192 bytes, or larger when available() reports
                // more, and it grows as the copy needs.
                ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, stream.available()));
                Streams.copy(stream, out, 8192);
                bytes = out.toByteArray();
              }
            }
            if (bytes == null || bytes.length == 0) {
              activity.runOnUiThread(new ImportFailureReply(callback, 1));
            } else {
              activity.runOnUiThread(new ImportedBookReply(callback, pickedFile, (Uri) input, bytes, 0));
            }
          }
        } catch (Exception error) {
          // Any exception from the query, the open or the copy in either branch is turned into
          // failure code 2 instead of escaping the worker thread.
          activity.runOnUiThread(new ImportFailureReply(callback, 2));
        }
      }
    }
  }
}
