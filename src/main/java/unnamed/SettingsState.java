/*
 * An empty type that holds no settings and declares no methods.
 */
package unnamed;

public final class SettingsState {
}
