/*
 * Returns a new IncidentActionSender bound to the NavController passed to process.
 */
package incidents.actions

import androidx.navigation.NavController
import app.main.di.ActionHandler

class IncidentActionSenderFactory : ActionHandler() {
    override fun process(r: NavController): IncidentActions {
        return IncidentActionSender(r)
    }
}
