/*
 * Returns a new StatusActionSender bound to the NavController passed to process.
 */
package incidents.status

import androidx.navigation.NavController
import app.main.di.ActionHandler

class StatusActionSenderFactory : ActionHandler() {
    override fun process(r: NavController): StatusActions {
        return StatusActionSender(r)
    }
}
