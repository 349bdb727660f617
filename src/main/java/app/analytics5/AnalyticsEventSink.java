/*
 * Declares where analytics events go: plain category and action events, keyed events carrying a
 * Joda DateTime range plus a date, and date-stamped timed events.
 */
package app.analytics5;

import org.joda.time.DateTime;

public interface AnalyticsEventSink {

    void logEvent(String category, String action);

    void logRangeEvent(
            String category,
            String action,
            String key,
            DateTime rangeStart,
            DateTime rangeEnd,
            DateTime date);

    void logTimedEvent(String category, String action, DateTime date);
}
