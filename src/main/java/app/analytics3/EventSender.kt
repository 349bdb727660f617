package app.analytics3

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations

class EventSender(private val storage: NavController) : PairCallback {
    /**
     * Passes second before first to createStringPair; keep this order when editing.
     */
    override fun onPair(first: String, second: String) = storage.navigate(IncidentDestinations.createStringPair(second, first))
}
