/*
 * Contract for turning a pair of DateTime values into a duration text or a range text, plus labels
 * for the range's start and end.
 */
package app.util;

import org.joda.time.DateTime;

public interface DateRangeFormatter {
    String getEndLabel();

    String getStartLabel();

    String formatDuration(DateTime dateTime, DateTime dateTime2);

    String formatRange(DateTime dateTime, DateTime dateTime2);
}
