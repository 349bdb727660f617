/*
 * Converts an alert appointment into a Schedule2.Resolved entry, copying times, flags and texts
 * directly and handing the sealed target and tag fields to two private helpers. Visibility is true
 * only when the metadata and its permission set exist and contain the required entry. Attendees
 * become Window2 pairs of name and value.
 */
package app.schedule

import app.oncall.Appointment
import app.oncall.ItemReference
import enums.Mapper
import app.strings.caQMZ7

internal class ScheduleItemMapper :
    Mapper<Appointment.AlertItem, Schedule2.Resolved> {

    override fun map(item: Appointment.AlertItem): Schedule2.Resolved {
        return Schedule2.Resolved(
            startTime = item.startTime,
            endTime = item.endTime,
            isActive = item.flagged,
            // true only when the metadata's permission set holds the required entry
            isVisible = item.metadata?.permissions?.contains(caQMZ7.fwH5g0("jJSG")) == true,
            title = item.title,
            subtitle = item.code,
            note = item.subtitle,
            amount = item.price,
            outcome = mapAction(item.target),
            label = mapOption(item.tag),
            items = item.attendees.map {
                // Attendees must be ItemReference instances; any other element makes the cast
                // throw and fails the whole map call.
                Schedule2.Window2(
                    start = (it as ItemReference).name,
                    end = it.value
                )
            }
        )
    }

    /**
     * Chooses an Outcome by target subtype: an ActionLink puts its street, city and postal code
     * into a Failed outcome's code, message and detail, while ActionNone yields the shared Empty
     * object.
     */
    private fun mapAction(
        target: Appointment.Target
    ): Schedule2.Outcome {
        return when (target) {
            is Appointment.Target.ActionLink ->
                Schedule2.Outcome.Failed(
                    code = target.street,
                    message = target.city,
                    detail = target.postalCode
                )

            is Appointment.Target.ActionNone ->
                Schedule2.Outcome.Empty
        }
    }

    /**
     * Each Tag2 subtype maps to its own Label variant; for OptionPair, first becomes the name while
     * second and third become the texts.
     */
    private fun mapOption(
        tag: Appointment.Tag2
    ): Schedule2.Label {
        // There is no else branch, so adding a Tag2 subtype stops this when from compiling until a
        // Label mapping is added for it.
        return when (tag) {
            is Appointment.Tag2.OptionText ->
                Schedule2.Label.Plain(
                    head = tag.name,
                    tail = tag.value
                )

            is Appointment.Tag2.OptionPair ->
                Schedule2.Label.Described(
                    name = tag.first,
                    summary = tag.second,
                    description = tag.third
                )

            is Appointment.Tag2.CustomShiftSource ->
                Schedule2.Label.Named(
                    name = tag.value
                )

            is Appointment.Tag2.CustomShiftOverrideSource ->
                Schedule2.Label.Tagged(
                    key = tag.first,
                    value = tag.second
                )
        }
    }
}
