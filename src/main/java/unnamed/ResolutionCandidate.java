/*
 * Track selection candidate whose rank is whether its format is supported, and which orders
 * against other candidates by pixel area.
 */
package unnamed;

public final class ResolutionCandidate extends CandidateBase implements Comparable {
    public final int supportsFormat;
    public final int area;
    public ResolutionCandidate(int rendererIndex, TrackGroupInfo trackGroup, int trackIndex, SelectionParameters parameters, int formatSupport) {
        super(rendererIndex, trackGroup, trackIndex);
        // Stored as 1 or 0 and returned directly by getRank.
        this.supportsFormat = FormatSupport.isSupported(formatSupport, parameters.roleFlags) ? 1 : 0;
        int res = -1;
        // Area is width times height, or -1 when either dimension is -1; for example, 1920 by 1080
        // gives 2073600, and an unknown size sorts below any known area.
        if(this.format.width != -1 && this.format.height != -1) {
            res = this.format.width * this.format.height;
        }
        this.area = res;
    }

    @Override
    public final boolean isBetterThan(CandidateBase other) {
        return false;
    }

    @Override
    public final int compareTo(Object other) {
        // Ascending by area; the other object must be a ResolutionCandidate, or the cast throws.
        return Integer.compare(this.area, ((ResolutionCandidate) other).area);
    }

    @Override
    public final int getRank() {
        return this.supportsFormat;
    }
}
