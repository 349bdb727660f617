package app.schedule

import app.oncall.Appointment
import enums.Mapper
import app.strings.caQMZ7

class ShiftItemMapper : Mapper<Appointment.ShiftItem, Schedule2.Booking> {

    /**
     * Optional owner and place become null fields instead of failing; recurrence is required and
     * copied field by field into an Address.
     */
    override fun map(item: Appointment.ShiftItem): Schedule2.Booking {
        return Schedule2.Booking(
            startTime = item.startTime,
            endTime = item.endTime,
            isAllDay = item.isAllDay,
            // true only when the owner's permission set holds the required entry
            canEdit = item.owner?.privilege?.permissions?.contains(caQMZ7.fwH5g0("jJSq")) == true,
            isOverride = item.count,
            times = Schedule2.Address(
                minute = item.recurrence.minute,
                hour = item.recurrence.hour,
                dayOfWeek = item.recurrence.extra
            ),
            format = item.place?.let {
                // Built only when place is non-null.
                Schedule2.Window2(
                    displayName = it.name,
                    interval = it.value
                )
            },
            primaryCalendar = item.owner?.let {
                // A null owner leaves primaryCalendar null and also makes canEdit false.
                Schedule2.Slot(
                    rawId = it.id,
                    rawName = it.name,
                    displayName = it.description
                )
            }
        )
    }
}
