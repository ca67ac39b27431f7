/*
 * A marker interface with no members; nothing here constrains implementers.
 */
package unnamed;

public interface JobParent {
}
