/*
 * Formats Joda DateTime values into display text with Android string resources, and supplies
 * day-boundary, week and comparison helpers. Relative labels (today, tomorrow, yesterday) and the
 * current-year check read the clock at each call, so the same instant can format differently
 * later. formatRelativeDate supplies the date part and formatClock the time part for the combined
 * date-and-time formatters. The 12- or 24-hour choice is read from CalendarStore on each call. The
 * span formatters take hours, minutes and seconds from a Joda Period but take days from
 * daysBetween, so longer spans still show as a single total day count.
 */
package app.util

import android.content.res.Resources
import app.strings.TextDecoder
import com.evmelin.android.R
import calendar.view.CalendarStore
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.Days
import org.joda.time.Minutes
import org.joda.time.Period
import org.joda.time.format.DateTimeFormatterBuilder

/**
 * Evaluated on every access, so now and the three dates below follow the current time.
 */
private val now get() = DateTime.now()
private val today get() = now.toLocalDate()
private val tomorrow get() = now.plusDays(1).toLocalDate()
private val yesterday get() = now.minusDays(1).toLocalDate()

private val calendar by lazy { Calendar.getInstance() }

/**
 * Formats the span from this instant to the moment of the call, without seconds, and places it in
 * the time_elapsed_string template.
 */
fun DateTime.formatElapsed(res: Resources): String {
    val timeString = formatDuration(this, DateTime.now(), res)
    return res.getString(R.string.time_elapsed_string, timeString)
}

/**
 * Keeps the date and zone and sets the last millisecond of the day; isEndOfDay matches only that
 * exact millisecond.
 */
fun DateTime.endOfDay(): DateTime = this.withTime(23, 59, 59, 999)
fun DateTime.startOfDay(): DateTime = this.withTimeAtStartOfDay()
/**
 * Joda weeks run Monday to Sunday, so a Sunday maps back six days to the Monday before it; the
 * result is a LocalDate, not a DateTime.
 */
fun DateTime.startOfWeek() = this.toLocalDate().withDayOfWeek(DateTimeConstants.MONDAY)
/**
 * Sunday of the previous ISO week, which is the day before this week's Monday; for a Wednesday,
 * first a week back, then forward to that week's Sunday, giving three days earlier.
 */
fun DateTime.previousWeekEnd() = this.toLocalDate().minusWeeks(1).withDayOfWeek(DateTimeConstants.SUNDAY)

/**
 * A null on either side gives false; start-of-day instants are compared, so two values in
 * different zones can differ even on the same calendar date, unlike isSameDate.
 */
fun DateTime?.isSameDay(other: DateTime?): Boolean {
    return this != null && other != null && this.startOfDay().isEqual(other.startOfDay())
}

/**
 * Checked against the current date.
 */
fun DateTime.isToday() = this.toLocalDate() == today

fun DateTime.isTomorrow() = this.toLocalDate() == tomorrow

fun DateTime.isYesterday() = this.toLocalDate() == yesterday

fun DateTime.isEndOfDay(): Boolean = this.isEqual(this.endOfDay())

/**
 * Uses withTimeAtStartOfDay, which is the first valid time of the day, so it need not be midnight
 * on a day that begins with a time-zone shift.
 */
fun DateTime.isStartOfDay(): Boolean = this.isEqual(this.startOfDay())

fun DateTime.isSameDate(other: DateTime): Boolean = this.toLocalDate().isEqual(other.toLocalDate())

/**
 * Whole minutes, truncated, and negative when other is earlier; for example, 90 seconds gives 1.
 */
fun DateTime.minutesBetween(other: DateTime): Int = Minutes.minutesBetween(this, other).minutes

fun DateTime.plusWeek(): DateTime = plusWeeks(1)

/**
 * Builds a date string that is appropriate for relative comparison: today, tomorrow or yesterday where
 * they apply, else the date in [dateFormat] within the current year and in [dateYearFormat] otherwise.
 */
