/*
 * Example: NEW_INSTANCE 4 gives kind 3, and BUILDER 5 gives kind 4.
 */
package unnamed;

public final class ProtoUtil {
    // Kinds count from 0: 2 message info, 3 new instance, 4 builder.
    public static int methodKind(int method) {
        return method - 1;
    }
}
