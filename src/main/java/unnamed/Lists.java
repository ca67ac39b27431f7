/*
 * Collections.EMPTY_LIST rejects changes, so adding to EMPTY throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Lists {
    /** The shared empty, immutable list. */
    public static final List EMPTY = Collections.EMPTY_LIST;
}