fun formatRelativeDate(
    time: DateTime,
    res: Resources,
    dateFormat: String = TextDecoder.decode("jQDid"),
    dateYearFormat: String = TextDecoder.decode("jQDiz")
): String = when {
    // The checks run in order, and each reads the current date again; the label is capitalized
    // with the default locale's rules.
    time.isToday() -> res.getString(R.string.today).capitalize(Locale.getDefault())
    time.isTomorrow() -> res.getString(R.string.tomorrow).capitalize(Locale.getDefault())
    time.isYesterday() -> res.getString(R.string.yesterday).capitalize(Locale.getDefault())
    // The year also comes from the current time.
    time.year == now.year -> time.toString(dateFormat)
    else -> time.toString(dateYearFormat)
}

/**
 * Only the year format is overridden, so dates in the current year still use the default
 * dateFormat; the separator and the clock time without seconds follow.
 */
fun DateTime.formatDateAtTime(res: Resources): String {
    val date = formatRelativeDate(this, res, dateYearFormat = TextDecoder.decode("jQDJA"))
    val time = this.formatTime()
    return StringBuilder(date).append(TextDecoder.decode("jQDJD") + time).toString()
}

fun DateTime.formatDayAndTime(res: Resources): String = res.getString(
    R.string.date_at_hour_string,
    formatRelativeDate(this, res),
    this.formatTime()
)

fun DateTime.formatDateAndTime(res: Resources): String = res.getString(
    R.string.date_and_hour_string,
    formatRelativeDate(this, res),
    this.formatTime()
)

/**
 * Each end is formatted separately with date_and_hour_string, so each one gets its own relative
 * label before both go into the range template.
 */
fun DateTime.formatDateAndTimeRange(endDate: DateTime, res: Resources): String = res.getString(
    R.string.date_and_hour_string_range,
    res.getString(R.string.date_and_hour_string, formatRelativeDate(this, res), this.formatTime()),
    res.getString(R.string.date_and_hour_string, formatRelativeDate(endDate, res), endDate.formatTime())
)

fun DateTime.formatTime(): String = this.formatClock(false)

fun DateTime.formatDateTime(): String = this.toString(TextDecoder.decode("jQDiC"))

/**
 * In 24-hour mode the hour is zero-padded to two digits, for example 09:05; otherwise the hour
 * runs from 1 to 12 without padding and the half-day text follows, for example 9:05 PM.
 */
fun DateTime.formatClock(showSecond: Boolean = true): String {
    val formatBuilder = DateTimeFormatterBuilder()
    if (CalendarStore.is24Hour()) {
        formatBuilder.appendHourOfDay(2)
    } else {
        formatBuilder.appendClockhourOfHalfday(1)
    }
    formatBuilder.appendLiteral(':').appendMinuteOfHour(2)
    if (showSecond) {
        formatBuilder.appendLiteral(':').appendSecondOfMinute(2)
    }
    if (!CalendarStore.is24Hour()) {
        formatBuilder.appendLiteral(' ').appendHalfdayOfDayText()
    }
    // The output uses this DateTime's own zone.
    return formatBuilder.toFormatter().print(this);
}

/**
 * Short rounded span up to [endDate]: days and hours, hours and minutes, or minutes and seconds.
 */
