/*
 * Adds no state to StatusException, so only its type tells a resolvable failure apart from a plain
 * one.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

// A StatusException whose Status carries a resolution.
public final class ResolvableStatusException extends StatusException {
    public ResolvableStatusException(Status status) {
        super(status);
    }
}
