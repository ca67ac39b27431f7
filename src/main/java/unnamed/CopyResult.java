/*
 * A mutable count of copied bytes, read later as an import's size.
 */
package unnamed;

public final class CopyResult {
    public long bytesCopied;
}
