package unnamed;

import android.app.Activity;

/**
 * Stand-in for Flutter's host activity (FlutterActivity), which no registry here serves. Its one
 * method channel is this field: a call from Dart reaches the handler set here.
 */
public class BaseActivity extends Activity {
    public MethodCallHandler methodCallHandler;

    public final void setMethodCallHandler(MethodCallHandler handler) {
        this.methodCallHandler = handler;
    }
}
