/*
 * Converts each Schedule2 variant into the DateWindow shape that HoursStatusBuilder and
 * HoursLabelFormatter read: Counted becomes Snapshot, Listed becomes Record and Resolved becomes
 * Detail. All three copy startTime, endTime, isActive and isVisible into origin, cutoff, closed
 * and active. Outcome and label subtypes go through the two private helpers.
 */
package app.hours

import app.schedule.Schedule2
import app.schedule.Schedule2.Counted
import app.schedule.Schedule2.Label
import app.schedule.Schedule2.Listed
import app.schedule.Schedule2.Outcome
import app.schedule.Schedule2.Resolved
import enums.Mapper

/**
 * map is a when expression with no else branch, so adding a Schedule2 subtype fails compilation
 * here until it gets a branch. Some copied fields drive later decisions. Record.title is filled
 * from description, and HoursStatusBuilder adds a recurring notice whenever it is non-null.
 * Snapshot.pair.right comes from the window end and fills the booked label.
 */
class HoursMapper : Mapper<Schedule2, DateWindow> {

    /**
     * Only a Failed outcome carries data: its code, message and detail are copied into Resolved.
     * HoursStatusBuilder shows the second value as primary text and resolves the third into the
     * accent colour. Empty becomes None, which yields the tracker fallback text and no colour.
     */
    private fun mapStatus(
        status: Outcome,
    ): DateWindow.Outcome = when (status) {
        is Outcome.Failed ->
            DateWindow.Outcome.Resolved(
                first = status.code,
                second = status.message,
                third = status.detail,
            )

        is Outcome.Empty ->
            DateWindow.Outcome.None
    }

    /**
     * Each of the four label kinds keeps its fields, in order, in a Reference of matching size.
     * Downstream, Described (Triple) and Tagged (Pair) trigger a recurring notice. Only Triple and
     * Split supply secondary text.
     */
    private fun mapDetail(
        label: Label,
    ): DateWindow.Reference = when (label) {
        is Label.Plain ->
            DateWindow.Reference.Split(
                first = label.head,
                second = label.tail,
            )

        is Label.Tagged ->
            DateWindow.Reference.Pair(
                first = label.key,
                second = label.value,
            )

        is Label.Named ->
            DateWindow.Reference.Single(
                value = label.name,
            )

        is Label.Described ->
            DateWindow.Reference.Triple(
                first = label.name,
                second = label.description,
                third = label.summary,
            )
    }

    /**
     * Counted's window and address are optional and stay null when absent. isActive becomes
     * closed, which sorts the entry last and short-circuits its label. startTime/endTime become
     * origin/cutoff, which callers treat as window start and end. An empty items list maps to an
     * empty list.
     */
    override fun map(
        schedule: Schedule2,
    ): DateWindow = when (schedule) {
        is Counted ->
            DateWindow.Snapshot(
                origin = schedule.startTime,
                cutoff = schedule.endTime,
                closed = schedule.isActive,
                active = schedule.isVisible,
                count = schedule.count,
                triad = DateWindow.Triad(
                    first = schedule.slot.code,
                    second = schedule.slot.title,
                    third = schedule.slot.note,
                ),
                pair = schedule.window?.let { window ->
                    DateWindow.TextPair(
                        left = window.start,
                        right = window.end,
                    )
                },
                trio = schedule.address?.let { address ->
                    DateWindow.TextTriple(
                        first = address.street,
                        second = address.city,
                        third = address.postcode,
                    )
                },
            )

        is Listed ->
            DateWindow.Record(
                name = schedule.id,
                origin = schedule.startTime,
                cutoff = schedule.endTime,
                closed = schedule.isActive,
                active = schedule.isVisible,
                title = schedule.description,
                subtitle = schedule.title,
                code = schedule.subtitle,
                note = schedule.note,
                score = schedule.amount,
                triad = DateWindow.Triad(
                    first = schedule.slot.code,
                    second = schedule.slot.title,
                    third = schedule.slot.note,
                ),
                items = schedule.items.map { entry ->
                    DateWindow.TextPair(
                        left = (entry as Schedule2.Window2).start,
                        right = entry.end,
                    )
                },
            )

        is Resolved ->
            DateWindow.Detail(
                origin = schedule.startTime,
                cutoff = schedule.endTime,
                closed = schedule.isActive,
                active = schedule.isVisible,
                title = schedule.title,
                subtitle = schedule.subtitle,
                code = schedule.note,
                score = schedule.amount,
                outcome = mapStatus(schedule.outcome),
                reference = mapDetail(schedule.label),
                items = schedule.items.map { property ->
                    DateWindow.TextPair(
                        left = (property as Schedule2.Window2).start,
                        right = property.end,
                    )
                },
            )
    }
}
