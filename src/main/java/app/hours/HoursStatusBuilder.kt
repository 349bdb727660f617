/*
 * Builds the list-row model for one opening window on one date. The row holds a status label from
 * the delegate, primary and secondary text, an accent colour from the colour mapper, a disabled
 * flag and notices. The current time is read once when the builder is created, so every row judges
 * today, now and ended against that same instant. The window subtype decides which fields supply
 * the texts and colour.
 */
package app.hours

import androidx.compose.ui.graphics.Color
import app.R
import calendar.view.StatusColorMapper
import enums.Combiner
import java.time.LocalDate
import java.time.LocalDateTime
import ui.messages.Message

class HoursStatusBuilder(
    private val delegate: Combiner<DateWindow, LocalDate, Message>,
    private val resolver: StatusColorMapper,
    supplier: () -> LocalDateTime = { LocalDateTime.now() },
) : Combiner<DateWindow, LocalDate, HoursItem> {

    private val timestamp: LocalDateTime = supplier()

    override fun combine(
        window: DateWindow,
        date: LocalDate,
    ): HoursItem {
        val start: LocalDateTime? = window.origin?.toLocalDateTime()
        val end: LocalDateTime? = window.cutoff?.toLocalDateTime()

        val statusText = delegate.combine(window, date)
        // Elvis binds tighter than ||, so a row is disabled when its end time has already passed
        // or its date is before today. A missing end alone never disables it. Example: at 14:00
        // today, a window ending at 12:00 today is disabled.
        val hasEnded = end?.isBefore(timestamp) ?: false || date.isBefore(timestamp.toLocalDate())

        val isDisabled = hasEnded

        val today = timestamp.toLocalDate()
        // The list starts empty and is shared by the branches below. A today notice, when added,
        // always comes before a recurring one.
        val notices = mutableListOf<HoursItem.Notice>()

        // The today notice applies only on today's date, and only when the window is closed or now
        // lies strictly between start and end. A missing bound counts as open on that side.
        // Example: at 10:00, 09:00–11:00 gets the notice but 11:00–12:00 does not.
        val isToday = date == today

        // Closed today, or open right now
        if (isToday && (window.closed || ((start?.isBefore(timestamp) == true || start == null) && (end?.isAfter(timestamp) == true || end == null)))) {
            notices += HoursItem.Notice(
                message = Message.ResourceText(R.string.hours_notice_today
                ),
                kind = HoursItem.Notice.Kind.TODAY
            )
        }

        return when (window) {
            is DateWindow.Record -> {
                // Uses the slot title, falling back to a resource string when it is null.
                val primaryText =
                    window.triad.second?.let(Message::RawText)
                        ?: Message.ResourceText(R.string.detail_line_fallback)

                // No colour is set when the slot note is null. Otherwise the mapper's primary
                // colour for the note is wrapped in a Compose Color.
                val accentColor =
                    window.triad.third
                        ?.let { Color(resolver.getPrimaryColor(it)) }

                if (window.title != null) {
                    notices += HoursItem.Notice(
                        message = Message.ResourceText(R.string.hours_notice_recurring
                        ),
                        kind = HoursItem.Notice.Kind.RECURRING
                    )
                }

                HoursItem(
                    source = window,
                    accentColor = accentColor,
                    primaryText = primaryText,
                    secondaryText = null,
                    notices = notices,
                    statusText = delegate.combine(window, date),
                    disabled = isDisabled
                )
            }

            is DateWindow.Detail -> {
                // A Resolved outcome shows its message. A None outcome shows the tracker fallback
                // string.
                val primaryText =
                    when (window.outcome) {
                        is DateWindow.Outcome.Resolved ->
                            Message.RawText(window.outcome.second)
                        is DateWindow.Outcome.None ->
                            Message.ResourceText(R.string.detail_tracker_id_fallback)
                    }

                // Only Triple and Split references supply secondary text, each with a fallback
                // when its field is null. Pair and Single always show the unavailable string.
                val secondaryText =
                    when (window.reference) {
                        is DateWindow.Reference.Triple ->
                            window.reference.third?.let(Message::RawText)
                                ?: Message.ResourceText(R.string.detail_tracker_meta_fallback)
                        is DateWindow.Reference.Split ->
                            window.reference.second?.let(Message::RawText)
                                ?: Message.ResourceText(R.string.detail_tracker_meta_fallback)
                        is DateWindow.Reference.Pair,
                        is DateWindow.Reference.Single ->
                            Message.ResourceText(R.string.detail_tracker_meta_unavailable)
                    }

                val accentColor =
                    when (window.outcome) {
                        is DateWindow.Outcome.Resolved ->
                            window.outcome.third
                                ?.let { Color(resolver.getPrimaryColor(it)) }
                        is DateWindow.Outcome.None -> null
                    }

                if (window.reference is DateWindow.Reference.Triple || window.reference is DateWindow.Reference.Pair) {
                    notices += HoursItem.Notice(
                        message = Message.ResourceText(R.string.hours_notice_recurring
                        ),
                        kind = HoursItem.Notice.Kind.RECURRING
                    )
                }

                HoursItem(
                    source = window,
                    accentColor = accentColor,
                    primaryText = primaryText,
                    secondaryText = secondaryText,
                    notices = notices,
                    statusText = delegate.combine(window, date),
                    disabled = isDisabled,
                )
            }

            is DateWindow.Snapshot -> {
                // When the window end is present, the booked label gets that end and the count.
                // Otherwise the available label gets only the count.
                val primaryText =
                    window.pair?.right
                        ?.let { Message.ResourceText(R.string.hours_slot_booked_label, it, window.count) }
                        ?: Message.ResourceText(R.string.hours_slot_available_label, window.count)

                // Takes the address city, so a Snapshot without an address has no secondary text.
                val secondaryText =
                    window.trio?.second?.let(Message::RawText)

                val accentColor =
                    window.triad.third
                        ?.let { Color(resolver.getPrimaryColor(it)) }

                HoursItem(
                    source = window,
                    accentColor = accentColor,
                    primaryText = primaryText,
                    secondaryText = secondaryText,
                    statusText = statusText,
                    notices = notices,
                    disabled = isDisabled,
                )
            }
        }
    }
}
