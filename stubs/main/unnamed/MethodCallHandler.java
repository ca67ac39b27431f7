package unnamed;

/** Stand-in for Flutter's MethodChannel.MethodCallHandler: takes one call from Dart. */
public interface MethodCallHandler {
    void onMethodCall(MethodInvocation call, MethodResult result);
}
