package app.hours

import app.schedule.Schedule2
import app.schedule.Schedule2.Booking
import app.schedule.Schedule2.Label
import app.schedule.Schedule2.Order
import app.schedule.Schedule2.Outcome
import app.schedule.Schedule2.Receipt
import enums.Mapper

/**
 * Converts each Schedule2 subtype into its DateWindow counterpart. Every `when` here has no else
 * branch, so a new Schedule2, Outcome or Label subtype will not compile until it gets a branch.
 */
class HoursMapper : Mapper<Schedule2, DateWindow> {

    /**
     * Copies Failed's code, message and detail into Resolved in that order. HoursStatusBuilder
     * shows `second` as primary text and colours by `third`.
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
            DateWindow.Outcome.Empty
    }

    /**
     * Each Label variant keeps its field count: Plain becomes Split, Tagged becomes Pair, Named
     * becomes Single and Described becomes Triple. Reordering fields changes which text
     * HoursStatusBuilder shows, because it reads Split.second and Triple.third.
     */
    private fun mapDetail(
        label: Label,
    ): DateWindow.Reference2 = when (label) {
        is Label.Plain ->
            DateWindow.Reference2.Split(
                first = label.head,
                second = label.tail,
            )

        is Label.Tagged ->
            DateWindow.Reference2.Pair(
                first = label.key,
                second = label.value,
            )

        is Label.Named ->
            DateWindow.Reference2.Single(
                name = label.name,
            )

        is Label.Described ->
            DateWindow.Reference2.Triple(
                first = label.name,
                second = label.description,
                third = label.summary,
            )
    }

    /**
     * Booking's window and slot are optional and stay null when absent. Order's isPaid becomes
     * isClosed, which sorts the entry last and short-circuits its label. createdAt/dueAt and
     * issuedAt/paidAt become origin/cutoff, which callers treat as window start and end. An empty
     * items or lines list maps to an empty list.
     */
    override fun map(
        schedule: Schedule2,
    ): DateWindow = when (schedule) {
        is Booking ->
            DateWindow.Snapshot(
                startTime = schedule.startTime,
                endTime = schedule.endTime,
                isConfirmed = schedule.isConfirmed,
                isEnabled = schedule.isEnabled,
                count = schedule.capacity,
                triad = DateWindow.Triad(
                    first = schedule.address.street,
                    second = schedule.address.city,
                    third = schedule.address.postcode,
                ),
                pair = schedule.window?.let { window ->
                    DateWindow.TextPair(
                        first = window.start,
                        second = window.end,
                    )
                },
                trio = schedule.slot?.let { slot ->
                    DateWindow.TextTriple(
                        first = slot.code,
                        second = slot.title,
                        third = slot.note,
                    )
                },
            )

        is Order ->
            DateWindow.Record(
                id = schedule.reference,
                origin = schedule.createdAt,
                cutoff = schedule.dueAt,
                isClosed = schedule.isPaid,
                enabled = schedule.isUrgent,
                lines = schedule.memo,
                title = schedule.customer,
                first = schedule.tag,
                second = schedule.region,
                third = schedule.amount,
                triad = DateWindow.Triad(
                    first = schedule.address.street,
                    second = schedule.address.city,
                    third = schedule.address.postcode,
                ),
                pair = schedule.items.map { entry ->
                    DateWindow.TextPair(
                        first = entry.start,
                        second = entry.end,
                    )
                },
            )

        is Receipt ->
            DateWindow.Detail(
                origin = schedule.issuedAt,
                cutoff = schedule.paidAt,
                isRefunded = schedule.isRefunded,
                isPrinted = schedule.isPrinted,
                header = schedule.header,
                footer = schedule.footer,
                barcode = schedule.barcode,
                total = schedule.total,
                outcome = mapStatus(schedule.status),
                reference = mapDetail(schedule.kind),
                lines = schedule.lines.map { property ->
                    DateWindow.TextPair(
                        first = property.start,
                        second = property.end,
                    )
                },
            )
    }
}
