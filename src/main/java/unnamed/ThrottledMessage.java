/*
 * Pairs a message kind with a delay in milliseconds, both fixed at construction.
 */
package unnamed;

public final class ThrottledMessage {
    public final int kind;
    public final int delayMs;

    public ThrottledMessage(int kind, int delayMs) {
        this.kind = kind;
        this.delayMs = delayMs;
    }
}
