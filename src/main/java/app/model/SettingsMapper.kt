/*
 * Builds a Settings2 from a SummaryRecord. map casts its untyped argument and delegates to
 * mapSettings, which copies the summary's current, change and previous fields into the settings
 * slots.
 */
package app.model

import app.milavik.SummaryRecord
import enums.Mapper

class SettingsMapper : Mapper<Any?, Any?> {
    override fun map(o: Any?): Any {
        return mapSettings(o as SummaryRecord)
    }

    fun mapSettings(summary: SummaryRecord): Settings2 {
        // enabled is not passed here, so every mapped result keeps its default of false.
        return Settings2(
            minValue = summary.currentMtta,
            maxValue = summary.currentMttr,
            step = summary.currentIncidentCount,
            start = summary.currentStart,
            end = summary.currentEnd,
            minCount = summary.changeInMtta,
            maxCount = summary.changeInMttr,
            limit = summary.changeInIncidents,
            createdAt = summary.previousStart,
            updatedAt = summary.previousEnd,
            title = summary.timeZone,
        )
    }
}
