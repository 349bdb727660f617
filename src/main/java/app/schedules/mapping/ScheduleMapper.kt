/*
 * Turns one schedule record into a ScheduleSummary, using its id as scheduleId and its summary
 * field as the label.
 */
package app.schedules.mapping

import com.evmelin.api.v2.api.schedules.GetSchedulesDto.ScheduleDto
import enums.Mapper

internal class ScheduleMapper : Mapper<ScheduleDto, ScheduleSummary> {
    override fun map(input: ScheduleDto): ScheduleSummary {
        return ScheduleSummary(
            scheduleId = input.id,
            label = input.summary
        )
    }
}
