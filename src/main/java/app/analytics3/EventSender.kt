package app.analytics3

import app.api.ApiRequestExecutor
import app.incidentdetails.destinations.IncidentDestinations

class EventSender(private val storage: ApiRequestExecutor) : PairCallback {
    /**
     * Passes second before first to pairDestination; keep this order when editing.
     */
    override fun onPair(first: String, second: String) = storage.execute(IncidentDestinations.factory.pairDestination(second, first))
}
