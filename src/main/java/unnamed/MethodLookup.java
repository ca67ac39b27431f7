/*
 * Only mode 1 finds anything; every other mode answers null, which LazyMethod caches just like a
 * found method.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodLookup {
    public final int mode;

    public MethodLookup(int mode) {
        this.mode = mode;
    }

    // Mode 1: System.nanoTime(); null when it can't be found.
    public final Method find() {
        if (this.mode == 1) {
            try {
                return System.class.getMethod("nanoTime");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
        return null;
    }
}
