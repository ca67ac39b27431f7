/*
 * Synchronized singleton that hands out long ids for objects and keeps them in WeakHashMaps, so
 * entries disappear once their keys are collected. Newly generated ids count down from -1 through
 * nextId, so they are negative and never repeat. idFor prefers a holder's non-zero cached id, and
 * idFromReflection prefers a non-zero value from a lazily looked-up method; both fall back to
 * idForObject on the holder's key.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public final class IdentityIds {
    public static final IdentityIds INSTANCE = new IdentityIds();
    public static final LazyMethod nanoTimeSource = new LazyMethod(new MethodLookup(1));
    public static final WeakHashMap idsByObject = new WeakHashMap();
    public static final WeakHashMap idsByReflect = new WeakHashMap();
    /**
     * Next id to issue; it only moves downward, so the first ids are -1, -2 and so on.
     */
    public static long nextId = -1;

    public final synchronized long idFor(IdentityHolder handle) {
        long id = handle.cachedId;
        if(id == 0L) {
            return this.idForObject(Objects.requireNonNull(handle.key));
        }

        // Storing the cached id under the key makes later idForObject calls on that key return it
        // instead of generating a new negative id.
        IdentityIds.idsByObject.put(handle.key, Long.valueOf(id));
        return id;
    }

    public final synchronized long idFromReflection(ReflectiveIdentityHolder holder) {
        Object obj = IdentityIds.idsByReflect.get(holder);
        if(obj == null) {
            Method nanoTime = IdentityIds.nanoTimeSource.get();
            long id;

            // A non-zero id returned by the reflective method wins; otherwise fall back to the key's id.
            lookup: {
                if(nanoTime != null) {
                    try{
                        // Any exception from the invoke, including a NullPointerException when a
                        // null result is unboxed, is swallowed, and the key-based fallback is
                        // used.
                        id = (Long) nanoTime.invoke(holder, (Object[]) null);
                        if(id != 0L) {
                            break lookup;
                        }
                    }
                    catch(Exception ignored) {
                    }
                }
                id = IdentityIds.INSTANCE.idForObject(Objects.requireNonNull(holder.key));
            }

            obj = id;
            // Caching under the holder means the reflective call runs at most once per holder
            // while the holder stays reachable.
            IdentityIds.idsByReflect.put(holder, obj);
        }

        return ((Number) obj).longValue();
    }

    public final synchronized long idForObject(Object obj) {
        Map ids = IdentityIds.idsByObject;
        Object id = ids.get(obj);
        if(id == null) {
            // Post-decrement issues the current value, then lowers nextId; for example, the first
            // two new objects get -1 and -2.
            id = Long.valueOf(IdentityIds.nextId--);
            ids.put(obj, id);
        }

        return ((Number) id).longValue();
    }
}
