/*
 * IOException that wraps any cause with the message "Unexpected ", the cause's simple class name
 * and, when the cause has a message, ": " followed by it.
 */
package unnamed;

import java.io.IOException;

public final class UnexpectedIOException extends IOException {
    public UnexpectedIOException(Throwable cause) {
        super(describe(cause), cause);
    }

    private static String describe(Throwable error) {
        String className = error.getClass().getSimpleName();
        String suffix = error.getMessage() != null ? ": " + error.getMessage() : "";
        // 11 is the length of "Unexpected "; for example, an IllegalStateException with message
        // bad gives "Unexpected IllegalStateException: bad".
        return TextHelper.buildMessage(new StringBuilder(suffix.length() + (className.length() + 11)), "Unexpected ", className, suffix);
    }
}
