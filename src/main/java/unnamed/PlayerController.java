/*
 * A read-only view of a player: playback state, the current timeline and period, the ad position,
 * and the content, offset and buffered positions.
 */
package unnamed;

public interface PlayerController {
    int getPlaybackState();

    boolean getPlayWhenReady();

    int getPlaybackSuppressionReason();

    MediaTimeline getCurrentTimeline();

    int getCurrentPeriodIndex();

    int getCurrentAdGroupIndex();

    int getCurrentAdIndexInAdGroup();

    long getContentPosition();

    long getCurrentPositionOffset();

    long getBufferedPosition();
}
