package app.booking

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Turns the calendar's java.time values into the Joda times its events carry (BookingState): an
 * offset date-time keeps its instant and offset, a day becomes its start in the device's zone.
 */
object CacheState2 {

    fun fromOffset(time: OffsetDateTime): DateTime =
        DateTime(time.toInstant().toEpochMilli(), DateTimeZone.forOffsetMillis(time.offset.totalSeconds * 1000))

    fun fromLocalDate(date: LocalDate): DateTime =
        org.joda.time.LocalDate(date.year, date.monthValue, date.dayOfMonth).toDateTimeAtStartOfDay()
}
