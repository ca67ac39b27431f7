/*
 * Bridges a method-call channel to native Android work. onCreate prepares PDFBox and sends each
 * incoming call to handleMethodCall, which reads the arguments and fills in defaults. It then
 * either answers at once or hands a task, together with this activity and the reply, to one of two
 * thread pools. Open PDF documents are cached in openDocuments under integer ids. A picker parks
 * its reply in pendingResult until onActivityResult takes it and passes the chosen Uri to a
 * loading task. The static helpers turn PDF text into per-page paragraphs and normalize Arabic
 * text, saveToDownloadsFile writes bytes into the public Downloads folder, and onDestroy closes
 * cached documents and stops both pools.
 */
package com.valdatra.novel_manga_app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import unnamed.BackgroundTask;
import unnamed.BaseActivity;
import unnamed.BookLoadTask;
import unnamed.CachedBook;
import unnamed.Closeables;
import unnamed.DispatchingListener;
import unnamed.ErrorHandler;
import unnamed.ErrorLog;
import unnamed.ExtractPageTask;
import unnamed.KeepScreenOnTask;
import unnamed.KeyValue;
import unnamed.ListenerExecutor;
import unnamed.ListenerExecutors;
import unnamed.Lists;
import unnamed.MapUtils;
import unnamed.MethodInvocation;
import unnamed.MethodResult;
import unnamed.NumberUtils;
import unnamed.PdfDocumentTask;
import unnamed.ReaderAudioController;
import unnamed.RenderPageTask;
import unnamed.ReplyHandler;
import unnamed.ResultRunnable;
import unnamed.SaveFileTask;
import unnamed.TextHelper;
import unnamed.Texts;

