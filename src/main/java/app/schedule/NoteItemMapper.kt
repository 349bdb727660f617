package app.schedule

import app.oncall.Appointment
import enums.Mapper
import app.strings.caQMZ7

internal class NoteItemMapper : Mapper<Appointment.NoteItem, Schedule2.Order> {

    /**
     * A null metadata leaves canEditValue false; attendees are mapped one to one, so an empty list
     * stays empty.
     */
    override fun map(item: Appointment.NoteItem): Schedule2.Order {
        return Schedule2.Order(
            title = item.title,
            startTime = item.startTime,
            endTime = item.endTime,
            text = item.note,
            isPrivate = item.isFlagged,
            // true only when the metadata's permission set holds the required entry
            canEditValue = item.metadata?.permissions?.contains(caQMZ7.fwH5g0("jJShi")) == true,
            logic = item.subtitle,
            metaData = item.location,
            secondaryCalendar = item.code,
            userList = item.price,
            isAllDay = Schedule2.Address(
                minute = item.recurrence.minute,
                hour = item.recurrence.hour,
                dayOfWeek = item.recurrence.extra
            ),
            primaryCalendar = item.attendees.map {
                // One Window2 per attendee, in attendee order.
                Schedule2.Window2(
                    displayName = it.name,
                    interval = it.value
                )
            }
        )
    }
}
