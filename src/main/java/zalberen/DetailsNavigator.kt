/*
 * Opens incident screens for the Navigator interface. Each method builds a destination from its
 * arguments with IncidentDestinations and passes it to navigator.R, so callers never build
 * destinations themselves.
 */
package zalberen

import Z1.n_2
import app.incidentdetails.destinations.IncidentDestinations
import com.evmelin.android.feature.incidents.view.model.IncidentStageModel
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab

class DetailsNavigator(private val navigator: n_2) : Navigator {

  override fun openTriageTab(incidentId: String, incidentTitle: String) {
    // The triage tab opens with no section selected.
    navigator.R(IncidentDestinations.createIncidentTab(incidentId, incidentTitle, IncidentTab.TRIAGE, IncidentSection.NONE))
  }

  override fun openStage(incidentId: String, stage: IncidentStageModel, title: String) {
    navigator.R(IncidentDestinations.createStage(incidentId, stage, title))
  }

  /**
   * openHistory and openSummary take no arguments, so each always opens the same fixed
   * destination.
   */
  override fun openHistory() {
    navigator.R(IncidentDestinations.createFirstFixedDestination())
  }

  override fun openSummary() {
    navigator.R(IncidentDestinations.createSecondFixedDestination())
  }

  override fun openFilter(values: Array<String>, label: String, multiselect: Boolean) {
    navigator.R(IncidentDestinations.createStringArray(values, label, multiselect))
  }
}
