/*
 * Wraps a schedule in a successful Integration target. Every call shares the constructor's
 * integration id, and the label is the schedule's name as raw text.
 */
package app.deeplink3

import app.deeplink2.DeepLinkTarget
import app.lifecycle.flow.Result
import com.evmelin.api.v2.resources.Schedule
import ui.messages.Message

class ScheduleMapper(private val integrationId: String) {
    suspend fun invoke(schedule: Schedule) = Result.Success(
        Destination.ModelDestination(
            DeepLinkTarget.IncidentTarget.Integration(
                integrationId = integrationId,
                integration = Message.RawText(value = schedule.name)
            )
        )
    )
}
