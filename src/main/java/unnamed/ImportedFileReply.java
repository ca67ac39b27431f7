/*
 * Answers a finished import with a map ordered path, name, size, uri, built when run() executes
 * rather than at construction.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

/** Answers an imported book: its copy's path, its display name, the bytes copied, its Uri. */
public final class ImportedFileReply implements Runnable {
    public final MethodResult callback;
    public final PickedFile pickedFile;
    public final Uri uri;
    public final File destination;
    public final CopyResult copyResult;
    public final int mode;

    public ImportedFileReply(MethodResult callback, PickedFile pickedFile, Uri uri, File destination, CopyResult copyResult, int mode) {
        this.callback = callback;
        this.pickedFile = pickedFile;
        this.uri = uri;
        this.destination = destination;
        this.copyResult = copyResult;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // size is read from the mutable CopyResult at this moment, so it includes any bytes
        // counted after the reply was created; it is boxed as a Long.
        callback.success(MapUtils.mapOf(
                new KeyValue("path", destination.getAbsolutePath()),
                new KeyValue("name", pickedFile.displayName),
                new KeyValue("size", copyResult.bytesCopied),
                new KeyValue("uri", uri.toString())));
    }
}
