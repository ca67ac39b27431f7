/*
 * Maps a failure mode to a fixed error code and message on the MethodResult, always with null
 * details; worker tasks post it to the UI thread.
 */
package unnamed;

/** Answers a call with the error of its mode. */
public final class ErrorReply implements Runnable {
    public final MethodResult callback;
    public final int mode;

    public ErrorReply(MethodResult callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.error("PDF_OPEN_ERR", "Failed opening PDF", null);
                return;
            case 1:
                callback.error("PDF_RENDER_ERR", "Failed rendering page", null);
                return;
            case 2:
                callback.error("PAGE_OUT_OF_RANGE", "No such page", null);
                return;
            case 3:
                callback.error("MODEL_DOWNLOAD_ERR", "Failed downloading the Arabic model", null);
                return;
            case 4:
                callback.error("TRANSLATE_ERR", "Failed translating", null);
                return;
            case 5:
                callback.error("SAVE_ERR", "Failed saving to Downloads", null);
                return;
            // Modes 6 and above, and negative modes, all land here; the tasks use 8 when a docId
            // has no open document.
            default:
                callback.error("NO_DOC", "No such document", null);
        }
    }
}
