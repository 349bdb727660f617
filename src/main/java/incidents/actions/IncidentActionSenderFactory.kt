package incidents.actions

import androidx.navigation.NavController as n_2
import app.main.di.ActionHandler

/**
 * Each process call builds a new sender bound to the given router.
 */
class IncidentActionSenderFactory : ActionHandler() {
    override fun process(r: n_2): IncidentActions {
        return IncidentActionSender(r)
    }
}
