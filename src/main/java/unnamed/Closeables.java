/*
 * Closes a resource while another error is already propagating.
 */
package unnamed;

public final class Closeables {
    /** Closes the closeable; a failure to close is added to the cause as suppressed. */
    public static void closeFinally(AutoCloseable closeable, Throwable cause) {
        // A null closeable's NullPointerException is also caught and added as suppressed.
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
