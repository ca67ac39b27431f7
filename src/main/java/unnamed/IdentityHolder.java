/*
 * Pairs a key with a long id supplied by the caller; neither changes afterwards.
 */
package unnamed;

public final class IdentityHolder {
    public final long cachedId;
    public final Object key;

    public IdentityHolder(long cachedId, Object key) {
        this.cachedId = cachedId;
        this.key = key;
    }
}
