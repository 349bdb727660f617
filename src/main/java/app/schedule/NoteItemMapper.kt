/*
 * Converts a note appointment into a Schedule2.Listed entry by copying its fields one to one,
 * nesting the recurrence into a Slot and turning each attendee into a Window2. Visibility comes
 * from the metadata's permission set, so missing metadata or missing permissions yield false.
 */
package app.schedule

import app.oncall.Appointment
import app.oncall.ItemReference
import enums.Mapper
import app.strings.caQMZ7

internal class NoteItemMapper : Mapper<Appointment.NoteItem, Schedule2.Listed> {

    override fun map(item: Appointment.NoteItem): Schedule2.Listed {
        return Schedule2.Listed(
            id = item.title,
            startTime = item.startTime,
            endTime = item.endTime,
            isActive = item.flagged,
            // true only when the metadata's permission set holds the required entry
            isVisible = item.metadata?.permissions?.contains(caQMZ7.fwH5g0("jJShi")) == true,
            description = item.note,
            title = item.subtitle,
            subtitle = item.location,
            note = item.code,
            amount = item.price,
            slot = Schedule2.Slot(
                code = item.recurrence.id,
                title = item.recurrence.summary,
                note = item.recurrence.extra
            ),
            items = item.attendees.map {
                // Each attendee must be an ItemReference; any other element makes this cast throw
                // ClassCastException, which aborts the whole map call.
                Schedule2.Window2(
                    start = (it as ItemReference).name,
                    end = it.value
                )
            }
        )
    }
}
