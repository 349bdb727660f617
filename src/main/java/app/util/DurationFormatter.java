/*
 * Builds the user-visible texts for snooze and pending-action timers, either as a remaining
 * duration in hours and minutes or as the absolute time at which the timer ends.
 * formatSnoozeRemaining and formatPendingAction choose between the two with shouldUseDuration. The
 * duration path goes through formatSeconds, and the timestamp path goes through formatTimestamp,
 * which uses a lazily built shared Joda-Time formatter. The class also maps snooze menu ids to
 * seconds and bounds durations to one week.
 */
package app.util;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.evmelin.api.v2.resources.incidents.IncidentAction;
import com.evmelin.api.v2.resources.incidents.UnacknowledgeIncidentAction;
import com.evmelin.api.v2.wrappers.IncidentWrapper;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

import app.strings.TextDecoder;
import com.evmelin.android.R;

public abstract class DurationFormatter {

    /**
     * Built on first use and then shared, which is safe because Joda-Time formatters are immutable.
     */
    private static DateTimeFormatter formatter;

    /**
     * The style string from TextDecoder is passed to DateTimeFormat.forStyle, which expects a
     * two-character Joda style code.
     */
    private static DateTimeFormatter getFormatter() {
        if (formatter == null) {
            formatter = new DateTimeFormatterBuilder()
                    .append(DateTimeFormat.forStyle(TextDecoder.decode("jQDQl")))
                    .toFormatter();
        }
        return formatter;
    }

    private static String formatTimestamp(DateTime timestamp, Resources resources) {
        String dateTimeFormat = timestamp.toString(getFormatter());
        // today is set to 23:59:59 of the current day, marking its end, and tomorrow marks the end
        // of the next day. A timestamp after tomorrow's end gets the separator plus the weekday
        // name appended. One falling during tomorrow gets the separator plus the reminder string
        // resource. Times before the end of today keep only the formatted time. Example: at Monday
        // 10:00, a Wednesday 09:00 timestamp is after Tuesday 23:59:59, so the weekday is
        // appended.
        DateTime today = DateTime.now().withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59);
        DateTime tomorrow = today.withFieldAdded(DurationFieldType.days(), 1);
        String dayOfWeek = timestamp.dayOfWeek().getAsText();

