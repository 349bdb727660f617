package alerts

import androidx.navigation.NavController as n_2
import app.main.di.ActionHandler

class AlertPublisherFactory : ActionHandler() {
    /**
     * Every call returns a new publisher bound to the client it is given.
     */
    override fun process(client: n_2): AlertPublisher {
        return AlertPublisher(client)
    }
}
