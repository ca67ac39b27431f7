/*
 * Downloads the ML Kit Arabic translation model on the calling thread and posts the outcome to the
 * UI thread: a success carrying TRUE and this task's mode, or ErrorReply mode 3.
 */
package unnamed;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.valdatra.novel_manga_app.MainActivity;

/** Mode 6 downloads the Arabic translation model and answers true once it is done. */
public final class BackgroundTask implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final MethodResult result;

    public BackgroundTask(int mode, MainActivity activity, MethodResult result) {
        this.mode = mode;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            TranslateRemoteModel model = new TranslateRemoteModel.Builder(TranslateLanguage.ARABIC).build();
            // Tasks.await blocks until the download finishes, so run() must be called off the main
            // thread; any failure, interruption included, lands in the catch below.
            Tasks.await(RemoteModelManager.getInstance().download(model, new DownloadConditions.Builder().build()));
            activity.runOnUiThread(new SuccessReply(result, Boolean.TRUE, mode));
        } catch (Exception e) {
            activity.runOnUiThread(new ErrorReply(result, 3));
        }
    }
}