        String dateOnlyFormat = TextDecoder.decode("jQDQP");
        if (timestamp.isAfter(tomorrow.toInstant())) {
            dateTimeFormat = dateTimeFormat + dateOnlyFormat + dayOfWeek;
        } else if (timestamp.isAfter(today.toInstant()) && timestamp.isBefore(tomorrow.toInstant())) {
            dateTimeFormat = dateTimeFormat + dateOnlyFormat + resources.getString(R.string.incident_timer_remaining_reminder);
        }
        return dateTimeFormat;
    }

    public static String formatSnoozeRemaining(int timeRemainingSeconds,
                                               int originalDuration,
                                               boolean shouldUseDuration,
                                               Resources resources) {
        if (!shouldUseDuration) {
            // The end time is now plus timeRemainingSeconds. originalDuration selects only the
            // plural form here, whereas the duration branch below passes it both as the quantity
            // and as the first format argument.
            String formattedTimeRemaining = formatTimestamp(
                    DateTime.now().withFieldAdded(DurationFieldType.seconds(), timeRemainingSeconds),
                    resources);
            return resources.getQuantityString(R.plurals.incident_snooze_remaining_timestamp,
                    originalDuration,
                    formattedTimeRemaining);
        }
        return resources.getQuantityString(R.plurals.incident_snooze_remaining,
                originalDuration,
                originalDuration,
                formatSeconds(timeRemainingSeconds));
    }

    public static String formatPendingAction(int minutesPendingRemaining,
                                             boolean shouldUseDuration,
                                             IncidentWrapper incidentWrapper,
                                             Resources resources) {
        if (!shouldUseDuration) {
            // Timestamp mode formats the first UnacknowledgeIncidentAction among the incident's
            // pending actions. If there is none, null is passed as the format argument.
            return resources.getQuantityString(R.plurals.incident_snooze_remaining_timestamp, 1,
                    findUnacknowledgedTime(incidentWrapper.getIncident().getPendingActions(),
                            resources));
        }
        // Quantity and first argument are fixed at 1, and minutesPendingRemaining goes straight to
        // formatSeconds as its seconds count.
        return resources.getQuantityString(R.plurals.incident_snooze_remaining, 1,
                1, formatSeconds(minutesPendingRemaining));
    }

    /**
     * Splits seconds into whole hours and a minute part that is rounded up. Example: 5430 gives
     * 1.508 hours, so remainingHours is 1; 5430 % 3600 is 1830, 1830 / 60 is 30.5, and the ceiling
     * is 31 minutes. Both parts are positive, so the two-part format gets 1, the ==1 hour word, 31
     * and the other minute word. Edge case: 3599 gives 0 hours and ceil(59.98), which is 60
     * minutes.
     */
    private static String formatSeconds(int secondsRemaining) {
        double timeRemainingHours = (secondsRemaining) / 3600.0;
        double remainder = timeRemainingHours % 1.0;
        int remainingMinutes = (int) Math.ceil((secondsRemaining % 3600) / 60.0);
        int remainingHours = (int) timeRemainingHours;

        String expiresTimeText;
        String minutesString = TextDecoder.decode("jQDQB");
        String minuteText = TextDecoder.decode("jQDQ9");
        String hourString = TextDecoder.decode("jQDQb");
        String hourText = TextDecoder.decode("jQDQ3");
        // The two-part format is used only with at least one full hour and a non-zero minute part.
        // Otherwise minutes take precedence, and hours appear alone only when the minute part is
        // 0. An input of 0 therefore formats 0 with the hourString word, and 7200 formats 2 with
        // the same word.
        if ((remainingHours >= 1) && (remainingMinutes > 0)) {
            expiresTimeText = TextDecoder.decode("jQDQG");
            expiresTimeText = String.format(expiresTimeText,
                    remainingHours, remainingHours == 1 ? hourText : hourString,
                    remainingMinutes, remainingMinutes == 1 ? minuteText : minutesString);
        } else {
            expiresTimeText = TextDecoder.decode("jQDQM");
            if (remainingMinutes > 0) {
                expiresTimeText = String.format(expiresTimeText,
                        remainingMinutes, remainingMinutes == 1 ? minuteText : minutesString);
            } else {
                expiresTimeText = String.format(expiresTimeText, remainingHours,
                        remainingHours == 1 ? hourText : hourString);
            }
        }
        return expiresTimeText;
    }

    public static boolean isValidDuration(long durSeconds) {
        // 604800 seconds is seven days. Both bounds are inclusive, so 0 and exactly one week are
        // valid.
        return (durSeconds >= 0) && (durSeconds <= 604800);
    }

    @NonNull
    static Integer getDurationSeconds(int durId) {
        // Only three menu ids are mapped: one hour is 3600, four hours is 14400 and one day is
        // 86400. Any other id throws IllegalArgumentException.
        switch (durId) {
            case R.id.snooze_one_hour:
                return 3600;
            case R.id.snooze_four_hours:
                return 3600 * 4;
            case R.id.snooze_one_day:
                return 86400;
            default:
                throw new IllegalArgumentException(TextDecoder.decode("jQDQI"));
        }
    }

    /**
     * Returns the formatted timestamp of the first matching action in list order, or null when
     * there is none. The list itself must be non-null.
     */
    private static String findUnacknowledgedTime(List<IncidentAction> pendingActions, Resources resources) {
        for (IncidentAction ia : pendingActions) {
            if (ia instanceof UnacknowledgeIncidentAction) {
                return formatTimestamp(ia.getTimestamp(), resources);
            }
        }
        return null;
    }
}
