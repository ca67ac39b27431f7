/*
 * Holds only a key; unlike IdentityHolder, it stores no id.
 */
package unnamed;

public final class ReflectiveIdentityHolder {
    public final Object key;

    public ReflectiveIdentityHolder(Object key) {
        this.key = key;
    }
}
