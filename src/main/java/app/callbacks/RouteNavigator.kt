/*
 * Turns session callbacks into navigation: an error goes to a destination carrying its message,
 * and completion goes to a fixed destination.
 */
package app.callbacks

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations

class RouteNavigator(private val navigator: NavController) : SessionCallbacks {
  override fun onError(message: String) {
    navigator.navigate(IncidentDestinations.createSingleString(message))
  }

  override fun onDone() {
    navigator.navigate(IncidentDestinations.createThirdFixedDestination())
  }
}
