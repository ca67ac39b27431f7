/*
 * Converts microseconds to milliseconds, truncating toward zero: 1999 gives 1, and -1999 gives -1.
 */
package unnamed;

public final class TimeUtil {
    public static long toMillis(long timeUs) {
        return timeUs / 1000;
    }
}
