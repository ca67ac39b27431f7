/*
 * fail never returns: it always throws IllegalStateException with the message.
 */
package unnamed;

public final class ErrorLog {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
