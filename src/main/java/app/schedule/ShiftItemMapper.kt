package app.schedule

import app.oncall.Appointment
import enums.Mapper
import app.strings.caQMZ7

class ShiftItemMapper : Mapper<Appointment.ShiftItem, Schedule2.Counted> {

    /**
     * Optional owner and place become null fields instead of failing; recurrence is required and
     * copied field by field into a Slot.
     */
    override fun map(item: Appointment.ShiftItem): Schedule2.Counted {
        return Schedule2.Counted(
            startTime = item.startTime,
            endTime = item.endTime,
            isActive = item.allDay,
            // true only when the owner's permission set holds the required entry
            isVisible = item.owner?.privilege?.permissions?.contains(caQMZ7.fwH5g0("jJSq")) == true,
            count = item.count,
            slot = Schedule2.Slot(
                code = item.recurrence.id,
                title = item.recurrence.summary,
                note = item.recurrence.extra
            ),
            window = item.place?.let {
                // Built only when place is non-null.
                Schedule2.Window2(
                    start = it.name,
                    end = it.value
                )
            },
            address = item.owner?.let {
                // A null owner leaves address null and also makes isVisible false.
                Schedule2.Address(
                    street = it.id,
                    city = it.name,
                    postcode = it.description
                )
            }
        )
    }
}
