package status.flow

import app.model4.RequestState
import enums.Mapper
import flags.FlagRequest
import incidents.IncidentStatusSource

class ModeToStatusMapper : Mapper<IncidentStatusSource, RequestState> {

    /**
     * Single maps to Loaded, emitted as is. Batch maps to Ready, which is later bound to enabled
     * flags.
     */
    override fun map(source: IncidentStatusSource): RequestState = when (source.mode) {
        FlagRequest.Kind.Single -> RequestState.Loaded(status = source)
        FlagRequest.Kind.Batch -> RequestState.Ready(status = source)
    }
}
