/*
 * A repeated key keeps its first position but takes the later value: (a,1) then (a,2) gives {a=2}.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
    /** A map of the pairs, in argument order. */
    public static Map mapOf(KeyValue... pairs) {
        Map map = new LinkedHashMap(pairs.length);
        for (KeyValue pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
