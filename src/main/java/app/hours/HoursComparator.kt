/*
 * Orders two opening windows for display on one date, returning a negative, zero or positive
 * result as a comparator does. Closed windows go last. Windows that cover the whole day come next
 * after timed ones. Timed windows are ordered by start and then by end.
 */
package app.hours

import java.time.LocalDate
import java.time.LocalTime

class HoursComparator {

    fun compareForDate(
        first: DateWindow,
        second: DateWindow,
        date: LocalDate,
    ): Int {
        // The day runs from 00:00 to 23:59:59.999999999. Any start or end that is missing or falls
        // outside this range is pulled to these bounds before comparing.
        val dayStart = date.atTime(LocalTime.MIN)
        val dayEnd = date.atTime(LocalTime.MAX)

        // Closed entries sort last
        if (first.closed && second.closed) {
            return 0
        }

        if (first.closed) {
            return 1
        }

        if (second.closed) {
            return -1
        }

        var firstStart = first.origin?.toLocalDateTime()
        var secondStart = second.origin?.toLocalDateTime()
        var firstEnd = first.cutoff?.toLocalDateTime()
        var secondEnd = second.cutoff?.toLocalDateTime()

        // Clamp both windows to the given day
        if (firstStart == null || firstStart.isBefore(dayStart)) {
            firstStart = dayStart
        }

        if (secondStart == null || secondStart.isBefore(dayStart)) {
            secondStart = dayStart
        }

        if (firstEnd == null || firstEnd.isAfter(dayEnd)) {
            firstEnd = dayEnd
        }

        if (secondEnd == null || secondEnd.isAfter(dayEnd)) {
            secondEnd = dayEnd
        }

        // A window with no start and no end counts as whole-day. So does a window running from the
        // previous day into the next, because it clamps to both bounds.
        val firstOnlyOpenUpToMidnight = firstStart == dayStart && firstEnd == dayEnd
        val secondOnlyOpenUpToMidnight = secondStart == dayStart && secondEnd == dayEnd

        // Windows covering the whole day sort after timed ones
        if (firstOnlyOpenUpToMidnight && secondOnlyOpenUpToMidnight) {
            return 0
        }

        if (firstOnlyOpenUpToMidnight) {
            return 1
        }

        if (secondOnlyOpenUpToMidnight) {
            return -1
        }

        // Example: 09:00–17:00 against 09:00–12:00 ties on start. The end comparison then returns
        // positive, so the shorter window sorts first.
        val startCompare = firstStart.compareTo(secondStart)

        if (startCompare != 0) {
            return startCompare
        }

        return firstEnd.compareTo(secondEnd)
    }
}
