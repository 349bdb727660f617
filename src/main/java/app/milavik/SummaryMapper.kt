/*
 * Copies a summary analytics response field for field into a SummaryRecord, keeping nulls in the
 * metric and change values. map casts its untyped input and delegates to toSummary.
 */
package app.milavik

import com.evmelin.api.v2.api.analytics.GetSummaryDto
import enums.Mapper

class SummaryMapper : Mapper<Any?, Any?> {
    /**
     * An input that is null or is not a GetSummaryDto makes the cast throw.
     */
    override fun map(o: Any?): Any? {
        return toSummary(o as GetSummaryDto)
    }

    fun toSummary(dto: GetSummaryDto): SummaryRecord {
        return SummaryRecord(
            currentMtta = dto.currentMtta,
            currentMttr = dto.currentMttr,
            currentIncidentCount = dto.currentIncidentCount,
            currentStart = dto.currentStart,
            currentEnd = dto.currentEnd,
            changeInMtta = dto.changeInMtta,
            changeInMttr = dto.changeInMttr,
            changeInIncidents = dto.changeInIncidents,
            previousStart = dto.previousStart,
            previousEnd = dto.previousEnd,
            timeZone = dto.timeZone)
    }
}
