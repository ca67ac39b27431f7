/*
 * An empty type with no fields or behavior of its own.
 */
package unnamed;

public final class SessionState {
}