public final class MainActivity extends BaseActivity {
    /**
     * Request codes given to startActivityForResult; onActivityResult handles these two in one
     * branch, and any other code goes to the superclass.
     */
    public static final int REQUEST_CODE_OPEN_PROFILE_IMAGE = 4822;
    public static final int REQUEST_CODE_PICK_LOCAL_BOOK = 4821;
    /**
     * Runs the openPdfDocument and renderPdfPage tasks, so at most two of them run at the same
     * time.
     */
    public final ExecutorService documentExecutor = Executors.newFixedThreadPool(2);
    /**
     * Starts at 1, while the dispatcher puts -1 in place of a missing docId.
     */
    public final AtomicInteger nextDocId = new AtomicInteger(1);
    /**
     * Cached documents by id. A concurrent map lets the dispatcher read it on the calling thread
     * while pool threads are busy, and lets onDestroy iterate it.
     */
    public final ConcurrentHashMap<Integer, CachedBook> openDocuments = new ConcurrentHashMap<>();
    /**
     * Single slot for the reply of an open picker; pickers are refused while it is non-null, and
     * it is cleared in onActivityResult or when the launch fails.
     */
    public MethodResult pendingResult;
    /**
     * Static, so it is shared across activity instances; here it is only cleared, in onDestroy.
     */
    public static volatile ReaderAudioController sharedInstance;
    /**
     * Runs the slower calls: extraction, search, translation, model download, file saving and
     * loading picked files.
     */
    public final ExecutorService workerExecutor = Executors.newFixedThreadPool(4);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PDFBox resources must be loaded before any PDFBox use, such as PDDocument.load in
        // loadPdfParagraphs, so this comes before the handler is registered.
        PDFBoxResourceLoader.init(getApplicationContext());
        // Every channel call goes to the static dispatcher with this activity as its first
        // argument.
        setMethodCallHandler((call, result) -> handleMethodCall(this, call, result));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK_LOCAL_BOOK || requestCode == REQUEST_CODE_OPEN_PROFILE_IMAGE) {
            // The slot is read and cleared before anything else, so each stored reply is answered
            // at most once here and a new picker can open right away.
            MethodResult callback = this.pendingResult;
            this.pendingResult = null;
            if (callback == null) {
                return;
            }
            // A cancelled picker or one that returns no Uri is answered with null, not an error.
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                callback.success(null);
                return;
            }
            Uri uri = data.getData();
            // The request code goes into the task, which is how book picks and profile-image picks
            // share one loading path.
            BookLoadTask loadTask = new BookLoadTask(requestCode, this, uri, callback);
            this.workerExecutor.execute(loadTask);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        // For each cached book the descriptor is closed, then the renderer. Any exception is
        // ignored so the loop still reaches the remaining entries.
        for (Map.Entry<Integer, CachedBook> entry : this.openDocuments.entrySet()) {
            CachedBook cachedBook = entry.getValue();
            try {
                cachedBook.descriptor.close();
                cachedBook.renderer.close();
            } catch (Exception e2) {
            }
        }
        // The map is emptied after closing, so no ids survive the activity.
        this.openDocuments.clear();
        try {
            // shutdownNow interrupts running tasks and drops queued ones, so queued work never
            // runs after destruction.
            this.documentExecutor.shutdownNow();
            this.workerExecutor.shutdownNow();
        } catch (Exception e) {
        }
        if (sharedInstance != null) {
            sharedInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Dispatches on the method name. Missing arguments get defaults instead of errors. Quick calls
     * are answered here, and the rest pass the MethodResult to a pool task that answers later.
     * Unknown names get notImplemented.
     */
    public static void handleMethodCall(MainActivity activity, MethodInvocation methodCall, MethodResult result) {
        // Shared empty list, used as the answer to a blank search and in place of missing
        // paragraphs.
        List emptyList = Lists.EMPTY;
        switch (methodCall.method) {
            case "deleteOfflineArModel": {
                RemoteModelManager modelManager = RemoteModelManager.getInstance();
                // Both model calls build the same Arabic translation model description for the ML
                // Kit model manager.
                TranslateRemoteModel model = new TranslateRemoteModel.Builder(TranslateLanguage.ARABIC).build();
                Task<Void> deleteTask = modelManager.deleteDownloadedModel(model);
                DispatchingListener successListener = new DispatchingListener(8, new ReplyHandler(result, 1));
                ListenerExecutor mainThread = ListenerExecutors.MAIN_THREAD;
                // Success and failure listeners run on the main-thread executor, so the reply is
                // sent from the main thread.
                deleteTask.addOnSuccessListener(mainThread, successListener);
                deleteTask.addOnFailureListener(mainThread, new ErrorHandler(result, 1));
                break;
            }
            case "downloadOfflineArModel": {
                BackgroundTask downloadTask = new BackgroundTask(6, activity, result);
                activity.workerExecutor.execute(downloadTask);
                break;
            }
            case "extractAllPdfPagesParagraphs": {
                Integer docId = (Integer) methodCall.argument("docId");
                // Uses the same task class as closePdfDocument; only the second argument differs
                // (0 here, 1 there).
                PdfDocumentTask extractAllTask = new PdfDocumentTask(docId != null ? docId : -1, 0, result, activity);
                activity.workerExecutor.execute(extractAllTask);
                break;
            }
            case "extractPdfPageParagraphs": {
                ExtractPageTask paragraphExtractionTask;
                Integer docIdArg = (Integer) methodCall.argument("docId");
                int docId = docIdArg != null ? docIdArg : -1;
                Integer pageIndex = (Integer) methodCall.argument("pageIndex");
                // A missing pageIndex becomes 0, the first page.
                paragraphExtractionTask = new ExtractPageTask(docId, pageIndex != null ? pageIndex : 0, result, activity);
                activity.workerExecutor.execute(paragraphExtractionTask);
                break;
            }
            case "closePdfDocument": {
                PdfDocumentTask closeTask;
                Integer docIdArg = (Integer) methodCall.argument("docId");
                int docId = docIdArg != null ? docIdArg : -1;
                closeTask = new PdfDocumentTask(docId, 1, result, activity);
                activity.workerExecutor.execute(closeTask);
                break;
            }
            case "getDeviceInfo": {
                String manufacturer1 = android.os.Build.MANUFACTURER;
                if (manufacturer1 != null) {
                    if (manufacturer1.length() > 0) {
                        // Capitalizes only the first character, e.g. "samsung" becomes "Samsung".
                        // An empty string is left empty, and a null manufacturer becomes
                        // "Android".
                        manufacturer1 = String.valueOf(manufacturer1.charAt(0)).toUpperCase(Locale.ROOT) + manufacturer1.substring(1);
                    }
                } else {
                    manufacturer1 = "Android";
                }

                String model = android.os.Build.MODEL;
                String modelName = model != null ? model : "Device";
                // The check is a case-insensitive prefix test. For example, manufacturer "Google"
                // with model "Pixel 7" gives "Google Pixel 7", while "Samsung" with model "samsung
                // X1" keeps "samsung X1". An empty manufacturer always matches, so the model is
                // used alone.
                String modelStr = !modelName.regionMatches(true, 0, manufacturer1, 0, manufacturer1.length())
                        ? manufacturer1 + " " + modelName // لم يكن الطراز يحتوي على الشركة، ندمجهما
                        : modelName;

                // For example "Android 14 (SDK 34)".
                String osVersion = "Android " + android.os.Build.VERSION.RELEASE + " (SDK " + android.os.Build.VERSION.SDK_INT + ")";

                result.success(MapUtils.mapOf(new KeyValue("model", modelStr), new KeyValue("osVersion", osVersion)));
                break;
            }
            case "isOfflineArModelDownloaded": {
                RemoteModelManager modelManager = RemoteModelManager.getInstance();
                TranslateRemoteModel model = new TranslateRemoteModel.Builder(TranslateLanguage.ARABIC).build();
                // Answers with the Boolean produced by the model manager. A failure goes to the
                // error handler rather than answering false.
                Task<Boolean> downloadedTask = modelManager.isModelDownloaded(model);
                DispatchingListener successListener = new DispatchingListener(6, new ReplyHandler(result, 0));
                ListenerExecutor mainThread = ListenerExecutors.MAIN_THREAD;
                downloadedTask.addOnSuccessListener(mainThread, successListener);
                downloadedTask.addOnFailureListener(mainThread, new ErrorHandler(result, 0));
                break;
            }
            case "openDownloadedUri": {
                String uri = (String) methodCall.argument("uri");
                if (uri == null) {
                    // A missing uri becomes an empty string and a missing MIME type becomes the
                    // wildcard, so Uri.parse and setDataAndType always receive non-null values.
                    uri = "";
                }
                String mimeType = (String) methodCall.argument("mimeType");
                if (mimeType == null) {
                    mimeType = "*/*";
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.parse(uri), mimeType);
                    // The read grant lets the chosen app read a content Uri. FLAG_ACTIVITY_NEW_TASK
                    // is set on both the target and the chooser.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The chooser gets a fixed Arabic title.
                    Intent createChooser = Intent.createChooser(intent, "فتح الملف عبر");
                    createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(createChooser);
                    // TRUE only means startActivity did not throw; it does not mean an app opened
                    // the file.
                    result.success(Boolean.TRUE);
                    break;
                } catch (Exception e) {
                    // Any failure, such as no matching app, is answered with FALSE rather than an
                    // error.
                    result.success(Boolean.FALSE);
                    break;
                }
            }
            case "openPdfDocument":
                String path = (String) methodCall.argument("path");
                if (path == null) {
                    path = "";
                }
                // Opening runs on the document pool. ResultRunnable is also used for translation,
                // with 2 here and 3 there as its first argument.
                ResultRunnable openPdfTask = new ResultRunnable(2, path, activity, result);
                activity.documentExecutor.execute(openPdfTask);
                break;
            case "pickLocalBookFile":
                // While another picker is pending this answers null. pickProfileImage answers a
                // BUSY error in the same situation.
                if (activity.pendingResult != null) {
                    result.success(null);
                    break;
                }
                // Stored before launching because the answer can only come from onActivityResult.
                activity.pendingResult = result;
                try {
                    Intent intent1 = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent1.addCategory("android.intent.category.OPENABLE");
                    intent1.setType("*/*");
                    // The wildcard type widens the picker, and the MIME_TYPES extra then limits it
                    // to EPUB, PDF, plain text and generic binary files.
                    intent1.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/epub+zip", "application/pdf", "text/plain", "application/octet-stream"});
                    activity.startActivityForResult(intent1, REQUEST_CODE_PICK_LOCAL_BOOK);
                } catch (Exception e1) {
                    // The slot is cleared on a launch failure so later picks are not refused.
                    activity.pendingResult = null;
                    result.success(null);
                }
                break;
            case "pickProfileImage":
                if (activity.pendingResult != null) {
                    result.error("BUSY", "Picker already open", null);
                } else {
                    activity.pendingResult = result;
                    try {
                        Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent2.addCategory("android.intent.category.OPENABLE");
                        intent2.setType("image/*");
                        activity.startActivityForResult(intent2, REQUEST_CODE_OPEN_PROFILE_IMAGE);
                        break;
                    } catch (Exception e2) {
                        activity.pendingResult = null;
                        String message = e2.getMessage();
                        if (message == null) {
                            // Exceptions without a message still produce a non-null error text.
                            message = "Failed opening image picker";
                        }
                        result.error("PICK_IMG_ERR", message, null);
                        break;
                    }
                }
                break;
            case "renderPdfPage": {
                Integer docIdArg = (Integer) methodCall.argument("docId");
                int docId = docIdArg != null ? docIdArg : -1;
                Integer pageIndexArg = (Integer) methodCall.argument("pageIndex");
                int pageIndex = pageIndexArg != null ? pageIndexArg : 0;
                Integer targetWidthArg = (Integer) methodCall.argument("targetWidth");
                // A missing width becomes 1280 and is passed to NumberUtils.clamp with the bounds
                // 240 and 2600.
                int targetWidth = NumberUtils.clamp(targetWidthArg != null ? targetWidthArg : 1280, 240, 2600);
                Integer centerPageArg = (Integer) methodCall.argument("priorityCenterPage");
                int priorityCenterPage = centerPageArg != null ? centerPageArg : -1;
                CachedBook cachedBook = activity.openDocuments.get(docId);
                // Only a non-negative center page for an already cached document is written to the
                // book, and this happens before the render task is queued. The task still receives
                // the raw value either way.
                if (cachedBook != null && priorityCenterPage >= 0) {
                    cachedBook.priorityCenterPage = priorityCenterPage;
                }
                RenderPageTask renderPageTask = new RenderPageTask(activity, docId, targetWidth, priorityCenterPage, pageIndex, result);
                activity.documentExecutor.execute(renderPageTask);
                break;
            }
            case "saveToDownloads":
                String fileName = (String) methodCall.argument("fileName");
                if (fileName == null) {
                    fileName = "novel.txt";
                }
                String mimeType = (String) methodCall.argument("mimeType");
                if (mimeType == null) {
                    mimeType = "application/octet-stream";
                }
                byte[] bytes = (byte[]) methodCall.argument("bytes");
                // Null or zero-length bytes fail right away with EMPTY_BYTES, and no task is
                // queued.
                if (bytes == null || bytes.length == 0) {
                    result.error("EMPTY_BYTES", "Empty file bytes", null);
                } else {
                    SaveFileTask saveTask = new SaveFileTask(activity, fileName, mimeType, bytes, result, 1);
                    activity.workerExecutor.execute(saveTask);
                }
                break;
            case "searchPdfDocument": {
                Integer docIdArg = (Integer) methodCall.argument("docId");
                int docId = docIdArg != null ? docIdArg : -1;
                String raw = (String) methodCall.argument("query");
                if (raw == null) {
                    raw = "";
                }
                // The query is trimmed first, so an all-whitespace query counts as empty and gets
                // the shared empty list without any search.
                String query = TextHelper.trim(raw).toString();
                if (query.length() == 0) {
                    result.success(emptyList);
                } else {
                    // This BookLoadTask constructor, taking a docId and a query, is the search
                    // variant, unlike the picker-result one in onActivityResult.
                    BookLoadTask searchTask = new BookLoadTask(activity, docId, query, result);
                    activity.workerExecutor.execute(searchTask);
                }
                break;
            }
            case "setKeepScreenOn":
                Boolean enabledArg = (Boolean) methodCall.argument("enabled");
                boolean enabled = enabledArg != null ? enabledArg : false;
                // Window flags have to be changed on the UI thread. The reply is TRUE right away,
                // before the posted task has run.
                activity.runOnUiThread(new KeepScreenOnTask(enabled, activity));
                result.success(Boolean.TRUE);
                break;
            case "startAudioForegroundService": {
                String title = (String) methodCall.argument("title");
                if (title == null) {
                    // Missing title and subtitle get defaults (the subtitle is a fixed Arabic
                    // text), so the service always receives both extras.
                    title = "HAZWIH";
                }
                String subtitle = (String) methodCall.argument("subtitle");
                if (subtitle == null) {
                    subtitle = "القراءة الصوتية نشطة";
                }
                try {
                    Intent intent3 = new Intent(activity, AudioReaderForegroundService.class);
                    intent3.setAction("com.valdatra.ACTION_AUDIO_START_OR_UPDATE");
                    intent3.putExtra("extra_title", title);
                    intent3.putExtra("extra_subtitle", subtitle);
                    // From API 26 the service is started with startForegroundService, which
                    // Android requires to be followed by startForeground in the service.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        activity.startForegroundService(intent3);
                    } else {
                        activity.startService(intent3);
                    }
                    result.success(Boolean.TRUE);
                    break;
                } catch (Exception e3) {
                    result.success(Boolean.FALSE);
                    break;
                }
            }
            case "stopAudioForegroundService":
                try {
                    // Failures to stop are ignored, so this call always answers TRUE.
                    activity.stopService(new Intent(activity, AudioReaderForegroundService.class));
                } catch (Exception e4) {
                }
                result.success(Boolean.TRUE);
                break;
            case "translateOfflineParagraphs": {
                List paragraphs = (List) methodCall.argument("paragraphs");
                // A missing paragraphs argument is replaced by the shared empty list before
                // translation is queued.
                ResultRunnable translateTask = new ResultRunnable(3, activity, paragraphs != null ? paragraphs : emptyList, result);
                activity.workerExecutor.execute(translateTask);
                break;
            }
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * Returns one paragraph list per page, built once and cached in cachedBook.paragraphs. The
     * first check skips the lock when the list already exists. The second check, under
     * cachedBook.lock, lets only one thread run the extraction. A missing file, or an exception
     * during loading, still caches whatever pages were gathered (possibly none), so later calls do
     * not extract again.
     */
    public static List loadPdfParagraphs(CachedBook cachedBook) {
        ArrayList list = cachedBook.paragraphs;
        if (list != null) {
            return list;
        }
        synchronized (cachedBook.lock) {
            ArrayList list2 = cachedBook.paragraphs;
            if (list2 != null) {
                return list2;
            }
            ArrayList pages = new ArrayList();
            if (cachedBook.file.exists()) {
                try {
                    PDDocument pdDocument = PDDocument.load(cachedBook.file);
                    try {
                        // Only the first 450 pages are extracted
                        int pageCount = pdDocument.getNumberOfPages();
                        if (pageCount > 450) {
                            pageCount = 450;
                        }
                        PDFTextStripper pdfTextStripper = new PDFTextStripper();
                        // Sorting by position orders text by where it sits on the page rather than
                        // by its order in the content stream.
                        pdfTextStripper.setSortByPosition(true);
                        // Pages are 1-based and extracted one at a time, with start and end set to
                        // the same page. For 3 pages the loop handles 1, 2 and 3 and breaks after
                        // 3, and page 1 lands at index 0 of the list. With zero pages the loop is
                        // skipped.
                        if (1 <= pageCount) {
                            int page = 1;
                            do {
                                pdfTextStripper.setStartPage(page);
                                pdfTextStripper.setEndPage(page);

                                String text = pdfTextStripper.getText(pdDocument);
                                pages.add(MainActivity.splitParagraphs(text != null ? text : ""));
                                if (page == pageCount) {
                                    break;
                                }
                                page++;
                            } while (1 <= pageCount);
                        }
                    } catch (Throwable th) {
                        // Closes the document while keeping the original exception, then rethrows
                        // it, and the outer catch discards it.
                        Closeables.closeFinally(pdDocument, th);
                        throw th;
                    }
                    // Reached only when extraction finished without throwing.
                    pdDocument.close();
                } catch (Exception e) {
                }
            }
            cachedBook.paragraphs = pages;
            return pages;
        }
    }

    /**
     * Trims every line and drops blank ones, then joins the rest with single spaces. The break
     * test looks at the accumulated paragraph, not the incoming line. For example, a current text
     * of 90 characters ending in "." starts a new paragraph with the next line, while "He left."
     * (8 characters) is joined to it. Whatever is left at the end becomes the last paragraph,
     * however short.
     */
    public static List<String> splitParagraphs(String text) {
        List<String> splitLines = TextHelper.splitLines(text);
        ArrayList trimmedLines = new ArrayList(splitLines.size());
        Iterator<String> it = splitLines.iterator();
        while (it.hasNext()) {
            trimmedLines.add(TextHelper.trim(it.next()).toString());
        }
        ArrayList filteredList = new ArrayList();
        for (Object element : trimmedLines) {
            if (((String) element).length() > 0) {
                filteredList.add(element);
            }
        }
        if (filteredList.isEmpty()) {
            // Text with no non-blank lines returns the shared empty list rather than a new one.
            return Lists.EMPTY;
        }
        // Lines are joined; a paragraph ends at closing punctuation once it has at least 80 characters
        ArrayList paragraphs = new ArrayList();
        StringBuilder currentPara = new StringBuilder();
        Iterator<String> it3 = filteredList.iterator();
        while (it3.hasNext()) {
            String rowText = it3.next();
            if (currentPara.length() == 0) {
                currentPara.append(rowText);
            } else {
                String paraStr = currentPara.toString();
                if ((paraStr.endsWith(".") || paraStr.endsWith("!") || paraStr.endsWith("?") || paraStr.endsWith("؟") || paraStr.endsWith("»") || paraStr.endsWith("\"") || paraStr.endsWith("”")) && paraStr.length() >= 80) {
                    paragraphs.add(TextHelper.trim(paraStr).toString());
                    currentPara.setLength(0);
                    currentPara.append(rowText);
                } else {
                    currentPara.append(' ').append(rowText);
                }
            }
        }
        if (currentPara.length() > 0) {
            paragraphs.add(TextHelper.trim(currentPara.toString()).toString());
        }
        return paragraphs;
    }

    /**
     * Lowercases with the root locale and strips Arabic diacritics from U+064B to U+065F, the
     * superscript alef U+0670 and the tatweel U+0640. It then maps the hamza and madda alef forms
     * to a bare alef and alef maqsura to yeh, so for example "أحمد" becomes "احمد".
     */
    public static String normalizeArabic(String text) {
        Pattern diacritics = Pattern.compile("[\\u064B-\\u065F\\u0670\\u0640]");
        String lowerCase = text.toLowerCase(Locale.ROOT);
        lowerCase =
                diacritics.matcher(lowerCase).replaceAll("");
        return lowerCase.replace('أ', '\u0627').replace('إ', '\u0627').replace('آ', '\u0627').replace('ى', 'ي');
    }

    public final Map saveToDownloadsFile(byte[] bytes, String fileName, String mimeType) throws IOException {
        Uri insert;
        // Each run of path separators, reserved characters, quotes or line breaks becomes one
        // underscore, e.g. "a/b:c.txt" becomes "a_b_c.txt". The result is then trimmed.
        Pattern unsafeChars = Pattern.compile("[\\\\/:*?\"<>|\\r\\n]+");

        String cleanName = unsafeChars.matcher(fileName).replaceAll("_");
        String sanitizedName = TextHelper.trim(cleanName).toString();
        // From API 29 the file goes through MediaStore into a fixed subfolder of Downloads. Older
        // versions write straight to the public Downloads directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver contentResolver = getApplicationContext().getContentResolver();
            ContentValues values = new ContentValues();
            values.put("_display_name", sanitizedName);
            values.put("mime_type", mimeType);
            values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/HAZWIH");
            // The entry is marked pending so other apps do not see it while the bytes are written.
            // It is cleared after the stream closes.
            values.put("is_pending", 1);
            insert = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (insert != null) {
                OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                if (openOutputStream != null) {
                    try {
                        openOutputStream.write(bytes);
                        openOutputStream.flush();
                    } catch (Throwable th) {
                        Closeables.closeFinally(openOutputStream, th);
                        throw th;
                    }
                    openOutputStream.close();
                    ContentValues updateValues = new ContentValues();
                    updateValues.put("is_pending", 0);
                    contentResolver.update(insert, updateValues, null, null);
                    // Returns the content Uri and a display path built from a fixed Arabic label
                    // and the sanitized name.
                    return MapUtils.mapOf(
                            new KeyValue("uri", insert.toString()),
                            new KeyValue("displayPath", Texts.concat("التنزيلات / HAZWIH / ", sanitizedName)));
                }
                // A null stream or a null insert is reported through ErrorLog.fail, and the method
                // returns null after it.
                ErrorLog.fail("Cannot open output stream");
                return null;
            }
            ErrorLog.fail("MediaStore insert returned null");
            return null;
        } else {
            File downloadsRootPublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File hazwihDir = new File(downloadsRootPublicDirectory, "HAZWIH");
            if (!hazwihDir.exists()) {
                // The subfolder is created on demand. An existing file with the same name is
                // overwritten, because FileOutputStream truncates it.
                hazwihDir.mkdirs();
            }
            File outFile = new File(hazwihDir, sanitizedName);

            FileOutputStream fos = new FileOutputStream(outFile);
            try {
                fos.write(bytes);
                fos.flush();
            } catch (Throwable th) {
                Closeables.closeFinally(fos, th);
                throw th;
            }
            fos.close();
            // Scanning adds the new file to the media index so it can be found through media
            // queries. The returned uri is a file Uri.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{outFile.getAbsolutePath()}, new String[]{mimeType}, null);
            return MapUtils.mapOf(
                    new KeyValue("uri", Uri.fromFile(outFile).toString()),
                    new KeyValue("displayPath", Texts.concat("التنزيلات / HAZWIH / ", sanitizedName)));
        }
    }
}
