/*
 * Base for mapping an Incident to DetailModel.Item, with subclasses supplying toEntity, plus
 * nested mappers that each convert one incident sub-value into its DetailModel counterpart.
 */
package app.mapper

import app.incident.mapping.Incident
import app.incidenttypes.IncidentType2
import enums.Mapper

abstract class ItemMapper : Mapper<Incident, DetailModel.Item> {

    /**
     * map only forwards to toEntity, so every Item this mapper returns is a DetailModel.Entity.
     */
    override fun map(input: Incident): DetailModel.Item = toEntity(input)

    abstract fun toEntity(incident: Incident): DetailModel.Entity

    /**
     * True when the incident has at least one responder; only subclasses can use it.
     */
    protected fun Incident.hasContent() = incidentsResponders.isNotEmpty()

    class DetailMapper : Mapper<Incident.Priority, DetailModel.Detail> {

        // Fields are passed by position, so their order must match the DetailModel.Detail
        // constructor.
        override fun map(item: Incident.Priority) = DetailModel.Detail(
                item.name,
                item.order,
                item.color,
                item.description)
    }

    class KindMapper : Mapper<Incident.IncidentStatus, DetailModel.Kind> {

        /**
         * Each status other than the three listed, including ones added later, maps to OTHER.
         */
        override fun map(item: Incident.IncidentStatus) = when (item) {
            Incident.IncidentStatus.Triggered -> DetailModel.Kind.NEW
            Incident.IncidentStatus.Acknowledged -> DetailModel.Kind.ACTIVE
            Incident.IncidentStatus.Resolved -> DetailModel.Kind.CLOSED
            else -> DetailModel.Kind.OTHER
        }
    }

    class PairMapper : Mapper<IncidentType2, DetailModel.Pair> {

        override fun map(item: IncidentType2) = DetailModel.Pair(
                item.typeId,
                item.typeName)
    }

    class SourceMapper : Mapper<Incident.IncidentResponder.ResponderState?, DetailModel.Source> {

        /**
         * The input is nullable; a null state falls through to the else branch and becomes NONE,
         * as any unlisted state does.
         */
        override fun map(item: Incident.IncidentResponder.ResponderState?) = when (item) {
            Incident.IncidentResponder.ResponderState.Pending -> DetailModel.Source.INVITED
            Incident.IncidentResponder.ResponderState.Joined -> DetailModel.Source.ACCEPTED
            Incident.IncidentResponder.ResponderState.Declined -> DetailModel.Source.DECLINED
            Incident.IncidentResponder.ResponderState.Cancelled -> DetailModel.Source.REMOVED
            else -> DetailModel.Source.NONE
        }
    }

    class TextMapper : Mapper<Incident.Assignment, DetailModel.Text> {

        override fun map(item: Incident.Assignment) = DetailModel.Text(
                item.assignee,
                item.assigneeName)
    }
}
