/*
 * An empty interface; tests implement it with an anonymous class.
 */
package unnamed;

public interface StatusListener {
}
