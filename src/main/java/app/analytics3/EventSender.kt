package app.analytics3

import androidx.navigation.NavController as ApiRequestExecutor
import app.incidentdetails.destinations.IncidentDestinations

class EventSender(private val storage: ApiRequestExecutor) : PairCallback {
    /**
     * Passes second before first to createStringPair; keep this order when editing.
     */
    override fun onPair(first: String, second: String) = storage.navigate(IncidentDestinations.createStringPair(second, first))
}
