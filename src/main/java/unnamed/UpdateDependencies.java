/*
 * Bundles what a ThrottledUpdater is built from: the player it reads, the handler that schedules
 * its messages, a timeline period, and the sink for sent messages.
 */
package unnamed;

public final class UpdateDependencies {
    public final PlayerController player;
    public final ScheduleHandler scheduleHandler;
    public final TimelinePeriod period;
    public final ThrottledMessageOwner sink;

    public UpdateDependencies(PlayerController player, ScheduleHandler scheduleHandler, TimelinePeriod period, ThrottledMessageOwner sink) {
        this.player = player;
        this.scheduleHandler = scheduleHandler;
        this.period = period;
        this.sink = sink;
    }
}
