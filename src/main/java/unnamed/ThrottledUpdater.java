package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class ThrottledUpdater {

    public final UpdateDependencies dependencies;
    public final int delayMs;
    public Object lastSnapshot;
    public long lastTime;
    public int lastCount;
    public int lastState;
    public long lastPosition;
    public long lastBuffered;
    public boolean isScheduled;

    public ThrottledUpdater(UpdateDependencies dependencies, int delayMs) {
        this.dependencies = dependencies;
        this.delayMs = delayMs;
    }

    public final void update() {
        UpdateDependencies deps = dependencies;
        PlayerController player = (PlayerController) deps.player;
        ScheduleHandler scheduleHandler = (ScheduleHandler) deps.scheduleHandler;
        if (player.getPlaybackState() == 2 && player.getPlayWhenReady() && player.getPlaybackSuppressionReason() == 0) {
            Object currentUid = null;
            MediaTimeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                currentUid = timeline.getUidOfPeriod(player.getCurrentPeriodIndex());
            }
            int currentCount = player.getCurrentAdGroupIndex();
            int currentState = player.getCurrentAdIndexInAdGroup();
            long currentPosition = player.getContentPosition();
            long currentBuffered = Math.max(0L, currentPosition - player.getCurrentPositionOffset());
            long currentCumulative = Math.max(0L, player.getBufferedPosition() - currentBuffered);
            if (currentUid != null && currentCount == -1) {
                timeline.getPeriodByUid(currentUid, (TimelinePeriod) deps.period);
                currentPosition -= TimeUtil.toMillis(0L);
                currentCount = -1;
            }

            long currentTime = SystemClock.elapsedRealtime();

            boolean shouldStartTimer = (this.isScheduled)
                    ? (!Objects.equals(currentUid, this.lastSnapshot)
                    || currentCount != this.lastCount
                    || currentState != this.lastState
                    || currentPosition != this.lastPosition
                    || currentCumulative != this.lastBuffered)
                    : true;
            if (!shouldStartTimer) {
                long eventTimeMillis = currentTime - this.lastTime;
                long throttleMs = this.delayMs;
                if (eventTimeMillis >= throttleMs) {
                    ThrottledMessageOwner owner = (ThrottledMessageOwner) deps.sink;
                    ThrottledMessage throttledMessage = new ThrottledMessage(1, this.delayMs);
                    owner.channel.send(MessageFactory.create(throttledMessage, 1003));
                }
            } else {
                this.isScheduled = true;
                this.lastTime = currentTime;
                this.lastSnapshot = currentUid;
                this.lastCount = currentCount;
                this.lastState = currentState;
                this.lastPosition = currentPosition;
                this.lastBuffered = currentCumulative;
                scheduleHandler.removeMessages(1);
                scheduleHandler.messageHandler.sendEmptyMessageDelayed(1, (long)this.delayMs);
            }
        } else {
            if (this.isScheduled) {
                scheduleHandler.removeMessages(1);
            }
            this.isScheduled = false;
        }
    }
}
