/*
 * Declares operations for recording string-valued events, errors, warnings, metrics and timings by
 * category, plus session, user, date-range, sync and shutdown control.
 */
package app.zalberen;

import org.joda.time.DateTime;

public interface EventTracker {

    void recordEvent(String category, String value);
    void recordError(String category, String error);
    void recordWarning(String category, String warning);
    void flush();
    void recordMetric(String category, String value);
    void recordTiming(String category, String value);
    void startSession();
    void endSession();
    void setUserId(String userId);
    void clearSession();
    /**
     * Takes two Joda-Time DateTime values besides three string identifiers.
     */
    void recordRange(String tag, String sdk, String connectionId, DateTime dateTime, DateTime dateTime1);
    void reset();
    void setDateRange(DateTime dateTime, DateTime dateTime1);
    void syncData();
    void close();
}
