package app.actions

import androidx.navigation.NavDirections
import app.incidentdetails.destinations.IncidentDestinations

/**
 * The navigation actions a presenter sends to its view: a text, or an enabled flag.
 */
object ViewAction {
    fun text(text: String): NavDirections = IncidentDestinations.createSingleString(text)

    fun enabled(enabled: Boolean): NavDirections = IncidentDestinations.createBooleanDestination(enabled)
}
