/*
 * Copies the given array, so later writes to the caller's array never show here.
 */
package unnamed;

// Immutable bytes.
public final class ByteSequence {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);
    final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
