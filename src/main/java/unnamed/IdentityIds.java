package unnamed;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

public final class IdentityIds {
    public static final IdentityIds INSTANCE = new IdentityIds();
    public static final LazyMethod nanoTimeSource = new LazyMethod(new MethodLookup(1));
    public static final WeakHashMap idsByObject = new WeakHashMap();
    public static final WeakHashMap idsByReflect = new WeakHashMap();
    public static long nextId = -1;

    public final synchronized long idFor(IdentityHolder handle) {
        long id = handle.cachedId;
        if(id == 0L) {
            Object obj = handle.key;
            obj.getClass();
            return this.idForObject(obj);
        }

        IdentityIds.idsByObject.put(handle.key, Long.valueOf(id));
        return id;
    }

    public final synchronized long idFromReflection(ReflectiveIdentityHolder holder) {
        Object obj = IdentityIds.idsByReflect.get(holder);
        if(obj == null) {

            IdentityIds idHelper = IdentityIds.INSTANCE;
            Method header = (Method) IdentityIds.nanoTimeSource.get();
            long id;

            // A non-zero id returned by the reflective method wins; otherwise fall back to the key's id.
            lookup: {
                if(header != null) {
                    try{
                        Object result = header.invoke(holder, (Object[]) null);
                        result.getClass();
                        id = (Long) result;
                        if(id != 0L) {
                            break lookup;
                        }
                    }
                    catch(Exception ignored) {
                    }
                }
                Object anonymObj = holder.key;
                anonymObj.getClass();
                id = idHelper.idForObject(anonymObj);
            }

            obj = id;
            IdentityIds.idsByReflect.put(holder, obj);
        }

        return ((Number) obj).longValue();
    }

    public final synchronized long idForObject(Object obj) {
        Map ids = IdentityIds.idsByObject;
        Object nId = ids.get(obj);
        if(nId == null) {
            nId = Long.valueOf(IdentityIds.nextId--);
            ids.put(obj, nId);
        }

        return ((Number) nId).longValue();
    }
}
