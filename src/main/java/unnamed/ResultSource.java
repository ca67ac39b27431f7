/*
 * Tests pass a lambda here; compute takes no input and may return any object.
 */
package unnamed;

// Computes the value an ExecutorTask stores; handed in by callers.
public interface ResultSource {
    Object compute();
}
