/*
 * Turns an IncidentPage into a Batch by mapping each incident, in order, through the given
 * delegate.
 */
package app.mapper

import app.incident.mapping.Incident
import app.incident.mapping.IncidentPage
import enums.Mapper

class BatchMapper(private val delegate: Mapper<Incident, DetailModel.Item>) : Mapper<IncidentPage, Batch> {

    /**
     * The page's total field fills Batch.page.
     */
    override fun map(item: IncidentPage) = Batch(item.total, item.incidents.map { delegate.map(it) })
}
