/*
 * Builds a ScheduleSnapshot from a Slot by copying its span, label and availability, and hands
 * each appointment to the injected mapper for its subtype. The three item mappers are supplied
 * from outside, so this class only routes items to them.
 */
package app.schedule

import app.oncall.Appointment
import app.oncall.Slot
import enums.Mapper

internal class ScheduleSnapshotMapper(
    private val shiftMapper: Mapper<Appointment.ShiftItem, Schedule2.Counted>,
    private val noteMapper: Mapper<Appointment.NoteItem, Schedule2.Listed>,
    private val scheduleMapper: Mapper<Appointment.AlertItem, Schedule2.Resolved>
) : Mapper<Slot, ScheduleSnapshot> {

    override fun map(slot: Slot): ScheduleSnapshot {
        return ScheduleSnapshot(
            startTime = slot.start,
            endTime = slot.end,
            title = slot.label,
            allDay = slot.available,
            items = slot.items.map { mapItem(it) }
        )
    }

    /**
     * Picks the mapper by runtime subtype; the resulting list keeps the slot's item order.
     */
    private fun mapItem(item: Appointment): Schedule2 {
        return when (item) {
            is Appointment.NoteItem ->
                noteMapper.map(item)

            is Appointment.ShiftItem ->
                shiftMapper.map(item)

            is Appointment.AlertItem ->
                scheduleMapper.map(item)
        }
    }
}
