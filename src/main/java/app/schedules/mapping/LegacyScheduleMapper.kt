/*
 * Turns one legacy schedule record into a ScheduleSummary. The label comes from the record's name,
 * whereas ScheduleMapper takes it from summary.
 */
package app.schedules.mapping

import com.evmelin.api.v2.api.schedules.GetSchedulesLegacyDto.ScheduleLegacyDto
import enums.Mapper

internal class LegacyScheduleMapper : Mapper<ScheduleLegacyDto, ScheduleSummary> {
    override fun map(input: ScheduleLegacyDto): ScheduleSummary {
        return ScheduleSummary(
            scheduleId = input.id,
            label = input.name
        )
    }
}
