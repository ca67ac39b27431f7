/*
 * Answers success with a map whose keys keep the order name, bytes, uri; the bytes go as the array
 * given, the Uri as its string form, and a null display name stays null.
 */
package unnamed;

import android.net.Uri;

/** Answers a picked image: its display name, its bytes, its Uri. */
public final class ImportedBookReply implements Runnable {
    public final MethodResult callback;
    public final PickedFile pickedFile;
    public final Uri uri;
    public final byte[] bytes;
    public final int mode;

    public ImportedBookReply(MethodResult callback, PickedFile pickedFile, Uri uri, byte[] bytes, int mode) {
        this.callback = callback;
        this.pickedFile = pickedFile;
        this.uri = uri;
        this.bytes = bytes;
        this.mode = mode;
    }

    @Override
    public final void run() {
        callback.success(MapUtils.mapOf(
                new KeyValue("name", pickedFile.displayName),
                new KeyValue("bytes", bytes),
                new KeyValue("uri", uri.toString())));
    }
}
