/*
 * Defines the closed set of booking view events, each a subclass of the aliased key type, carrying
 * a chosen date, a toggle flag, a time period, a day's schedule, a reservation, a note or a single
 * item result.
 */
package app.booking

import app.hours.DateWindow
import java.time.LocalDate
import org.joda.time.DateTime
import ui.messages.Message
import ui.messages.UniqueKey as ViewEvent

/**
 * Sealed, so a when over these cases can be exhaustive without an else branch.
 */
sealed class BookingState: ViewEvent() {
    class DateChosen(val date: LocalDate): BookingState()

    class Toggle(val enabled: Boolean): BookingState()

    /**
     * Every time field may be null, so consumers must handle missing values.
     */
    class Period2(
        val key: String,
        val label: String?,
        val code: String?,
        val startTime: DateTime?,
        val endTime: DateTime?,
        val createdTime: DateTime?,
    ): BookingState()

    class Schedule2(
        val owner: DateWindow,
        val date: LocalDate?,
        val entries: List<app.hours.ActionType>,
    ):BookingState()

    class Reservation(val title: String, val item: Message, val time: DateTime): BookingState()

    class Note2(val title: String, val body: String): BookingState()

    class ItemResult(val item: Message): BookingState()
}
