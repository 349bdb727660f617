/*
 * Sends the NavController to an incident tab opened on TRIAGE with no section selected, built from
 * the given id and title.
 */
package app.incident.triage

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab

public class TriageNavigator(
  private val executor: NavController,
) : Notifier {
  override fun send(id: String, title: String): Unit {
    // Title is passed before id here, the reverse of the order in send's parameters.
    val screen = IncidentDestinations.createIncidentTab(
      title, id, IncidentTab.TRIAGE, IncidentSection.NONE
    )

    executor.navigate(screen)
  }
}
