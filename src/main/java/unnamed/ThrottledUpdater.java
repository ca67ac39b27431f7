/*
 * Watches the player while it is in playback state 2 with playWhenReady set and no suppression,
 * and keeps a snapshot of period uid, ad indexes, position and a buffered figure. The first call,
 * or any change in the snapshot, restarts a delayed message 1 on the schedule handler. An
 * unchanged snapshot after delayMs sends a throttled message with code 1003 to the sink's channel.
 * Leaving that state cancels the pending message and clears isScheduled.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class ThrottledUpdater {

    public final UpdateDependencies dependencies;
    public final int delayMs;
    public Object lastSnapshot;
    /**
     * elapsedRealtime of the last snapshot change, used to measure how long the snapshot has
     * stayed the same.
     */
    public long lastTime;
    public int lastAdGroupIndex;
    public int lastAdIndex;
    public long lastPosition;
    public long lastBuffered;
    public boolean isScheduled;

    public ThrottledUpdater(UpdateDependencies dependencies, int delayMs) {
        this.dependencies = dependencies;
        this.delayMs = delayMs;
    }

    public final void update() {
        UpdateDependencies deps = dependencies;
        PlayerController player = deps.player;
        ScheduleHandler scheduleHandler = deps.scheduleHandler;
        if (player.getPlaybackState() == 2 && player.getPlayWhenReady() && player.getPlaybackSuppressionReason() == 0) {
            Object currentUid = null;
            MediaTimeline timeline = player.getCurrentTimeline();
            // An empty timeline leaves the uid null, which also skips the period lookup below.
            if (!timeline.isEmpty()) {
                currentUid = timeline.getUidOfPeriod(player.getCurrentPeriodIndex());
            }
            int adGroupIndex = player.getCurrentAdGroupIndex();
            int adIndex = player.getCurrentAdIndexInAdGroup();
            long currentPosition = player.getContentPosition();
            // Both figures are clamped at 0; for example, position 5000 with offset 2000 gives
            // 3000, and a buffered position of 4500 then gives 1500 for currentCumulative.
            long currentBuffered = Math.max(0L, currentPosition - player.getCurrentPositionOffset());
            long currentCumulative = Math.max(0L, player.getBufferedPosition() - currentBuffered);
            // The period lookup fills deps.period only when a uid exists and no ad is playing.
            if (currentUid != null && adGroupIndex == -1) {
                timeline.getPeriodByUid(currentUid, deps.period);
                currentPosition -= TimeUtil.toMillis(0L);
                adGroupIndex = -1;
            }

            // elapsedRealtime is monotonic, so changes to the wall clock do not affect throttling.
            long currentTime = SystemClock.elapsedRealtime();

            // Before anything is scheduled a restart always happens; once scheduled, any differing
            // field causes one.
            boolean shouldStartTimer = (this.isScheduled)
                    ? (!Objects.equals(currentUid, this.lastSnapshot)
                    || adGroupIndex != this.lastAdGroupIndex
                    || adIndex != this.lastAdIndex
                    || currentPosition != this.lastPosition
                    || currentCumulative != this.lastBuffered)
                    : true;
            if (!shouldStartTimer) {
                long elapsedMs = currentTime - this.lastTime;
                // With delay 500 and 600 ms since lastTime, the message is sent; lastTime is not
                // updated here, so each later call with the same snapshot sends again.
                if (elapsedMs >= this.delayMs) {
                    ThrottledMessageOwner owner = deps.sink;
                    ThrottledMessage throttledMessage = new ThrottledMessage(1, this.delayMs);
                    owner.channel.send(MessageFactory.create(throttledMessage, 1003));
                }
            } else {
                this.isScheduled = true;
                this.lastTime = currentTime;
                this.lastSnapshot = currentUid;
                this.lastAdGroupIndex = adGroupIndex;
                this.lastAdIndex = adIndex;
                this.lastPosition = currentPosition;
                this.lastBuffered = currentCumulative;
                // Removing pending message 1 before posting keeps only one delayed message queued.
                scheduleHandler.removeMessages(1);
                scheduleHandler.messageHandler.sendEmptyMessageDelayed(1, this.delayMs);
            }
        } else {
            // Only removes messages when something was scheduled, then resets the flag so the next
            // qualifying call restarts the timer.
            if (this.isScheduled) {
                scheduleHandler.removeMessages(1);
            }
            this.isScheduled = false;
        }
    }
}
