/*
 * A marker interface with no members; parsePartialFrom accepts one as its registry.
 */
package unnamed;

public interface ExtensionLookup {
}
