/*
 * Timeline lookups: from a period index to its uid, and from a uid to a period.
 */
package unnamed;

public interface MediaTimeline {
    boolean isEmpty();

    Object getUidOfPeriod(int periodIndex);

    TimelinePeriod getPeriodByUid(Object uid, TimelinePeriod period);
}
