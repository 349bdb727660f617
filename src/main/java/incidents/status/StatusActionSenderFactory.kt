package incidents.status

import androidx.navigation.NavController as n_2
import app.main.di.ActionHandler

class StatusActionSenderFactory : ActionHandler() {
    /**
     * Returns a new StatusActionSender on every call; nothing is cached.
     */
    override fun process(r: n_2): StatusActions {
        return StatusActionSender(r)
    }
}
