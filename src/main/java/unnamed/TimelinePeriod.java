/*
 * An empty type that tests pass to timeline lookups such as getPeriodByUid.
 */
package unnamed;

public final class TimelinePeriod {
}
