/*
 * Formats instants for display, turning dates near today into relative labels and other dates into
 * pattern-based text. formatDateTime joins formatDate and formatTime through a string resource and
 * passes the same time zone to both, so they agree on the day. The Instant extensions compare
 * calendar days in the system default zone.
 */
package app.util

import android.content.res.Resources
import app.R
import app.strings.TextDecoder
import calendar.view.CalendarStore
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

fun formatDateTime(
    date: Instant,
    resources: Resources,
    today: () -> Instant = { Instant.now() },
    defaultTimezone: ZoneId = ZoneId.systemDefault()): String {
  return resources.getString(
      R.string.date_and_hour_string,
      formatDate(date, resources, today = today, defaultTimezone = defaultTimezone),
      formatTime(date, defaultTimezone = defaultTimezone))
}

fun formatDate(
    date: Instant,
    resources: Resources,
    thisYearPattern: String = TextDecoder.decode("jQDSb"),
    anotherYearPattern: String = TextDecoder.decode("jQDS3"),
    today: () -> Instant = { Instant.now() },
    defaultTimezone: ZoneId = ZoneId.systemDefault()
): String {
  val localDate = date.atZone(defaultTimezone).toLocalDate()
  val todayDate = today().atZone(defaultTimezone).toLocalDate()
  // The relative labels are checked before the year: with today on 1 January, 31 December of the
  // previous year shows as yesterday, not in anotherYearPattern.
  return when {
    // These relative checks compare dates in defaultTimezone, as do the year check and the
    // formatting.
    localDate == todayDate -> resources.getString(R.string.today).capitalize(Locale.getDefault())
    localDate == todayDate.plusDays(1) -> resources.getString(R.string.tomorrow).capitalize(Locale.getDefault())
    localDate == todayDate.minusDays(1) -> resources.getString(R.string.yesterday).capitalize(Locale.getDefault())
    localDate.year == todayDate.year ->
      date.atZone(defaultTimezone).format(DateTimeFormatter.ofPattern(thisYearPattern))
    else ->
      date.atZone(defaultTimezone).format(DateTimeFormatter.ofPattern(anotherYearPattern))
  }
}

fun formatTime(
    date: Instant,
    showSeconds: Boolean = false,
    defaultTimezone: ZoneId = ZoneId.systemDefault()): String {
  // The pattern is built from decoded pieces: an hour part chosen by the 24-hour setting, a fixed
  // part, a seconds part only when showSeconds is set, and a trailing part only in 12-hour mode.
  val localTime = date.atZone(defaultTimezone).toLocalDateTime()
  var pattern = ""
  pattern += if (CalendarStore.is24Hour()) TextDecoder.decode("jQDSf") else TextDecoder.decode("jQDSd")
  pattern += TextDecoder.decode("jQDSz")
  if (showSeconds)
    pattern += TextDecoder.decode("jQDKE")
  if (!CalendarStore.is24Hour())
    pattern += TextDecoder.decode("jQDKh")
  return localTime.format(DateTimeFormatter.ofPattern(pattern))
}

/**
 * now is invoked on each check.
 */
fun Instant.isToday(now: () -> Instant): Boolean {
  return toLocalDate2() == now().toLocalDate2()
}

fun Instant.isTomorrow(today: () -> Instant): Boolean {
  return toLocalDate2() == today().toLocalDate2().plusDays(1)
}

fun Instant.isYesterday(today: () -> Instant): Boolean {
  return toLocalDate2() == today().toLocalDate2().minusDays(1)
}

/**
 * Always uses the system default zone, because, unlike formatDate, this takes no zone argument.
 */
fun Instant.toLocalDate2(): LocalDate {
  return atZone(ZoneId.systemDefault()).toLocalDate()
}
