/*
 * Context element for a job that can be cancelled with a cause and exposes its parent.
 */
package unnamed;

public interface CancellableJob extends ContextElement {
    boolean cancelWith(Throwable cause);

    JobParent getParent();
}
