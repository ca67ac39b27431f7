/*
 * Checks ResolutionCandidate ordering and ranking on a fixed track group. It also checks
 * ThrottledUpdater's schedule, send and cancel cycle against a fake player on the main looper,
 * using Robolectric's clock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public final class MediaFragmentsTest {

    @Test
    public void candidatesCompareByAreaAndRankBySupport() {
        // The areas are 1280x720 = 921600 and 640x360 = 230400, so hd compares above sd. The third
        // format has width -1 and compares below sd.
        TrackGroupInfo group = new TrackGroupInfo(new TrackGroupInfo.Format(1280, 720),
                new TrackGroupInfo.Format(640, 360), new TrackGroupInfo.Format(-1, 1080));
        SelectionParameters strict = new SelectionParameters(0);
        ResolutionCandidate hd = new ResolutionCandidate(0, group, 0, strict, 4);
        ResolutionCandidate sd = new ResolutionCandidate(0, group, 1, strict, 3);
        ResolutionCandidate unknown = new ResolutionCandidate(0, group, 2, strict, 4);
        assertTrue(hd.compareTo(sd) > 0);
        assertTrue(unknown.compareTo(sd) < 0);
        // Under roleFlags 0, hd with last argument 4 ranks 1 and sd with 3 ranks 0. roleFlags 1
        // lifts the same sd candidate to 1.
        assertEquals(1, hd.getRank());
        assertEquals(0, sd.getRank());
        assertEquals(1, new ResolutionCandidate(0, group, 1, new SelectionParameters(1), 3).getRank());
    }

    @Test
    public void updaterSchedulesSendsAfterDelayAndCancelsOnResume() {
        FakePlayer player = new FakePlayer();
        Handler handler = new Handler(Looper.getMainLooper());
        List<Object> sent = new ArrayList<>();
        ThrottledUpdater updater = new ThrottledUpdater(new UpdateDependencies(player,
                new ScheduleHandler(handler), new TimelinePeriod(), new ThrottledMessageOwner(sent::add)), 500);
        // The first update only schedules message 1 on the handler, and a second update before the
        // delay sends nothing.
        updater.update();
        assertTrue(handler.hasMessages(1));
        updater.update();
        assertTrue(sent.isEmpty());
        // Moving the clock past the 500 ms delay makes the next update send one Message with what
        // 1003 and schedule message 1 again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        updater.update();
        assertEquals(1, sent.size());
        assertEquals(1003, ((Message) sent.get(0)).what);
        assertTrue(handler.hasMessages(1));
        // Once playWhenReady is false, an update removes message 1 and clears isScheduled.
        player.playWhenReady = false;
        updater.update();
        assertFalse(handler.hasMessages(1));
        assertFalse(updater.isScheduled);
    }

    /**
     * One object serves as both the player and its own empty timeline, reporting playback state 2,
     * content position 1000, buffered position 3000 and no ad group.
     */
    private static final class FakePlayer implements PlayerController, MediaTimeline {
        boolean playWhenReady = true;

        public int getPlaybackState() { return 2; }
        public boolean getPlayWhenReady() { return playWhenReady; }
        public int getPlaybackSuppressionReason() { return 0; }
        public MediaTimeline getCurrentTimeline() { return this; }
        public int getCurrentPeriodIndex() { return 0; }
        public int getCurrentAdGroupIndex() { return -1; }
        public int getCurrentAdIndexInAdGroup() { return -1; }
        public long getContentPosition() { return 1000; }
        public long getCurrentPositionOffset() { return 0; }
        public long getBufferedPosition() { return 3000; }
        public boolean isEmpty() { return true; }
        public Object getUidOfPeriod(int periodIndex) { return null; }
        public TimelinePeriod getPeriodByUid(Object uid, TimelinePeriod period) { return period; }
    }
}
