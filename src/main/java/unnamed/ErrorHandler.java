/*
 * Turns a task failure into a method error: mode 0 gives MODEL_CHECK_ERR and every other mode
 * MODEL_DELETE_ERR, with the exception's message, possibly null, and no details.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/** Answers a task's failure: mode 0 checking the model, mode 1 deleting it. */
public final class ErrorHandler implements OnFailureListener {
    public final MethodResult result;
    public final int mode;

    public ErrorHandler(MethodResult result, int mode) {
        this.result = result;
        this.mode = mode;
    }

    @Override
    public final void onFailure(Exception e) {
        result.error(mode == 0 ? "MODEL_CHECK_ERR" : "MODEL_DELETE_ERR", e.getMessage(), null);
    }
}
