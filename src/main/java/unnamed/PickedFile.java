/*
 * A mutable holder of a picked file's display name, null until set.
 */
package unnamed;

public final class PickedFile {
    public String displayName;
}
