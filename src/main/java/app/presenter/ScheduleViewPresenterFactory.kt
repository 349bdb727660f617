package app.presenter

import app.api.ApiRequestExecutor
import app.incidentdetails.destinations.IncidentDestinations
import app.main.di.ActionHandler

class ScheduleViewPresenterFactory :
  ActionHandler<ScheduleViewPresenter, ApiRequestExecutor, IncidentDestinations>() {

  /**
   * Builds a new presenter on every call; nothing is cached here.
   */
  override fun process(api: ApiRequestExecutor) = ScheduleViewPresenter(api)
}
