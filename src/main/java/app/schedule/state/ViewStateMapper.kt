/*
 * Builds an OnCallRequest by passing each ResolvedRequest field to one builder setter and then
 * calling build. Only the range has a fallback: a null mode is replaced by ShiftTimeRange.DEFAULT,
 * and every other value goes through as is.
 */
package app.schedule.state

import app.incident.actions3.ShiftTimeRange
import app.model8.OnCallRequest
import enums.Mapper

class ViewStateMapper : Mapper<ResolvedRequest, OnCallRequest> {
    override fun map(
        request: ResolvedRequest
    ): OnCallRequest {
        return OnCallRequest.OnCallRequestBuilder()
            .setShiftId(request.name)
            .setContact(request.kind)
            .setName(request.path)
            .setEndTime(request.host)
            .setReason(request.scheme)
            .setNotes(request.token)
            .setCode(request.query)
            .setTitle(request.fragment)
            .setSubtitle(request.region)
            .setDescription(request.label)
            .setRange(
                request.mode ?:
                ShiftTimeRange.DEFAULT
            )
            .build()
    }
}
