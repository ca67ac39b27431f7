/*
 * The save itself runs on whichever thread executes run. Whatever saveToDownloadsFile returns is
 * posted unchanged to the UI thread through a SuccessReply with this task's mode.
 */
package unnamed;

import com.valdatra.novel_manga_app.MainActivity;

/** Saves bytes to Downloads on the worker thread and answers saveToDownloadsFile's map. */
public final class SaveFileTask implements Runnable {
    public final MainActivity activity;
    public final String fileName;
    public final String mimeType;
    public final byte[] bytes;
    public final MethodResult result;
    public final int mode;

    public SaveFileTask(MainActivity activity, String fileName, String mimeType, byte[] bytes, MethodResult result, int mode) {
        this.activity = activity;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.bytes = bytes;
        this.result = result;
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            activity.runOnUiThread(new SuccessReply(result, activity.saveToDownloadsFile(bytes, fileName, mimeType), mode));
        } catch (Exception e) {
            activity.runOnUiThread(new ErrorReply(result, 5));
        }
    }
}
