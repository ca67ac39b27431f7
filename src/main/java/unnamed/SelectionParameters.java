/*
 * Holds the roleFlags a ResolutionCandidate reads when it computes its rank.
 */
package unnamed;

public final class SelectionParameters {
    public final int roleFlags;

    public SelectionParameters(int roleFlags) {
        this.roleFlags = roleFlags;
    }
}
