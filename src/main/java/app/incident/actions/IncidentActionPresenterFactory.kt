/*
 * Supplies an IncidentActionPresenter bound to the NavController given to process, creating a new
 * one on each call.
 */
package app.incident.actions

import androidx.navigation.NavController
import app.main.di.ActionHandler

class IncidentActionPresenterFactory : ActionHandler() {

    override fun process(executor: NavController): IncidentActionPresenter {
        return IncidentActionPresenter(executor)
    }
}
