/*
 * report never returns: it always throws IllegalArgumentException with the message.
 */
package unnamed;

public final class Diagnostics {
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
