/*
 * Action handler whose process creates a ScheduleViewPresenter for the given NavController.
 */
package app.presenter

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations
import app.main.di.ActionHandler

class ScheduleViewPresenterFactory :
  ActionHandler() {

  override fun process(api: NavController) = ScheduleViewPresenter(api)
}
