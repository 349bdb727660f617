package app.notes.actions

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations

/**
 * Sends note requests through the given executor; it keeps no state of its own.
 */
public class NoteActions(private val delegate: NavController) : NoteActionApi {

  override fun save(id: String, text: String) {
    delegate.navigate(IncidentDestinations.createTwoStrings(id, text))
  }

  override fun clear() {
    // Passes null, so no note id or text goes with this request.
    delegate.navigate(IncidentDestinations.createSingleString(null))
  }

}
