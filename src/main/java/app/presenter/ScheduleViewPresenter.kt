package app.presenter

import app.actions.ViewAction
import androidx.navigation.NavController as ApiRequestExecutor
import app.incidentdetails.destinations.IncidentDestinations
import app.presenter3.ComponentPresenter

/**
 * Forwards text and enabled to the view as actions; enabled is always sent as true.
 */
class ScheduleViewPresenter(
  api: ApiRequestExecutor
) : ViewContract, ComponentPresenter<IncidentDestinations>(api) {

  override fun emitText(text: String) = view.dispatch(ViewAction.text(text))

  override fun emitEnabled() = view.dispatch(ViewAction.enabled(true))
}
