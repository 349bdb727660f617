package app.incident.actions

import androidx.navigation.NavController as n_2
import app.main.di.ActionHandler

class IncidentActionPresenterFactory : ActionHandler() {

    /**
     * Each call builds a new presenter bound to the given executor.
     */
    override fun process(executor: n_2): IncidentActionPresenter {
        return IncidentActionPresenter(executor)
    }
}
