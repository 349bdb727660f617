package incident.types

import app.incidenttypes.IncidentType2
import app.lifecycle.flow.Result
import app.strings.caQMZ7

/**
 * Fixed list of three types that never fails. The first two are marked started and the third is
 * not.
 */
class StaticIncidentTypeProvider : IncidentTypeDataSource {
    override suspend fun getIncidentTypes(): Result<List<IncidentType2>> {
        val mapTitles = arrayOf(
            IncidentType2(
                entity = caQMZ7.fwH5g0("jtYh"),
                subject = caQMZ7.fwH5g0("jtYj"),
                description = caQMZ7.fwH5g0("jtYc"),
                started = true
            ),
            IncidentType2(
                entity = caQMZ7.fwH5g0("jtYZ"),
                subject = caQMZ7.fwH5g0("jtYR"),
                description = caQMZ7.fwH5g0("jtYq"),
                started = true
            ),
            IncidentType2(
                entity = caQMZ7.fwH5g0("jtYL"),
                subject = caQMZ7.fwH5g0("jtY7"),
                description = caQMZ7.fwH5g0("jtYi"),
                started = false
            )
        )

        // Callers receive the types in the array's order.
        return Result.Success(listOf(*mapTitles))
    }
}
