/*
 * Maps one ScheduleSummary to a StringPair, putting scheduleId in first and label in second;
 * visible only within its module.
 */
package app.mapping6

import app.schedules.mapping.ScheduleSummary
import enums.Mapper

internal class ItemToPairMapper : Mapper<ScheduleSummary, StringPair> {
    override fun map(item: ScheduleSummary): StringPair {
        return StringPair(
            first = item.scheduleId,
            second = item.label,
        )
    }
}
