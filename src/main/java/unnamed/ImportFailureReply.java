/*
 * Posts a fixed error for a failed import, always with null details; every mode other than 0 and
 * 1, not only 2, answers IMPORT_ERR, so an unexpected mode still reports a failure.
 */
package unnamed;

/** Answers a failed import: 0, nothing copied; 1, no bytes read; 2, an exception. */
public final class ImportFailureReply implements Runnable {
    public final MethodResult callback;
    public final int mode;

    public ImportFailureReply(MethodResult callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.error("IMPORT_EMPTY", "Nothing was copied", null);
                return;
            case 1:
                callback.error("READ_EMPTY", "No bytes were read", null);
                return;
            default:
                callback.error("IMPORT_ERR", "Failed importing the file", null);
        }
    }
}
