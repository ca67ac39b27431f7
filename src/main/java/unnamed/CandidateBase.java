/*
 * Base of a ranked track choice: one track, by index, of one track group for one renderer,
 * compared through isBetterThan and getRank.
 */
package unnamed;

public abstract class CandidateBase {
    public final int rendererIndex;
    public final TrackGroupInfo trackGroup;
    public final int trackIndex;
    public final TrackGroupInfo.Format format;

    public CandidateBase(int rendererIndex, TrackGroupInfo trackGroup, int trackIndex) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        // An out-of-range trackIndex throws here, at construction.
        this.format = trackGroup.formats[trackIndex];
    }

    public abstract boolean isBetterThan(CandidateBase other);

    public abstract int getRank();
}