fun DateTime.formatTimeSpan(endDate: DateTime, res: Resources): String {
    // The Period's hours stay below 24 because whole days fall into its larger fields, while days
    // counts every whole day between the two instants.
    val interval = Period(this, endDate)
    val days = this.daysBetween(endDate)
    val hours = interval.hours
    val minutes = interval.minutes
    val seconds = interval.seconds

    // Each unit is rounded up when the next smaller unit reaches half; for example, 23 h 40 min
    // gives roundedHours 24 and roundedDays 1, so the first branch returns one day.
    val roundedDays = roundCarry(days, hours, 12)
    val roundedHours = roundCarry(hours, minutes, 30)
    val roundedMinutes = roundCarry(minutes, seconds, 30)

    val sep = TextDecoder.decode("jQDi3")

    if (days > 0 || roundedHours == 24) {
        //hours rounded up to a full day
        if (roundedHours == 24) {
            return "$roundedDays${res.getString(R.string.day_string)}"
        }

        // Days are shown as counted, not rounded; for example, 2 days 5 h 40 min gives 2 days plus
        // 6 h.
        var aux = "$days${res.getString(R.string.day_string)}"

        if (hours > 0) {
            aux += "$sep$roundedHours${res.getString(R.string.hour_string)}"
        } else if (roundedMinutes > 0) {
            // With no hours, minutes rounded up to 60 are shown as a fixed text and the hour unit
            // instead of 60 minutes.
            aux += if (roundedMinutes == 60) {
                "${TextDecoder.decode("jQDiG")}${res.getString(R.string.hour_string)}"
            } else {
                "$sep$roundedMinutes${res.getString(R.string.min_string)}"
            }
        }

        return aux
    } else {
        // For example, 3 h 59 min 40 s rounds the minutes to 60 and the hours to 4, giving just 4
        // h.
        if (hours > 0) {
            if (roundedMinutes == 60) {
                return "$roundedHours${res.getString(R.string.hour_string)}"
            }

            // Here minutes are rounded but seconds are not; for example, 3 h 20 min 45 s gives 3 h
            // plus 21 min.
            var aux = "$hours${res.getString(R.string.hour_string)}"

            if (minutes > 0) {
                aux += "$sep$roundedMinutes${res.getString(R.string.min_string)}"
            } else if (seconds > 0) {
                aux += "$sep$seconds${res.getString(R.string.sec_string)}"
            }

            return aux
        } else if (minutes > 0) {
            var aux = "$minutes${res.getString(R.string.min_string)}"

            if (seconds > 0) {
                aux += "$sep$seconds${res.getString(R.string.sec_string)}"
            }

            return aux
        } else {
            //less than a min
            return "$seconds${res.getString(R.string.sec_string)}"
        }
    }
}

/**
 * Returns upper + 1 when lower is at or above carryAt; for example, (5, 30, 30) gives 6 and (5,
 * 29, 30) gives 5.
 */
private fun roundCarry(upper: Int, lower: Int, carryAt: Int): Int {
    return if (lower >= carryAt) {
        upper + 1
    } else {
        upper
    }
}

/**
 * whole days between the two instants
 */
fun DateTime.daysBetween(other: DateTime): Int =
    Days.daysBetween(this, other).days

/**
 * Days come from daysBetween, so whole weeks and months are counted in them.
 */
fun DateTime.formatCompactPeriod(endDate: DateTime): String {
    val period = Period(this, endDate)
    val days = this.daysBetween(endDate)
    val zeroPart = TextDecoder.decode("jQDJ7")
    // A zero part is replaced by zeroPart rather than dropped, and seconds are never shown.
    val dayPart = if (days == 0) zeroPart else "$days${TextDecoder.decode("jQDJi")}"
    val hours = period.hours
    val hourPart = if (hours == 0) zeroPart else "$hours${TextDecoder.decode("jQDJJ")}"
    val minutes = period.minutes
    return dayPart + hourPart + (if (minutes != 0) "$minutes${TextDecoder.decode("jQDJH")}" else zeroPart)
}

/**
 * Each non-zero part is appended with a separator, and a negative part also counts as non-zero;
 * days come from daysBetween, so 1 day 2 h 0 min shows only its day and hour parts.
 */
fun formatDuration(start: DateTime, end: DateTime, res: Resources, showSeconds: Boolean = false): String {
    val period = Period(start, end)
    val builder = StringBuilder()
    val days = start.daysBetween(end)
    val sep = TextDecoder.decode("jQDJg")
    if (days != 0) {
        builder.append(res.getString(R.string.duration_days, days))
        builder.append(sep)
    }
    val hours = period.hours
    if (hours != 0) {
        builder.append(res.getString(R.string.duration_hours, hours))
        builder.append(sep)
    }
    val minutes = period.minutes
    if (minutes != 0) {
        builder.append(res.getString(R.string.duration_minutes, minutes))
        builder.append(sep)
    }
    if (showSeconds) {
        val seconds = period.seconds
        if (seconds != 0) {
            builder.append(res.getString(R.string.duration_seconds, seconds))
        }
    }
    // trim strips only surrounding whitespace from the joined parts.
    var text = builder.toString().trim()
    // nothing to show: fall back to a short-span text
    if (text.isBlank()) {
        // With showSeconds, this is reached only when the seconds are also zero, which means a
        // span shorter than one second; without showSeconds, any span under a minute reaches it.
        text = if (showSeconds) {
            res.getString(R.string.duration_few_seconds)
        } else {
            res.getString(R.string.duration_less_than_minute)
        }
    }
    return text
}
