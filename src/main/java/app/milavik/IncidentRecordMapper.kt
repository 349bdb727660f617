/*
 * Converts one analytics incidents response into an IncidentPage of IncidentRecords. map is the
 * untyped entry point for Mapper callers: it casts its input and delegates to toPage. toPage sends
 * each incident through toRecord, which calls toPriority for the nested priority. The paging
 * fields pass through unchanged, so the page keeps the response's cursor, limit and more flag.
 */
package app.milavik

import app.lifecycle.flow.IncidentPage
import com.evmelin.api.v2.api.analytics.GetAnalyticsIncidentsDto
import enums.Mapper

class IncidentRecordMapper : Mapper<Any?, Any?> {
    /**
     * Returns null for a missing priority, so the record's priority stays null instead of failing.
     */
    private fun toPriority(dto: GetAnalyticsIncidentsDto.IncidentDto.PriorityDto?): IncidentRecord.Priority? {
        if (dto == null) {
            return null
        }
        return IncidentRecord.Priority(
            color = dto.color,
            id = dto.id,
            name = dto.name,
            order = dto.order)
    }

    /**
     * Copies each field by name, so nullable metrics stay null; only the priority is converted,
     * through toPriority.
     */
    private fun toRecord(dto: GetAnalyticsIncidentsDto.IncidentDto): IncidentRecord {
        return IncidentRecord(
            assignmentCount = dto.assignmentCount,
            businessHourInterruptions = dto.businessHourInterruptions,
            createdAt = dto.createdAt,
            engagedSeconds = dto.engagedSeconds,
            engagedUserCount = dto.engagedUserCount,
            escalationCount = dto.escalationCount,
            incidentNumber = dto.incidentNumber,
            offHourInterruptions = dto.offHourInterruptions,
            resolvedAt = dto.resolvedAt,
            secondsToEngage = dto.secondsToEngage,
            secondsToFirstAck = dto.secondsToFirstAck,
            secondsToMobilize = dto.secondsToMobilize,
            secondsToResolve = dto.secondsToResolve,
            serviceId = dto.serviceId,
            serviceName = dto.serviceName,
            sleepHourInterruptions = dto.sleepHourInterruptions,
            snoozedSeconds = dto.snoozedSeconds,
            teamId = dto.teamId,
            teamName = dto.teamName,
            userDefinedEffortSeconds = dto.userDefinedEffortSeconds,
            description = dto.description,
            id = dto.id,
            major = dto.major,
            priority = toPriority(dto.priority),
            urgency = dto.urgency)
    }

    /**
     * The cast has no guard, so an input that is null or of another type throws instead of
     * returning null.
     */
    override fun map(o: Any?): Any? {
        return toPage(o as GetAnalyticsIncidentsDto)
    }

    /**
     * Keeps the incidents in their order; an empty incidents list gives a page with no items but
     * the same paging fields.
     */
    fun toPage(dto: GetAnalyticsIncidentsDto): IncidentPage {
        return IncidentPage(
            items = dto.incidents.map { incident: GetAnalyticsIncidentsDto.IncidentDto ->
                toRecord(incident)
            },
            // The page after this one starts after its last incident.
            nextCursor = dto.last,
            limit = dto.limit,
            more = dto.more)
    }
}
