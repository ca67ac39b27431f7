package unnamed;

import java.util.Map;

/** Stand-in for Flutter's MethodCall: one call from Dart, its method name and its arguments. */
public final class MethodInvocation {
    public final String method;
    public final Map<String, Object> arguments;

    public MethodInvocation(String method, Map<String, Object> arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public <T> T argument(String key) {
        return arguments == null ? null : (T) arguments.get(key);
    }
}
