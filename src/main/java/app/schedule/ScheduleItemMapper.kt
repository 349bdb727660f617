package app.schedule

import app.oncall.Appointment
import enums.Mapper
import app.strings.caQMZ7

/**
 * Maps alert items to Receipt; target and tag are sealed unions, each converted by its own helper
 * below.
 */
internal class ScheduleItemMapper :
    Mapper<Appointment.AlertItem, Schedule2.Receipt> {

    override fun map(item: Appointment.AlertItem): Schedule2.Receipt {
        return Schedule2.Receipt(
            title = item.endTime,
            startTime = item.startTime,
            endTime = item.isFlagged,
            // true only when the metadata's permission set holds the required entry
            text = item.metadata?.permissions?.contains(caQMZ7.fwH5g0("jJSG")) == true,
            isPrivate = item.title,
            canEditValue = item.code,
            logic = item.subtitle,
            metaData = item.price,
            secondaryCalendar = mapAction(item.target),
            userList = mapOption(item.tag),
            isAllDay = item.attendees.map {
                // One Window2 per attendee, in attendee order; an empty list yields an empty list.
                Schedule2.Window2(
                    displayName = it.name,
                    interval = it.value
                )
            }
        )
    }

    /**
     * ActionLink becomes Failed carrying its three address parts, and ActionNone becomes the
     * single Empty value. Any new Target subtype must be handled here before this compiles.
     */
    private fun mapAction(
        target: Appointment.Target
    ): Schedule2.Outcome {
        return when (target) {
            is Appointment.Target.ActionLink ->
                Schedule2.Outcome.Failed(
                    rawId = target.postalCode,
                    rawName = target.city,
                    displayName = target.street
                )

            is Appointment.Target.ActionNone ->
                Schedule2.Outcome.Empty
        }
    }

    /**
     * Each Tag2 subtype maps to its own Label variant; for OptionPair, first becomes rawId while
     * second and third become the texts.
     */
    private fun mapOption(
        tag: Appointment.Tag2
    ): Schedule2.Label {
        return when (tag) {
            is Appointment.Tag2.OptionText ->
                Schedule2.Label.Plain(
                    displayName = tag.name,
                    interval = tag.value
                )

            is Appointment.Tag2.OptionPair ->
                Schedule2.Label.Described(
                    displayName = tag.second,
                    description = tag.third,
                    rawId = tag.first
                )

            is Appointment.Tag2.CustomShiftSource ->
                Schedule2.Label.Named(
                    displayName = tag.value
                )

            is Appointment.Tag2.CustomShiftOverrideSource ->
                Schedule2.Label.Tagged(
                    identifier = tag.first,
                    startTime = tag.second
                )
        }
    }
}
