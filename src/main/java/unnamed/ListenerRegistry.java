/*
 * An untyped concurrent map; as a ConcurrentHashMap it rejects null keys and values.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ListenerRegistry {
    public final Map listeners = new ConcurrentHashMap();
}
