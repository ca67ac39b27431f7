/*
 * Stateless string helpers for trimming, splitting lines, searching with or without case, and
 * building messages.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class TextHelper {
    /** The text without leading and trailing white space. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        // Both ends move inward past Character.isWhitespace characters, so "  ab \n" gives "ab"
        // and all-blank text gives an empty sequence.
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    public static List<String> splitLines(String text) {
        // The -1 limit keeps trailing empty lines, and \r\n is tried first so it counts as one
        // break. For example, "a\r\nb\n" gives a, b and an empty string.
        return Arrays.asList(text.split("\r\n|\n|\r", -1));
    }

    /** Where a snippet ends: the match's start, plus the query's length, plus extra. */
    public static int spanEnd(int index, int extra, String query) {
        // For example, index 10, query "fox" and extra 20 give 33.
        return index + query.length() + extra;
    }

    public static int indexOf(String text, String query, int start, boolean ignoreCase) {
        // Both sides are lowercased with Locale.ROOT, so the match does not depend on the device
        // locale. The result is -1 when the query is absent.
        return ignoreCase
                ? text.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT), start)
                : text.indexOf(query, start);
    }

    /**
     * Parts are appended after whatever the builder already holds, each as its String.valueOf
     * text.
     */
    public static String buildMessage(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
