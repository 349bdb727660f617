package app.mapper

import app.incident.mapping.Incident
import app.incidenttypes.IncidentType2
import enums.Mapper

/**
 * This is the base for incident-to-item mappers. The nested mappers convert the parts of an
 * incident.
 */
abstract class ItemMapper : Mapper<Incident, DetailModel.Item> {

    protected fun Incident.hasContent() = contents.isNotEmpty()

    class DetailMapper : Mapper<Incident.Priority2, DetailModel.Detail> {

        // The arguments are positional, so their order must match the Detail constructor.
        override fun map(item: Incident.Priority2) = DetailModel.Detail(
                item.code,
                item.count,
                item.label,
                item.description)
    }

    class KindMapper : Mapper<Incident.IncidentStatus, DetailModel.Kind> {

        /**
         * Statuses not listed here map to OTHER instead of failing.
         */
        override fun map(item: Incident.IncidentStatus) = when (item) {
            Incident.IncidentStatus.NEW -> DetailModel.Kind.NEW
            Incident.IncidentStatus.ACTIVE -> DetailModel.Kind.ACTIVE
            Incident.IncidentStatus.CLOSED -> DetailModel.Kind.CLOSED
            else -> DetailModel.Kind.OTHER
        }
    }

    class PairMapper : Mapper<IncidentType2, DetailModel.Pair> {

        override fun map(item: IncidentType2) = DetailModel.Pair(
                item.id,
                item.name)
    }

    class SourceMapper : Mapper<Incident.IncidentResponder2.ResponderState2?, DetailModel.Source> {

        /**
         * The input may be null. Null and unlisted states both map to NONE.
         */
        override fun map(item: Incident.IncidentResponder2.ResponderState2?) = when (item) {
            Incident.IncidentResponder2.ResponderState2.INVITED -> DetailModel.Source.INVITED
            Incident.IncidentResponder2.ResponderState2.ACCEPTED -> DetailModel.Source.ACCEPTED
            Incident.IncidentResponder2.ResponderState2.DECLINED -> DetailModel.Source.DECLINED
            Incident.IncidentResponder2.ResponderState2.REMOVED -> DetailModel.Source.REMOVED
            else -> DetailModel.Source.NONE
        }
    }

    class TextMapper : Mapper<Incident.Assignment2, DetailModel.Text> {

        override fun map(item: Incident.Assignment2) = DetailModel.Text(
                item.id,
                item.name)
    }
}
