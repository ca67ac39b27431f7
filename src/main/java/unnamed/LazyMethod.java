/*
 * The separate found flag caches a null result too, so a failed lookup is never retried; the
 * synchronized get lets find run only once across threads.
 */
package unnamed;

import java.lang.reflect.Method;

// Finds its Method once, on the first get().
public final class LazyMethod {
    public final MethodLookup lookup;
    private Method method;
    private boolean found;

    public LazyMethod(MethodLookup lookup) {
        this.lookup = lookup;
    }

    public final synchronized Method get() {
        if (!this.found) {
            this.method = this.lookup.find();
            this.found = true;
        }
        return this.method;
    }
}
