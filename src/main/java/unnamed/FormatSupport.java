/*
 * Example: support 11 has level 3, so it passes only with nonzero flags; support 12 has level 4
 * and always passes.
 */
package unnamed;

public final class FormatSupport {
    // Low 3 bits: 4 = handled; 3 = exceeds capabilities, accepted when any flag is set.
    public static boolean isSupported(int support, int flags) {
        int level = support & 7;
        return level == 4 || (level == 3 && flags != 0);
    }
}
