/*
 * An immutable triple of an enabled flag, a data object and a holder object, all set at
 * construction.
 */
package unnamed;

public final class RegistrationHolder {
    public final boolean enabled;
    public final Object data;
    public final Object holder;

    public RegistrationHolder(boolean enabled, Object data, Object holder) {
        this.enabled = enabled;
        this.data = data;
        this.holder = holder;
    }
}
