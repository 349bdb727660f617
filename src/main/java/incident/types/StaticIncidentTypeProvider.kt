/*
 * Supplies a fixed list of three incident types without any network or storage access.
 */
package incident.types

import app.incidenttypes.IncidentType2
import app.lifecycle.flow.Result
import app.strings.caQMZ7

class StaticIncidentTypeProvider : IncidentTypeDataSource {
    override suspend fun getIncidentTypes(): Result<List<IncidentType2>> {
        // The first two entries are enabled and the third is disabled; callers receive them in
        // this order.
        val mapTitles = arrayOf(
            IncidentType2(
                typeId = caQMZ7.fwH5g0("jtYh"),
                typeName = caQMZ7.fwH5g0("jtYj"),
                displayName = caQMZ7.fwH5g0("jtYc"),
                enabled = true
            ),
            IncidentType2(
                typeId = caQMZ7.fwH5g0("jtYZ"),
                typeName = caQMZ7.fwH5g0("jtYR"),
                displayName = caQMZ7.fwH5g0("jtYq"),
                enabled = true
            ),
            IncidentType2(
                typeId = caQMZ7.fwH5g0("jtYL"),
                typeName = caQMZ7.fwH5g0("jtY7"),
                displayName = caQMZ7.fwH5g0("jtYi"),
                enabled = false
            )
        )

        // This is always a success, with a new list built on each call; the function never
        // actually suspends.
        return Result.Success(listOf(*mapTitles))
    }
}
