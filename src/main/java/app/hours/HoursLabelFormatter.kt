/*
 * Turns an opening window into the status label shown for one date. The label can say closed, not
 * running that day, running all day, starting at a time, ending at a time, or a start–end range.
 * Times use a 24-hour or 12-hour pattern chosen at construction, with the given locale.
 */
package app.hours

import app.R
import app.strings.TextDecoder
import enums.Combiner
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import ui.messages.Message

class HoursLabelFormatter(
    private val twentyFourHour: Boolean,
    private val locale: Locale = Locale.getDefault(),
) : Combiner<DateWindow, LocalDate, Message> {

    private fun formatTime(
        time: LocalDateTime,
    ): String {
        // A new formatter is built from a decoded pattern on every call, and the constructor's
        // locale is applied to it.
        val formatter =
            DateTimeFormatter
                .ofPattern(
                    if (twentyFourHour) {
                        TextDecoder.decode("jtBH")
                    } else {
                        TextDecoder.decode("jtBt")
                    }
                )
                .withLocale(locale)

        return time.format(formatter)
    }

    override fun combine(
        window: DateWindow,
        date: LocalDate,
    ): Message {
        if (window.closed) {
            return Message.ResourceText(R.string.detail_status_empty)
        }

        val startInstant = window.origin
        val endInstant = window.cutoff

        val start = startInstant?.toLocalDateTime()
        val end = endInstant?.toLocalDateTime()

        val startDate = startInstant?.toLocalDate()

        // Starts after the given day
        if (startDate != null) {
            if (startDate.isAfter(date)) {
                return Message.RawText(TextDecoder.decode("jtB5"))
            }
        }

        // Ended before the given day
        if (window.date?.isBefore(date) == true) {
            return Message.RawText(TextDecoder.decode("jtB5"))
        }

        // A missing start counts as starting before the date. Later branches therefore treat it
        // like a window carried over from an earlier day.
        val startsOnEarlierDate =
            start?.toLocalDate()?.isBefore(date) ?: true

        // A missing end date counts as continuing past the given day
        if (window.date?.isAfter(date) ?: true) {
            // Here the window runs past the date, or window.date is null. When startsOnEarlierDate
            // is false, start cannot be null, so the non-null assertion below holds.
            if (startsOnEarlierDate) {
                return Message.ResourceText(R.string.detail_schedule_multi_day)
            }

            return Message.ResourceText(
                R.string.detail_schedule_start_only,
                formatTime(start!!),
            )
        }

        // This is reached only when window.date equals the date, so the window ends on that day. A
        // missing end time shows the decoded placeholder text instead of a time.
        if (startsOnEarlierDate) {
            return Message.ResourceText(
                R.string.detail_schedule_end_only,
                end?.let(::formatTime) ?: TextDecoder.decode("jtB5"),
            )
        }

        return Message.ResourceText(
            R.string.detail_schedule_window,
            formatTime(start!!),
            end?.let(::formatTime) ?: TextDecoder.decode("jtB5"),
        )
    }
}
